/*
 * Shows one day's prayer times at the device's position, with buttons that step a day back or
 * forward and a line naming the place. onCreate registers network and GPS listeners. It then lists
 * the times stored in Realm when their date text matches today's, or else takes the latest
 * position and starts TaskHitungWaktu, which computes times with PrayTime off the UI thread,
 * replaces the stored rows and rebinds the list. TaskCariNamaKota looks up and stores the place
 * name in the same way. Background work opens its own Realm, while the activity's `realms` serves
 * the UI thread until onDestroy closes it.
 */
package com.dalnenix.mudikasikpr.aktivitas;

import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.AsyncTask;
import android.os.Bundle;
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
import android.widget.ImageButton;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.dalnenix.mudikasikpr.R;
import com.dalnenix.mudikasikpr.ViewHolders;
import com.dalnenix.mudikasikpr.dbrealms.RMNamaKotaWaktuSlt;
import com.dalnenix.mudikasikpr.dbrealms.RMWaktuShalat;
import com.dalnenix.mudikasikpr.parsers.CekGPSNet;
import com.dalnenix.mudikasikpr.parsers.Parsers;
import com.dalnenix.mudikasikpr.parsers.PrayTime;

import io.realm.Realm;
import io.realm.RealmBaseAdapter;
import io.realm.RealmQuery;
import io.realm.RealmResults;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;
import java.util.concurrent.TimeUnit;

public class WaktuShalats extends AppCompatActivity {

    // KLASS ActionBar
    private ActionBar aksibar;
    private Toolbar tolbar;
    private Geocoder geokoder;
    private Realm realms;
    private PrayTime praytimes;
    private ArrayList<String> arraylistwaktuslt, arraylistnamawaktu;
    /**
     * calwaktusekarang holds the moment the activity was created; calwaktuhitung is the day that
     * TaskHitungWaktu computes for, and the day buttons move it.
     */
    private Calendar calwaktusekarang,calwaktuhitung;
    private RealmQuery<RMWaktuShalat> realmquerywaktushalat;
    private RealmQuery<RMNamaKotaWaktuSlt> realmquerynamakota;
    private RealmResults<RMWaktuShalat> realmresultwaktushalat;
    private RealmResults<RMNamaKotaWaktuSlt> realmresultnamakota;
    /**
     * UTC offset in hours at creation time, daylight saving included: an offset of 25,200,000 ms
     * gives 25,200,000 / 3,600,000 = 7.0. It is not recomputed when the shown day changes.
     */
    private double timezone;
    private Parsers parsers;

    @Bind(R.id.tombolharilalu) ImageButton tombolsebelum;
    @Bind(R.id.tombolhariberikut) ImageButton tombolsesudah;
    @Bind(R.id.teks_tanggalharini) TextView tekswaktutanggal;
    @Bind(R.id.teks_lokasitempat) TextView tekslokasitempat;
    @Bind(R.id.daftar_waktushalat) ListView listdaftarwaktu;


    // VARIABLE UNTUK GPS/NETWORK
    private String statusGPS=CekGPSNet.TAG_MATI, statusInternet=CekGPSNet.TAG_MATI;
    private boolean isInternet=false, isNetworkNyala=false, isGPSNyala=false;
    private CekGPSNet cekGpsNet=null;
    /**
     * locationnet and locationgps hold the last-known positions read in cekGPSInternet; location
     * is the position in use, which ambilLokasiSekarang picks and the listeners replace.
     */
    private Location location=null, locationnet=null, locationgps=null;
    /**
     * latitude and longitude are only logged; latitudefinal and longitudefinal feed both the
     * prayer-time computation and the place lookup, and stay 0 until a position has been copied
     * into them.
     */
    private double latitude=0, longitude=0, latitudefinal=0, longitudefinal=0;
    private LocationManager locmanager=null;
    private ListenerLokasi lokasilistenerNet=null, lokasilistenerGps=null;
    private List<Address> arrayalamat=null;

    // VARIABLE NAVIGASI WAKTU
    private long waktusekarangms=0, waktumsatuhari=0, waktucarinavigasi=0;
    /**
     * tanggalwaktusekarang is today's date text from Parsers; tanggalwaktusekarangdb is the date
     * stored with the saved rows, compared in ambilDataRealmsAwal.
     */
    private String tanggalwaktusekarang="", tanggalwaktusekarangdb="";

    // VARIABLE KONF HITUNG
    private int offsetwaktutoleransi[] = {2,-2,3,2,2,2,2}; // offset waktu toleransi


    /**
     * 60,000 ms and 5 metres: the least time and distance between the updates requested from each
     * provider.
     */
    private static final long MIN_TIME_BW_UPDATES = 1000*60*1; //1 menit
    private static final long MIN_DISTANCE_CHANGE_FOR_UPDATES = 5;

    /**
     * Set while a TaskHitungWaktu runs; hitungWaktuShalat starts no new task until onPostExecute
     * clears it.
     */
    private boolean isTaskJalan=false;
    /**
     * False from onDestroy on, when `realms` is closed; the tasks then show nothing.
     */
    private boolean isAktivitasAda=true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        setContentView(R.layout.waktushalat);
        // Binding must follow setContentView, since the bound views are looked up in the layout
        // just set.
        ButterKnife.bind(this);

        munculMenuAction(this);
        tolbar = (Toolbar) findViewById(R.id.toolbar);
        if (tolbar != null) {
            setSupportActionBar(tolbar);
        }
        aksibar = getSupportActionBar();
        assert aksibar != null;
        aksibar.setDisplayHomeAsUpEnabled(true); // INI untuk metode up
        aksibar.setTitle(R.string.judulwaktushalat);

        // The type strings passed here are the exact keys that updateDataLokasi compares to tell
        // the two listeners apart.
        lokasilistenerGps = new ListenerLokasi(this, "gpssatelitipe");
        lokasilistenerNet = new ListenerLokasi(this, "networksgps");

        calwaktusekarang = Calendar.getInstance();
        calwaktuhitung = Calendar.getInstance();
        waktusekarangms = calwaktusekarang.getTimeInMillis();
        // 86,400,000 ms; each button press moves the shown day by this amount.
        waktumsatuhari = TimeUnit.MILLISECONDS.convert(1, TimeUnit.DAYS);
        waktucarinavigasi = waktusekarangms;
        // UNTUK MENGHITUNG OFFSET ZONA WAKTU
        timezone = calwaktusekarang.getTimeZone().getOffset(waktusekarangms) / (1000.0 * 60 * 60);
        TimeZone.getDefault();

        // UI-thread Realm, used by the list adapter and the place-name read; closed in onDestroy.
        realms = Realm.getInstance(this);

        parsers = new Parsers(this);
        // Today's date text, later compared with the date stored on the saved rows in
        // ambilDataRealmsAwal.
        tanggalwaktusekarang = parsers.setelTanggal(waktusekarangms+"");
        hitungTanggalSekarang();

        // Order matters: cekGPSInternet sets up the location manager and the last-known positions
        // that ambilDataRealmsAwal may need through ambilLokasiSekarang, and the place lookup
        // reads whatever coordinates are set by the time it runs.
        cekGPSInternet();
        ambilDataRealmsAwal();
        jalankanTaskCekLokasi();

        tombolsebelum.setOnClickListener(listenertombolnavigasi);
        tombolsesudah.setOnClickListener(listenertombolnavigasi);

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_segarkanwaktuslt,menu);
        return super.onCreateOptionsMenu(menu);
    }

    /**
     * membuat aksi tombol / navigasi dari ActionBar
     * */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int menuid = item.getItemId();
        boolean isPilihMenu = true;

        // Home closes the activity, the refresh item recomputes from the position in use, and any
        // other item goes to the superclass, whose result is returned.
        switch (menuid){
            case android.R.id.home :
                finish();
                break;
            case R.id.action_segarkanwaktuslt :
                ambilLokasiUlang();
                break;
            default:
                isPilihMenu = super.onOptionsItemSelected(item);
                break;
        }
        return isPilihMenu;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        isAktivitasAda = false;
        realms.close();

        // Each listener is removed in its own try, so a failure removing the first still lets the
        // second be removed.
        try{
            locmanager.removeUpdates(lokasilistenerNet);
        }catch(Exception ex){
            ex.printStackTrace();
        }

        try{
            locmanager.removeUpdates(lokasilistenerGps);
        }catch(Exception ex){
            ex.printStackTrace();
        }


    }

    /**
     * Moves waktusekarangms one day back or forward, points calwaktuhitung at it, then starts a
     * computation for that day and updates the date text. Example: from 1,000,000,000 ms a back
     * press gives 1,000,000,000 - 86,400,000 = 913,600,000.
     */
    View.OnClickListener listenertombolnavigasi = new View.OnClickListener() {
        @Override
        public void onClick(View v) {

            switch(v.getId()){
                case R.id.tombolharilalu:
                    waktucarinavigasi = waktusekarangms - waktumsatuhari;
                    calwaktuhitung.setTimeInMillis(waktucarinavigasi);
                    waktusekarangms = waktucarinavigasi;
                    break;
                case R.id.tombolhariberikut:
                    waktucarinavigasi = waktusekarangms + waktumsatuhari;
                    calwaktuhitung.setTimeInMillis(waktucarinavigasi);
                    waktusekarangms = waktucarinavigasi;
                    break;
            }

            // hitungWaktuShalat disables both buttons until the task ends, so presses cannot pile
            // up while a day is being computed.
            hitungWaktuShalat();
            hitungTanggalSekarang();

        }
    };

    /**Metode yang digunakan untuk mengambil lokasi
     * */
    private void ambilLokasiSekarang(){

        // Prefers the network position over the GPS one and starts a computation only when one
        // exists; with neither, location becomes null and nothing is computed.
        if(locationnet != null){
            location = locationnet;
        }else if(locationgps != null){
            location = locationgps;
        }else{
            location = null;
        }

        if(location != null){

            latitudefinal = location.getLatitude();
            longitudefinal = location.getLongitude();

            hitungWaktuShalat();
        }

    }

    private void ambilLokasiUlang(){


        // Recomputes for the day on screen with the position now in location, which the listeners
        // may have replaced, and restarts the place lookup; with no position at all it does
        // nothing.
        if(location != null){

            latitudefinal = location.getLatitude();
            longitudefinal = location.getLongitude();
            hitungWaktuShalat();

            jalankanTaskCekLokasi();

        }


    }


    /**
     * Keeps the latest position from one provider; tipeListener, set at construction, tells
     * updateDataLokasi which provider it came from.
     */
    private class ListenerLokasi implements LocationListener{

        public Location location;
        public double latitudes=0, longitudes=0;
        public String tipeListener="";
        public Context ctxs;

        public ListenerLokasi(Context ctx, String STRTIPE){
            tipeListener = STRTIPE;
            ctxs = ctx;
        }

        @Override
        public void onLocationChanged(Location location) {

            // The position is stored in this listener first, because updateDataLokasi reads it
            // back through getLocation. A new position only replaces location; the times are
            // recomputed on refresh.
            if(location != null){
                latitudes = location.getLatitude();
                longitudes = location.getLongitude();

                setLocation(location);
                setLatitudes(latitudes);
                setLongitudes(longitudes);
                Log.w("LOKASI GANTI","lokasi ganti tipe "+tipeListener);

                updateDataLokasi(tipeListener);

            }

        }

        @Override
        public void onStatusChanged(String provider, int status, Bundle extras) {

        }

        @Override
        public void onProviderEnabled(String provider) {

        }

        @Override
        public void onProviderDisabled(String provider) {

        }

        public Location getLocation() {
            return location;
        }

        public void setLocation(Location location) {
            this.location = location;
        }

        public double getLatitudes() {
            return latitudes;
        }

        public void setLatitudes(double latitudes) {
            this.latitudes = latitudes;
        }

        public double getLongitudes() {
            return longitudes;
        }

        public void setLongitudes(double longitudes) {
            this.longitudes = longitudes;
        }
    }

    private void cekGPSInternet(){


        // Reads connectivity and provider state from CekGPSNet, registers a listener for each
        // provider found on, and seeds locationnet and locationgps from each provider's last-known
        // position, which may be null.
        cekGpsNet = new CekGPSNet(WaktuShalats.this);

        // CEK KONEKSI INTERNET
        isInternet = cekGpsNet.cekStatsInternet();
        isNetworkNyala = cekGpsNet.cekStatsNetwork();
        isGPSNyala = cekGpsNet.cekStatsGPS();

        statusInternet = cekGpsNet.getKondisiNetwork(isInternet, isNetworkNyala);
        statusGPS = cekGpsNet.getKondisiGPS(isGPSNyala);

        Log.w("STATUS GPS  HASIL","GPS "+statusGPS+" INTERNET "+statusInternet);

        locmanager  = (LocationManager) getSystemService(Context.LOCATION_SERVICE);

        // The network provider is used when CekGPSNet reports the internet status as TAG_NYALA, or
        // when the network check alone is true.
        if(statusInternet.contentEquals(CekGPSNet.TAG_NYALA) || isNetworkNyala){

            locmanager.requestLocationUpdates(LocationManager.NETWORK_PROVIDER, MIN_TIME_BW_UPDATES, MIN_DISTANCE_CHANGE_FOR_UPDATES, lokasilistenerNet);
            Log.w("Network", "Network");
            if (locmanager != null) {
                locationnet = locmanager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);

                // latitude and longitude here are only logged; a GPS position read below
                // overwrites them.
                if (locationnet != null) {
                    latitude = locationnet.getLatitude();
                    longitude = locationnet.getLongitude();
                    Log.w("TAG NETWORK", " " + latitude + " " + longitude);
                }
            }
        }


        if(statusGPS.contentEquals(CekGPSNet.TAG_NYALA)){

            locmanager.requestLocationUpdates(LocationManager.GPS_PROVIDER, MIN_TIME_BW_UPDATES, MIN_DISTANCE_CHANGE_FOR_UPDATES, lokasilistenerGps);
            Log.w("GPS", "GPS");
            if (locmanager != null) {
                locationgps = locmanager.getLastKnownLocation(LocationManager.GPS_PROVIDER);

                if (locationgps != null) {
                    latitude = locationgps.getLatitude();
                    longitude = locationgps.getLongitude();
                    Log.w("TAG GPS", " " + latitude + " " + longitude);
                }

            }
        }



    }


    /**
     * Runs hitungWaktu for calwaktuhitung off the UI thread. Back on the UI thread it clears
     * isTaskJalan, re-enables the day buttons and, if both lists were produced, rebinds the list
     * to the stored rows.
     */
    protected class TaskHitungWaktu extends AsyncTask<Void, Void, Void>{

        public TaskHitungWaktu(){

        }

        @Override
        protected Void doInBackground(Void... params) {

            // hitungWaktuShalat sets the flag before starting this task, and onPostExecute clears
            // it. hitungWaktuShalat skips starting a new task while it is true.
            hitungWaktu(calwaktuhitung);

            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);

            // The flag and buttons are reset whether or not the computation succeeded, so the user
            // can try again.
            isTaskJalan = false;

            tombolsebelum.setEnabled(true);
            tombolsesudah.setEnabled(true);

            // TAMPILKAN WAKTU SHALAT DARI DATABASE, SETELAH HASIL WAKTU SHALAT ADA

            if(isAktivitasAda && arraylistwaktuslt != null && arraylistnamawaktu != null) {
                Log.w("SUKSES HITUNG","sukses hitung waktu shalat "+arraylistnamawaktu.toString()+" "+arraylistwaktuslt.toString());

                ambilDataRealmsBerikut();

            }

        }
    }

    /**
     * Configures a new PrayTime with fixed settings and the offsets in offsetwaktutoleransi,
     * computes the times for cals at latitudefinal and longitudefinal, and on success replaces
     * every stored RMWaktuShalat row with the new day. It runs on the background thread, so it
     * uses its own Realm instance.
     */
    private void hitungWaktu(Calendar cals){

        praytimes = new PrayTime();
        praytimes.setTimeFormat(praytimes.Time24);
        praytimes.setCalcMethod(praytimes.Egypt);
        praytimes.setAsrJuristic(praytimes.Shafii);
        praytimes.setAdjustHighLats(praytimes.AngleBased);
        praytimes.setTimeZone(timezone);
        praytimes.tune(offsetwaktutoleransi);
        praytimes.setFajrAngle(19.5);

        // Any failure sets both lists to null, which stops the save below and the list refresh in
        // onPostExecute.
        try{
            arraylistwaktuslt = praytimes.getPrayerTimes(cals, latitudefinal, longitudefinal, timezone);
            arraylistnamawaktu = praytimes.getTimeNames();

        } catch (Exception ex){
            ex.printStackTrace();
            arraylistwaktuslt = null;
            arraylistnamawaktu = null;
        }


        // SIMPAN KE REALM, JIKA ARRAY LIST WAKTU SHALAT TIDAK NULL
        // TIDAK MELAKUKAN TASK ASYNC UNTUK MENYIMPAN KE REALM KARENA  DALAM SATU TASK SUDAH DILAKUKAN
        if(arraylistwaktuslt != null && arraylistnamawaktu != null){

            // Date text of the computed day, stored on every row; ambilDataRealmsAwal compares the
            // first row's date with today's.
            String tanggalwaktuhitungdb = parsers.setelTanggal(cals.getTimeInMillis()+"");

            // MENYIMPAN KE REALM WAKTU SHALAT BERDASARKAN HASIL TAKS
            Realm realmbg = Realm.getInstance(WaktuShalats.this);
            RealmQuery<RMWaktuShalat> realmqueryslt = realmbg.where(RMWaktuShalat.class);
            RealmResults<RMWaktuShalat> realmresultstl = realmqueryslt.findAll();

            // hapus db jika lebih dari 0

            if(realmresultstl.size()>0){
                // Clearing before inserting keeps only one day's times in the table.
                realmbg.beginTransaction();
                realmresultstl.clear(); // JIKA PAKAI REALM, MAKA HAPUS ITEM LEWAT INI
                realmbg.commitTransaction();
            }


            // Names are read at the same index as times, so the name list must be at least as long
            // as the times list. Each row is committed in its own transaction.
            int panjangarray = arraylistwaktuslt.size();
            for(int i = 0; i < panjangarray; i++){
                String strnamawaktu = arraylistnamawaktu.get(i).toString();
                String strwaktuslt = arraylistwaktuslt.get(i).toString();

                // simpan ke database realm
                RMWaktuShalat rmwaktuslt = new RMWaktuShalat();
                rmwaktuslt.setWaktushalat(strwaktuslt);
                rmwaktuslt.setNamawaktushalat(strnamawaktu);
                rmwaktuslt.setTanggalwaktusalat(tanggalwaktuhitungdb);
                realmbg.beginTransaction();
                realmbg.copyToRealm(rmwaktuslt);
                realmbg.commitTransaction();
            }

            // Closed on the thread that opened it, as Realm instances are confined to their
            // thread.
            realmbg.close();

            Log.w("SIMPAN RM","simpan ke realm waktu shalat");

        }


    }

    private void hitungWaktuShalat(){

        // A call made while a task runs is dropped, not queued.
        if(!isTaskJalan) {
            isTaskJalan = true;
            tombolsebelum.setEnabled(false);
            tombolsesudah.setEnabled(false);

            TaskHitungWaktu taskhitungwaktus = new TaskHitungWaktu();
            taskhitungwaktus.execute();
        }

    }

    private void ambilDataRealmsAwal(){

        // Shows the stored times when the first stored row carries today's date text; otherwise,
        // or when the table is empty, it falls back to the current position and computes. Example:
        // a stored date equal to tanggalwaktusekarang lists the rows at once, with no position
        // needed.
        realmquerywaktushalat = realms.where(RMWaktuShalat.class);
        realmresultwaktushalat = realmquerywaktushalat.findAll();

        if(realmresultwaktushalat.size()>0){

            RMWaktuShalat rmwaktusalats = realmresultwaktushalat.first();
            tanggalwaktusekarangdb = rmwaktusalats.getTanggalwaktusalat();

            Log.w("KOMPARASI TANGGAL NOW","tanggal waktu sekarang "+tanggalwaktusekarang+" dengan tanggal db "+tanggalwaktusekarangdb);

            if(tanggalwaktusekarang.contentEquals(tanggalwaktusekarangdb)){
                // Passing true makes the adapter follow changes to the Realm results by itself.
                AdapterRMListWaktu adapterwaktu = new AdapterRMListWaktu(WaktuShalats.this, realmresultwaktushalat, true);
                listdaftarwaktu.setAdapter(adapterwaktu);
            }else{
                ambilLokasiSekarang();
            }

        }else{
            ambilLokasiSekarang();
        }

    }

    private void ambilDataRealmsBerikut(){

        // Called after a computation to rebind the list to the freshly stored rows; if none are
        // found it falls back to the current position, which can start another computation.
        realmquerywaktushalat = realms.where(RMWaktuShalat.class);
        realmresultwaktushalat = realmquerywaktushalat.findAll();

        if(realmresultwaktushalat.size()>0){
            AdapterRMListWaktu adapterwaktu = new AdapterRMListWaktu(WaktuShalats.this, realmresultwaktushalat, true);
            listdaftarwaktu.setAdapter(adapterwaktu);
        }else{
            ambilLokasiSekarang();
        }

    }

    /**
     * Lists RMWaktuShalat rows with one row layout per record, reusing the ViewHolders tag on
     * recycled views.
     */
    protected class AdapterRMListWaktu extends RealmBaseAdapter<RMWaktuShalat> implements ListAdapter {

        private RealmResults<RMWaktuShalat> rmresults;
        private Context cts;
        private LayoutInflater inflaterlist;

        public AdapterRMListWaktu(Context context, RealmResults<RMWaktuShalat > realmResults, boolean automaticUpdate) {
            super(context, realmResults, automaticUpdate);

            cts = context;
            rmresults = realmResults;

        }

        @Override
        public View getView(int i, View view, ViewGroup viewGroup) {

            ViewHolders holds;
            // A row is inflated and tagged only when no recycled view is supplied; recycled views
            // already carry their holder in the tag.
            if(view == null){
                inflaterlist = (LayoutInflater)cts.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                view = inflaterlist.inflate(R.layout.desainbaris_waktushalat,viewGroup,false);
                holds = new ViewHolders(view);
                view.setTag(holds);
            }else{
                holds = (ViewHolders) view.getTag();
            }

            // AMBIL DATA REALM
            try{
                // A failed read is logged and skipped, so a recycled row keeps whatever text it
                // showed before.
                RMWaktuShalat rmwaktus = rmresults.get(i);

                String strwaktu = rmwaktus.getWaktushalat();
                String strnamawaktu = rmwaktus.getNamawaktushalat();

                holds.getTekswaktushalat().setText(strwaktu);
                holds.getTeksnamawaktu().setText(strnamawaktu);

            }catch(Exception ex){
                ex.printStackTrace();
            }

            return view;
        }

    }

    private void updateDataLokasi(String kodeListener){

        // Copies the position of the listener named by kodeListener into location. The first GPS
        // position also stops the network listener, so from then on only GPS updates feed
        // location; any other code changes nothing.
        if(kodeListener.contentEquals("networksgps")){
            Log.w("LOKASI NET","lokasi jaringan");
            location =  lokasilistenerNet.getLocation();
        }else if(kodeListener.contentEquals("gpssatelitipe")){
            Log.w("LOKASI GPS","lokasi gps, hilangkan listener jaringan");
            locmanager.removeUpdates(lokasilistenerNet);
            location =  lokasilistenerGps.getLocation();
        }

    }

    private void cariNamaKOta(double latid, double longit){

        String namakota="", namanegara="";
        // Runs on the background thread with its own Realm. When the internet status is TAG_NYALA,
        // it asks the Geocoder for one address at the given point and stores its locality, joined
        // as "locality, country" when a country is present, as the single RMNamaKotaWaktuSlt row.
        Realm rmkota = Realm.getInstance(WaktuShalats.this);
        geokoder = new Geocoder(WaktuShalats.this, Locale.getDefault());

        try{
            // Connectivity is checked again here, since it may have changed after cekGPSInternet
            // ran.
            boolean isInternets = cekGpsNet.cekStatsInternet();
            boolean isNetworkNyalas = cekGpsNet.cekStatsNetwork();
            String statusInternets = cekGpsNet.getKondisiNetwork(isInternets, isNetworkNyalas);

            if(statusInternets.contentEquals(CekGPSNet.TAG_NYALA)){

                arrayalamat = geokoder.getFromLocation(latid,longit, 1);
                if(arrayalamat.size()>0){
                    namakota = arrayalamat.get(0).getLocality();
                    namanegara = arrayalamat.get(0).getCountryName();
                }

            }


        }catch(Exception ex){
            ex.printStackTrace();
        }


        // alamat bisa tidak punya nama kota / negara (null)
        if(namakota != null && namakota.length()>0){

            // Old rows are cleared only once a new name exists, so a failed or empty lookup leaves
            // the last stored name in place.
            RealmQuery<RMNamaKotaWaktuSlt> rmquerynamakota = rmkota.where(RMNamaKotaWaktuSlt.class);
            RealmResults<RMNamaKotaWaktuSlt> rmresultnamakota = rmquerynamakota.findAll();

            // hapus item pada database realm nama kota
            rmkota.beginTransaction();
            rmresultnamakota.clear();
            rmkota.commitTransaction();

            String namakotagabung = namakota;
            if(namanegara != null && namanegara.length()>0){
                namakotagabung = namakota+", "+namanegara;
            }

            //simpan ke database
            RMNamaKotaWaktuSlt rmnamakotaslt = new RMNamaKotaWaktuSlt();
            rmnamakotaslt.setNamakota(namakotagabung);
            rmkota.beginTransaction();
            rmkota.copyToRealm(rmnamakotaslt);
            rmkota.commitTransaction();

            Log.w("SIMPAN RM KOTA", "simpan ke realm nama kota");

        }

        // tutup realm kota
        rmkota.close();

    }

    private void ambilDataRealmNamaKota(){

        // Reads the first stored place name through the UI-thread `realms` and shows it only when
        // it has more than one character; otherwise, or with no row, the place line is hidden.
        realmquerynamakota = realms.where(RMNamaKotaWaktuSlt.class);
        realmresultnamakota = realmquerynamakota.findAll();

        if(realmresultnamakota.size()>0){
            // ambil data realm urutan pertama
            RMNamaKotaWaktuSlt rmnamakota = realmresultnamakota.first();
            String namakota = rmnamakota.getNamakota();
            if(namakota.length()>1){
                tekslokasitempat.setVisibility(View.VISIBLE);
                tekslokasitempat.setText(namakota);
            }else{
                tekslokasitempat.setVisibility(View.GONE);
            }

        }else{
            tekslokasitempat.setVisibility(View.GONE);
        }


    }

    /**
     * Runs the place lookup off the UI thread with the coordinates held when doInBackground
     * starts, then shows the stored name.
     */
    protected class TaskCariNamaKota extends AsyncTask<Void, Void, Void>{

        public TaskCariNamaKota(){

        }

        @Override
        protected Void doInBackground(Void... params) {

            Log.w("KOORDINAT","koordinat waktu shalat "+latitudefinal+" , "+longitudefinal);
            cariNamaKOta(latitudefinal, longitudefinal);

            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);

            // This runs on the UI thread, so it reads through `realms`, while it is open.
            if(isAktivitasAda){
                ambilDataRealmNamaKota();
            }

        }
    }

    private void jalankanTaskCekLokasi(){

        // Each call starts a new lookup; no flag limits these tasks the way isTaskJalan limits
        // computations.
        TaskCariNamaKota taskcarikota = new TaskCariNamaKota();
        taskcarikota.execute();

    }

    private void hitungTanggalSekarang(){

        // After a button press waktucarinavigasi equals waktusekarangms, so the shown date text
        // matches the day being computed.
        calwaktuhitung.setTimeInMillis(waktucarinavigasi);

        String namakalender = parsers.setelTanggal(waktucarinavigasi+"");
        tekswaktutanggal.setText(namakalender);
    }

    private void munculMenuAction(Context context){

        // memaksa tampilan menu overflow walau perangkat punya tombol menu
        ViewConfiguration config;
        // Sets ViewConfiguration's private sHasPermanentMenuKey to false by reflection; if the
        // field is missing or not accessible, the exception is logged and nothing changes.
        try{
            config = ViewConfiguration.get(context);
            Field menuKey = ViewConfiguration.class.getDeclaredField("sHasPermanentMenuKey");

            if(menuKey != null){
                menuKey.setAccessible(true);
                menuKey.setBoolean(config, false);
            }
        }catch(Exception ex){
            ex.printStackTrace();
        }

    }


}
