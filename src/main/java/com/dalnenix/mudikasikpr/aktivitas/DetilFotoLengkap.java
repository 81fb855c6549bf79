/*
 * Shows a single photo with its title, caption, uploader name and date, all read from the
 * launching Intent's extras. The image address has its spaces encoded and is loaded with Glide
 * into gambarview. An empty address hides the image and shows a failure snackbar instead. The
 * toolbar's up arrow finishes the activity.
 */
package com.dalnenix.mudikasikpr.aktivitas;

import android.content.Context;
import android.os.Bundle;
import android.support.design.widget.Snackbar;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.dalnenix.mudikasikpr.R;
import com.squareup.picasso.Picasso;

import java.lang.reflect.Field;

public class DetilFotoLengkap extends AppCompatActivity {

    @Bind(R.id.gambardetil) ImageView gambarview;
    @Bind(R.id.teks_keterangan) TextView teksketerangan;
    @Bind(R.id.teks_judulgambar) TextView teksjudulgambar;
    @Bind(R.id.teks_usernames) TextView teks_usernames;

    /**
     * Start as empty strings; onCreate overwrites each from the extras.
     */
    private String judulgambar = "";
    private String keterangangambar = "";
    private String alamatgambar = "";
    private String usernames = "";
    private String tanggaldibuat = "";

    private Toolbar tolbars;
    private ActionBar aksibars;
    private Bundle bundels;

    View.OnClickListener listenersnackbar = new View.OnClickListener() {
        @Override
        public void onClick(View v) {

        }
    };

    @Override
    protected void onCreate(Bundle savedInstancestate){
        super.onCreate(savedInstancestate);
        setContentView(R.layout.fotodetil);
        ButterKnife.bind(this);
        munculMenuAction(this);
        // Reads five string extras. The launching activity has to supply them under exactly these
        // keys.
        bundels = getIntent().getExtras();
        usernames = bundels.getString("namapenggunas");
        judulgambar = bundels.getString("judulgambar");
        keterangangambar = bundels.getString("keterangangambar");
        // Encodes only spaces as %20 so the address can be used as a URL; for example "a b.jpg"
        // becomes "a%20b.jpg". Other characters pass through unchanged.
        alamatgambar = bundels.getString("alamatgambar").replace(" ", "%20");
        tanggaldibuat = bundels.getString("tanggalfotonya");
        tolbars = (Toolbar)findViewById(R.id.toolbar);
        if(tolbars!=null)setSupportActionBar(tolbars);
        aksibars =  getSupportActionBar();
        assert aksibars != null;
        aksibars.setDisplayHomeAsUpEnabled(true);
        aksibars.setTitle(R.string.juduldetilgambar);
        // The creation date appears as the toolbar subtitle under the fixed title.
        aksibars.setSubtitle(tanggaldibuat);
        gambarview.setVisibility(View.VISIBLE);
        // Prefixes the name with "@", so "user1" is shown as "@user1".
        teks_usernames.setText("@"+usernames);
        teksjudulgambar.setText(judulgambar);
        teksketerangan.setText(keterangangambar);
        // Shown before the load starts, whatever the outcome.
        Toast.makeText(this, R.string.toastprosesmuat, Toast.LENGTH_SHORT).show();
        // An empty address skips loading altogether and hides the image view.
        if(alamatgambar.length() > 0) {
            muatGambarGlide(alamatgambar, gambarview);
        }
        else {
            gambarview.setVisibility(View.GONE);
            munculSnakBarGagal(R.string.toastgagalgambar);
        }
    }

    @Override
    protected void onDestroy(){
        super.onDestroy();
    }

    /**
     * Only the up arrow is handled; other items go to the superclass.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item){
        switch(item.getItemId()){
            case android.R.id.home:
                finish();
                return true;
            default:
                return super.onOptionsItemSelected(item);

        }
    }

    /*Settingan ActionBar Menu Action*/
    private void munculMenuAction(Context context){
        try{
            ViewConfiguration konfigur = ViewConfiguration.get(context);
            Field menuKey = ViewConfiguration.class.getDeclaredField("sHasPermanentMenuKey");
            if(menuKey != null){
                menuKey.setAccessible(true);
                menuKey.setBoolean(konfigur, false);
            }
        }catch (Exception ex){
            ex.printStackTrace();
        }
    }

    /*FUNGSI MUAT GAMBAR MENGGUNAKAN PICASSO*/
    private void muatGambar(String alamatgambar, final ImageView imgs){
        Picasso.with(this)
                .load(alamatgambar)
                .placeholder(R.drawable.ic_galeriloads)
                .error(R.drawable.ic_galeriloads)
                .into(imgs, new com.squareup.picasso.Callback() {
                    @Override
                    public void onSuccess() {
                        imgs.setVisibility(View.VISIBLE);
                        munculSnakBarSegarkan(R.string.toastsuksesgambar);
                    }

                    @Override
                    public void onError() {
                        imgs.setVisibility(View.GONE);
                        munculSnakBarGagal(R.string.toastgagalgambar);
                    }
                });
    }

    /**
     * Shows the same placeholder while loading and on error. With no callback, a failed load
     * leaves the placeholder showing and raises no snackbar.
     */
    private void muatGambarGlide(String alamatgambar, final ImageView imgs){
        Glide.with(this)
                .load(alamatgambar)
                .placeholder(R.drawable.ic_galeriloads)
                .error(R.drawable.ic_galeriloads)
                .into(imgs);

    }

    /*NOTE MEMBERITAHUKAN STATUS MUAT*/
    private void munculSnakBarSegarkan(int kodepesan){
        Snackbar
                .make(gambarview, kodepesan, Snackbar.LENGTH_SHORT)
                .setActionTextColor(getResources().getColor(R.color.tabindikatorswarna))
                .show();
    }

    /*NOTE MEMBERITAHUKAN STATUS GAGAL AMBIL DATA*/
    private void munculSnakBarGagal(int kodepesan){
        // Long duration with an "OK" action whose listener does nothing, so pressing it only
        // dismisses the message.
        Snackbar
                .make(gambarview, kodepesan, Snackbar.LENGTH_LONG)
                .setActionTextColor(getResources().getColor(R.color.tabindikatorswarna))
                .setAction("OK", listenersnackbar).show();
    }
}
