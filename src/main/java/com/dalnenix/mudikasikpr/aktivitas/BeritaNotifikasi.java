/*
 * Lists notifications stored in a local Realm database, highest idnotifikasi first, and opens
 * NotifDetils for a tapped row. The activity posts MsgAktServNotifProm messages carrying codes
 * from ServisNotifikasis on the default EventBus: one in onResume, one in onPause, and a check
 * request from the refresh menu. When a MsgServAktNotifProm with KODE_PESANSERVIS_CEKNOTIFSERVER
 * arrives while registered, the list is rebuilt from Realm, which also stops the spinner. The
 * Realm instance opened in onCreate backs every query, row and delete, and it is closed in
 * onDestroy.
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
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListAdapter;
import android.widget.ListView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.dalnenix.mudikasikpr.R;
import com.dalnenix.mudikasikpr.ViewHolders;
import com.dalnenix.mudikasikpr.dbrealms.RMNotifikasi;
import com.dalnenix.mudikasikpr.modelbusnotif.MsgAktServNotifProm;
import com.dalnenix.mudikasikpr.modelbusnotif.MsgServAktNotifProm;
import com.dalnenix.mudikasikpr.servise.ServisNotifikasis;
import com.squareup.picasso.Picasso;

import de.greenrobot.event.EventBus;

import io.realm.Realm;
import io.realm.RealmBaseAdapter;
import io.realm.RealmConfiguration;
import io.realm.RealmQuery;
import io.realm.RealmResults;

import java.lang.reflect.Field;

public class BeritaNotifikasi extends AppCompatActivity {
    @Bind(R.id.swipelayout) SwipeRefreshLayout swipelayout;
    @Bind(R.id.list_daftarnotifikasi) ListView listdaftarnotif;
    private Toolbar tolbar;
    private ActionBar aksibar;
    /**
     * Open from onCreate to onDestroy; the results and query below come from it.
     */
    private Realm realmnotifikasi;
    /**
     * Set by setelRecyclerView and read by the click listener and hapusDataRealms, so it must be
     * loaded before either runs, which onCreate does.
     */
    private RealmResults<RMNotifikasi> rmresultnotifikasi;
    private RealmQuery<RMNotifikasi> rmquerynotifikasi;
    AdapterView.OnItemClickListener listenerlist = new AdapterView.OnItemClickListener(){
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            // position indexes the same sorted results the adapter shows, so the tapped row and
            // the record match.
            RMNotifikasi rmnotifklik = rmresultnotifikasi.get(position);
            String namanotif ="";
            String ketnotif ="";
            String gambarpromosi = "";
            String idnotifikasipromo = rmnotifklik.getIdpromosi();

            Log.w("ID NOTIF", " ID NOTIFIKASI PROMOSI "+idnotifikasipromo);

            // A non-empty idpromosi marks a promotion, and its name, XML description and logo are
            // sent. Otherwise the notification's own name and XML description are used and
            // gbrpromo stays "". For example, idpromosi "" has length 0 and takes the else branch.
            if(idnotifikasipromo.length()>0){
                namanotif = rmnotifklik.getNamapromosi();
                ketnotif = rmnotifklik.getKeteranganpromosixml();
                gambarpromosi = rmnotifklik.getLogonotifikasi();
            }else{
                namanotif = rmnotifklik.getNamanotifikasi();
                ketnotif = rmnotifklik.getKeteranganotifikasixml();
            }

            Intent intentdetilnotif = new Intent(BeritaNotifikasi.this, NotifDetils.class);
            intentdetilnotif.putExtra("namapromos",namanotif);
            intentdetilnotif.putExtra("ketpromo",ketnotif);
            intentdetilnotif.putExtra("gbrpromo",gambarpromosi);
            startActivity(intentdetilnotif);
        }
    };

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.frag_daftarnotifikasi);
        ButterKnife.bind(this);
        munculMenuAction(this);

        tolbar = (Toolbar)findViewById(R.id.toolbar);
        if (tolbar != null) {
            setSupportActionBar(tolbar);
        }

        aksibar = getSupportActionBar();
        assert aksibar != null;
        aksibar.setDisplayHomeAsUpEnabled(true);
        aksibar.setTitle(R.string.notifikasiserver_judul);
        aksibar.setSubtitle(R.string.notifikasiserver_judulsub);

        // Default configuration built from this context; each rebuild of the list queries this
        // same Realm.
        RealmConfiguration rmconfig = new RealmConfiguration.Builder(this).build();
        realmnotifikasi = Realm.getInstance(rmconfig);

        swipelayout.setColorSchemeResources(R.color.skema1,R.color.skema2,R.color.skema3,R.color.skema4);
        // The swipe gesture is off, so the spinner shows only when the refresh menu turns it on.
        swipelayout.setEnabled(false);
        // The notice shows while the list is loaded from Realm right below; no request is posted
        // here.
        munculSnakBarSegarkan(R.string.segarkandata);
        setelRecyclerView();
    }

    @Override
    public void onResume(){
        super.onResume();
        if(!EventBus.getDefault().isRegistered(this)){
            EventBus.getDefault().register(this);
        }
        // Registration happens first so that a reply to this post can be received.
        kirimPesanBusPromo(ServisNotifikasis.KODE_PESANKLIEN_NOTIFPROMOJALAN);
    }

    @Override
    public void onPause(){
        super.onPause();
        kirimPesanBusPromo(ServisNotifikasis.KODE_PESANKLIEN_NOTIFPROMOBERHENTI);
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void onDestroy(){
        super.onDestroy();
        // Closed after the activity is torn down, once the adapter's results are no longer shown.
        realmnotifikasi.close();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_notifpromo, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean berhasil = true;

        switch (item.getItemId()){
            case android.R.id.home:
                finish();
                break;
            case R.id.action_segarkan:
                // Only setelRecyclerView turns the spinner off, so it stays on until a
                // KODE_PESANSERVIS_CEKNOTIFSERVER reply arrives.
                setPenyegaran();
                munculSnakBarSegarkan(R.string.segarkandata);
                kirimPesanBusPromo(ServisNotifikasis.KODE_PESANKLIEN_CEKNOTIFSERVER);
                break;
            case R.id.action_hapusemua:
                hapusDataRealms();
                break;
            default:
                berhasil = super.onOptionsItemSelected(item);
        }
        return berhasil;
    }//akhir on options item selected

    private void setelRecyclerView(){
        // Queries all RMNotifikasi records afresh each time, replacing the results the click
        // listener and delete use.
        rmquerynotifikasi = realmnotifikasi.where(RMNotifikasi.class);
        rmresultnotifikasi = rmquerynotifikasi.findAll();

        if(rmresultnotifikasi.size()>0){
            // false sorts idnotifikasi descending, so the record with the highest id becomes row
            // 0.
            rmresultnotifikasi.sort("idnotifikasi",false);
            Log.w("SEGAR FRAGMENT", "ambil data dari aktivitas "+rmresultnotifikasi.size());
            // A new adapter is built per rebuild, over the same results object the click listener
            // now reads.
            AdapterRealmNotifikasi adapternotif = new AdapterRealmNotifikasi(this, rmresultnotifikasi);
            listdaftarnotif.setAdapter(adapternotif);
            listdaftarnotif.setVisibility(View.VISIBLE);
            listdaftarnotif.setOnItemClickListener(listenerlist);
        }else{
            listdaftarnotif.setVisibility(View.GONE);
            munculSnakBarGagal();
        }
        setHapusPenyegaran();
    }//akhir setel recycler view

    /**
     * Posts only a code; replies come back as MsgServAktNotifProm to onEvent.
     */
    public void kirimPesanBusPromo(int pesankodebus){
        MsgAktServNotifProm pesanKeServis = new MsgAktServNotifProm();
        pesanKeServis.setKodepesan(pesankodebus);
        EventBus.getDefault().post(pesanKeServis);
    }

    public void setPenyegaran(){
        swipelayout.setRefreshing(true);
    }

    public void setHapusPenyegaran(){
        swipelayout.setRefreshing(false);
    }

    /**
     * Delivered by EventBus while registered; codes other than KODE_PESANSERVIS_CEKNOTIFSERVER are
     * only logged.
     */
    public void onEvent (MsgServAktNotifProm event){
        int kodepesan = event.getKodepesan();
        Log.w("KODE PESAN", "kode pesan dari servis promosi "+kodepesan);

        if(kodepesan == ServisNotifikasis.KODE_PESANSERVIS_CEKNOTIFSERVER){
            setelRecyclerView();
        }
    }

    /**
     * Inside one Realm transaction, clear on the results deletes every matched record, which here
     * is every RMNotifikasi. The adapter was built with automatic updates, so the list follows the
     * change. Any exception is only printed.
     */
    private void hapusDataRealms(){
        try {
            realmnotifikasi.beginTransaction();
            rmresultnotifikasi.clear();
            realmnotifikasi.commitTransaction();
        }catch (Exception ex){
            ex.printStackTrace();
        }
    }//akhir hapus data realms

    /**
     * Forces the overflow menu by setting ViewConfiguration's private sHasPermanentMenuKey to
     * false through reflection; any failure is printed and ignored.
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

    private void munculSnakBarSegarkan(int kodepesan){
        final Snackbar snakbar =
                Snackbar.make(swipelayout, kodepesan, Snackbar.LENGTH_SHORT);
        snakbar.show();
    }//akhir munculsnakbar segarkan

    /**
     * Long notice with an OK action; setActionTextColor returns this same Snackbar, so tesna and
     * snakbar are one object.
     */
    private void munculSnakBarGagal(){
        final Snackbar snakbar =
                Snackbar.make(swipelayout, R.string.toastgagaldata, Snackbar.LENGTH_LONG);
        final Snackbar tesna = snakbar.setActionTextColor(getResources().getColor(R.color.tabindikatorswarna));
        tesna.setAction("OK",listenersnackbar);
        snakbar.show();
    }//aktir metode munculsnakbargagal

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

    /**
     * Realm-backed list adapter. Passing true to the superclass keeps the list updated when the
     * results change, and the adapter keeps its own reference to the same results for getView.
     */
    protected class AdapterRealmNotifikasi extends RealmBaseAdapter<RMNotifikasi> implements ListAdapter{
        private RealmResults<RMNotifikasi> rmnotifikasilist;
        private LayoutInflater inflaterlist;
        private Context ctxs;

        public AdapterRealmNotifikasi(Context context, RealmResults<RMNotifikasi> realmResults) {
            super(context, realmResults, true);
            this.rmnotifikasilist = realmResults;
            this.ctxs = context;
        }

        @Override
        public View getView(int posisi, View convertView, ViewGroup parent) {
            ViewHolders holderan;

            // A row is inflated and tagged only when none is recycled; recycled rows reuse their
            // ViewHolders tag.
            if (convertView == null) {
                inflaterlist = (LayoutInflater) ctxs.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                convertView = inflaterlist.inflate(R.layout.desainbaris_notifikasipromo, parent, false);
                holderan = new ViewHolders(convertView);
                convertView.setTag(holderan);
            } else {
                holderan = (ViewHolders) convertView.getTag();
            }

            try {
                RMNotifikasi rmnotifset = rmnotifikasilist.get(posisi);
                String judulnotif = rmnotifset.getNamanotifikasi();
                String keteranganotif = rmnotifset.getKeteranganotifikasi();

                holderan.getTeksjudulmenu().setText(judulnotif);

                // Descriptions of three characters or fewer are hidden, e.g. "abc" is hidden and
                // "abcd" is shown. Visibility is set both ways because recycled rows keep their
                // previous state.
                if(keteranganotif.length()>3){
                    holderan.getTeksketmenu().setText(keteranganotif);
                    holderan.getTeksketmenu().setVisibility(View.VISIBLE);
                }else {
                    holderan.getTeksketmenu().setVisibility(View.GONE);
                }

                // Every row gets the same fixed drawable icon through Picasso, whatever the record
                // holds.
                Picasso.with(BeritaNotifikasi.this).load(R.drawable.ic_action_action_announcement)
                        .into(holderan.getGambarmenuNotif());

            } catch (Exception ex){
                // A row that throws is logged and returned without its text set.
                ex.printStackTrace();
            }

            return convertView;
        }
    }
}//akhir aktivitas daftar notifikasi
