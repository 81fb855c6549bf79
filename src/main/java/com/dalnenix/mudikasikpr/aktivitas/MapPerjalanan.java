/*
 * Trip map screen that shows the user's position on a Google map, with a fixed list of nearby
 * place types below it. onCreate binds the views, sets up the toolbar, requests the map
 * asynchronously and creates one location listener for the network provider and one for GPS. Only
 * when the map is ready does cekGPSInternet check connectivity, register the listeners for
 * whichever providers are on and place the first "Posisi Anda" marker from the last known fix; the
 * list is filled at the same time. Later fixes pass from the listeners through updateDataLokasi to
 * setelPosisiSaya, which replaces the marker and animates the camera, and the first GPS fix stops
 * the network updates. onDestroy unregisters both listeners and clears the map.
 */
package com.dalnenix.mudikasikpr.aktivitas;

import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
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
import android.widget.ArrayAdapter;
import android.widget.ListView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.dalnenix.mudikasikpr.R;
import com.dalnenix.mudikasikpr.ViewHolders;
import com.dalnenix.mudikasikpr.dialogs.DialogSpinKatePeta;
import com.dalnenix.mudikasikpr.parsers.CekGPSNet;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapFragment;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;

import java.lang.reflect.Field;

/**
 * aksi ketika user ingin melihat obyek di peta ketika di perjalanan
 */

public class MapPerjalanan extends AppCompatActivity{
    @Bind(R.id.list_lokasidekat) ListView listlokasidekatmap;
    private Toolbar tolbars;
    private ActionBar aksibars;
    /**
     * Null until mapsiapCb runs; every marker and camera call goes through it, so none of them may
     * run before the map is ready.
     */
    public GoogleMap maps;
    private FragmentTransaction ft;
    private CameraPosition camposisipeta;
    private LatLng kordinatpeta;
    private Marker markerpeta;
    private MapFragment mapfragment;
    private DialogSpinKatePeta dialogspinkategori;
    private Location lokasisaya;
    /**
     * Compared with CekGPSNet.TAG_NYALA in cekGPSInternet; it stays TAG_MATI until that check has
     * run.
     */
    private String statusGPS = CekGPSNet.TAG_MATI;
    private String statusInternet = CekGPSNet.TAG_MATI;
    private boolean isInternet = false;
    private boolean isNetworkNyala = false;
    private boolean isGPSNyala = false;
    private CekGPSNet cekGpsNet = null;
    private Location location = null;
    private double latitude = 0.0;
    private double longitude = 0.0;
    private LocationManager locmanager = null;
    /**
     * Kept as fields because the same instances passed to requestLocationUpdates must be passed to
     * removeUpdates to stop them.
     */
    private ListenerLokasi lokasilistenerNet = null;
    private ListenerLokasi lokasilistenerGps = null;
    private LatLng kordinatsaya = null;
    private CameraPosition posisikamerasaya = null;
    /**
     * The one user marker currently on the map; it is removed before each new one is added.
     */
    private Marker markersaya = null;

    /**
     * Both default to 0.0. If no last known fix exists when the map opens, the first marker and
     * the camera go to latitude 0, longitude 0.
     */
    private double latitudesaya = 0.0;
    private double longitudesaya = 0.0;
    /**
     * Position as "lat,lon" text: latitude -6.2 and longitude 106.8 give "-6.2,106.8". It is set
     * only from last known fixes in cekGPSInternet.
     */
    private String posisipengguna = "0,0";

    private static final long MIN_DISTANCE_CHANGE_FOR_UPDATES = 5; //minimum perubahan 5 meter baru diambil
    /**
     * 1000 * 0 evaluates to 0, so updates are limited only by the 5 metre distance and not by
     * time.
     */
    private static final long MIN_TIME_BW_UPDATES = 1000 * 0; //minimal selang waktu (milidetik) baru otomatis di ambil

    boolean isMapSiap = false;

    /**
     * The list shows these six labels in this order, one row each, whatever the actual location.
     */
    private String[] namaobjekpura = {"Pom Bensin","Restoran","Bengkel","Kantor Polisi","Kantor Polisi","Kantor Polisi"};
    /**
     * The map is needed before cekGPSInternet because that method ends by adding a marker. The
     * list adapter is also attached only here, so the list stays empty until the map loads.
     */
    OnMapReadyCallback mapsiapCb = new OnMapReadyCallback() {
        @Override
        public void onMapReady(GoogleMap googleMap) {
            maps = googleMap;
            cekGPSInternet();
            listlokasidekatmap.setAdapter(new ListAdapterDekat(MapPerjalanan.this));
        }
    };

    protected class ListAdapterDekat extends ArrayAdapter<String> {
        private LayoutInflater inflaterlist;
        private Context ctxs;
        public ListAdapterDekat(Context context) {
            // The base ArrayAdapter takes its row count from namaobjekpura, which gives six rows.
            super(context, R.layout.desainbarismapjalan, namaobjekpura);
            ctxs = context;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolders holderan;
            // A row is inflated only when no recycled view is passed in; its ViewHolders is stored
            // as the view's tag and reused on later calls.
            if (convertView == null){
                inflaterlist = (LayoutInflater) ctxs.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                convertView = inflaterlist.inflate(R.layout.desainbarismapjalan,parent,false);
                holderan = new ViewHolders(convertView);
                convertView.setTag(holderan);
            }
            else {
                holderan = (ViewHolders) convertView.getTag();
            }
            holderan.getTeksjudulobjek().setText(namaobjekpura[position]);
            return convertView;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.mapperjalanans);
        ButterKnife.bind(this);

        // Runs before the toolbar and menu are set up, so the changed menu-key setting is already
        // in place when the options menu is created.
        munculMenuAction(this);

        tolbars = (Toolbar)findViewById(R.id.toolbar);
        if (tolbars != null){
            setSupportActionBar(tolbars);
        }
        // Comes from the toolbar set just above when one exists; the title, subtitle and up arrow
        // are applied to it.
        aksibars = getSupportActionBar();
        assert aksibars != null;
        aksibars.setTitle(R.string.judulhalamanperjalanan);
        aksibars.setSubtitle(R.string.subjudulhalamanperjalanan);
        aksibars.setDisplayHomeAsUpEnabled(true);

        // Uses the platform fragment manager because the map is a platform MapFragment; the
        // support manager is used only for the dialog.
        mapfragment = (MapFragment)getFragmentManager().findFragmentById(R.id.maps);
        mapfragment.getMapAsync(mapsiapCb);
        dialogspinkategori = new DialogSpinKatePeta();

        // The two type strings are the keys that updateDataLokasi compares against, so they must
        // match exactly.
        lokasilistenerGps = new ListenerLokasi(this, "gpssatelitipe");
        lokasilistenerNet = new ListenerLokasi(this, "networksgps");
    }

    @Override
    protected void onResume() {
        super.onResume();

    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        try {
            // Each cleanup step has its own try. If the map never became ready, locmanager and
            // markersaya are still null, and a failure in one step must not skip the others.
            locmanager.removeUpdates(lokasilistenerNet);
        }
        catch (Exception ex){
            ex.printStackTrace();
        }
        try {
            locmanager.removeUpdates(lokasilistenerGps);
        }
        catch (Exception ex){
            ex.printStackTrace();
        }
        try{
            maps.clear();
            markersaya.remove();
        }
        catch (Exception ex){
            ex.printStackTrace();
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_maps, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId())
        {
            // The up arrow enabled in onCreate closes this screen; every other item goes to the
            // superclass.
            case android.R.id.home:
                finish();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * ketika pertama dibuka di maps
     */
    private void cekGPSInternet(){
        // CekGPSNet turns the raw checks into TAG_NYALA or TAG_MATI states: the internet and
        // network checks combine into one state, and GPS has its own.
        cekGpsNet  = new CekGPSNet(this);
        isInternet = cekGpsNet.cekStatsInternet();
        isNetworkNyala = cekGpsNet.cekStatsNetwork();
        isGPSNyala = cekGpsNet.cekStatsGPS();
        statusInternet = cekGpsNet.getKondisiNetwork(isInternet, isNetworkNyala);
        statusGPS = cekGpsNet.getKondisiGPS(isGPSNyala);

        Log.w("STATUS GPS  HASIL", "GPS "+statusGPS+" INTERNET "+statusInternet);
        locmanager = (LocationManager)this.getSystemService(Context.LOCATION_SERVICE);

        // Network is handled first and GPS second, so when both are on and both have a last known
        // fix, the GPS fix overwrites the network one as the starting position.
        if (statusInternet.contentEquals(CekGPSNet.TAG_NYALA)){
            locmanager.requestLocationUpdates(LocationManager.NETWORK_PROVIDER, MIN_TIME_BW_UPDATES, MIN_DISTANCE_CHANGE_FOR_UPDATES, lokasilistenerNet);
            Log.w("Network", "Network");
            if (locmanager != null){
                // A null last known fix leaves the earlier coordinates in place, which may still
                // be 0.0, 0.0.
                location = locmanager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
                if (location != null){
                  latitude = location.getLatitude();
                  longitude = location.getLongitude();
                  Log.w("TAG NETWORK", " "+latitude+" "+longitude);
                  posisipengguna = String.valueOf(latitude)+","+String.valueOf(longitude);
                  latitudesaya = latitude;
                  longitudesaya = longitude;
                }
            }

        }
        if (statusGPS.contentEquals(CekGPSNet.TAG_NYALA)){
            locmanager.requestLocationUpdates(LocationManager.GPS_PROVIDER, MIN_TIME_BW_UPDATES, MIN_DISTANCE_CHANGE_FOR_UPDATES, lokasilistenerGps);
            Log.w("GPS", "GPS");
            if (locmanager != null){
                location = locmanager.getLastKnownLocation(LocationManager.GPS_PROVIDER);
                if (location != null){
                    latitude = location.getLatitude();
                    longitude = location.getLongitude();
                    Log.w("TAG GPS", " "+latitude+" "+longitude);
                    posisipengguna = String.valueOf(latitude)+","+String.valueOf(longitude);
                    latitudesaya = latitude;
                    longitudesaya = longitude;
                }
            }
        }
        // Always called, even when no provider is on, so the marker is placed at whatever
        // coordinates are set at this point, possibly 0,0.
        setelPosisiSayaAwal();
    }

    /**
     * Stores each new fix in its own fields, then hands off to the activity with its type tag,
     * which updateDataLokasi uses to choose which listener to read.
     */
    protected class ListenerLokasi implements LocationListener{
        public Location location;
        public double latitudes = 0.0;
        public double longitudes = 0.0;
        public String tipeListener = "";
        public Context ctxs;

        public ListenerLokasi(Context ctx, String STRTIPE){
            tipeListener = STRTIPE;
            ctxs = ctx;
        }

        @Override
        public void onLocationChanged(Location location) {
            // A null fix is ignored, and the previous values stay.
            if (location != null){
                latitudes = location.getLatitude();
                longitudes = location.getLongitude();
                setLocation(location);
                setLatitudes(latitudes);
                setLongitudes(longitudes);
                Log.w("LOKASI GANTI", "lokasi ganti tipe "+tipeListener);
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

    /**
     * Copies the latest fix from the listener named by kodeListener into the activity's position
     * fields, then redraws the marker. The first GPS fix removes the network listener, so from
     * then on only GPS moves the marker. An unknown tag changes no fields but still redraws the
     * marker at the old position.
     */
    private void updateDataLokasi(String kodeListener){
        if (kodeListener.contentEquals("networksgps")){
            Log.w("LOKASI NET", "lokasi jaringan");
            lokasisaya = lokasilistenerNet.getLocation();
            latitudesaya = lokasilistenerNet.getLatitudes();
            longitudesaya = lokasilistenerNet.getLongitudes();
        }
        else if (kodeListener.contentEquals("gpssatelitipe")){
            Log.w("LOKASI GPS", "lokasi gps, hilangkan listener jaringan");
            locmanager.removeUpdates(lokasilistenerNet);
            lokasisaya = lokasilistenerGps.getLocation();
            latitudesaya = lokasilistenerGps.getLatitudes();
            longitudesaya = lokasilistenerGps.getLongitudes();
        }
        setelPosisiSaya();
    }

    /**
     * letak posisi saya
     */
    private void setelPosisiSaya(){
        // Removing the old marker first keeps only one user marker on the map; the camera then
        // animates to the new spot at zoom 16, facing north and untilted.
        try {
            if (markersaya != null) {
                markersaya.remove();
            }
        }
        catch (Exception ex){
            ex.printStackTrace();
        }

        kordinatsaya = new LatLng(latitudesaya,longitudesaya);
        posisikamerasaya = new CameraPosition.Builder()
                .target(kordinatsaya)
                .zoom(16f)
                .bearing(0)
                .tilt(0)
                .build();
        // Calling showInfoWindow after adding the marker keeps the "Posisi Anda" title visible on
        // every redraw.
        markersaya = maps.addMarker(new MarkerOptions().position(kordinatsaya).title("Posisi Anda"));
        maps.animateCamera(CameraUpdateFactory.newCameraPosition(posisikamerasaya));
        markersaya.showInfoWindow();
    }

    /**
     * awal posisi saya
     */
    private void setelPosisiSayaAwal(){
        // Same steps as setelPosisiSaya, except that moveCamera jumps straight to the first
        // position instead of animating there.
        try {
            if (markersaya != null) {
                markersaya.remove();
            }
        }
        catch (Exception ex){
            ex.printStackTrace();
        }

        kordinatsaya = new LatLng(latitudesaya,longitudesaya);
        posisikamerasaya = new CameraPosition.Builder()
                .target(kordinatsaya)
                .zoom(16f)
                .bearing(0)
                .tilt(0)
                .build();
        markersaya = maps.addMarker(new MarkerOptions().position(kordinatsaya).title("Posisi Anda"));
        maps.moveCamera(CameraUpdateFactory.newCameraPosition(posisikamerasaya));
        markersaya.showInfoWindow();
    }

    /**
     * menampilkan dialog spinner kategori
     */
    private void tampilDialogSpinKategori(){
        // A new transaction is made each time, because a FragmentTransaction can be committed only
        // once and show commits it.
        ft = getSupportFragmentManager().beginTransaction();
        dialogspinkategori.show(ft, "dialog spinner");
    }

    /**
     * hack munculin menu overflow di action bar
     */
    private void munculMenuAction(Context context){
        // Sets the private field sHasPermanentMenuKey of this context's ViewConfiguration to false
        // through reflection, so the system treats the device as having no hardware menu key. If
        // the field does not exist, getDeclaredField throws and the catch only logs it.
        try{
            ViewConfiguration config = ViewConfiguration.get(context);
            Field menuKey = ViewConfiguration.class.getDeclaredField("sHasPermanentMenuKey");
            if (menuKey != null){
                menuKey.setAccessible(true);
                menuKey.setBoolean(config, false);
            }
        }
        catch (Exception ex){
            ex.printStackTrace();
        }
    }
}
