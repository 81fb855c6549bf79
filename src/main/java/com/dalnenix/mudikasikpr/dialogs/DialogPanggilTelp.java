/*
 * A DialogFragment that shows a title, an optional HTML message and a list of actions from
 * R.array.arraytelp, then reports the tapped row to a target fragment. onCreateDialog reads both
 * texts from the arguments and inflates dialog_pilihaksipeta. It fills the WebView through
 * loadDeskripsi only for messages longer than one character, and sets up the list through
 * setelRecyclerView. A tap calls the target fragment's onActivityResult with RESULT_OK and the row
 * index, then dismisses. Callers must set the arguments and a target fragment before showing the
 * dialog.
 */
package com.dalnenix.mudikasikpr.dialogs;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.DialogFragment;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;
import android.widget.Toast;

import com.dalnenix.mudikasikpr.R;
import com.dalnenix.mudikasikpr.adapters.RecyclerDialogAksi;

public class DialogPanggilTelp extends DialogFragment {
    private String pesanlokasifrag = "";
    private String judulokasifrag = "";
    private String[] straksi;
    private View views;
    private LayoutInflater inflaterdialog;
    private TextView teksjudulokasi;
    private WebView webketerangan;
    private RecyclerDialogAksi recycleraksi;
    private RecyclerView recyc_aksi;

    DialogInterface.OnClickListener listenerbatal = new DialogInterface.OnClickListener() {
        @Override
        public void onClick(DialogInterface dialogInterface, int i) {
            getDialog().dismiss();
        }
    };

    /**
     * The result goes straight to the target fragment's onActivityResult rather than through the
     * activity. Without a target fragment, this tap throws NullPointerException.
     */
    RecyclerDialogAksi.OnItemClickListener listenerklik = new RecyclerDialogAksi.OnItemClickListener() {
        @Override
        public void onItemClick(View view, String straksinama, int position) {

            Intent intentmenu =new Intent();
            // The index is sent as text: position 2 becomes "2" under posisimenuintent, so the
            // receiver must parse it back.
            intentmenu.putExtra("posisimenuintent",""+position);
            getTargetFragment().onActivityResult(getTargetRequestCode(),Activity.RESULT_OK,intentmenu);
            getDialog().dismiss();
        }
    };

    @SuppressLint("SetJavaScriptEnabled")
    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {

        super.onCreateDialog(savedInstanceState);
        // The array is loaded before setelRecyclerView hands it to the adapter, and the reported
        // row indexes are positions in it.
        straksi = getResources().getStringArray(R.array.arraytelp);

        Bundle bundelarg =getArguments();
        // getString returns null for a missing key, and the length check below would then throw,
        // so both keys must be present in the arguments.
        pesanlokasifrag = bundelarg.getString("pesanlokasisaja");
        judulokasifrag = bundelarg.getString("judulokasisaja");

        AlertDialog.Builder builderdialog = new AlertDialog.Builder(getActivity());

        inflaterdialog = (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        views = inflaterdialog.inflate(R.layout.dialog_pilihaksipeta, null);
        webketerangan = (WebView) views.findViewById(R.id.webberita);
        // JavaScript is enabled, so scripts inside the message HTML run in this dialog.
        webketerangan.getSettings().setJavaScriptEnabled(true);

        // Only messages of two or more characters show the WebView: "" and "x" hide it, while "ab"
        // loads it.
        if(pesanlokasifrag.length()>1){
            webketerangan.setVisibility(View.VISIBLE);
            Log.w("PESANLOKASI","pesan lokasi "+pesanlokasifrag);
            loadDeskripsi();
        } else {
            webketerangan.setVisibility(View.GONE);
        }

        teksjudulokasi = (TextView) views.findViewById(R.id.teks_judulaksi);
        teksjudulokasi.setText(judulokasifrag);
        recyc_aksi = (RecyclerView) views.findViewById(R.id.recyc_listaksi);
        setelRecyclerView();

        builderdialog.setView(views);
        builderdialog.setNegativeButton(R.string.katadialogbatal, listenerbatal);

        return builderdialog.create();
    }

    private void setelRecyclerView(){
        recyc_aksi.setLayoutManager(new LinearLayoutManager(getActivity()));
        recycleraksi = new RecyclerDialogAksi(straksi, getActivity(), R.layout.desainbarisaksidialog);
        recycleraksi.setOnItemClickListener(listenerklik);
        recyc_aksi.setAdapter(recycleraksi);
    }

    private void loadDeskripsi(){

        try{
            String isiberitafix = "";
            isiberitafix +=pesanlokasifrag;
            // With a null base URL the page loads as about:blank, so relative links in the message
            // do not resolve. Any exception shows gagaltoast_webberita instead of ending
            // onCreateDialog.
            webketerangan.loadDataWithBaseURL(null, isiberitafix, "text/html","utf-8", null);
        }catch(Exception e){
            e.printStackTrace();
            Toast.makeText(getActivity(),R.string.gagaltoast_webberita,Toast.LENGTH_SHORT).show();
        }
    }
}
