/*
 * Runs the nearby-places screen, with two tabs, a location list and a map, fed by location fixes
 * and by server data that travels over the default EventBus. onCreate binds views, builds the
 * tabs, reads GPS and network state, starts location updates and posts requests as MessageAkt;
 * MessageParsePeta events bring back place and category lists, which are forwarded to the
 * fragments. Each ListenerLokasi fix comes back through updateDataLokasi, which updates the user's
 * position and re-sends it to the map fragment. The activity is on the bus only from onCreate or
 * onResume until onPause, so messages posted while it is paused are not received here.
 */
package com.dalnenix.mudikasikpr.aktivitas;

import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.support.design.widget.Snackbar;
import android.support.design.widget.TabLayout;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.view.ViewPager;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.dalnenix.mudikasikpr.R;
import com.dalnenix.mudikasikpr.adapters.AdapterTabTips;
import com.dalnenix.mudikasikpr.dialogs.DialogSpinListKate;
import com.dalnenix.mudikasikpr.fragments.FragmentDaftarLokasi;
import com.dalnenix.mudikasikpr.fragments.FragmentPetaLokasi;
import com.dalnenix.mudikasikpr.modelbus.MessageAkt;
import com.dalnenix.mudikasikpr.modelbus.MessageFragLokasi;
import com.dalnenix.mudikasikpr.modelbus.MessageFragLokasiDaftar;
import com.dalnenix.mudikasikpr.modelbus.MessageParsePeta;
import com.dalnenix.mudikasikpr.modelkategori.KategoriItem;
import com.dalnenix.mudikasikpr.modelokasi.LokasiItemTerdekat;
import com.dalnenix.mudikasikpr.parsers.CekGPSNet;
import com.dalnenix.mudikasikpr.servise.ServisDataKirim;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;

public class HalamanUtamaMapJalan extends AppCompatActivity {


    //VARIABEL LEVEL GOOGLE MAP
    private Toolbar toolbar;
    /**
     * Filled by ButterKnife.bind in onCreate from the matching ids; these fields cannot be private
     * because the generated binder assigns them directly.
     */
    @Bind(R.id.tabsbars) TabLayout tablayout;
    @Bind(R.id.viewpager) ViewPager viewpager;
    private ActionBar aksibar;
    /**
     * Both fragments are created once in onCreate and handed to the pager adapter; the same
     * instances are later checked with isVisible before being told to refresh or move a marker.
     */
    private FragmentDaftarLokasi fragdaftarlokasi;
    private FragmentPetaLokasi fragpetalokasi;


    //Variabel GPS
    private String statusGPS = CekGPSNet.TAG_MATI;
    /**
     * Both status strings start as CekGPSNet.TAG_MATI and are replaced in cekGPSInternet; updates
     * are requested for a provider only when its status compares equal to TAG_NYALA (or, for
     * network, when isNetworkNyala is set).
     */
    private String statusInternet = CekGPSNet.TAG_MATI;
    private boolean isInternet = false;
    private boolean isNetworkNyala = false;
    private boolean isGPSNyala = false;
    private CekGPSNet cekGpsNet = null;
    private Location lokasiGPS;
    private Location lokasiNet;
    /**
     * The position used for the user: seeded from a last known fix in cekGPSInternet and replaced
     * by each listener fix in updateDataLokasi; it can still be null when the first place list
     * arrives.
     */
    private Location lokasisaya;
    private double latitudesaya = 0;
    private double longitudesaya = 0;
    private LocationManager locmanager = null;
    private double latitude = 0;
    private double longitude = 0;
    private ListenerLokasi lokasilistenerNet = null;
    private ListenerLokasi lokasilistenerGps = null;
    /**
     * Minimum time between location updates in milliseconds: 1000 * 60 * 1 = 60000, one minute.
     */
    private static final long MIN_TIME_BW_UPDATES = 1000 * 60 * 1;
    /**
     * Minimum movement in meters before the location manager delivers another update.
     */
    private static final long MIN_DISTANCE_CHANGE_FOR_UPDATES = 5;

    //FRAGMENT TRANSACTION
    private FragmentTransaction ft;


    //VARIABEL KATEGORI LOKASI
    @Bind(R.id.tombol_kategori) Button tombolkategoritampil;
    private DialogSpinListKate dialoglistkategori;

    //ARRAY LIST SERVER
    public ArrayList<LokasiItemTerdekat> arraylokasi = null;
    /**
     * Set from MessageParsePeta events; arraykategori and arraystrkategori are read with the same
     * index in ambilDataKategoriLokasiSpin, so they must stay parallel.
     */
    public ArrayList<KategoriItem> arraykategori = null;
    public ArrayList<String> arraystrkategori = null;
    /**
     * Category id sent with the plain refresh request in ambilDataServerLokasi.
     */
    public String strkodekategorilokasi = "0";
    private String namakategori = "";


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.lokasiterdekat);


        //INISIALISASI BUTTERKNIFE
        ButterKnife.bind(this);
        //GET EVENTBUS
        EventBus.getDefault().register(this);

        //TOOLBAR
        toolbar = (Toolbar)findViewById(R.id.toolbartabs);
        if (toolbar != null) {
            setSupportActionBar(toolbar);
        }
        aksibar = getSupportActionBar();
        assert aksibar != null;
        aksibar.setDisplayHomeAsUpEnabled(true);
        aksibar.setTitle(R.string.judulhalamanperjalanan);
        aksibar.setSubtitle(R.string.subjudulhalamanperjalanan);

        //LISTENER
        lokasilistenerGps = new ListenerLokasi(HalamanUtamaMapJalan.this, "gpssatelitipe"); //tipe gps tapi pakai listener yang sama
        // These tag strings must match the ones compared in updateDataLokasi, which uses them to
        // tell a network fix from a GPS fix.
        lokasilistenerNet = new ListenerLokasi(HalamanUtamaMapJalan.this, "networksgps");

        //BUTTON
        tombolkategoritampil.setOnClickListener(listenertomboltampilkategori);

        //INISIALISASI DEKLARASI FRAGMENT DAFTAR DAN PETA LOKASI
        fragdaftarlokasi = new FragmentDaftarLokasi();
        // The fragments must exist before setelViewPager adds them to the adapter, just as the
        // listeners above must exist before cekGPSInternet passes them to requestLocationUpdates.
        fragpetalokasi = new FragmentPetaLokasi();

        //INISIALISASI DIALOG KATEGORI
        dialoglistkategori = new DialogSpinListKate();


        //INISIALISASI VIEWPAGER
        setelViewPager(viewpager);
        //SETEL VIEWPAGER KE TABLAYOUT
        tablayout.setupWithViewPager(viewpager);
        //WARNA TEKS TAB
        tablayout.setTabTextColors(getResources().getColor(R.color.warnatekssubjudul), getResources().getColor(R.color.putih));
        // Fixed mode spreads the two tabs across the bar's width instead of letting them scroll.
        tablayout.setTabMode(TabLayout.MODE_FIXED);


        //PANGGIL METHOD CEK GPS INTERNET
        cekGPSInternet();

        //panggil data kategori lokasi
        kirimPesanServis(ServisDataKirim.KODE_PESANKLIEN_PARSEKATEGORI, "");
    }


    /**
     * onCreate already registered the activity before the first onResume, so the isRegistered
     * check avoids a second registration, which EventBus rejects; later resumes register again
     * after onPause removed it.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if(!(EventBus.getDefault().isRegistered(this))){
            EventBus.getDefault().register(this);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Stops both location listeners; each removal has its own try block so an exception from the
     * first does not skip the second.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        //HILANGKAN LOCATIONUPLDATES KETIKA APLIKASI ADA DI DESTROY
        try{
            locmanager.removeUpdates(lokasilistenerNet);
        }catch (Exception e){
            e.printStackTrace();
        }

        try{
            locmanager.removeUpdates(lokasilistenerGps);
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_maps, menu);
        return super.onCreateOptionsMenu(menu);
    }

    /**
     * Refresh reloads places with the current category and resets the subtitle, the home arrow
     * closes the activity, and any other item goes to the superclass.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean result;
        int id = item.getItemId();

        switch (id){
            case R.id.action_segarkan :
                ambilDataServerLokasi();
                result = true;

                break;
            case android.R.id.home:
                finish();
                result = true;

                break;

            default:
                result = super.onOptionsItemSelected(item);
        }
        return result;
    }

    /**
     * The order of adding fixes the page indexes: the list is page 0 and the map page 1, which
     * segarLokasiClick relies on when it moves to item 1.
     */
    private void setelViewPager(ViewPager pagers){
        AdapterTabTips adaptertabs = new AdapterTabTips(getSupportFragmentManager());
        adaptertabs.addFragment(fragdaftarlokasi, "Daftar Lokasi");
        adaptertabs.addFragment(fragpetalokasi, "Peta");
        pagers.setAdapter(adaptertabs);
        pagers.addOnPageChangeListener(listenerviewpager);
    }

    /**
     * All three callbacks are empty, so page changes trigger nothing on this screen.
     */
    ViewPager.OnPageChangeListener listenerviewpager = new ViewPager.OnPageChangeListener() {
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

        }

        @Override
        public void onPageSelected(int position) {

        }

        @Override
        public void onPageScrollStateChanged(int state) {

        }
    };

    /**
     * Reads connectivity and provider state, starts network and/or GPS updates, seeds the position
     * from each provider's last known fix, then requests the place list. When both last known
     * fixes exist, latitude and longitude end up with the GPS values because that block runs
     * second, while lokasisaya takes the network fix.
     */
    private void cekGPSInternet(){
        //PANGGIL CEK GPS NETWORK INTERNET
        cekGpsNet = new CekGPSNet(HalamanUtamaMapJalan.this);
        isInternet = cekGpsNet.cekStatsInternet();
        isNetworkNyala = cekGpsNet.cekStatsNetwork();
        isGPSNyala = cekGpsNet.cekStatsGPS();

        statusInternet = cekGpsNet.getKondisiNetwork(isInternet, isNetworkNyala);
        statusGPS = cekGpsNet.getKondisiGPS(isGPSNyala);

        Log.w("STATUS GPS  HASIL", "GPS "+statusGPS +" INTERNET " + statusInternet);

        //GET LOCATION MANAGER
        locmanager = (LocationManager)HalamanUtamaMapJalan.this.getSystemService(LOCATION_SERVICE);
        //CEK APAKAH INTERNET DAN NETWORK
        if (statusInternet.contentEquals(CekGPSNet.TAG_NYALA)  || isNetworkNyala) {
            Log.w("Network", "Network");
            locmanager.requestLocationUpdates( LocationManager.NETWORK_PROVIDER,
                    MIN_TIME_BW_UPDATES,
                    MIN_DISTANCE_CHANGE_FOR_UPDATES, lokasilistenerNet);

            if (locmanager != null) {
                lokasiNet = locmanager.getLastKnownLocation (LocationManager.NETWORK_PROVIDER);
                if (lokasiNet != null) {
                    latitude = lokasiNet.getLatitude();
                    longitude = lokasiNet.getLongitude();
                    Log.w("TAG NETWORK", " " + latitude + " " + longitude);						    				    }
            }
        }

        // GPS updates depend only on the GPS status string.
        if (statusGPS.contentEquals(CekGPSNet.TAG_NYALA)) {
            Log.w("GPS", "GPS");

            locmanager.requestLocationUpdates(LocationManager.GPS_PROVIDER,
                    MIN_TIME_BW_UPDATES,
                    MIN_DISTANCE_CHANGE_FOR_UPDATES,
                    lokasilistenerGps);
            if (locmanager != null) {
                lokasiGPS = locmanager.getLastKnownLocation (LocationManager.GPS_PROVIDER);
                if (lokasiGPS != null) {
                    latitude = lokasiGPS.getLatitude();
                    longitude = lokasiGPS.getLongitude();
                    Log.w("TAG GPS", " " + latitude + " " + longitude);				    				    }
            }
        }

        //CONTOH MENGAMBIL DATA LOKASI SAYA DARI KOREKSI LOKASI NET DAN GPS
        if(lokasiNet != null){
            lokasisaya = lokasiNet;
        }else if (lokasiGPS != null){
            lokasisaya = lokasiGPS;
        }

        // If neither provider had a last known fix, lokasisaya stays null and ambilLokasiSekarang
        // changes nothing; the place list is requested either way.
        ambilLokasiSekarang(lokasisaya);
        ambilDataServerLokasi();

    }


    ////******SEGARKAN LOKASI SAYA SETELAH LOKASI BERHASIL DIAMBIL**********///
    private void ambilLokasiSekarang(Location loksekarang){
        // A null fix is ignored, so latitudesaya and longitudesaya keep their last values, 0 at
        // start.
        if(loksekarang !=null){
            latitudesaya = loksekarang.getLatitude();
            longitudesaya = loksekarang.getLongitude();

            Log.w("LOKASI SEKARANG", "lokasi sekarang "+ latitudesaya + " , " + longitudesaya);
        }
    }

    ////******METHOD SERVER AMBIL DATA LOKASI DAN UPDATE LOKASI**********///
    private void ambilDataServerLokasi(){
        //SNACKBAR
        munculSnakBarSegarkan(R.string.segarlokasikategori);

        //MENGAMBIL DATA KATEGORI ID
        kirimPesanServis(ServisDataKirim.KODE_PESANKLIEN_SEGARLOKASIDEKAT, strkodekategorilokasi);

        //SET BALIK
        namakategori = "Semua Kategori";
        // The request carries strkodekategorilokasi, but the subtitle here is reset to the
        // all-categories label; segarkanRefreshLokasi then refreshes the list only if its tab is
        // visible.
        aksibar.setSubtitle(namakategori);
        segarkanRefreshLokasi();
    }

    /**
     * Refreshes places for the category at posisipilih. Precondition: arraykategori and
     * arraystrkategori already hold lists from a SEGARKATEGORI event with an entry at that index;
     * the id comes from the first list and the subtitle text from the second.
     */
    public void ambilDataKategoriLokasiSpin(int posisipilih){
        //SNACK BAR
        munculSnakBarSegarkan(R.string.segarlokasikategori);

        KategoriItem kateitem = arraykategori.get(posisipilih);
        String idkategori = kateitem.getKategori_id();
        Log.w("ID KATEGORI", "id kategori cari "+ idkategori );

        //MENGAMBIL DATA KATEGORI ID
        kirimPesanServis(ServisDataKirim.KODE_PESANKLIEN_SEGARLOKASIDEKAT, idkategori);

        namakategori = arraystrkategori.get(posisipilih);

        aksibar.setSubtitle(namakategori);
        segarkanRefreshLokasi();

    }

    /**
     * Requests the category lists with strkodekategorilokasi as the extra value; onEvent stores
     * them when a MessageParsePeta with the SEGARKATEGORI code comes back.
     */
    private void ambilDataKategoriLokasi(){
        kirimPesanServis(ServisDataKirim.KODE_PESANKLIEN_SEGARKATEGORI, strkodekategorilokasi);
    }

    /**
     * Does nothing while the list tab is hidden; otherwise the list fragment enters its refresh
     * state and the categories are requested again.
     */
    private void segarkanRefreshLokasi(){
        if (fragdaftarlokasi.isVisible()) {
            fragdaftarlokasi.setRefreshs();
            ambilDataKategoriLokasi();
        }
    }

    //SEGARKAN LOKASI DARI ITEM DI DAFTAR LOKASI
    public void segarLokasiKlik(int posisi){
        // Acts only when the map fragment is visible: it selects the marker at posisi and scrolls
        // the pager to page 1, the map tab.
        if (fragpetalokasi.isVisible()) {
            fragpetalokasi.setelMarkerPilihan(posisi);
            viewpager.setCurrentItem(1,true);
        }
    }


    //SETELAH EVENT UPDATE, SET POSISI MANA YANG AKTIP
    private void updateDataLokasi(String kodeListener){
        // The tag strings come from the listener constructors in onCreate; a tag that matches
        // neither branch leaves lokasisaya as it was.
        if(kodeListener.contentEquals("networksgps")){
            Log.w("LOKASI NET", "lokasi jaringan");
            lokasisaya = lokasilistenerNet.getLocation();
        }else if(kodeListener.contentEquals("gpssatelitipe")){
            //JIKA DARI LISTENER GPS, HILANGKAN UPDATE DARI LISTENER NET
            Log.w("LOKASI GPS", "lokasi gps, hilangkan listener jaringan");
            // After a GPS fix the network listener is removed, so later fixes come only from GPS.
            locmanager.removeUpdates(lokasilistenerNet);

            lokasisaya = lokasilistenerGps.getLocation();
        }
        // Sends the fix with the latest place list to the map fragment; arraylokasi stays null
        // until the first place list has been received in onEvent.
        if(lokasisaya != null){
            ambilLokasiSekarang(lokasisaya);
            kirimPesanKeFragment(lokasisaya, arraylokasi);
        }

    }

    //////////*****************LISTENER **********************///////////////

    //SET LISTENER GPS
    protected class ListenerLokasi implements LocationListener{
        public Location location;
        public double latitudes = 0.0;
        public double longitudes = 0.0;
        public String tipeListener= "";
        public Context ctxs;

        /**
         * Each instance keeps the latest fix from one provider and reports it to the activity
         * together with its tag; onCreate makes one for network and one for GPS.
         */
        public ListenerLokasi(Context ctx, String STRTIPE){
            this.tipeListener = STRTIPE;
            this.ctxs = ctx;
        }

        @Override
        public void onLocationChanged(Location location) {
            // Null fixes are dropped, so getLocation keeps returning the previous fix.
            if (location != null) {
                latitudes = location.getLatitude();
                longitudes = location.getLongitude();
                setLocation(location);
                setLatitudes(latitudes);
                setLongitudes(longitudes);

                Log.w("LOKASI GANTI", "lokasi ganti tipe "+tipeListener );
                //BUAT MEMBEDAKAN DARI MANA JENIS LOKASI, APAKAH GPS ATAU INTERNET
                updateDataLokasi(tipeListener);
            }
        }

        @Override
        public void onStatusChanged(String s, int i, Bundle bundle) {

        }

        @Override
        public void onProviderEnabled(String s) {

        }

        @Override
        public void onProviderDisabled(String s) {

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

    //FUNGSI KIRIM PESAN KE SERVIS
    private void kirimPesanServis(int kode, String idkategori){
        MessageAkt pesanAkt = new MessageAkt();
        // The int code travels as its decimal string, and onEvent turns a returned code back into
        // an int with Integer.valueOf.
        pesanAkt.setPesanAkt(kode + "");
        pesanAkt.setPesanAktTambahan(idkategori);
        EventBus.getDefault().post(pesanAkt);
    }

    //TUGAS MENGIRIM PESAN KE FRAGMENT PETA
    private void kirimPesanKeFragment(Location loksay, ArrayList<LokasiItemTerdekat> arrsay){
        //KIRIM PESAN DARI SINI SEMUA
        MessageFragLokasi pesankefrag = new MessageFragLokasi();
        // Same two values as kirimPesanKeFragmentDaftar, but a different message type, so only
        // subscribers to MessageFragLokasi receive this one.
        pesankefrag.setArraylokasi(arrsay);
        pesankefrag.setLokasipengguna(loksay);
        EventBus.getDefault().post(pesankefrag);
    }

    //KIRIM PESAN KE FRAGMENT DAFTAR LOKASI
    private void kirimPesanKeFragmentDaftar(Location loksay, ArrayList<LokasiItemTerdekat> arrsay){
        MessageFragLokasiDaftar pesankefrag = new MessageFragLokasiDaftar();
        pesankefrag.setArraylokasi(arrsay);
        pesankefrag.setLokasipengguna(loksay);
        EventBus.getDefault().post(pesankefrag);
    }

    ///event bus configuration defined
    public void onEvent (MessageParsePeta pesanParse){

        // An empty code is ignored, a non-numeric one makes Integer.valueOf throw
        // NumberFormatException, and codes other than the two cases below are dropped.
        String strkodeparse = pesanParse.getPesan();
        Log.w("PESAN SERVIS", "pesan dari servis untuk parse, kode " + strkodeparse);
        if(strkodeparse.length() > 0){
            int intkodeparse = Integer.valueOf(strkodeparse);
            switch (intkodeparse){
                // A new place list replaces arraylokasi and goes to both fragments with the
                // current position, which is null if no fix has been seen yet.
                case ServisDataKirim.KODE_PESANKLIEN_SEGARLOKASIDEKAT :

                    //TAMPIL DAFTAR JERBUKA
                    arraylokasi = pesanParse.getArrayListLokasi();

                    kirimPesanKeFragment(lokasisaya, arraylokasi);
                    kirimPesanKeFragmentDaftar(lokasisaya, arraylokasi);

                break;

                // Only stores category ids and names; nothing is sent on, and the lists are read
                // later by the category dialog and ambilDataKategoriLokasiSpin.
                case ServisDataKirim.KODE_PESANKLIEN_SEGARKATEGORI :

                    //JIKA AMBIL ARRAY LIST LOKASI KATEGORI

                    arraykategori = pesanParse.getArraylistkategori();
                    arraystrkategori = pesanParse.getArraylistkategoristr();

                break;
            }
        }
    }


    //////////*********** LISTENER BUTTON*********************//////////////

    View.OnClickListener listenertomboltampilkategori = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            tampilDialogDaftarKategori();
        }
    };

    public void tampilDialogDaftarKategori(){

        // A new transaction is begun for each showing; the dialog gets the current category names
        // under "arrkategorilist", which stay null until a SEGARKATEGORI event has arrived.
        ft = getSupportFragmentManager().beginTransaction();
        Bundle bundels = new Bundle();
        bundels.putStringArrayList("arrkategorilist", arraystrkategori);
        dialoglistkategori.setArguments(bundels);
        dialoglistkategori.show(ft, "dialog spinner");
    }

    //////**********************SNACKBAR *********************************/////////
    private void munculSnakBarSegarkan (int kodepesan){
        // The snackbar is anchored to the pager view and shows the string resource kodepesan for a
        // short time.
        Snackbar.make(viewpager, kodepesan, Snackbar.LENGTH_SHORT).setActionTextColor(getResources().getColor(R.color.tabindikatorswarna)).show();
    }

}
