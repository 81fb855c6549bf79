/*
 * Shows a list of news items that arrive over the default EventBus. Every request goes through
 * kirimPesanBusTips, whether it comes from create, swipe, the refresh menu or a topic choice. That
 * method starts the refresh spinner and posts a MessageAktInfoTipProm carrying "kode_info1" and
 * the current topic id. A MessageServInfoTipProm reply with the same code replaces the list and
 * stops the spinner, but replies are received only while the activity is registered, between
 * onResume and onPause. Tapping an item opens HalamanBerita with the item's title, time,
 * description and link as extras.
 */
package com.dalnenix.mudikasikpr.aktivitas;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.Snackbar;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.Button;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.dalnenix.mudikasikpr.R;
import com.dalnenix.mudikasikpr.adapters.RecyclerBerita;
import com.dalnenix.mudikasikpr.adapters.RecyclerDividers;
import com.dalnenix.mudikasikpr.dialogs.DialogPilKateBerita;
import com.dalnenix.mudikasikpr.modelberita.BeritaItem;
import com.dalnenix.mudikasikpr.modelbus.MessageAktInfoTipProm;
import com.dalnenix.mudikasikpr.modelbus.MessageServInfoTipProm;

import de.greenrobot.event.EventBus;

import java.lang.reflect.Field;
import java.util.ArrayList;

public class BeritaInfo extends AppCompatActivity {
    /**
     * Filled by ButterKnife.bind in onCreate, so none of the three views may be touched before
     * that call.
     */
    @Bind(R.id.swipelayout) SwipeRefreshLayout swipelayout;
    @Bind(R.id.recyc_list) RecyclerView recyc_listtips;
    @Bind(R.id.tombol_topikberita) Button tomboltopikberita;
    private Toolbar tolbar;
    private ActionBar aksibar;
    /**
     * Last list received from the bus; it is replaced whole on each matching reply and is null
     * until the first one.
     */
    private ArrayList<BeritaItem> arrberita;
    private RecyclerBerita adapterberita;
    /**
     * Copies of the last tapped item's fields, kept only to fill the detail Intent.
     */
    private String judulberita = "";
    private String tahunbuatberita = "";
    private String isiberita = "";
    private String linkberita = "";
    /**
     * Topic id sent with every request; it starts at 0 and changes only in pilihTopikBerita, so
     * swipe and menu refreshes repeat the chosen topic.
     */
    private int idtopikberita = 0;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.frag_berita);
        ButterKnife.bind(this);
        munculMenuAction(this);

        tolbar = (Toolbar)findViewById(R.id.toolbar);
        if (tolbar != null) {
            setSupportActionBar(tolbar);
        }

        // The toolbar's bar is returned here only if setSupportActionBar ran above.
        aksibar = getSupportActionBar();
        assert aksibar != null;
        aksibar.setDisplayHomeAsUpEnabled(true);
        aksibar.setTitle(R.string.berita_judul);
        aksibar.setSubtitle(R.string.berita_judulsub);

        swipelayout.setColorSchemeResources(R.color.skema1,R.color.skema2,R.color.skema3,R.color.skema4);
        swipelayout.setEnabled(true);
        swipelayout.setOnRefreshListener(listenersegar);

        recyc_listtips.setLayoutManager(new LinearLayoutManager(this));
        recyc_listtips.addItemDecoration(
                new RecyclerDividers(this, R.drawable.dividerlistmenu));
        tomboltopikberita.setOnClickListener(listenertombolpilkategori);

        // First load asks for topic 0; onResume registers for the reply only after this post has
        // gone out.
        kirimPesanBusTips("kode_info1",idtopikberita);
    }

    RecyclerBerita.OnItemClickListener listenerlist = new RecyclerBerita.OnItemClickListener(){
        @Override
        public void onItemClick(View view, BeritaItem beritaitem) {
            judulberita = beritaitem.getJudulberita();
            // Strips only the literal "+0000" text, e.g. "12:00:00 +0000" becomes "12:00:00 " with
            // its space kept; other offsets stay as they are.
            tahunbuatberita = beritaitem.getPubDateBerita().replace("+0000","");
            isiberita = beritaitem.getDeskripsiberita();
            linkberita = beritaitem.getLinkberita();
            Intent intentberitadetil = new Intent(BeritaInfo.this,HalamanBerita.class);
            intentberitadetil.putExtra("judulberitas",judulberita);
            intentberitadetil.putExtra("waktuberitas",tahunbuatberita);
            intentberitadetil.putExtra("isiberitas",isiberita);
            intentberitadetil.putExtra("linkberitas",linkberita);
            startActivity(intentberitadetil);
        }
    };

    SwipeRefreshLayout.OnRefreshListener listenersegar = new SwipeRefreshLayout.OnRefreshListener() {
        @Override
        public void onRefresh() {
            kirimPesanBusTips("kode_info1",idtopikberita);
        }
    };

    View.OnClickListener listenertombolpilkategori = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            tampilDialogBeritaKategori();
        }
    };

    @Override
    public void onResume(){
        super.onResume();
        // The guard avoids the error EventBus raises when the same subscriber registers twice.
        if(!EventBus.getDefault().isRegistered(this)){
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void onPause(){
        super.onPause();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_infotipromo, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // True for the two handled items; any other item takes the superclass result.
        boolean berhasil = true;
        switch (item.getItemId()){
            case android.R.id.home:
                finish();
                break;
            case R.id.action_segarkan:
                kirimPesanBusTips("kode_info1",idtopikberita);
                break;
            default:
                berhasil = super.onOptionsItemSelected(item);
        }
        return berhasil;
    }

    private void setelRecyclerView(){
        // A null list and an empty list both hide the list and show the failure snackbar; either
        // way the spinner stops at the end.
        if(arrberita != null && arrberita.size() > 0){
            Log.w("SEGAR FRAGMENT", "ambil data dari aktivitas "+arrberita.size());
            // A fresh adapter is built for each reply, so the click listener has to be set again
            // each time.
            adapterberita = new RecyclerBerita(BeritaInfo.this,arrberita);
            adapterberita.setOnItemClickListener(listenerlist);
            recyc_listtips.setAdapter(adapterberita);
            recyc_listtips.setVisibility(View.VISIBLE);
        }else{
            recyc_listtips.setVisibility(View.GONE);
            munculSnakBarGagal();
        }
        setHapusPenyegaran();
    }//akhir setel recycler view

    /**
     * Only posts the request; the spinner set here stays on until a matching reply reaches
     * setelRecyclerView.
     */
    public void kirimPesanBusTips(String pesankodebus, int kodepesankategori){
        setPenyegaran();
        munculSnakBarSegarkan(R.string.segarkandata);
        MessageAktInfoTipProm pesanKeServis = new MessageAktInfoTipProm();
        pesanKeServis.setStrpesan(pesankodebus);
        pesanKeServis.setKodepesankategori(kodepesankategori);
        EventBus.getDefault().post(pesanKeServis);
    }

    public void setPenyegaran(){
        swipelayout.setRefreshing(true);
    }

    public void setHapusPenyegaran(){
        swipelayout.setRefreshing(false);
    }

    /**
     * Called by EventBus for each posted MessageServInfoTipProm while registered; replies with any
     * other code are logged and ignored.
     */
    public void onEvent (MessageServInfoTipProm event){
        String kodepesan = event.getStrpesan();
        Log.w("KODE PESAN", "kode pesan dari servis info tips "+kodepesan);

        if(kodepesan.contentEquals("kode_info1")){
            arrberita = event.getArraylistberita();
            setelRecyclerView();
        }
    }

    private void tampilDialogBeritaKategori(){
        DialogPilKateBerita dialogpilkategori = new DialogPilKateBerita();
        FragmentTransaction ft  = getSupportFragmentManager().beginTransaction();
        dialogpilkategori.show(ft,"dialog pilih berita");
    }

    /**
     * Stores posisi as the topic id before sending, so this request and later refreshes use it,
     * then shows namajudul as the subtitle.
     */
    public void pilihTopikBerita(int posisi, String namajudul){
        idtopikberita = posisi;
        kirimPesanBusTips("kode_info1",idtopikberita);
        aksibar.setSubtitle(namajudul);
    }

    /**
     * Uses reflection to set ViewConfiguration's private sHasPermanentMenuKey to false, which
     * makes the action bar show its overflow menu even on devices with a hardware menu key. Any
     * failure, such as the field being absent, is printed and otherwise ignored.
     */
    private void munculMenuAction(Context context) {
        try {
            final ViewConfiguration buatconfig = ViewConfiguration.get(context);
            final Field menuKey = ViewConfiguration.class.getDeclaredField("sHasPermanentMenuKey");
            if (menuKey != null) {
                menuKey.setAccessible(true);
                menuKey.setBoolean(buatconfig, false);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
            // Ignore
        }
    }

    /**
     * Short notice anchored to the swipe layout; kodepesan is a string resource id.
     */
    private void munculSnakBarSegarkan(int kodepesan){
        final Snackbar snakbar =
                Snackbar.make(swipelayout, kodepesan, Snackbar.LENGTH_SHORT);
        snakbar.show();
    }

    private void munculSnakBarGagal(){
        final Snackbar snakbar =
                Snackbar.make(swipelayout, R.string.toastgagaldata, Snackbar.LENGTH_LONG);
        // setActionTextColor returns the same Snackbar, so tesna and snakbar are one object.
        final Snackbar tesna = snakbar.setActionTextColor(getResources().getColor(R.color.tabindikatorswarna));
        tesna.setAction("OK",listenersnackbar);
        snakbar.show();
    }

    /**
     * The body does nothing; tapping the action dismisses the snackbar by itself.
     */
    View.OnClickListener listenersnackbar = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            // cukup muncul snackbar
            // snackbar menghilang sesuai durasi yg ditentukan
            return;
        }
    };
}
