/*
 * Shows a refreshable list of tips that it asks for over the default EventBus. The first load, a
 * swipe and the refresh menu item all call kirimPesanBusTips. It turns the spinner on and posts a
 * MessageAktInfoTipProm with "kode_tips3". onEvent accepts only the MessageServInfoTipProm reply
 * carrying that code, stores its list and calls setelRecyclerView, which fills or hides the list
 * and stops the spinner. The activity receives replies only between onResume and onPause. Tapping
 * a row opens TipsDetil with the item's name, description and image address.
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
import com.dalnenix.mudikasikpr.adapters.RecyclerTips;
import com.dalnenix.mudikasikpr.modelbus.MessageAktInfoTipProm;
import com.dalnenix.mudikasikpr.modelbus.MessageServInfoTipProm;
import com.dalnenix.mudikasikpr.modeltips.TipsItems;

import de.greenrobot.event.EventBus;

import java.lang.reflect.Field;
import java.util.ArrayList;

public class BeritaTips extends AppCompatActivity {
    /**
     * Set by ButterKnife.bind in onCreate, and null before it.
     */
    @Bind(R.id.recyc_listtips) RecyclerView recyc_listtips;
    @Bind(R.id.swipelayout) SwipeRefreshLayout swipelayout;


    private RecyclerTips adaptertips;
    /**
     * Replaced by each accepted reply, never merged with the previous list.
     */
    private ArrayList<TipsItems> arrtipsitem;

    private ActionBar aksibar;
    private Toolbar tolbar;

    /*KLIK LIST ITEM*/
    RecyclerTips.OnItemClickListener listenerlist = new RecyclerTips.OnItemClickListener(){
        @Override
        public void onItemClick(View view, TipsItems tipsitem) {
            String namatipseks = tipsitem.getNamatips();
            String ketterangantips = tipsitem.getKetxml();
            String gambartipsalamat = tipsitem.getLogotips();
            Intent intentdetil = new Intent(BeritaTips.this, TipsDetil.class);
            intentdetil.putExtra("namatips", namatipseks);
            intentdetil.putExtra("keterangantips", ketterangantips);
            intentdetil.putExtra("gambartips", gambartipsalamat);
            startActivity(intentdetil);
        }
    };

    /*SEGARKAN LIST*/
    SwipeRefreshLayout.OnRefreshListener listenersegar = new SwipeRefreshLayout.OnRefreshListener() {
        @Override
        public void onRefresh() {
            kirimPesanBusTips("kode_tips3");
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
        setContentView(R.layout.frag_tips);
        // Must come before the views are used below, or swipelayout and recyc_listtips are still
        // null.
        ButterKnife.bind(this);
        // Turns off the permanent-menu-key flag before the options menu is built, so the overflow
        // button can appear.
        munculMenuAction(this);

        tolbar = (Toolbar)findViewById(R.id.toolbar);
        if(tolbar!=null)setSupportActionBar(tolbar);
        aksibar =  getSupportActionBar();
        assert aksibar != null;
        // The up arrow reaches onOptionsItemSelected as android.R.id.home, which finishes the
        // activity.
        aksibar.setDisplayHomeAsUpEnabled(true);
        aksibar.setTitle(R.string.judultips);


        /*SKEMA WARNA SegarKan*/
        swipelayout.setColorSchemeResources(R.color.skema1, R.color.skema2, R.color.skema3, R.color.skema4);
        swipelayout.setEnabled(true);
        swipelayout.setOnRefreshListener(listenersegar);

        // Configured once. Replies only swap the adapter.
        recyc_listtips.setLayoutManager(new LinearLayoutManager(this));
        recyc_listtips.addItemDecoration(new RecyclerDividers(this, R.drawable.dividerlistmenu));

        // First request. The spinner keeps turning until a reply with "kode_tips3" arrives.
        kirimPesanBusTips("kode_tips3");

    }

    @Override
    public void onResume(){
        super.onResume();
        // Registering a subscriber that is already registered is rejected by EventBus, so the
        // check skips it in that case.
        if(!EventBus.getDefault().isRegistered(this)){
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void onPause(){
        super.onPause();
        // After this, replies are not delivered, so one that arrives while paused never updates
        // the list.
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
            case R.id.action_segarkan:
                // Menu refresh posts the same request as a swipe.
                kirimPesanBusTips("kode_tips3");
                return true;
            case android.R.id.home:
                finish();
                return true;
            default:
                return super.onOptionsItemSelected(item);

        }
    }

    /**
     * Creates a new adapter each time the list has at least one item; a null or empty list hides
     * the list and shows the failure snackbar. Either way it ends by stopping the spinner.
     * Example: 3 tips show 3 rows; 0 tips hide the list.
     */
    private void setelRecyclerView(){
        if(arrtipsitem != null && arrtipsitem.size() > 0) {
            Log.w("SEGAR FRAGMENT", "ambil data dari aktivitas " + arrtipsitem.size());
            adaptertips = new RecyclerTips(this, arrtipsitem);
            adaptertips.setOnItemClickListener(listenerlist);
            recyc_listtips.setAdapter(adaptertips);
            recyc_listtips.setVisibility(View.VISIBLE);
        }
        else{
            recyc_listtips.setVisibility(View.GONE);
            munculSnakBarGagal(); /*Handler Gagal Memuat Data*/
        }
        setHapusPenyegaran();
    }

    /*EVENT BUS KIRIM PESAN KE SERVICES*/
    public void kirimPesanBusTips(String pesankodebus){
        // Spinner first, so it is visible by the time any reply is handled.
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
        if(kodepesan.contentEquals("kode_tips3")) {
            // The tips list comes from getArraylisttips, not the promotion list the same event
            // also carries.
            arrtipsitem = event.getArraylisttips();
            setelRecyclerView();
        }
    }

    /*Settingan ActionBar Menu Action*/
    private void munculMenuAction(Context context){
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
        // Short message announcing a refresh, anchored on the bound swipelayout.
        Snackbar
                .make(swipelayout, kodepesan, Snackbar.LENGTH_SHORT)
                .show();
    }

    /*NOTE MEMBERITAHUKAN STATUS GAGAL AMBIL DATA*/
    private void munculSnakBarGagal(){
        // Long failure message whose "OK" action has an empty listener, so it just dismisses the
        // bar.
        Snackbar
                .make(swipelayout, R.string.toastgagaldata, Snackbar.LENGTH_LONG)
                .setActionTextColor(getResources().getColor(R.color.tabindikatorswarna))
                .setAction("OK", listenersnackbar).show();
    }

}
