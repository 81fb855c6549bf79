/*
 * Lets the user choose a location category from a spinner and passes the chosen position to the
 * HalamanUtamaMapJalan host. onCreateDialog reads the names from the arrkategorilist argument and
 * shows them in a spinner inside the dialogpilihkategori layout. It also registers listenerspin,
 * which records each selection in posisiklik. The positive button dismisses the dialog and sends
 * posisiklik to ambilDataKategoriLokasiSpin, and the negative button only dismisses. The host is
 * cast to that activity, so any other host throws.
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
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Spinner;

import com.dalnenix.mudikasikpr.R;
import com.dalnenix.mudikasikpr.aktivitas.HalamanUtamaMapJalan;

import java.util.ArrayList;

/**
 * DialogSpinKatePeta : Dialog yang digunakan untuk menampilkan daftar kategori lokasi.
 * Pengguna memilih nama kategori untuk melakukan pencarian lokasi di peta berdasarkan kategori yang
 * telah dipilih.
 *
 * See {@link com.dalnenix.mudikasikpr.R.id}
 * See {@link android.support.v4.app.DialogFragment}
 * See {@link android.widget.AdapterView.OnItemSelectedListener}
 *
 */

public class DialogSpinKatePeta extends DialogFragment {

    private HalamanUtamaMapJalan mapJalanAkt;
    private LayoutInflater inflaterdialog;
    private Bundle bundels;
    private View views;

    private Spinner spinkategori;
    private ArrayAdapter<String> adapterspinner;
    private ArrayList<String> arrstrkategorinama;
    /**
     * Index of the spinner item that listenerspin last reported. It starts at 0, so pressing the
     * positive button without touching the spinner sends the first category; choosing the third
     * name sets it to 2.
     */
    private int posisiklik = 0;

    @Override
    @NonNull
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        super.onCreateDialog(savedInstanceState);

        mapJalanAkt = (HalamanUtamaMapJalan)getActivity();
        bundels = getArguments();
        // The list must be present under arrkategorilist, and its order defines the indices that
        // reach the host.
        arrstrkategorinama = bundels.getStringArrayList("arrkategorilist");
        AlertDialog.Builder builderdialog = new AlertDialog.Builder(mapJalanAkt);

        inflaterdialog = (LayoutInflater)mapJalanAkt.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        views = inflaterdialog.inflate(R.layout.dialogpilihkategori, null);
        spinkategori = (Spinner)views.findViewById(R.id.spinkategorilokasi);
        adapterspinner = new ArrayAdapter<>(mapJalanAkt, android.R.layout.simple_spinner_item,
                arrstrkategorinama);
        // simple_spinner_item draws the closed spinner, and this resource draws the rows of the
        // open dropdown.
        adapterspinner.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinkategori.setAdapter(adapterspinner);
        spinkategori.setOnItemSelectedListener(listenerspin);
        builderdialog.setView(views);
        builderdialog.setPositiveButton(R.string.katadialogpilih, listenerya);
        builderdialog.setNegativeButton(R.string.katadialogbatal, listenerbatal);

        return builderdialog.create();

    }
    DialogInterface.OnClickListener listenerya = new DialogInterface.OnClickListener() {
        @Override
        public void onClick(DialogInterface dialogInterface, int i) {
            getDialog().dismiss();
            // The index comes from posisiklik, not from querying the spinner, so it is whatever
            // listenerspin stored last.
            mapJalanAkt.ambilDataKategoriLokasiSpin(posisiklik);

        }
    };

    DialogInterface.OnClickListener listenerbatal = new DialogInterface.OnClickListener() {
        @Override
        public void onClick(DialogInterface dialogInterface, int i) {
            getDialog().dismiss();

        }
    };

    AdapterView.OnItemSelectedListener listenerspin = new AdapterView.OnItemSelectedListener() {
        @Override
        public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
            posisiklik = i;

        }

        // Nothing to do here; posisiklik keeps its last value.
        @Override
        public void onNothingSelected(AdapterView<?> adapterView) {

        }
    };
}
