/*
 * Shows one promo or stored notification: a title, an HTML description rendered in a WebView, and
 * either a picture loaded by Glide or a default block when no picture address is given. onCreate
 * reads the three extras once, binds the views, fills them, and decides whether the picture or the
 * default block stays visible. Tapping the picture passes its address on to GambarBesar.
 */
package com.dalnenix.mudikasikpr.aktivitas;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.dalnenix.mudikasikpr.R;

/**
 * Promo detail, opened from BeritaPromosi and FragmentPromosi with the extras namapromos,
 * ketpromo (HTML) and gbrpromo (picture URL). Tapping the picture opens GambarBesar. NotifDetils
 * shows a stored notification the same way.
 */
public class PromoDetils extends AppCompatActivity {
    /**
     * These fields are package-private so PromoDetils$$ViewBinder can assign them; they stay null
     * until ButterKnife.bind runs.
     */
    @Bind(R.id.kontainer_gamberdef) LinearLayout layoutgambardef;
    @Bind(R.id.gambardetilbesar) ImageView gambardetilbesar;
    @Bind(R.id.teks_judul) TextView teksjudul;
    @Bind(R.id.webberita) WebView webviewberita;

    private Toolbar tolbars;
    private ActionBar aksibar;

    String namapromo="";
    String penjelasanpromo="";
    String gambarpromoalamat="";
    private Bundle bundels;

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.tipsdetil);
        // Must come after setContentView, because binding searches the layout that was just set.
        ButterKnife.bind(this);

        tolbars=(Toolbar) findViewById(R.id.toolbar);
        if (tolbars != null) { setSupportActionBar(tolbars);    }
        aksibar = getSupportActionBar();
        assert aksibar != null;
        aksibar.setDisplayHomeAsUpEnabled(true);
        aksibar.setTitle(R.string.promosijudulakt);


        bundels=getIntent().getExtras();
        namapromo=bundels.getString("namapromos");
        penjelasanpromo=bundels.getString("ketpromo");
        gambarpromoalamat=bundels.getString("gbrpromo");
        layoutgambardef.setVisibility(View.VISIBLE);
        gambardetilbesar.setVisibility(View.GONE);

        teksjudul.setText(namapromo);
        webviewberita.getSettings().setJavaScriptEnabled(true);
        loadDeskripsi();
        // An address of five characters or fewer counts as no picture; for example, the "" sent
        // for a non-promo notification has length 0 and takes the else branch.
        if(gambarpromoalamat.length()>5){
            Glide.with(this).load(gambarpromoalamat).into(gambardetilbesar);
            gambardetilbesar.setOnClickListener(listenergambar);
            gambardetilbesar.setVisibility(View.VISIBLE);
            layoutgambardef.setVisibility(View.GONE);
        }else{
            gambardetilbesar.setVisibility(View.GONE);
            layoutgambardef.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Every menu item, the home arrow included, closes the screen.
     */
    @Override public boolean onOptionsItemSelected(MenuItem item) {
        finish();
        return super.onOptionsItemSelected(item);
    }

    /*KLIK GAMBAR, TAMPIL GAMBAR BESAR*/
    View.OnClickListener listenergambar = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            Intent intentgambar = new Intent(PromoDetils.this, GambarBesar.class);
            intentgambar.putExtra("gambarbesarsekali", gambarpromoalamat);
            startActivity(intentgambar);
        }
    };

    private void loadDeskripsi() {
        try {
            // String concatenation turns a null description into the text "null" instead of
            // throwing.
            String isiberitafix=""+penjelasanpromo;
            // With a null base URL, relative links and images in the HTML have no base to resolve
            // against.
            webviewberita.loadDataWithBaseURL(null,isiberitafix,"text/html","utf-8",null);
        }catch (Exception e){
            e.printStackTrace();
            Toast.makeText(this,R.string.gagaltoast_webberita, Toast.LENGTH_SHORT).show();
        }
    }
}
