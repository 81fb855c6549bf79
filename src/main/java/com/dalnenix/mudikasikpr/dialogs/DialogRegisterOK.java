/*
 * Tells the user that registration succeeded. When they press the only button, it calls
 * jedaSelesai on the hosting FotoMudikDaftar activity and then closes the dialog. The host is cast
 * to that activity type in onCreateDialog, so the dialog must be shown from it; any other host
 * makes the cast throw.
 */
package com.dalnenix.mudikasikpr.dialogs;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.DialogFragment;
import android.support.v7.app.AlertDialog;

import com.dalnenix.mudikasikpr.R;
import com.dalnenix.mudikasikpr.aktivitas.FotoMudikDaftar;

/**
 * DialogRegisterOK : Dialog yang dipakai untuk menampilkan notifikai bahwa calon pengguna
 * berhasil mendaftarkan akun baru ke dalam aplikasi.
 *
 * See {@link com.dalnenix.mudikasikpr.aktivitas.FotoMudikDaftar}
 * See {@link android.support.v4.app.DialogFragment}
 *
 */

public class DialogRegisterOK extends DialogFragment {

    private FotoMudikDaftar fotomudikdaftarAkt;

    @Override @NonNull
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        super.onCreateDialog(savedInstanceState);
        fotomudikdaftarAkt = (FotoMudikDaftar)getActivity();
        AlertDialog.Builder builderdialog = new AlertDialog.Builder(getActivity());

        builderdialog.setMessage("Berhasil mendaftar akun. Silahkan login kembali dengan username dan password " +
                "yang telah anda daftarkan.");
        // The confirmation uses the negative-button slot, the only button this dialog has.
        builderdialog.setNegativeButton(R.string.katadialogok, listenerbatal);

        return builderdialog.create();
    }

    DialogInterface.OnClickListener listenerbatal = new DialogInterface.OnClickListener() {
        @Override
        public void onClick(DialogInterface dialogInterface, int i) {
            // Uses the activity stored in onCreateDialog, and runs before the dialog is dismissed.
            fotomudikdaftarAkt.jedaSelesai();
            getDialog().dismiss();

        }
    };
}
