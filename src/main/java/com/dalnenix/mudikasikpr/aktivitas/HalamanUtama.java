/*
 * Runs the home screen: a header image, a grid of menu tiles that each open another screen, and an
 * options menu that opens a notification list and two about dialogs. Creation opens a Realm
 * instance. Each resume reads the saved location-notification setting from it, and destroy closes
 * it after sending service messages. Services are driven through EventBus messages carrying string
 * codes: a resume may post a start code, and destroy posts stop codes chosen by the setting last
 * read. One second after creation a posted runnable checks internet and GPS and shows a reminder
 * dialog if either is off.
 */
package com.dalnenix.mudikasikpr.aktivitas;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentTransaction;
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
import android.widget.ArrayAdapter;
import android.widget.GridView;
import android.widget.ImageView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.dalnenix.mudikasikpr.Konstans;
import com.dalnenix.mudikasikpr.R;
import com.dalnenix.mudikasikpr.ViewHolders;
import com.dalnenix.mudikasikpr.dbrealms.RMSetelanStatus;
import com.dalnenix.mudikasikpr.dialogs.DialogGPSInternetIngat;
import com.dalnenix.mudikasikpr.dialogs.DialogTentangAplikasi;
import com.dalnenix.mudikasikpr.dialogs.DialogTentangPikiranRakyat;
import com.dalnenix.mudikasikpr.modelbus.MessageAkt;
import com.dalnenix.mudikasikpr.modelbusfoto.MsgFotoAktServis;
import com.dalnenix.mudikasikpr.modelbusnotif.MessageAktServNotif;
import com.dalnenix.mudikasikpr.parsers.CekGPSNet;
import com.dalnenix.mudikasikpr.parsers.Parsers;
import com.dalnenix.mudikasikpr.servise.ServisUploadData;
import com.squareup.picasso.Picasso;

import de.greenrobot.event.EventBus;

import io.realm.Realm;
import io.realm.RealmQuery;
import io.realm.RealmResults;

import java.lang.reflect.Field;

public class HalamanUtama extends AppCompatActivity {
    /**
     * Assigned by ButterKnife.bind in onCreate, so both fields are null before that call.
     */
    @Bind(R.id.gambarmenuhomes) ImageView gambarbesarhome;
    @Bind(R.id.gridmenus) GridView gridmenus;

    /**
     * Compared only against the string "true"; any other value, including this default, counts as
     * off.
     */
    private String statusNotifikasi="false";
    private ActionBar aksibars;
    private Toolbar tolbars;
    private Handler handlers;
    private String[] strarraymenujudul;
    private Parsers parserjson;
    private boolean isInternet=false;
    private boolean isGPS=false;
    private CekGPSNet cekgpsinternets;
    /**
     * Stays false until the delayed check has actually started.
     */
    private boolean isCekSelesai=false;
    /**
     * Opened in onCreate and closed in onDestroy; ambilDataRealmSetelan queries it on every
     * resume, so it must stay open in between.
     */
    private Realm realms;
    private RealmQuery<RMSetelanStatus> realmquerysetelanstat;
    private RealmResults<RMSetelanStatus> realmresultsetelstat;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.halutamamenus);
        // Must follow setContentView, because the binder looks the views up in the inflated
        // layout, and the Glide load and grid setup below use the bound fields.
        ButterKnife.bind(this);
        munculMenuAction(this);
        tolbars = (Toolbar)findViewById(R.id.toolbar);
        if (tolbars != null){
            setSupportActionBar(tolbars);
        }
        strarraymenujudul = getResources().getStringArray(R.array.arrayjudulmenu);
        aksibars = getSupportActionBar();
        assert aksibars != null;
        aksibars.setTitle(R.string.app_namehome);
        aksibars.setSubtitle(R.string.app_namesubs);
        parserjson = new Parsers(this);
        realms = Realm.getInstance(this);
        Glide.with(this)
             .load(R.drawable.home_crops)
             .into(gambarbesarhome);
        gridmenus.setAdapter(new AdapterMenusAwal(this));
        gridmenus.setOnItemClickListener(listenerlist);
        //cek gps dan internet setelah jeda satu detik
        handlers = new Handler();
        // The GPS and internet check runs one second (1000 ms) after creation, not inside
        // onCreate; stopped before then, one second after the screen returns.
        handlers.postDelayed(jedecekinternet, 1000);
    }
    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every return to the screen, so a setting changed elsewhere is picked up and the
        // start code is posted again while it is on.
        ambilDataRealmSetelan();
    }

    @Override
    protected void onStop() {
        super.onStop();
        // A check still waiting would show its dialog after the state is saved, or after the
        // screen is gone; onRestart posts it again.
        handlers.removeCallbacks(jedecekinternet);
    }
    @Override
    protected void onRestart() {
        super.onRestart();
        // The flag is still false only when onStop removed the check before it ran; for example,
        // leaving within the first second and then coming back posts it again with a fresh
        // one-second delay.
        if (!isCekSelesai){
            handlers.postDelayed(jedecekinternet, 1000);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // These messages use statusNotifikasi as last set in onResume, not a fresh read, and are
        // sent before the Realm instance is closed.
        cekStatusServisJalan();
        cekStatusServisNotifikasiGPSMatikan();
        realms.close();
    }
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_main, menu);
        return true;
    }
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        switch (id){
            case R.id.action_notifikasi:
                Intent intentpindahnotif = new Intent(HalamanUtama.this,BeritaNotifikasi.class);
                startActivity(intentpindahnotif);
                break;
            case R.id.action_settings: tampilDialogTentangAplikasi();
                break;
            case R.id.action_profilpr: tampilDialogTentangPr();
                break;
        }
        // Handled items still fall through to the superclass, whose result is returned.
        return super.onOptionsItemSelected(item);
    }
    /**
     * Takes the first RMSetelanStatus record when any exist and falls back to "false" when there
     * are none, then acts on the result at once.
     */
    private void ambilDataRealmSetelan(){
        realmquerysetelanstat = realms.where(RMSetelanStatus.class);
        realmresultsetelstat = realmquerysetelanstat.findAll();
        if (realmresultsetelstat.size()>0){
            RMSetelanStatus rmsetelans = realmresultsetelstat.first();
            statusNotifikasi = rmsetelans.getStatus_notifikasilokasi();
        }else{
            statusNotifikasi="false";
        }
        cekStatusServisNotifikasi();
    }

    /**
     * Posts two stop messages over EventBus: a MessageAkt with its code and a MsgFotoAktServis
     * with ServisUploadData's stop code. Each post has its own try block, so a failure in the
     * first does not keep the second from being sent.
     */
    private void cekStatusServisJalan(){
        //servis peta perjalanan
        try {
            //berikan pesan status berhenti ke servis peta perjalanan
            MessageAkt pesanberhenti = new MessageAkt();
            pesanberhenti.setPesanAkt("8989");
            EventBus.getDefault().post(pesanberhenti);
        }catch (Exception ex){
            ex.printStackTrace();
        }
        //matikan servis upload foto
        try {
            MsgFotoAktServis pesanservisfoto = new MsgFotoAktServis();
            pesanservisfoto.setKodepesan(ServisUploadData.KODE_PESANKLIEN_BERHENTISERVIS);
            EventBus.getDefault().post(pesanservisfoto);
        }catch (Exception ex){
            ex.printStackTrace();
        }
    }
    private void cekStatusServisNotifikasi(){
        // Posts the code only when the setting is on; when it is off, nothing is sent from here.
        if (statusNotifikasi.contentEquals("true")){
            //buka servis notifikasi lagi...
            MessageAktServNotif pesannotifserv = new MessageAktServNotif();
            pesannotifserv.setPesanAkt("9901");
            EventBus.getDefault().post(pesannotifserv);
            Log.w("SERV NOTIF","servis notifikasi menerima perintah bahwa aktivitas atau aplikasi berjalan");
        }
        //kontrol notifikasi dilakukan di servis notifikasi...
    }
    /**
     * Picks what to post on destroy from the last-read setting: one message when it is "true",
     * otherwise two messages in order, "994" and then "991".
     */
    private void cekStatusServisNotifikasiGPSMatikan(){
        if(statusNotifikasi.contentEquals("true")){
            MessageAktServNotif pesannotifserv = new MessageAktServNotif();
            pesannotifserv.setPesanAkt("9902");
            EventBus.getDefault().post(pesannotifserv);
            Log.w("MATIKAN","MATIKAN SERVIS NOTIFIKASI UNTUK PENGAMBILAN GPS");
        }else{
            //minta notifikasi tampil statusnya aktivitas atau aplikasi berjalan...
            MessageAktServNotif pesannotifserv = new MessageAktServNotif();
            pesannotifserv.setPesanAkt("994");
            EventBus.getDefault().post(pesannotifserv);
            //hentikan servis notifikasi
            MessageAktServNotif pesannotifberhentiservis = new MessageAktServNotif();
            pesannotifberhentiservis.setPesanAkt("991");
            EventBus.getDefault().post(pesannotifberhentiservis);
        }
    }
    private void tampilDialogTentangAplikasi(){
        // show commits the transaction itself under the given tag, so no separate commit is
        // needed.
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        DialogFragment dialogfrags = new DialogTentangAplikasi();
        dialogfrags.show(ft,"tentang aplikasi");
    }
    private void tampilDialogTentangPr(){
        FragmentTransaction fts = getSupportFragmentManager().beginTransaction();
        DialogFragment dialogfrag = new DialogTentangPikiranRakyat();
        dialogfrag.show(fts,"tentang pikiran rakyat");
    }
    /**
     * Created as a field initializer, so it already exists when onCreate registers it on the grid.
     * Positions 0 to 7 each open one screen, and any other position does nothing.
     */
    AdapterView.OnItemClickListener listenerlist = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            switch (position){
                case 0:
                    Intent intentpetajalan = new Intent(HalamanUtama.this,HalamanUtamaMapJalan.class);
                    startActivity(intentpetajalan);
                    break;
                case 1:
                    Intent intentwaktushalat = new Intent(HalamanUtama.this,WaktuShalats.class);
                    startActivity(intentwaktushalat);
                    break;
                case 2:
                    Intent intentradio = new Intent(HalamanUtama.this,StreamRadioPR.class);
                    startActivity(intentradio);
                    break;
                case 3:
                    Intent intentelpenting = new Intent(HalamanUtama.this,TeleponPenting.class);
                    startActivity(intentelpenting);
                    break;
                case 4:
                    Intent intentberitamudik = new Intent(HalamanUtama.this,BeritaInfo.class);
                    startActivity(intentberitamudik);
                    break;
                case 5:
                    Intent intentberitapromo = new Intent(HalamanUtama.this,BeritaPromosi.class);
                    startActivity(intentberitapromo);
                    break;
                case 6:
                    Intent intenttipsmudik = new Intent(HalamanUtama.this,BeritaTips.class);
                    startActivity(intenttipsmudik);
                    break;
                case 7:
                    Intent intentmudikgaleri = new Intent(HalamanUtama.this,GaleriUploadSemua.class);
                    startActivity(intentmudikgaleri);
                    break;
            }
        }
    };
    /**
     * An inner class, so it reads the activity's title array and passes the activity to Picasso as
     * its context.
     */
    protected class AdapterMenusAwal extends ArrayAdapter<String> {
        Context ctxs;
        LayoutInflater inflaters;
        public AdapterMenusAwal(Context context) {
            // Passing strarraymenujudul makes the item count equal the number of titles.
            // Konstans.IDGAMBARMENU is indexed by the same position, so it needs at least as many
            // entries.
            super(context,R.layout.desainbarismenuawalgrid,strarraymenujudul);
            ctxs = context;
        }
        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            ViewHolders holders;
            // Only a fresh view is inflated and given a ViewHolders in its tag. Recycled views
            // reuse the stored holder, which avoids repeating the view lookups.
            if (convertView == null){
                inflaters = (LayoutInflater) ctxs.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                convertView = inflaters.inflate(R.layout.desainbarismenuawalgrid,parent,false);
                holders = new ViewHolders(convertView);
                convertView.setTag(holders);
            }else {
                holders = (ViewHolders)convertView.getTag();
            }
            holders.getTeksmenugrid().setText(strarraymenujudul[position]);
            ImageView gambarmenus = holders.getGambarmenu();
            // Loading on every call replaces any image a recycled view still shows from an earlier
            // position.
            Picasso.with(HalamanUtama.this)
                    .load(Konstans.IDGAMBARMENU[position])
                    .into(gambarmenus);
            return convertView;
        }
    }
    /**
     * Uses reflection to set the framework's cached hardware-menu-key flag to false, so the action
     * bar shows its overflow button. Any exception, for example when the field does not exist on a
     * platform version, is printed and ignored.
     */
    private void munculMenuAction(Context context){
        try{
            ViewConfiguration config = ViewConfiguration.get(context);
            Field menuKey = ViewConfiguration.class.getDeclaredField("sHasPermanentMenuKey");
            if (menuKey!=null){
                menuKey.setAccessible(true);
                menuKey.setBoolean(config,false);
            }
        }catch (Exception ex){
            ex.printStackTrace();
        }
    }
    private Runnable jedecekinternet = new Runnable(){
        public void run() {
                // Set first, so once the check has fired, onRestart will not post it again.
                isCekSelesai = true;
                cekInternets();
        }
    };
    /**
     * Asks CekGPSNet for both statuses and shows one reminder dialog if either is off. For
     * example, with internet on and GPS off, !true || !false is true, so the dialog opens.
     */
    private void cekInternets(){
        cekgpsinternets = new CekGPSNet(this);
        isInternet = cekgpsinternets.cekStatsInternet();
        isGPS = cekgpsinternets.cekStatsGPS();
        if(!isInternet || !isGPS) {
            FragmentTransaction fts = getSupportFragmentManager().beginTransaction();
            DialogFragment dialognet = new DialogGPSInternetIngat();
            dialognet.show(fts,"cek internet ada");
        }
    }
}
