/*
 * Shows one tip passed in through the launching intent: its name as the title and its description
 * rendered as HTML in a WebView with JavaScript on. An image is loaded with Glide when an image
 * address is given; otherwise a default placeholder layout stays visible.
 */
package com.dalnenix.mudikasikpr.aktivitas;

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

public class TipsDetil extends AppCompatActivity {
    @Bind(R.id.kontainer_gamberdef) LinearLayout layoutgambardef;
    @Bind(R.id.gambardetilbesar) ImageView gambardetilbesar;
    @Bind(R.id.teks_judul) TextView teksjudul;
    @Bind(R.id.webberita) WebView webviewberita;

    private Toolbar tolbars;
    private ActionBar aksibar;

    String namatips="";
    String penjelasantips="";
    String gambartipsalamat="";
    private Bundle bundels;

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.tipsdetil);
        ButterKnife.bind(this);

        tolbars=(Toolbar) findViewById(R.id.toolbar);
        if (tolbars != null) { setSupportActionBar(tolbars);    }
        aksibar = getSupportActionBar();
        assert aksibar != null;
        aksibar.setDisplayHomeAsUpEnabled(true);
        aksibar.setTitle(R.string.judultips);


        // The intent must carry extras with a non-null "gambartips" string, since length() is
        // called on it below. A missing description is shown as the text null, because
        // loadDeskripsi builds its HTML by string concatenation.
        bundels=getIntent().getExtras();
        namatips=bundels.getString("namatips");
        penjelasantips=bundels.getString("keterangantips");
        gambartipsalamat=bundels.getString("gambartips");
        layoutgambardef.setVisibility(View.VISIBLE);
        gambardetilbesar.setVisibility(View.GONE);

        teksjudul.setText(namatips);
        webviewberita.getSettings().setJavaScriptEnabled(true);
        loadDeskripsi();
        // An address longer than five characters counts as present. An empty string or "abc", for
        // example, keeps the placeholder shown and the image view hidden.
        if(gambartipsalamat.length()>5){
            Glide.with(this).load(gambartipsalamat).into(gambardetilbesar);
            gambardetilbesar.setVisibility(View.VISIBLE);
            layoutgambardef.setVisibility(View.GONE);
        }else{
            gambardetilbesar.setVisibility(View.GONE);
            layoutgambardef.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Every menu item, not only the up arrow, closes the activity.
     */
    @Override public boolean onOptionsItemSelected(MenuItem item) {
        finish();
        return super.onOptionsItemSelected(item);
    }

    private void loadDeskripsi() {
        try {
            String isiberitafix=""+penjelasantips;
            // Loading failures are caught below and reported with a short toast instead of ending
            // the activity.
            webviewberita.loadDataWithBaseURL(null,isiberitafix,"text/html","utf-8",null);
        }catch (Exception e){
            e.printStackTrace();
            Toast.makeText(this,R.string.gagaltoast_webberita, Toast.LENGTH_SHORT).show();
        }
    }
}
