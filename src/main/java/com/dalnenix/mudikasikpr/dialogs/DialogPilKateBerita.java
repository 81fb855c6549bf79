/*
 * A DialogFragment that lists the entries of R.array.arraykategoriberita with dividers and passes
 * the tapped entry to the hosting BeritaInfo activity. onCreateDialog casts the activity, loads
 * the array, inflates dialog_pilihkategoriberita and builds the list through setelRecyclerView. A
 * tap calls pilihTopikBerita with a numeric code and the entry's text, then dismisses. The host
 * must be a BeritaInfo, or the cast throws ClassCastException.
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
import com.dalnenix.mudikasikpr.adapters.RecyclerDialogKateBerita;
import com.dalnenix.mudikasikpr.adapters.RecyclerDividers;
import com.dalnenix.mudikasikpr.aktivitas.BeritaInfo;

public class DialogPilKateBerita extends DialogFragment {
    private String[] strkategoriberita;
    private LayoutInflater inflaterdialog;
    private View views;
    private BeritaInfo beritaAkt;
    /**
     * This value is kept between taps on the same instance; it starts at 0 and changes only for
     * positions 0 to 2.
     */
    private int kodeBeritaTopik = 0;
    private RecyclerView recyc_kategoriberita;
    private RecyclerDialogKateBerita recyclerkateberita;

    DialogInterface.OnClickListener listenerbatal = new DialogInterface.OnClickListener() {
        @Override
        public void onClick(DialogInterface dialogInterface, int i) {
            getDialog().dismiss();
        }
    };

    RecyclerDialogKateBerita.OnItemClickListener listenerklik = new RecyclerDialogKateBerita.OnItemClickListener() {
        @Override
        public void onItemClick(View view, String straksinama, int position) {
            // Positions 0, 1 and 2 map to the same number. Any other position leaves
            // kodeBeritaTopik at its last value, so tapping row 3 first sends code 0 with the text
            // of row 3.
            switch(position){
                case 0:
                    kodeBeritaTopik =0;
                    break;
                case 1:
                    kodeBeritaTopik =1;
                    break;
                case 2:
                    kodeBeritaTopik =2;
                    break;
                default:
                    break;
            }
            // The text is read from strkategoriberita by the reported position, while the code
            // follows the switch above.
            beritaAkt.pilihTopikBerita(kodeBeritaTopik,strkategoriberita[position]);
            getDialog().dismiss();
        }
    };

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {

        super.onCreateDialog(savedInstanceState);
        // The activity is cast once here so the click listener can call it directly; showing this
        // dialog from any other activity fails at this line.
        beritaAkt = (BeritaInfo) getActivity();
        strkategoriberita = getResources().getStringArray(R.array.arraykategoriberita);

        AlertDialog.Builder builderdialog = new AlertDialog.Builder(getActivity());

        inflaterdialog = (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        views =inflaterdialog.inflate(R.layout.dialog_pilihkategoriberita,null);
        recyc_kategoriberita = (RecyclerView) views.findViewById(R.id.recyc_listkateberita);
        setelRecyclerView();
        builderdialog.setView(views);
        builderdialog.setNegativeButton(R.string.katadialogbatal,listenerbatal);

        return builderdialog.create();
    }

    private void setelRecyclerView(){
        recyc_kategoriberita.setLayoutManager(new LinearLayoutManager(getActivity()));
        // Adds the dividerlistmenu drawable as an item decoration.
        recyc_kategoriberita.addItemDecoration(new RecyclerDividers(getActivity(),R.drawable.dividerlistmenu));
        recyclerkateberita = new RecyclerDialogKateBerita(strkategoriberita,getActivity(),R.layout.desainbarisaksidialog);
        recyclerkateberita.setOnItemClickListener(listenerklik);
        recyc_kategoriberita.setAdapter(recyclerkateberita);
    }
}
