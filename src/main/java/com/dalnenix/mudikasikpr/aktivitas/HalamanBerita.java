/*
 * News article screen. It takes a title, a time text, an HTML body and a link from intent extras.
 * The title goes into a text view, the time into the action bar subtitle, and the body is rendered
 * in a WebView with JavaScript on. A button sends the link to any app that handles ACTION_VIEW;
 * the up arrow finishes the activity.
 */
package com.dalnenix.mudikasikpr.aktivitas;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.dalnenix.mudikasikpr.R;

public class HalamanBerita extends AppCompatActivity {

    private WebView webviewberita;
    private Bundle bundeldata;

    /**
     * These start empty, but onCreate overwrites them with Bundle.getString, which returns null
     * for any key the caller left out.
     */
    private String judulberita = "";
    private String tahunbuatberita = "";
    private String isiberita = "";
    private String linkberita = "";

    private Toolbar tolbars;
    private ActionBar aksibar;
    private TextView teksjudul;
    private ImageView gambarlogopr;
    private Button tombolbukabrowser;


    @Override
    @SuppressLint({
            "SetJavaScriptEnabled"
    })
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.halberita);

        //setup toolbar dan actionbar
        tolbars = (Toolbar) findViewById(R.id.toolbar);
        if(tolbars != null)
        {
            setSupportActionBar(tolbars);
        }
        aksibar = getSupportActionBar();
        assert aksibar != null;
        aksibar.setDisplayHomeAsUpEnabled(true);
        aksibar.setTitle(R.string.judulberita);

        //ambil data
        bundeldata = getIntent().getExtras();
        // The caller must put all four values under exactly these keys.
        judulberita = bundeldata.getString("judulberitas");
        tahunbuatberita = bundeldata.getString("waktuberitas");
        isiberita = bundeldata.getString("isiberitas");
        linkberita = bundeldata.getString("linkberitas");

        //ganti subtitleakstibar
        aksibar.setSubtitle(tahunbuatberita);

        webviewberita = (WebView) findViewById(R.id.webberita);
        // JavaScript is turned on before loadDeskripsi runs, so scripts in the article body
        // execute.
        webviewberita.getSettings().setJavaScriptEnabled(true);

        //teks judulmenu
        teksjudul = (TextView) findViewById(R.id.teks_judulmenu);
        teksjudul.setText(judulberita);

        //logo pr
        gambarlogopr = (ImageView) findViewById(R.id.gambar_prakyat);
        // A fixed logo from app resources, loaded through Glide like the other images.
        Glide.with(this)
                .load(R.drawable.pronline)
                .into(gambarlogopr);

        //tombol bukabrowser
        tombolbukabrowser = (Button) findViewById(R.id.tombol_lihatviabrowser);
        tombolbukabrowser.setOnClickListener(listenertombol);

        // Runs last, once the WebView has been found and configured.
        loadDeskripsi();
    }

    View.OnClickListener listenertombol = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            bukaDiBrowser();
        }
    };

    @Override
    public boolean onOptionsItemSelected(MenuItem item)
    {
        boolean hasil;
        switch (item.getItemId())
        {
            // The up arrow enabled in onCreate ends the activity.
            case android.R.id.home:
                finish();
                hasil = true;
                break;

            default:
                hasil = super.onOptionsItemSelected(item);
                break;
        }

        return hasil;
    }


    //muat isi berita ke webview
    private void loadDeskripsi()
    {
        try
        {
            // String concatenation turns a null body into the four-character text "null", so a
            // missing extra shows that word rather than failing.
            String isiberitafix = "" + isiberita;
            // With a null base URL, relative links and image paths in the body do not resolve
            // against any site.
            webviewberita.loadDataWithBaseURL(null, isiberitafix, "text/html", "utf-8", null);
        }

        catch (Exception e)
        {
            // If loading throws, a short toast reports the failure and the WebView stays as it
            // was.
            e.printStackTrace();
            Toast.makeText(this, R.string.gagaltoast_webberita, Toast.LENGTH_SHORT).show();
        }
    }

    //method bukadibrowser
    private void bukaDiBrowser()
    {
        // The link is handed to the system as-is; whichever app claims ACTION_VIEW for this URI
        // opens it.
        Intent intentbrowser = new Intent(Intent.ACTION_VIEW, Uri.parse(linkberita));
        startActivity(intentbrowser);
    }

}
