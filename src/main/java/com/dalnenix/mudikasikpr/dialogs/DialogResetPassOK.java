/*
 * Tells the user that the password reset succeeded and that they should check their email.
 * Pressing the only button calls jedaselesai on the hosting FotoMudikLupaPass activity and then
 * closes the dialog. The host is cast to that type in onCreateDialog, so showing this dialog from
 * any other activity makes the cast throw.
 */
package com.dalnenix.mudikasikpr.dialogs;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.DialogFragment;
import android.support.v7.app.AlertDialog;

import com.dalnenix.mudikasikpr.R;
import com.dalnenix.mudikasikpr.aktivitas.FotoMudikLupaPass;

/**
 * DialogResetPassOK : Dialog yang digunakan untuk menampilkan notifikasi bahwa pengguna
 * berhasil menyetel ulang password akun miliknya.
 *
 * See {@link com.dalnenix.mudikasikpr.aktivitas.FotoMudikLupaPass}
 * See {@link android.support.v4.app.DialogFragment}
 *
 */

public class DialogResetPassOK extends DialogFragment {

    private FotoMudikLupaPass fotomudiklupapassAkt;

    @Override
    @NonNull
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        super.onCreateDialog(savedInstanceState);
        fotomudiklupapassAkt = (FotoMudikLupaPass)getActivity();
        AlertDialog.Builder builderdialog = new AlertDialog.Builder(getActivity());

        builderdialog.setMessage("Berhasil menyetel ulang password. Silahkan cek email anda untuk " +
                "mengikuti langkah selanjutnya.");
        // The confirmation uses the negative-button slot, the only button this dialog has.
        builderdialog.setNegativeButton(R.string.katadialogok, listenerbatal);

        return builderdialog.create();

    }

    DialogInterface.OnClickListener listenerbatal = new DialogInterface.OnClickListener() {
        @Override
        public void onClick(DialogInterface dialogInterface, int i) {
            // Notifies the activity captured in onCreateDialog before the dialog is dismissed.
            fotomudiklupapassAkt.jedaselesai();
            getDialog().dismiss();

        }
    };
}
