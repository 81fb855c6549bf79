/*
 * Full-screen image viewer. It reads an image address string from the "gambarbesarsekali" extra,
 * loads it into the bound ImageView with Glide, and then attaches PhotoView so the image can be
 * zoomed and panned.
 */
package com.dalnenix.mudikasikpr.aktivitas;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.ImageView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.dalnenix.mudikasikpr.R;

import uk.co.senab.photoview.PhotoViewAttacher;

public class GambarBesar extends AppCompatActivity {

    @Bind(R.id.gambar_besarsekali)
    ImageView gambarbesar;

    private Bundle bundelgambar;
    private String alamatgambar = "";
    private PhotoViewAttacher photoviewsatt;


    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.halamangambarbesar);
        ButterKnife.bind(this);

        // The activity must be started with extras; the address is read from them under
        // "gambarbesarsekali".
        bundelgambar = getIntent().getExtras();
        alamatgambar = bundelgambar.getString("gambarbesarsekali");

        //pasang gambar
        Glide.with(this)
                .load(alamatgambar)
                .into(gambarbesar);

        // Created after the Glide call on the same ImageView, adding pinch-zoom and pan; it is
        // kept in a field for the activity's lifetime.
        photoviewsatt = new PhotoViewAttacher(gambarbesar);
    }

}
