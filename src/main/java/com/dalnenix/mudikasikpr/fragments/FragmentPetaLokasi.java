package com.dalnenix.mudikasikpr.fragments;

import android.location.Location;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dalnenix.mudikasikpr.R;
import com.dalnenix.mudikasikpr.modelbus.MessageFragLokasi;
import com.dalnenix.mudikasikpr.modelokasi.LokasiItemTerdekat;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;

/**
 * Map tab of HalamanUtamaMapJalan. It shows a "Posisi Anda" marker at the user's position and one
 * marker per location, both delivered over EventBus, and focuses one location on request.
 */
public class FragmentPetaLokasi extends Fragment {

    private SupportMapFragment mapfragment;
    public GoogleMap maps;

    private ArrayList<LokasiItemTerdekat> arraylokasi;
    private Location lokasipengguna;

    /**
     * Markers of the locations, indexed like arraylokasi, so a list position finds its marker.
     */
    private ArrayList<Marker> arraymarker = new ArrayList<Marker>();
    private Marker markersaya = null;
    private LatLng kordinatsaya = null;
    private CameraPosition posisikamerasaya = null;

    /**
     * The map arrives after the view is made. Data that came before it is drawn here.
     */
    OnMapReadyCallback mapsiapCb = new OnMapReadyCallback() {
        @Override
        public void onMapReady(GoogleMap googleMap) {
            maps = googleMap;
            setelMarkerLokasi();
        }
    };

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        View view = inflater.inflate(R.layout.frag_petalokasi, container, false);

        // A <fragment> tag cannot be inflated inside a fragment, so the map goes in as a child
        // fragment. replace drops a map fragment left from an earlier view.
        mapfragment = new SupportMapFragment();
        getChildFragmentManager().beginTransaction().replace(R.id.frame_petalokasi, mapfragment).commit();
        mapfragment.getMapAsync(mapsiapCb);

        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        if(!EventBus.getDefault().isRegistered(this)){
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Gambar ulang semua marker: posisi saya dan lokasi-lokasi.
     */
    private void setelMarkerLokasi(){
        // Before the map is ready the data is only kept; onMapReady draws it.
        if(maps == null){
            return;
        }
        maps.clear();
        markersaya = null;
        arraymarker = new ArrayList<Marker>();

        if(arraylokasi != null){
            for(int i = 0; i < arraylokasi.size(); i++){
                LokasiItemTerdekat itemlokasi = arraylokasi.get(i);
                LatLng kordinatlokasi = new LatLng(Double.valueOf(itemlokasi.getKordinat_latitude()),
                        Double.valueOf(itemlokasi.getKordinat_longitude()));
                arraymarker.add(maps.addMarker(new MarkerOptions().position(kordinatlokasi).title(itemlokasi.getNamalokasi())));
            }
        }

        // Without a position there is no "Posisi Anda" marker and the camera stays where it is.
        if(lokasipengguna != null){
            kordinatsaya = new LatLng(lokasipengguna.getLatitude(), lokasipengguna.getLongitude());
            posisikamerasaya = new CameraPosition.Builder()
                    .target(kordinatsaya)
                    .zoom(16f)
                    .bearing(0)
                    .tilt(0)
                    .build();
            markersaya = maps.addMarker(new MarkerOptions().position(kordinatsaya).title("Posisi Anda"));
            maps.animateCamera(CameraUpdateFactory.newCameraPosition(posisikamerasaya));
            markersaya.showInfoWindow();
        }
    }

    /**
     * Called by HalamanUtamaMapJalan with a position in the list of FragmentDaftarLokasi, which
     * holds the same list as arraylokasi.
     */
    public void setelMarkerPilihan(int posisi){
        try{
            Marker markerpilihan = arraymarker.get(posisi);
            CameraPosition posisikamerapilihan = new CameraPosition.Builder()
                    .target(markerpilihan.getPosition())
                    .zoom(16f)
                    .bearing(0)
                    .tilt(0)
                    .build();
            maps.animateCamera(CameraUpdateFactory.newCameraPosition(posisikamerapilihan));
            markerpilihan.showInfoWindow();
        }catch(Exception ex){
            ex.printStackTrace();
        }
    }

    /**
     * Tampung data lokasi dan posisi pengguna dari Event bus. Either may be null.
     */
    public void onEvent(MessageFragLokasi event){
        arraylokasi = event.getArraylokasi();
        lokasipengguna = event.getLokasipengguna();
        try{
            setelMarkerLokasi();
        }catch(Exception e){
            e.printStackTrace();
        }
    }

}
