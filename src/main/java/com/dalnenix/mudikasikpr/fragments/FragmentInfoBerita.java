/*
 * Lists news items in a RecyclerView. onCreateView sets up the list and spinner, then posts a
 * MessageAktInfoTipProm carrying a request code on EventBus. A MessageAktFragBerita that arrives
 * while the fragment is registered, between onResume and onPause, is acted on only when its code
 * is kode_info1. Its list then becomes the adapter's data and the spinner stops. Tapping an item
 * opens a detail page with the title, cleaned publication time, description and link.
 */
package com.dalnenix.mudikasikpr.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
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
import com.dalnenix.mudikasikpr.adapters.RecyclerBerita;
import com.dalnenix.mudikasikpr.adapters.RecyclerDividers;
import com.dalnenix.mudikasikpr.aktivitas.HalamanBerita;
import com.dalnenix.mudikasikpr.modelberita.BeritaItem;
import com.dalnenix.mudikasikpr.modelbus.MessageAktFragBerita;
import com.dalnenix.mudikasikpr.modelbus.MessageAktInfoTipProm;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;

//klas fragment info berita
public class FragmentInfoBerita extends Fragment {

    //array list data berita
    private ArrayList<BeritaItem> arrberita;
    /**
     * Recreated on each accepted reply with a non-empty list.
     */
    private RecyclerBerita adapterberita;

    //widgets
    @Bind(R.id.recyc_list)
    RecyclerView recyc_listtips;

    @Bind(R.id.swipelayout)
    SwipeRefreshLayout swipelayout;

    /**
     * These hold the last tapped item's fields and only feed the extras of the intent built in the
     * click listener.
     */
    private String judulberita = "";
    private String tahunbuatberita = "";
    private String isiberita = "";
    private String linkberita = "";

    //onCreateView
    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState){
        super.onCreateView(inflater,container,savedInstanceState);

        View view = inflater.inflate(R.layout.frag_berita,container,false);
        ButterKnife.bind(this,view);

        //set refresh
        swipelayout.setColorSchemeResources(R.color.skema1, R.color.skema2, R.color.skema3, R.color.skema4);
        // With the pull gesture disabled, the spinner moves only through setPenyegaran and
        // setHapusPenyegaran.
        swipelayout.setEnabled(false);

        //recycler list
        recyc_listtips.setLayoutManager(new LinearLayoutManager(getActivity()));
        // Draws the dividerlistmenu drawable between rows.
        recyc_listtips.addItemDecoration(new RecyclerDividers(getActivity(), R.drawable.dividerlistmenu));

        //kirim pesan ke aktivitas
        kirimPesanBusTips("kode_info1realm");

        return view;
    }//,onCreateView

    @Override
    public void onResume() {
        super.onResume();
        //daftarkan eventbus nya
        if (!EventBus.getDefault().isRegistered(this)) {
            // The isRegistered check avoids EventBus throwing on a second register after returning
            // from pause.
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // While paused, replies are not delivered to onEvent.
        EventBus.getDefault().unregister(this);
    }

    //onDestroyView
    @Override
    public void onDestroyView(){
        super.onDestroyView();
        // recyc_listtips and swipelayout are null after this, until the next onCreateView.
        ButterKnife.unbind(this);

    }

    //setel adapter ke recycler view
    private void setelRecyclerView(){

        // A null or empty list leaves the current adapter in place, so a reply with 0 items keeps
        // any earlier rows on screen. The spinner is stopped in either case.
        if(arrberita!=null&&arrberita.size()>0){

            Log.w("SEGAR FRAGMENT","ambil data dari aktivitas "+arrberita.size());

            adapterberita= new RecyclerBerita(getActivity(),arrberita);
            adapterberita.setOnItemClickListener(listenerlist);
            recyc_listtips.setAdapter(adapterberita);
        }//,endif

        setHapusPenyegaran();
    }//,setelrecyclerview


    //click listener klik list
    RecyclerBerita.OnItemClickListener listenerlist= new RecyclerBerita.OnItemClickListener(){
        @Override
        public void onItemClick(View itemView, BeritaItem beritaitem) {

            //ambil data item
            judulberita= beritaitem.getJudulberita();
            // Removes the literal +0000 offset text. For example, a value ending in 10:00:00 +0000
            // ends in 10:00:00 followed by a trailing space.
            tahunbuatberita=beritaitem.getPubDateBerita().replace("+0000","");
            isiberita=beritaitem.getDeskripsiberita();
            linkberita=beritaitem.getLinkberita();

            //ke halaman nya
            Intent intentberitadetil= new Intent(getActivity(), HalamanBerita.class);
            intentberitadetil.putExtra("judulberitas",judulberita);
            intentberitadetil.putExtra("waktuberitas",tahunbuatberita);
            intentberitadetil.putExtra("isiberitas",isiberita);
            intentberitadetil.putExtra("linkberitas",linkberita);

            startActivity(intentberitadetil);

        }
    };//,listenerlist



    /**
     * Starts the spinner, then posts the given code on the default EventBus. The spinner stops
     * only when setelRecyclerView runs after a kode_info1 reply.
     */
    public void kirimPesanBusTips(String pesankodebus){
        //set penyegaran nya
        setPenyegaran();

        MessageAktInfoTipProm pesankeservis= new MessageAktInfoTipProm();
        pesankeservis.setStrpesan(pesankodebus);
        //post pesan ke bus nya
        EventBus.getDefault().post(pesankeservis);
    }//,kirimpesanbustips

    public void setPenyegaran(){
        //set refresh nya
        swipelayout.setRefreshing(true);
    }//,setpenyegaran


    public void setHapusPenyegaran(){
        swipelayout.setRefreshing(false);
    }//,sethapuspenyegaran

    /**
     * Only the exact code kode_info1 is handled. Any other code, including the kode_info1realm
     * sent from onCreateView, is ignored and leaves the spinner running.
     */
    public void onEvent(MessageAktFragBerita event){

        Log.w("TERIMA PESAN","terima pesan dari aktivitas bus info berita "+event.getStrpesan()+" "+event.getArraylistberitaitem().size());

        if(event.getStrpesan().contentEquals("kode_info1")){

            arrberita= event.getArraylistberitaitem();

            Log.w("TERIMA PESAN","terima pesan dari aktivitas bus info berita "+event.getStrpesan()+" arr berita "+arrberita.size());

            //setel recycler view nya
            setelRecyclerView();
        }

    }//,onevent

}//,end class
