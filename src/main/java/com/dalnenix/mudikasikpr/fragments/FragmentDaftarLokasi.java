/*
 * Shows a list of nearby locations in a RecyclerView and lets the user act on a chosen one. The
 * list arrives as a MessageFragLokasiDaftar event while the fragment is resumed; onEvent stores
 * it, and setelRecyclerView either shows it or hides the list and shows a snackbar. A row click
 * saves that row's position, message and name, then opens DialogPanggilTelp with this fragment as
 * its target. The dialog's result comes back through onActivityResult, which either asks the host
 * activity to refresh that location or opens the dialer with its phone number.
 */
package com.dalnenix.mudikasikpr.fragments;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.Snackbar;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.dalnenix.mudikasikpr.R;
import com.dalnenix.mudikasikpr.adapters.RecyclerDividers;
import com.dalnenix.mudikasikpr.adapters.RecyclerLokasi;
import com.dalnenix.mudikasikpr.aktivitas.HalamanUtamaMapJalan;
import com.dalnenix.mudikasikpr.dialogs.DialogPanggilTelp;
import com.dalnenix.mudikasikpr.modelbus.MessageFragLokasiDaftar;
import com.dalnenix.mudikasikpr.modelokasi.LokasiItemTerdekat;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;

public class FragmentDaftarLokasi extends Fragment {

    /**
     * Latest list from the event bus; it is null until the first event and is replaced as a whole
     * by each later one.
     */
    private ArrayList<LokasiItemTerdekat> arralokasitem;

    private RecyclerLokasi adapterlokasi;

    @Bind(R.id.recyc_listlokasi)
    RecyclerView recycler_listlokasi;
    @Bind(R.id.swipelayout)
    SwipeRefreshLayout swipelayout;


    private HalamanUtamaMapJalan mainAktHalMap;
    /**
     * Row index from the last click, kept so onActivityResult can act on the same row after the
     * dialog closes; it indexes whatever list is current at that moment.
     */
    private int posisiklik = 0;

    private String pesanlokasi = "", judulokasi = "";

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        View view = inflater.inflate(R.layout.frag_daftarlokasi, container, false);
        ButterKnife.bind(this, view);

        // The pull gesture is disabled, so the spinner changes only through setRefreshs and
        // setHapusRefresh.
        swipelayout.setColorSchemeResources(R.color.skema1, R.color.skema2, R.color.skema3, R.color.skema4);
        swipelayout.setEnabled(false);
        recycler_listlokasi.setLayoutManager(new LinearLayoutManager(getActivity()));
        recycler_listlokasi.addItemDecoration(new RecyclerDividers(getActivity(), R.drawable.dividerlistmenu));
        // The host activity must be a HalamanUtamaMapJalan; any other host makes this cast throw
        // ClassCastException.
        mainAktHalMap = (HalamanUtamaMapJalan) getActivity();

        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // The check avoids a second registration, which EventBus rejects with an exception;
        // together with onPause, it limits delivery to the time the fragment is resumed.
        if(!EventBus.getDefault().isRegistered(this)){
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }

    private void setelRecyclerView(){
        // A non-empty list gets a new adapter on every event; a null or empty list hides the
        // recycler and shows the failure snackbar, and both paths stop the spinner.
        if(arralokasitem!=null && arralokasitem.size()>0){
            adapterlokasi = new RecyclerLokasi(arralokasitem, getActivity());
            adapterlokasi.setOnItemClickListener(listenerlokasi);
            recycler_listlokasi.setAdapter(adapterlokasi);
            recycler_listlokasi.setVisibility(View.VISIBLE);
        }else{
            recycler_listlokasi.setVisibility(View.GONE);
            munculSnakBar();
        }
        setHapusRefresh();
    }

    RecyclerLokasi.OnItemClickListener listenerlokasi = new RecyclerLokasi.OnItemClickListener() {
        @Override
        public void onItemClick(View view, LokasiItemTerdekat lokasiModel, int position) {
            Log.w("POSISI KLIK","posisi klik "+position);
            posisiklik = position;
            pesanlokasi = lokasiModel.getPesanlokasixml();
            judulokasi = lokasiModel.getNamalokasi();
            tampilDialogAksi();
        }
    };

    private void tampilDialogAksi(){
        DialogPanggilTelp dialogaksitelp = new DialogPanggilTelp();
        Bundle bundelfrags = new Bundle();
        bundelfrags.putString("pesanlokasisaja",pesanlokasi);
        bundelfrags.putString("judulokasisaja",judulokasi);
        dialogaksitelp.setArguments(bundelfrags);
        // The target fragment plus request code 411 send the dialog's result to onActivityResult
        // here, where the same code is matched.
        dialogaksitelp.setTargetFragment(this, 411);
        FragmentTransaction fts = getFragmentManager().beginTransaction();
        dialogaksitelp.show(fts, "dialogaksitelp");
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if(resultCode== Activity.RESULT_OK){
            switch(requestCode) {
                case 411:
                    Bundle extras = data.getExtras();
                    String posisimenux = extras.getString("posisimenuintent");

                    // An option value of "0" refreshes the clicked location through the host
                    // activity; any other value, such as "1", opens the dialer for that row.
                    if(posisimenux.contentEquals("0")){
                        mainAktHalMap.segarLokasiKlik(posisiklik);
                    }else{ // Panggil dialer telephone
                        panggilDialer(posisiklik);
                    }
                    break;
            }
        }
    }

    private void panggilDialer(int posisis){
        try {
            LokasiItemTerdekat lokdekat = arralokasitem.get(posisis);
            String nomortelp = lokdekat.getNomortelponlokasi();
            // Numbers of three characters or fewer are ignored: "123" does nothing, while "12345"
            // opens the dialer with "tel:12345". ACTION_DIAL only fills in the number, and the
            // user still places the call.
            if(nomortelp.length()>3){
                String telponuri = "tel:"+nomortelp;
                Intent intentelp = new Intent(Intent.ACTION_DIAL, Uri.parse(telponuri));
                startActivity(intentelp);
            }
        }catch(Exception ex){
            ex.printStackTrace();
        }
    }

    /**
     * Tampung data arraylist dari Event bus.
     */
    public void onEvent(MessageFragLokasiDaftar event){
        // greenrobot EventBus finds this handler by its onEvent name and its
        // MessageFragLokasiDaftar parameter type; errors from building the list are printed, not
        // passed on.
        arralokasitem = event.getArraylokasi();
        try{
            setelRecyclerView();
        }catch(Exception e){
            e.printStackTrace();
        }
    }

    public void setRefreshs(){
        swipelayout.setRefreshing(true);
    }

    public void setHapusRefresh(){
        swipelayout.setRefreshing(false);
    }

    View.OnClickListener listenersnackbar = new View.OnClickListener() {
        @Override
        public void onClick(View v) {

        }
    };

    private void munculSnakBar() {
        // Snackbar walks up from recycler_listlokasi to find a parent to show in; tapping OK runs
        // listenersnackbar.
        Snackbar.make(recycler_listlokasi, R.string.toastgagaldata, Snackbar.LENGTH_LONG)
                .setActionTextColor(getResources().getColor(R.color.tabindikatorswarna))
                .setAction("OK", listenersnackbar).show();
    }

}
