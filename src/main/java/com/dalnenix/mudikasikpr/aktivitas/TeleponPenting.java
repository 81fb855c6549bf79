/*
 * Shows important phone numbers filtered by a category spinner, getting categories and numbers
 * from a service through the default EventBus. Creation posts a category request, and the category
 * reply fills the spinner. A spinner selection or the refresh button posts a refresh request
 * carrying the chosen category id. The phone-list reply fills the RecyclerView and posts a
 * follow-up category refresh. Replies reach this activity only between onResume and onPause, while
 * it is registered.
 */
package com.dalnenix.mudikasikpr.aktivitas;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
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
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageButton;
import android.widget.Spinner;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.dalnenix.mudikasikpr.R;
import com.dalnenix.mudikasikpr.adapters.RecyclerDividers;
import com.dalnenix.mudikasikpr.adapters.RecyclerTelpon;
import com.dalnenix.mudikasikpr.modelbus.MessageAkt;
import com.dalnenix.mudikasikpr.modelbus.MessageTelepon;
import com.dalnenix.mudikasikpr.modeltelpon.TeleponItems;
import com.dalnenix.mudikasikpr.modeltelpon.TeleponKategoriItems;
import com.dalnenix.mudikasikpr.servise.ServisDataKirim;

import de.greenrobot.event.EventBus;

import java.lang.reflect.Field;
import java.util.ArrayList;

public class TeleponPenting extends AppCompatActivity{
    @Bind(R.id.recyc_telep) RecyclerView recyc_telps;
    @Bind(R.id.swipelayout) SwipeRefreshLayout swipelayout;
    @Bind(R.id.spin_kategoritelpon) Spinner spinkategori;
    @Bind(R.id.tombol_segarkan) ImageButton tombolsegarkan;
    private Toolbar tolbar;
    private ActionBar aksibar;

    /**
     * Position of the selected spinner entry, used as an index into arrkategoritelepon to find the
     * category id to request.
     */
    private int urutanspinner=0;
    private RecyclerTelpon adaptertelpon;
    private ArrayList<TeleponItems> arrayteleponitem;
    private ArrayList<TeleponKategoriItems> arrkategoritelepon;

    /**
     * Becomes true once the first phone list arrives. After that, category replies still replace
     * both category lists but no longer rebuild the spinner or reattach its listener.
     */
    private boolean isListSet=false;


    private ArrayAdapter<String> adapterspinner;
    private ArrayList<String> arrstringkategoritelpon;


    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.teleponpenting);
        ButterKnife.bind(this);
        munculMenuAction(this);

        tolbar=(Toolbar) findViewById(R.id.toolbar);
        if (tolbar != null) { setSupportActionBar(tolbar);    }
        aksibar = getSupportActionBar();
        assert aksibar != null;
        aksibar.setDisplayHomeAsUpEnabled(true);
        aksibar.setTitle(R.string.judulteleponpenting);

        tombolsegarkan.setOnClickListener(listenertombol);
        swipelayout.setColorSchemeResources(R.color.skema1, R.color.skema2, R.color.skema3, R.color.skema4);
        // With the pull gesture disabled, the refresh indicator appears only when setPenyegaran
        // turns it on.
        swipelayout.setEnabled(false);

        recyc_telps.setLayoutManager(new LinearLayoutManager(this));
        recyc_telps.addItemDecoration(new RecyclerDividers(this,R.drawable.dividerlistmenu));

        // Requests the category list; the answer comes back as a MessageTelepon handled in
        // onEvent.
        kirimPesanBusTelepon(ServisDataKirim.KODE_PESANKLIEN_PARSEKATEGORITELEPON);
    }

    @Override protected void onResume() {
        super.onResume();
        // EventBus throws if the same subscriber registers twice, so the check makes a repeated
        // onResume harmless.
        if(!EventBus.getDefault().isRegistered(this)){    EventBus.getDefault().register(this);   }
    }

    @Override protected void onPause() {
        super.onPause();
        EventBus.getDefault().unregister(this);
    }

    @Override public boolean onCreateOptionsMenu(Menu menu) {
        return super.onCreateOptionsMenu(menu);
    }

    @Override public boolean onOptionsItemSelected(MenuItem item) {
        switch(item.getItemId()) {
            case android.R.id.home : finish(); return true;
            default: return super.onOptionsItemSelected(item);
        }
    }

    /**
     * The code travels as its decimal text, so an int 4 is sent as "4".
     */
    private void kirimPesanBusTelepon(int kodepesanint){
        MessageAkt pesantelpon=new MessageAkt();
        pesantelpon.setPesanAkt(""+kodepesanint);
        EventBus.getDefault().post(pesantelpon);
    }

    private void kirimPesanBusTeleponKategori(int kodepesanint,String stridkate){
        MessageAkt pesantelpon=new MessageAkt();
        pesantelpon.setPesanAkt(""+kodepesanint);
        pesantelpon.setPesanAktKategoriTelp(stridkate);
        EventBus.getDefault().post(pesantelpon);
    }

    public void setPenyegaran(){
        munculSnakBarSegarkan(R.string.segarkandata);
        swipelayout.setRefreshing(true);
    }

    public void setHapusPenyegaran(){   swipelayout.setRefreshing(false);}

    /**
     * The code text is parsed with Integer.valueOf, so a non-numeric code throws
     * NumberFormatException here, and codes not listed are ignored.
     */
    public void onEvent(MessageTelepon event){
        String strkodepesan=event.getPesan();
        int kodepesan=Integer.valueOf(strkodepesan);
        switch (kodepesan){
            case ServisDataKirim.KODE_PESANSERVIS_PARSETELEPON:
                arrayteleponitem =event.getArraylistteleponkategori();
                setelRecyclerView();
                isListSet=true;
                // Its reply lands in the category case below, where isListSet is now true, so the
                // spinner is left as it is.
                kirimPesanBusTelepon(ServisDataKirim.KODE_PESANKLIEN_SEGARKATEGORITELEPON);
                break;
            case ServisDataKirim.KODE_PESANSERVIS_PARSEKATEGORITELEPON:
                arrkategoritelepon=event.getArraylistkategoritelpon();
                arrstringkategoritelpon=event.getArraystrkategoritelpon();
                try{
                    if(!isListSet){
                        adapterspinner=new ArrayAdapter<String>(this,android.R.layout.simple_spinner_item,arrstringkategoritelpon);
                        adapterspinner.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                        spinkategori.setAdapter(adapterspinner);
                        // Once the listener is attached, the spinner reports its initial
                        // selection, which starts the first phone-list refresh through
                        // segarkanDaftar.
                        spinkategori.setOnItemSelectedListener(listenerspin);
                    }
                }catch (Exception ex){ ex.printStackTrace();}
                break;
            default: break;
        }
    }

    /**
     * Builds a new adapter from arrayteleponitem on every call. A null or empty list keeps the
     * previous adapter and shows the failure snackbar instead, and either way the indicator is
     * cleared.
     */
    private void setelRecyclerView(){
        if(arrayteleponitem !=null && arrayteleponitem.size()>0) {
            Log.w("SEGAR FRAGMENT","ambil data dari servis telepon "+arrayteleponitem.size());
            adaptertelpon=new RecyclerTelpon(this, arrayteleponitem);
            adaptertelpon.setOnItemClickListener(listenertelpon);
            recyc_telps.setAdapter(adaptertelpon);

        }else {    munculSnakBarGagal();  }
        setHapusPenyegaran();
    }

    // Forces the overflow menu to show even on devices with a hardware menu key
    private void munculMenuAction(Context context){
        try {
            ViewConfiguration config = ViewConfiguration.get(context);
            Field menuKey = ViewConfiguration.class.getDeclaredField("sHasPermanentMenuKey");
            // Any failure of this reflection, such as the field not existing, is printed and
            // ignored, leaving the default menu behaviour.
            if (menuKey != null) { menuKey.setAccessible(true); menuKey.setBoolean(config, false); }
        }catch (Exception ex) {  ex.printStackTrace(); }
    }
    /**
     * Opens the dialer with the item's number as a tel: URI. ACTION_DIAL only pre-fills the number
     * without placing the call, and a failure to start the dialer is printed and ignored.
     */
    RecyclerTelpon.OnItemClickListener listenertelpon=new RecyclerTelpon.OnItemClickListener() {
        @Override
        public void onItemClick(View view, TeleponItems telponitems, int position) {
            try{
                String nomortelpon="tel:"+telponitems.getNomortelepon();
                Intent intentelp= new Intent(Intent.ACTION_DIAL, Uri.parse(nomortelpon));
                startActivity(intentelp);
            }catch (Exception e){e.printStackTrace();}
        }
    };

    View.OnClickListener listenertombol=new View.OnClickListener() {
        @Override
        public void onClick(View view) { segarkanDaftar(); }
    };

    /**
     * Turns the indicator on, then looks up the category id at urutanspinner. If the categories
     * have not arrived or the index is out of range, the exception is caught and the indicator is
     * switched off again. For example, picking the third entry sets urutanspinner to 2 and sends
     * the id of arrkategoritelepon.get(2).
     */
    private void segarkanDaftar(){
        setPenyegaran();
        try{
            TeleponKategoriItems kategoritelpon=arrkategoritelepon.get(urutanspinner);
            String idkategoristr=kategoritelpon.getIdkategori();
            kirimPesanBusTeleponKategori(ServisDataKirim.KODE_PESANKLIEN_SEGARTELEPON,idkategoristr);
        }catch (Exception ex){
            ex.printStackTrace();
            setHapusPenyegaran();
        }
    }

    AdapterView.OnItemSelectedListener listenerspin=new AdapterView.OnItemSelectedListener() {
        @Override public void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {
            urutanspinner=position;
            segarkanDaftar();
        }
        @Override    public void onNothingSelected(AdapterView<?> adapterView) { }
    };



    private void munculSnakBarSegarkan(int kodepesan){
        Snackbar.make(tombolsegarkan,kodepesan,Snackbar.LENGTH_SHORT).show();
    }

    private void munculSnakBarGagal(){
        Snackbar.make(tombolsegarkan, R.string.toastgagaldata,Snackbar.LENGTH_LONG)
                .setActionTextColor(getResources().getColor(R.color.tabindikatorswarna))
                .setAction("OK", listenersnackbar).show();
    }


    /**
     * Even with this empty handler, the snackbar shows an OK action, and tapping it only dismisses
     * the snackbar.
     */
    View.OnClickListener listenersnackbar=new View.OnClickListener() {
        @Override
        public void onClick(View view) {

        }
    };


}
