/*
 * Shows an information dialog built from the tentangpikiranrakyat layout: a logo, two images that
 * open a larger view when tapped, and two fixed handle texts. onCreateDialog inflates the layout,
 * fills each view through findViewById and Glide, and attaches one listener to each tappable
 * image. Each listener starts GambarBesarProfilPR and passes the drawable id of its own image
 * under the extra gambarbesarsekali, so the new screen gets a resource id rather than a bitmap.
 * The OK button only dismisses.
 */
package com.dalnenix.mudikasikpr.dialogs;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.DialogFragment;
import android.support.v7.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.dalnenix.mudikasikpr.R;
import com.dalnenix.mudikasikpr.aktivitas.GambarBesarProfilPR;

/**
 * DialogTentangPikiranRakyat : Dialog yang digunakan untuk menampilkan informasi tentang surat kabar
 * beserta akun media sosialnya.
 *
 * See {@link com.dalnenix.mudikasikpr.R.id}
 * See {@link android.support.v4.app.DialogFragment}
 * See {@link android.view.View.OnClickListener}
 *
 */

public class DialogTentangPikiranRakyat extends DialogFragment {

    private ImageView gambarpikiranrakyat, gambarawarnes, gambarsebaran;
    private TextView tekstwitter, teksinstagram;
    private LayoutInflater inflaterdialog;
    private View views;

    @Override @NonNull
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        super.onCreateDialog(savedInstanceState);
        AlertDialog.Builder builderdialog = new AlertDialog.Builder(getActivity());

        inflaterdialog = (LayoutInflater)getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        views = inflaterdialog.inflate(R.layout.tentangpikiranrakyat, null);

        gambarpikiranrakyat = (ImageView)views.findViewById(R.id.gambar_pikiranrakyat);
        // Glide is bound to this fragment, so a pending load stops when the fragment is destroyed.
        Glide.with(this).load(R.drawable.logopr).into(gambarpikiranrakyat);

        gambarawarnes = (ImageView)views.findViewById(R.id.gambar_awarnes);
        Glide.with(this).load(R.drawable.awarnes).into(gambarawarnes);
        // Tapping this image opens a larger view of the same drawable loaded on the line above.
        gambarawarnes.setOnClickListener(listenerklikgambar);

        gambarsebaran = (ImageView)views.findViewById(R.id.gambar_sebarangeo);
        Glide.with(this).load(R.drawable.sebaranggeografis).into(gambarsebaran);
        gambarsebaran.setOnClickListener(listenerklikgambarlagi);

        tekstwitter = (TextView)views.findViewById(R.id.tekstwitter);
        // Both handles are fixed strings set in code, not taken from arguments or string
        // resources.
        tekstwitter.setText("@example_twitter");

        teksinstagram = (TextView)views.findViewById(R.id.teksinstagram);
        teksinstagram.setText("@example_instagram");

        builderdialog.setView(views);
        builderdialog.setPositiveButton(R.string.katadialogok, listenerya);

        return builderdialog.create();

    }

    DialogInterface.OnClickListener listenerya = new DialogInterface.OnClickListener() {
        @Override
        public void onClick(DialogInterface dialogInterface, int i) {
            getDialog().dismiss();

        }
    };

    /**
     * Sends R.drawable.awarnes as an int extra, the same drawable shown by the image this listener
     * is attached to.
     */
    View.OnClickListener listenerklikgambar = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            Intent intentgambars = new Intent(getActivity(), GambarBesarProfilPR.class);
            intentgambars.putExtra("gambarbesarsekali", R.drawable.awarnes);
            // Launched from the fragment; the dialog is not dismissed here, so it is still present
            // when the user returns.
            startActivity(intentgambars);

        }
    };

    /**
     * Differs from listenerklikgambar only in the drawable id it sends,
     * R.drawable.sebaranggeografis, which matches gambarsebaran.
     */
    View.OnClickListener listenerklikgambarlagi = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            Intent intentgambars = new Intent(getActivity(), GambarBesarProfilPR.class);
            intentgambars.putExtra("gambarbesarsekali", R.drawable.sebaranggeografis);
            startActivity(intentgambars);

        }
    };
}
