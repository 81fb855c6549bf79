/*
 * Shows a short about screen: the tentangaplikasi layout with three images loaded from fixed
 * drawables, under a single OK button that closes the dialog. onCreateDialog inflates the layout,
 * finds the three ImageViews and hands each one to Glide before the view goes into the builder.
 */
package com.dalnenix.mudikasikpr.dialogs;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.DialogFragment;
import android.support.v7.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.dalnenix.mudikasikpr.R;

/**
 * DialogTentangAplikasi : Dialog yang digunakan untuk menampilkan informasi singkat tentang
 * aplikasi.
 *
 * See {@link com.dalnenix.mudikasikpr.R.id}
 * See {@link android.support.v4.app.DialogFragment}
 *
 */

public class DialogTentangAplikasi extends DialogFragment {

    /**
     * Set on each onCreateDialog from the inflated view. Each id must exist in tentangaplikasi;
     * otherwise findViewById returns null and the Glide call on that field fails.
     */
    private ImageView gambaraplikasi, gambarpikiranrakyat, gambargulajava;
    private LayoutInflater inflaterdialog;
    private View views;

    @Override @NonNull
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        super.onCreateDialog(savedInstanceState);
        AlertDialog.Builder builderdialog = new AlertDialog.Builder(getActivity());

        inflaterdialog = (LayoutInflater)getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        views = inflaterdialog.inflate(R.layout.tentangaplikasi, null);
        gambaraplikasi = (ImageView)views.findViewById(R.id.gambar_mudikasik);
        gambarpikiranrakyat = (ImageView)views.findViewById(R.id.gambarpikiranrakyat);
        gambargulajava = (ImageView)views.findViewById(R.id.gambargulajva);

        // Glide.with(this) ties each load to this fragment's lifecycle, so loads still pending
        // when the fragment is destroyed are cancelled.
        Glide.with(this).load(R.drawable.home_crops).into(gambaraplikasi);
        Glide.with(this).load(R.drawable.logopr).into(gambarpikiranrakyat);
        Glide.with(this).load(R.drawable.escalogos).into(gambargulajava);
        builderdialog.setView(views);
        // Uses the same dismiss-only listener pattern as the other information dialogs.
        builderdialog.setPositiveButton(R.string.katadialogok, listenerya);

        return builderdialog.create();

    }

    DialogInterface.OnClickListener listenerya = new DialogInterface.OnClickListener() {
        @Override
        public void onClick(DialogInterface dialogInterface, int i) {
            getDialog().dismiss();

        }
    };
}
