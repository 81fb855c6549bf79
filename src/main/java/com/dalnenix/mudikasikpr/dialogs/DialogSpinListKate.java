/*
 * Shows the category names from the arrkategorilist argument as a tappable list. A tap passes the
 * item's position to ambilDataKategoriLokasiSpin on the HalamanUtamaMapJalan host and closes the
 * dialog. onCreateDialog inflates dialog_pilihkategoripeta, finds the RecyclerView and calls
 * setelRecyclerView, which needs recyc_aksi and arrstraksi to be set first. There is no confirm
 * button: the tap itself is the choice, and the negative button only dismisses.
 */
package com.dalnenix.mudikasikpr.dialogs;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.DialogFragment;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;

import com.dalnenix.mudikasikpr.R;
import com.dalnenix.mudikasikpr.adapters.RecyclerDialogList;
import com.dalnenix.mudikasikpr.adapters.RecyclerDividers;
import com.dalnenix.mudikasikpr.aktivitas.HalamanUtamaMapJalan;

import java.util.ArrayList;

/**
 * DialogSpinListKate : Dialog yang digunakan untuk menampilkan daftar kategori lokasi.
 * Pengguna me-klik nama kategori untuk melakukan pencarian lokasi di peta berdasarkan kategori yang
 * telah diklik.
 *
 * See {@link com.dalnenix.mudikasikpr.R.id}
 * See {@link android.support.v4.app.DialogFragment}
 * See {@link com.dalnenix.mudikasikpr.adapters.RecyclerDialogList.OnItemClickListener}
 *
 */

public class DialogSpinListKate extends DialogFragment {

    private Bundle bundels;
    private HalamanUtamaMapJalan halmapjalanAkt;
    private LayoutInflater inflaterdialog;
    private View views;
    private RecyclerView recyc_aksi;

    private ArrayList<String> arrstraksi;
    private RecyclerDialogList recycleraksi;

    @Override
    @NonNull
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        super.onCreateDialog(savedInstanceState);

        bundels = getArguments();
        // The list must be present under this key; with no arguments, getArguments returns null
        // and this line throws.
        arrstraksi = bundels.getStringArrayList("arrkategorilist");
        // The host must be HalamanUtamaMapJalan, because the click listener calls into it; any
        // other activity makes this cast throw.
        halmapjalanAkt = (HalamanUtamaMapJalan)getActivity();
        AlertDialog.Builder builderdialog = new AlertDialog.Builder(getActivity());

        inflaterdialog = (LayoutInflater)getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        views = inflaterdialog.inflate(R.layout.dialog_pilihkategoripeta, null);
        recyc_aksi = (RecyclerView)views.findViewById(R.id.recyc_listaksi);
        setelRecyclerView();
        builderdialog.setView(views);
        builderdialog.setNegativeButton(R.string.katadialogbatal, listenerbatal);

        return builderdialog.create();

    }

    DialogInterface.OnClickListener listenerbatal = new DialogInterface.OnClickListener() {
        @Override
        public void onClick(DialogInterface dialogInterface, int i) {
            getDialog().dismiss();

        }
    };

    /**
     * Sets up a vertical list with dividers drawn from dividerlistmenu and an adapter over
     * arrstraksi that uses the desainbariskategoripeta row layout, then attaches listenerklik. The
     * listener is set on the adapter before the adapter is attached to the RecyclerView.
     */
    private void setelRecyclerView() {
        recyc_aksi.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyc_aksi.addItemDecoration(new RecyclerDividers(getActivity(), R.drawable.dividerlistmenu));
        recycleraksi = new RecyclerDialogList(arrstraksi, getActivity(), R.layout.desainbariskategoripeta);
        recycleraksi.setOnItemClickListener(listenerklik);
        recyc_aksi.setAdapter(recycleraksi);
    }

    RecyclerDialogList.OnItemClickListener listenerklik = new RecyclerDialogList.OnItemClickListener() {
        @Override
        public void onItemClick(View view, String straksinama, int posisiadapt) {
           halmapjalanAkt.ambilDataKategoriLokasiSpin(posisiadapt);
           getDialog().dismiss();

        }
    };
}
