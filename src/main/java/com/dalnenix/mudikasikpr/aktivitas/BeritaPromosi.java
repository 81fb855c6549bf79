/*
 * Shows a refreshable list of promotion items that it requests over the default EventBus instead
 * of loading them itself. There are three refresh paths: the first load, a swipe and the refresh
 * menu item. Each one turns on the spinner, posts a MessageAktInfoTipProm carrying "kode_promo2"
 * and waits. onEvent takes the matching MessageServInfoTipProm reply, keeps its list and rebuilds
 * the adapter, which also stops the spinner. Replies reach onEvent only while the activity is
 * registered, between onResume and onPause. Tapping a row opens PromoDetils with the item's name,
 * description and image address as extras.
 */
package com.dalnenix.mudikasikpr.aktivitas;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.Snackbar;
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

import butterknife.Bind;
import butterknife.ButterKnife;

import com.dalnenix.mudikasikpr.R;
import com.dalnenix.mudikasikpr.adapters.RecyclerDividers;
import com.dalnenix.mudikasikpr.adapters.RecyclerPromo;
import com.dalnenix.mudikasikpr.modelbus.MessageAktInfoTipProm;
import com.dalnenix.mudikasikpr.modelbus.MessageServInfoTipProm;
import com.dalnenix.mudikasikpr.modelpromo.PromoItems;

import de.greenrobot.event.EventBus;

import java.lang.reflect.Field;
import java.util.ArrayList;

public class BeritaPromosi extends AppCompatActivity{

    /**
     * Filled by ButterKnife.bind in onCreate, and null before that call.
     */
    @Bind(R.id.recyc_listpromo) RecyclerView recyc_listpromo;
    @Bind(R.id.swipelayout) SwipeRefreshLayout swipelayout;


    private RecyclerPromo adapterpromo;
    /**
     * Holds the list from the latest accepted reply. Each reply replaces it rather than adding to
     * it.
     */
    private ArrayList<PromoItems> arrpromoitem;

    private ActionBar aksibar;
    private Toolbar tolbar;

    /*KLIK LIST ITEM*/
    RecyclerPromo.OnItemClickListener listenerlist = new RecyclerPromo.OnItemClickListener(){
        @Override
        public void onItemClick(View view, PromoItems promoitem) {
            String namapromosi = promoitem.getNamapromo();
            String keteranganpromo = promoitem.getKetpromoxml();
            String alamatgambarpromo = promoitem.getLogopromo();

            Intent intents = new Intent(BeritaPromosi.this, PromoDetils.class);
            intents.putExtra("namapromos", namapromosi);
            intents.putExtra("ketpromo", keteranganpromo);
            intents.putExtra("gbrpromo", alamatgambarpromo);
            startActivity(intents);
        }
    };

    /*SEGARKAN LIST*/
    SwipeRefreshLayout.OnRefreshListener listenersegar = new SwipeRefreshLayout.OnRefreshListener() {
        @Override
        public void onRefresh() {
            kirimPesanBusPromo("kode_promo2");
        }
    };

    View.OnClickListener listenersnackbar = new View.OnClickListener() {
        @Override
        public void onClick(View v) {

        }
    };

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.frag_promo);
        // Binding has to happen before any use of recyc_listpromo or swipelayout below, or those
        // fields are still null.
        ButterKnife.bind(this);
        // Runs before the toolbar and menu are set up, so the overflow button setting is in place
        // when the options menu is built.
        munculMenuAction(this);

        tolbar = (Toolbar)findViewById(R.id.toolbar);
        if(tolbar!=null)setSupportActionBar(tolbar);
        aksibar =  getSupportActionBar();
        assert aksibar != null;
        // The up arrow is handled by the android.R.id.home case in onOptionsItemSelected, which
        // finishes the activity.
        aksibar.setDisplayHomeAsUpEnabled(true);
        aksibar.setTitle(R.string.promosijudulakt);

        /*SKEMA WARNA SegarKan*/
        swipelayout.setColorSchemeResources(R.color.skema1, R.color.skema2, R.color.skema3, R.color.skema4);
        swipelayout.setEnabled(true);
        swipelayout.setOnRefreshListener(listenersegar);

        // The layout manager and dividers are set once here. Later replies only swap the adapter.
        recyc_listpromo.setLayoutManager(new LinearLayoutManager(this));
        recyc_listpromo.addItemDecoration(new RecyclerDividers(this, R.drawable.dividerlistmenu));

        // First request. The spinner stays on until a reply with the matching code calls
        // setelRecyclerView.
        kirimPesanBusPromo("kode_promo2");

    }

    @Override
    public void onResume(){
        super.onResume();
        // EventBus rejects a second registration of the same subscriber, so this registers only
        // when the activity is not already registered.
        if(!EventBus.getDefault().isRegistered(this)){
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void onPause(){
        super.onPause();
        // From here on no replies reach onEvent, so a reply posted while the activity is paused
        // does not change the list.
        EventBus.getDefault().unregister(this);
    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu){
        getMenuInflater().inflate(R.menu.menu_infotipromo, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item){
        switch(item.getItemId()){
            // Same request as a swipe; returning true marks the item as handled.
            case R.id.action_segarkan:
                kirimPesanBusPromo("kode_promo2");
                return true;
            case android.R.id.home:
                finish();
                return true;
            default:
                return super.onOptionsItemSelected(item);

        }
    }

    /**
     * Builds a fresh adapter for each non-empty list rather than updating the old one. A null or
     * empty list hides the list and shows the failure snackbar. The spinner is stopped in both
     * cases. Example: a reply with 5 items logs 5 and shows 5 rows; a reply with 0 items hides the
     * list.
     */
    private void setelRecyclerView(){
        if(arrpromoitem != null && arrpromoitem.size() > 0) {
            Log.w("SEGAR FRAGMENT", "ambil data dari aktivitas " + arrpromoitem.size());
            adapterpromo = new RecyclerPromo(this, arrpromoitem);
            adapterpromo.setOnItemClickListener(listenerlist);
            recyc_listpromo.setAdapter(adapterpromo);
            recyc_listpromo.setVisibility(View.VISIBLE);
        }
        else{
            recyc_listpromo.setVisibility(View.GONE);
            munculSnakBarGagal(); /*Handler Gagal Memuat Data*/
        }
        setHapusPenyegaran();
    }

    /*EVENT BUS KIRIM PESAN KE SERVICES*/
    public void kirimPesanBusPromo(String pesankodebus){
        // The spinner goes on before the post, so it is already showing whenever the reply comes
        // back.
        setPenyegaran();
        munculSnakBarSegarkan(R.string.segarkandata);
        MessageAktInfoTipProm pesanKeServis = new MessageAktInfoTipProm();
        pesanKeServis.setStrpesan(pesankodebus);
        EventBus.getDefault().post(pesanKeServis);
    }


    /*SET PENYEGARAN AKTIF*/
    public void setPenyegaran(){
       swipelayout.setRefreshing(true);
    }

    public void setHapusPenyegaran(){
        swipelayout.setRefreshing(false);
    }

    /*TERIMA PESAN DARI SERVICES*/
    public void onEvent(MessageServInfoTipProm event){
        String kodepesan = event.getStrpesan();
        Log.w("KODE PESAN", "kode pesan dari servis promosi "+kodepesan);
        if(kodepesan.contentEquals("kode_promo2")) {
            arrpromoitem = event.getArraylistpromoitem();
            setelRecyclerView();
        }
    }

    /*Settingan ActionBar Menu Action*/
    private void munculMenuAction(Context context){
        // Uses reflection to set ViewConfiguration's private field sHasPermanentMenuKey to false,
        // so the toolbar shows its overflow button even on devices with a hardware menu key. Any
        // failure, such as the field not existing, is caught and only printed.
        try{
            ViewConfiguration konfigur = ViewConfiguration.get(context);
            Field menuKey = ViewConfiguration.class.getDeclaredField("sHasPermanentMenuKey");
            if(menuKey != null){
                menuKey.setAccessible(true);
                menuKey.setBoolean(konfigur, false);
            }
        }catch (Exception ex){
            ex.printStackTrace();
        }
    }

    /*NOTE MEMBERITAHUKAN STATUS SEGARKAN*/
    private void munculSnakBarSegarkan(int kodepesan){
        // Anchored on swipelayout, which must already be bound. Short duration, since it only
        // announces that a refresh has started.
        Snackbar
                .make(swipelayout, kodepesan, Snackbar.LENGTH_SHORT)
                .show();
    }

    /*NOTE MEMBERITAHUKAN STATUS GAGAL AMBIL DATA*/
    private void munculSnakBarGagal(){
        // Long duration, with an "OK" action whose listener does nothing, so pressing it only
        // dismisses the bar.
        Snackbar
                .make(swipelayout, R.string.toastgagaldata, Snackbar.LENGTH_LONG)
                .setActionTextColor(getResources().getColor(R.color.tabindikatorswarna))
                .setAction("OK", listenersnackbar).show();
    }
}
