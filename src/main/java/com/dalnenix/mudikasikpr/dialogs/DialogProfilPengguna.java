/*
 * Shows the logged-in user's name and email in an AlertDialog built from the dialog_profilsingkat
 * layout. onCreateDialog inflates the layout, binds the three annotated views with ButterKnife,
 * reads both strings from the fragment arguments and loads a fixed drawable into the image with
 * Glide. The single positive button closes the dialog, and onDestroyView releases the bindings.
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
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.dalnenix.mudikasikpr.R;

/**
 * DialogProfilPengguna : Dialog yang digunakan untuk menampilkan informasi profil pengguna yang berhasil
 * login ke dalam aplikasi.
 *
 * See {@link com.dalnenix.mudikasikpr.R.id}
 * See {@link android.support.v4.app.DialogFragment}
 *
 */

public class DialogProfilPengguna extends DialogFragment {

    /**
     * Filled by ButterKnife.bind in onCreateDialog, null before that, and nulled again by unbind
     * in onDestroyView.
     */
    @Bind(R.id.gambarprofil) ImageView gambarprofilacak;
    @Bind(R.id.teks_usernamepengguna) TextView teks_username;
    @Bind(R.id.teks_emailpengguna) TextView teks_alamatemail;

    private LayoutInflater inflaterdialog;
    private View views;
    private Bundle bundelargumen;

    private String username = "";
    private String emails = "";

    @Override @NonNull
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        super.onCreateDialog(savedInstanceState);

        inflaterdialog = (LayoutInflater)getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        views = inflaterdialog.inflate(R.layout.dialog_profilsingkat, null);
        // Must run after inflation and before the setText and Glide calls below, because the bound
        // fields are null until this line.
        ButterKnife.bind(this, views);
        // The arguments must hold the keys usernamelogin and emaillogin; if no arguments were set,
        // getArguments returns null and the next line throws.
        bundelargumen = getArguments();
        username = bundelargumen.getString("usernamelogin");
        emails = bundelargumen.getString("emaillogin");
        AlertDialog.Builder builderdialog = new AlertDialog.Builder(getActivity());

        teks_username.setText(username);
        teks_alamatemail.setText(emails);
        Glide.with(this).load(R.drawable.gbrprofilogirops).into(gambarprofilacak);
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

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        // Clears the fields set by bind, so the fragment keeps no references to the views of the
        // destroyed dialog.
        ButterKnife.unbind(this);
    }
}
