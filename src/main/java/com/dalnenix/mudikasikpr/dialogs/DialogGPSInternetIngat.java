/*
 * A DialogFragment that shows an AlertDialog with the peringatangpsinternet message and one button
 * labelled katadialogok. Pressing the button dismisses the dialog, and the dialog does nothing
 * else.
 */
package com.dalnenix.mudikasikpr.dialogs;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.DialogFragment;
import android.support.v7.app.AlertDialog;

import com.dalnenix.mudikasikpr.R;

public class DialogGPSInternetIngat extends DialogFragment {
    DialogInterface.OnClickListener listenerbatal = new DialogInterface.OnClickListener() {
        @Override
        public void onClick(DialogInterface dialogInterface, int i) {
            getDialog().dismiss();
        }
    };

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        super.onCreateDialog(savedInstanceState);
        // The builder takes getActivity(), so this must run while the fragment is attached.
        AlertDialog.Builder builderdialog = new AlertDialog.Builder(getActivity());
        builderdialog.setMessage(R.string.peringatangpsinternet);
        // The OK label is placed on the negative button, so it fires listenerbatal, which only
        // dismisses the dialog.
        builderdialog.setNegativeButton(R.string.katadialogok, listenerbatal);

        return builderdialog.create();
    }
}
