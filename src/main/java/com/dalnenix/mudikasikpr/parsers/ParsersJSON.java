/*
 * Turns JSON text into the app's model objects, either text read from an asset file or a string
 * passed in, using one Jackson ObjectMapper set up in the constructor. The two location parsers
 * keep only entries within a radius of the caller's position, record each distance and sort the
 * result. The notification parser checks incoming items against those already stored in Realm,
 * stores the new ones and returns them. Some parsers also fill side lists (category titles, phone
 * category names, locations under 100 m) that the getters return only after the matching parse
 * call has run. Most parsers print the error and return null instead of throwing.
 */
package com.dalnenix.mudikasikpr.parsers;

import android.content.Context;
import android.content.res.AssetManager;
import android.location.Location;
import android.util.Log;

import com.dalnenix.mudikasikpr.dbrealms.RMNotifikasi;
import com.dalnenix.mudikasikpr.modelberita.ArrayBerita;
import com.dalnenix.mudikasikpr.modelberita.BeritaItem;
import com.dalnenix.mudikasikpr.modelfoto.ArrayGaleriItem;
import com.dalnenix.mudikasikpr.modelfoto.LoginRespon;
import com.dalnenix.mudikasikpr.modelfoto.RegRespon;
import com.dalnenix.mudikasikpr.modelkategori.KategoriArrays;
import com.dalnenix.mudikasikpr.modelkategori.KategoriItem;
import com.dalnenix.mudikasikpr.modelnotifikasipesan.ArrayNotifItems;
import com.dalnenix.mudikasikpr.modelnotifikasipesan.NotifItems;
import com.dalnenix.mudikasikpr.modelnotifikasipesan.NotifPromoItems;
import com.dalnenix.mudikasikpr.modelokasi.ArrayLokasiItem;
import com.dalnenix.mudikasikpr.modelokasi.LokasiItem;
import com.dalnenix.mudikasikpr.modelokasi.LokasiItemTerdekat;
import com.dalnenix.mudikasikpr.modelpromo.ArrayPromo;
import com.dalnenix.mudikasikpr.modelpromo.PromoItems;
import com.dalnenix.mudikasikpr.modeltelpon.ArrayKategoriTelepons;
import com.dalnenix.mudikasikpr.modeltelpon.ArrayTelepons;
import com.dalnenix.mudikasikpr.modeltelpon.TeleponItems;
import com.dalnenix.mudikasikpr.modeltelpon.TeleponKategoriItems;
import com.dalnenix.mudikasikpr.modeltips.ArrayTips;
import com.dalnenix.mudikasikpr.modeltips.TipsItems;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.databind.DeserializationFeature;
import com.fasterxml.jackson.databind.ObjectMapper;

import io.realm.Realm;
import io.realm.RealmQuery;
import io.realm.RealmResults;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;

/**
 * Mutable fields hold both scratch values that each loop overwrites and the side lists. A side
 * list keeps its contents until the method that fills it runs again.
 */
public class ParsersJSON {
    private Context ctx;

    /**
     * A single mapper is shared by every parse method, so the settings applied in the constructor
     * hold for all of them.
     */
    private ObjectMapper objekmapper;
    private Location lokasicek;

    public ArrayList<LokasiItem> arraylokasiitems;

    private ArrayList<LokasiItemTerdekat> arrlokasiterdekat;
    private ArrayList<LokasiItemTerdekat> arrlokasidekatbanget;
    private ArrayList<LokasiItemTerdekat> arrlokasiterdekatnotif;

    private LokasiItemTerdekat lokasiterdekats;

    private LokasiItemTerdekat lokasiterdekatsnotif;

    /**
     * Scratch values for parseJSONLokasiDekat, overwritten for each location it checks. Their
     * values after a call are those of the last item processed.
     */
    private double dolatcek = 0;
    private double dolongcek = 0;
    private float jaraklokasi = 0;

    private double dolatceknotif = 0;
    private double dolongceknotif = 0;
    /**
     * Notification radius in metres. It is replaced for each location by that location's own
     * minimum distance, or reset to 5000 when that value cannot be parsed.
     */
    private float radiusdekatnotif = 5000;//meter
    private float jaraklokasinotif = 0;

    public String strjsonlokasi = "";

    /**
     * Filled by parseJSONKategori in the same order as the returned categories. It is null before
     * the first call and after a failed parse.
     */
    public ArrayList<String> arraystrkategorijudul;

    /**
     * Filled by parseJSONKategoriTelpon. Each call replaces it with a new list, which stays empty
     * when parsing fails.
     */
    public ArrayList<String> arrstringkategoritelepon;

    //realm
    private RealmQuery<RMNotifikasi> rmquerynotifikasi;
    /**
     * The query result listing every stored notification. parseArrayNotifikasi reads it once at
     * its start and uses it only for the duplicate-id check.
     */
    private RealmResults<RMNotifikasi> rmresultnotifikasi;
    private Realm rmnotifikasis;
    private RMNotifikasi rmnotifikasisdata;
    private Calendar calsekarang;

    private ArrayList<NotifItems> arraynotifikasiserver;
    private ArrayList<NotifItems> arraynotifikasibaru;

    private ArrayNotifItems arrnotifikasi;

    private NotifItems NotifikasiItems;
    private NotifPromoItems NotifikasiPromoItems;

    private String idnotifikasi = "0";
    private String idnotifikasirealm = "0";

    /**
     * Epoch milliseconds taken once per parseArrayNotifikasi call, so every notification stored in
     * the same call gets the same date value.
     */
    private long mssekarang = 0;

    /**
     * Sizes of the server list and of the stored Realm results. Both are captured before the loop
     * in parseArrayNotifikasi.
     */
    int panjangarraynotif = 0;
    int panjangarraynotifrm = 0;

    /**
     * Set for each server notification: true once a stored entry with the same id is found.
     * Otherwise it is left false.
     */
    boolean isDataAda = false;

    private String namanotifikasi = "";
    private String keteranganotifikasi = "";
    private String keteranganotifikasixml = "";
    private boolean statusnotif = false;

    private String idpromosi = "";
    private String namapromosi = "";
    private String keteranganpromosi = "";
    private String keteranganpromosixml = "";

    private String logonotifikasi = "";

    /**
     * The charset name passed to InputStreamReader when asset files are decoded.
     */
    public static final String DECODER_STREAM = "utf-8";


    public ParsersJSON(Context konteks){//konstruktor
        ctx = konteks;
        objekmapper = new ObjectMapper();

        // NON_NULL only affects writing JSON, where null fields are left out. It does not change
        // how input is read.
        objekmapper.setSerializationInclusion(JsonInclude.Include.NON_NULL);
        // With these two settings turned off, a JSON null for a primitive field becomes that
        // type's default (0 or false), and keys with no matching model property are ignored
        // instead of failing the parse.
        objekmapper.configure(DeserializationFeature.FAIL_ON_NULL_FOR_PRIMITIVES, false);
        objekmapper.configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false);

    }


    /**
     * Reads a whole file from the app's assets as text. It returns an empty string when the file
     * is missing or cannot be read, so callers must treat "" as no data.
     */
    public String ambilJSONAset(String namafilejson){
        String responjson = "";
        try {
            AssetManager asetmanager = ctx.getAssets();

            InputStream inputstreamjson = asetmanager.open(namafilejson);


            InputStreamReader isreader = new InputStreamReader(inputstreamjson, DECODER_STREAM);

            // A buffer of only 8 characters. readLine still returns whole lines; the buffer size
            // only affects how often the underlying reader is refilled.
            BufferedReader buffereader = new BufferedReader(isreader, 8);

            StringBuilder strbuilder = new StringBuilder();
            String line = null;
            // readLine strips line terminators, so the lines are joined with no newline between
            // them. For example, a file holding the two lines {"a": and 1} comes back as {"a":1}.
            while (((line = buffereader.readLine()) != null)) {
                strbuilder.append(line);
            }
            inputstreamjson.close();
            isreader.close();


            responjson = strbuilder.toString();

            Log.w("HASIL JSON",""+responjson);

             } catch (Exception e) {
            e.printStackTrace();
            Log.w("GAGAL PARSE","gagal parse ");
            return  responjson;
        }
        return  responjson;
    }

    /**
     * Parses the category list and stores the category names, in the same order, in
     * arraystrkategorijudul. It returns null when the JSON cannot be mapped.
     */
    public ArrayList<KategoriItem> parseJSONKategori(String responjson){
        ArrayList<KategoriItem> arraykategori;
        KategoriArrays kategoriarrays = null;
        try {
            kategoriarrays = objekmapper.readValue(responjson, KategoriArrays.class);
            arraykategori = kategoriarrays.getArraylistkategori();

        }catch (Exception ex){
            ex.printStackTrace();
            arraykategori = null;


        }

        ArrayList<String> arraykategoristrs;
        int panjangkategori = 0;
        // On a parse failure both the returned list and the stored title list are null, so the two
        // stay consistent.
        if(arraykategori!=null){
            arraykategoristrs = new ArrayList<String>();
            panjangkategori = arraykategori.size();
            for(int i = 0;i<panjangkategori;i++){
                KategoriItem kategoriitem = arraykategori.get(i);
                String strjudulkategori = kategoriitem.getKategori_nama();
                arraykategoristrs.add(strjudulkategori);
            }
        }else{
            arraykategoristrs = null;
        }
        setArraystrkategorijudul(arraykategoristrs);

        return arraykategori;
    }

    public ArrayList<String> getArraystrkategorijudul() {
        return arraystrkategorijudul;
    }

    public void setArraystrkategorijudul(ArrayList<String> arraystrkategorijudul) {
        this.arraystrkategorijudul = arraystrkategorijudul;
    }

    /**
     * Returns the parsed locations whose distance from lokasisaya is less than radiusdekat metres,
     * each copied into a LokasiItemTerdekat with its distance. It returns null for short or
     * unparsable JSON, or when any item fails. An empty list means no location fell inside the
     * radius.
     */
    public ArrayList<LokasiItemTerdekat> parseJSONLokasiDekat(String responjson, Location lokasisaya,
                                                              float radiusdekat){
        ArrayList<LokasiItem> arrlokasi=null;

        // An empty provider name is enough here, because the object only holds the coordinates of
        // each item in turn for distanceTo.
        lokasicek = new Location("");

        //untuk lokasi terdekat
        arrlokasiterdekat = new ArrayList<LokasiItemTerdekat>();
        // Input of five characters or fewer, such as "" from a failed asset read, is treated as no
        // data without calling the mapper.
        if(responjson.length()>5) {

            try {
                ArrayLokasiItem ArrLokItem = objekmapper.readValue(responjson, ArrayLokasiItem.class);
                arrlokasi = ArrLokItem.getArraylokasitem();
            } catch (Exception ex) {
                ex.printStackTrace();
                arrlokasi = null;
            }
        }else{
            //berarti panjang json minim
            arrlokasi = null;
        }


        if(arrlokasi!=null){
            int panjangarray = arrlokasi.size();
            for(int i =0;i<panjangarray;i++){
                try {
                    LokasiItem itemloklama = arrlokasi.get(i);

                    // Coordinates arrive as strings. A null or non-numeric value throws here, and
                    // the catch below then drops the whole result.
                    dolatcek = Double.valueOf(itemloklama.getKordinat_latitude());
                    dolongcek = Double.valueOf(itemloklama.getKordinat_longitude());
                    lokasicek.setLatitude(dolatcek);
                    lokasicek.setLongitude(dolongcek);
                    // distanceTo returns metres as a float. For example, with radiusdekat 1000 an
                    // item 850 m away is kept, while one at 1200 m or exactly 1000 m is skipped
                    // because the comparison is strict.
                    jaraklokasi = lokasisaya.distanceTo(lokasicek);//meter
                    if(jaraklokasi < radiusdekat) {
                        //maka jarak disebut dekat jadikan lokasi terdekat ditambahkan ke arraynya
                        lokasiterdekats = new LokasiItemTerdekat();
                        lokasiterdekats.setNamalokasi(itemloklama.getNamalokasi());
                        lokasiterdekats.setAlamatlokasi(itemloklama.getAlamatlokasi());
                        lokasiterdekats.setIdkategori(itemloklama.getIdkategori());
                        lokasiterdekats.setIdlokasi(itemloklama.getIdlokasi());
                        lokasiterdekats.setNomortelponlokasi(itemloklama.getNomortelponlokasi());
                        lokasiterdekats.setKordinat_latitude(itemloklama.getKordinat_latitude());
                        lokasiterdekats.setKordinat_longitude(itemloklama.getKordinat_longitude());
                        // The distance is stored as the float's string form, for example "850.0".
                        lokasiterdekats.setJaraklokasi(""+jaraklokasi);
                        lokasiterdekats.setPesanlokasi(itemloklama.getPesanlokasi());
                        lokasiterdekats.setPesanlokasixml(itemloklama.getPesanlokasixml());

                        arrlokasiterdekat.add(lokasiterdekats);
                    }
                }catch (Exception ex){
                    // One bad item discards the entire list, including items already added, and
                    // the loop stops.
                    ex.printStackTrace();
                    arrlokasiterdekat = null;
                    break;
                }
            }
        }else{
            arrlokasiterdekat = null;
        }
        //urutkan ke jarak terdekat jika tidak null
        if(arrlokasiterdekat!=null){
            try {
                // Sorted with the comparator LokasiItemTerdekat.JarakDekatKomparasi. An exception
                // from that comparator also yields null.
                Collections.sort(arrlokasiterdekat, LokasiItemTerdekat.JarakDekatKomparasi);
            }catch (Exception ex){
                ex.printStackTrace();
                arrlokasiterdekat = null;
            }
        }else{
            arrlokasiterdekat = null;
        }
        return arrlokasiterdekat;
    }



    /**
     * Works like parseJSONLokasiDekat, but each location sets its own radius from its
     * jarakminnotifikasi value. Locations under 100 m are also collected in arrlokasidekatbanget,
     * which getArrlokasidekatbanget returns after this call.
     */
    public ArrayList<LokasiItemTerdekat> parseJsonLokasiDekatNotif(String responjson, Location lokasisaya
                                                                   ){
        ArrayList<LokasiItem> arrlokasi=null;


        // A local object is created here, so this method does not share the Location held in the
        // lokasicek field.
        Location lokasiceknotif = new Location("");

        //untuk lokasi terdekat
        arrlokasiterdekatnotif = new ArrayList<LokasiItemTerdekat>();
        // Created fresh on every call, so a call that finds nothing still leaves an empty list,
        // not null, for the getter.
        arrlokasidekatbanget = new ArrayList<LokasiItemTerdekat>();
        if(responjson.length()>5) {

            try {
                ArrayLokasiItem ArrLokItem = objekmapper.readValue(responjson, ArrayLokasiItem.class);
                arrlokasi = ArrLokItem.getArraylokasitem();
            } catch (Exception ex) {
                ex.printStackTrace();
                arrlokasi = null;
            }
        }else{
            //berarti panjang json minim
            arrlokasi = null;
        }


        if(arrlokasi!=null){
            int panjangarray = arrlokasi.size();
            for(int i =0;i<panjangarray;i++){
                try{

                    LokasiItem itemloklama = arrlokasi.get(i);

                    dolatceknotif = Double.valueOf(itemloklama.getKordinat_latitude());
                    dolongceknotif = Double.valueOf(itemloklama.getKordinat_longitude());

                    // A missing or non-numeric jarakminnotifikasi does not drop the item. It falls
                    // back to 5000 m, so an item without a value at 3000 m away is still kept.
                    try {
                        String strnotifjarak = itemloklama.getJarakminnotifikasi();
                        radiusdekatnotif = Float.valueOf(strnotifjarak);
                    }catch (Exception e){
                        e.printStackTrace();
                        //5000 m=5km
                        radiusdekatnotif = 5000;
                    }
                    lokasiceknotif.setLatitude(dolatceknotif);
                    lokasiceknotif.setLongitude(dolongceknotif);
                    jaraklokasinotif = lokasisaya.distanceTo(lokasiceknotif);//meter
                    Log.w("RADIUS NOTIF","radius notifikasi terdekat "+radiusdekatnotif);
                    if(jaraklokasinotif <radiusdekatnotif) {
                        //maka jarak disebut dekat jadikan lokasi terdekat ditambahkan ke arraynya
                        lokasiterdekatsnotif = new LokasiItemTerdekat();
                        lokasiterdekatsnotif.setNamalokasi(itemloklama.getNamalokasi());
                        lokasiterdekatsnotif.setAlamatlokasi(itemloklama.getAlamatlokasi());
                        lokasiterdekatsnotif.setIdkategori(itemloklama.getIdkategori());
                        lokasiterdekatsnotif.setIdlokasi(itemloklama.getIdlokasi());
                        lokasiterdekatsnotif.setNomortelponlokasi(itemloklama.getNomortelponlokasi());
                        lokasiterdekatsnotif.setKordinat_latitude(itemloklama.getKordinat_latitude());
                        lokasiterdekatsnotif.setKordinat_longitude(itemloklama.getKordinat_longitude());
                        lokasiterdekatsnotif.setJaraklokasi(""+jaraklokasinotif);
                        lokasiterdekatsnotif.setPesanlokasi(itemloklama.getPesanlokasi());
                        lokasiterdekatsnotif.setPesanlokasixml(itemloklama.getPesanlokasixml());


                        arrlokasiterdekatnotif.add(lokasiterdekatsnotif);
                        // An item under 100 m is put in both lists as the same object. At exactly
                        // 100 m it goes only in the main list.
                        if(jaraklokasinotif < 100){//kurang dari 100 meter
                            arrlokasidekatbanget.add(lokasiterdekatsnotif);
                        }


                    }

                }catch (Exception ex){
                    // As in parseJSONLokasiDekat, a bad item nulls the main result, but
                    // arrlokasidekatbanget keeps whatever was added before the failure.
                    ex.printStackTrace();
                    arrlokasiterdekatnotif = null;
                    break;
                }
            }
        }else{
            arrlokasiterdekatnotif = null;
        }
        //urutkan ke jarak terdekat jika tidak null
        if(arrlokasiterdekatnotif!=null){
            try {
                Collections.sort(arrlokasiterdekatnotif, LokasiItemTerdekat.JarakDekatKomparasi);
            }catch (Exception ex){
                ex.printStackTrace();
                arrlokasiterdekatnotif = null;
            }
        }
        // This list is never null at this point, since it was created at the start of the call. A
        // sort failure leaves it as it is, unsorted.
        if(arrlokasidekatbanget != null){
            try{
                Collections.sort(arrlokasidekatbanget, LokasiItemTerdekat.JarakDekatKomparasi);
                setArrlokasidekatbanget(arrlokasidekatbanget);
            }catch (Exception ex){
                ex.printStackTrace();

            }
        }
        // The main list may be null while the under-100 m list is non-empty, so callers check the
        // two separately.
        return arrlokasiterdekatnotif;
    }


    public ArrayList<LokasiItemTerdekat> getArrlokasidekatbanget() {
        return arrlokasidekatbanget;
    }

    public void setArrlokasidekatbanget(ArrayList<LokasiItemTerdekat> arrlokasidekatbanget) {
        this.arrlokasidekatbanget = arrlokasidekatbanget;
    }

    /**
     * Maps the JSON to ArrayPromo and returns its promo list. The parsers below follow the same
     * pattern, and each returns null on any mapping failure.
     */
    public ArrayList<PromoItems> parseJSONPromosi(String responjson){
        ArrayList<PromoItems> arraypromoitems;
        try{
            ArrayPromo arraypromo = objekmapper.readValue(responjson,ArrayPromo.class);
            arraypromoitems = arraypromo.getArraylistpromo();
        }catch (Exception ex){
            ex.printStackTrace();
            arraypromoitems  = null;
        }
        return arraypromoitems;
    }

    /**
     * Returns the news item list from an ArrayBerita wrapper, or null on failure.
     */
    public ArrayList<BeritaItem> parseJSONBerita(String responjson){
        ArrayList<BeritaItem> arrayberitaitem;
        try {
            ArrayBerita arrayberita = objekmapper.readValue(responjson,ArrayBerita.class);
            arrayberitaitem = arrayberita.getArrberitaitem();
        }catch (Exception ex){
            ex.printStackTrace();
            arrayberitaitem=null;
        }
        return arrayberitaitem;
    }

    /**
     * Returns the tips list from an ArrayTips wrapper, or null on failure.
     */
    public ArrayList<TipsItems> parseJSONTips(String responjson){
        ArrayList<TipsItems> arraytipsitems;
        try {
            ArrayTips arraytips  = objekmapper.readValue(responjson,ArrayTips.class);
            arraytipsitems = arraytips.getArraytips();
        }catch (Exception ex){
            ex.printStackTrace();
            arraytipsitems = null;
        }
        return arraytipsitems;
    }


    /**
     * Returns the phone entries from an ArrayTelepons wrapper, or null on failure.
     */
    public ArrayList<TeleponItems> parseJSONTelepon(String responjson){
        ArrayList<TeleponItems> arrayteleponitems;
        try {
            ArrayTelepons arraytelepons = objekmapper.readValue(responjson,ArrayTelepons.class);
            arrayteleponitems = arraytelepons.getArraytelepon();
        }catch (Exception ex){
            ex.printStackTrace();
            arrayteleponitems = null;
        }
        return arrayteleponitems;
    }


    /**
     * Unlike the other list parsers, this one returns an empty list instead of null on failure. It
     * also records each category's name, in order, in arrstringkategoritelepon.
     */
    public ArrayList<TeleponKategoriItems> parseJSONKategoriTelpon(String responjson){
        ArrayList<TeleponKategoriItems> arrayteleponitems;
        // The field is replaced before parsing, so a failed call leaves an empty name list rather
        // than the names from an earlier call.
        arrstringkategoritelepon = new ArrayList<String>();
        try {
            ArrayKategoriTelepons arraytelepons = objekmapper.readValue(responjson, ArrayKategoriTelepons.class);
            arrayteleponitems = arraytelepons.getArraytelepon();
        } catch (Exception ex) {
            ex.printStackTrace();
            arrayteleponitems = null;
        }
        if(arrayteleponitems!=null){
            int panjangarraykategori = arrayteleponitems.size();

            for(int i = 0;i<panjangarraykategori;i++){
                TeleponKategoriItems teleponkategitem = arrayteleponitems.get(i);
                String namakategori = teleponkategitem.getNamakategori();

                arrstringkategoritelepon.add(namakategori);
            }

            setArrstringkategoritelepon(arrstringkategoritelepon);
        }else{
            // On failure the caller gets an empty list, which it can iterate without a null check.
            arrayteleponitems = new ArrayList<TeleponKategoriItems>();
        }
        return arrayteleponitems;
    }

    public ArrayList<String> getArrstringkategoritelepon() {
        return arrstringkategoritelepon;
    }

    public void setArrstringkategoritelepon(ArrayList<String> arrstringkategoritelepon) {
        this.arrstringkategoritelepon = arrstringkategoritelepon;
    }

    /**
     * Maps a login response. It returns null when the JSON cannot be mapped to LoginRespon.
     */
    public LoginRespon parseJsonResponsLogin(String responjson){
        LoginRespon loginrespon;
        try {
            loginrespon = objekmapper.readValue(responjson,LoginRespon.class);
        }catch (Exception ex){
            ex.printStackTrace();
            loginrespon = null;
        }
        return loginrespon;
    }

    /**
     * Maps a registration response. It returns null when the JSON cannot be mapped to RegRespon.
     */
    public RegRespon parseJsonResponReg(String responjson){
        RegRespon regrespons;
            try {
                regrespons = objekmapper.readValue(responjson,RegRespon.class);
            }catch(Exception ex){
                ex.printStackTrace();
                regrespons = null;
            }
        return regrespons;
    }

    public ArrayGaleriItem parseJsonGaleriItem(String responjson){
        // This empty instance is replaced on success and set to null on failure, so it is never
        // what gets returned.
        ArrayGaleriItem arrgaleriitem = new ArrayGaleriItem();

        try {
            arrgaleriitem = objekmapper.readValue(responjson,ArrayGaleriItem.class);
        }catch (Exception ex){
            ex.printStackTrace();
            arrgaleriitem=null;
        }

        return arrgaleriitem;
    }


    /**
     * Opens Realm, keeps each server notification whose id is not already stored, writes each such
     * item to Realm and returns the new items. It returns null when the JSON cannot be parsed and
     * an empty list when every item is already stored. A Realm write failure is rethrown.
     */
    public ArrayList<NotifItems> parseArrayNotifikasi(String responjson){
        rmnotifikasis = Realm.getInstance(ctx);

        rmquerynotifikasi = rmnotifikasis.where(RMNotifikasi.class);
        rmresultnotifikasi = rmquerynotifikasi.findAll();
        // The count is captured once, so the duplicate check only covers notifications stored
        // before this call, not ones added earlier in the same loop.
        panjangarraynotifrm = rmresultnotifikasi.size();


        calsekarang = Calendar.getInstance();
        mssekarang = calsekarang.getTimeInMillis();

        arraynotifikasibaru = new ArrayList<NotifItems>();
        arraynotifikasiserver = new ArrayList<NotifItems>();
        arrnotifikasi = new ArrayNotifItems();

        try{
            arrnotifikasi = objekmapper.readValue(responjson,ArrayNotifItems.class);
            arraynotifikasiserver = arrnotifikasi.getArraynotifitems();
            panjangarraynotif = arraynotifikasiserver.size();
        }catch (Exception ex){
            ex.printStackTrace();
            arraynotifikasiserver = null;
            panjangarraynotif = 0;
            // When parsing fails the loop is skipped, Realm is still closed below, and the caller
            // receives null.
            arraynotifikasibaru = null;
        }
        if((arraynotifikasiserver!=null) && (panjangarraynotif>0)) {
            for(int i = 0;i<panjangarraynotif;i++){
                NotifikasiItems = arraynotifikasiserver.get(i);
                idnotifikasi = NotifikasiItems.getIdnotifikasi();
                namanotifikasi = NotifikasiItems.getNamanotifikasi();
                keteranganotifikasi = NotifikasiItems.getKeterangannotifikasi();
                keteranganotifikasixml = NotifikasiItems.getKeterangannotifikasixml();
                statusnotif = NotifikasiItems.isStatusnotifikasi();
                idpromosi = NotifikasiItems.getIdpromosi();
                // An empty idpromosi means no promotion is attached, so the promo fields are
                // blanked rather than read from getNotifpromoitem. Without this, values from the
                // previous item would carry over into this one.
                if(idpromosi.contentEquals("")){
                    //kosongkan
                    namapromosi="";
                    keteranganpromosi = "";
                    keteranganpromosixml = "";
                    logonotifikasi = "";
                }else{
                    NotifikasiPromoItems = NotifikasiItems.getNotifpromoitem();
                    namapromosi = NotifikasiPromoItems.getNamapromo();
                    keteranganpromosi = NotifikasiPromoItems.getKetpromo();
                    keteranganpromosixml = NotifikasiPromoItems.getKetpromoxml();
                    logonotifikasi = NotifikasiPromoItems.getLogopromo();
                }

                //cek dulu id nya sama ga dengan yang telah disimpan sebelum insert ke realmobject

                if(panjangarraynotifrm>0){
                    //cek id
                    for(int j = 0;j<panjangarraynotifrm;j++){
                        // A linear scan over the stored entries. With 3 stored ids, a matching id
                        // stops the scan early; otherwise all 3 are compared and isDataAda ends
                        // false.
                        rmnotifikasisdata = rmresultnotifikasi.get(j);
                        idnotifikasirealm = rmnotifikasisdata.getIdnotifikasi();
                        if(idnotifikasi.contentEquals(idnotifikasirealm)){
                            //berarti ada isi idnya sama
                            isDataAda = true;
                            break;
                        }else{
                            isDataAda= false;
                        }
                    }
                }else{
                    //berarti belum ada data notifikasi yang disimpan di realm berarti seluruh
                    //notif boleh dimasukkan realm
                    isDataAda = false;
                }

                Log.w("STATUS DATA","status data dari server dengan data di realm adalah "+isDataAda);

                // Only unseen ids are stored and returned. A notification the server sends again
                // in a later call is therefore returned just once.
                if(isDataAda == false){
                    //data belum ada maka lanjut memasukkan data ke arraymodel notifikasi
                    //insert dulu ke realm
                    RMNotifikasi  rmnotifikasisimpan = new RMNotifikasi();
                    rmnotifikasisimpan.setTanggalnotif(""+mssekarang);//sudah dalam millisecond
                    rmnotifikasisimpan.setIdnotifikasi(idnotifikasi);
                    rmnotifikasisimpan.setNamanotifikasi(namanotifikasi);
                    rmnotifikasisimpan.setKeteranganotifikasi(keteranganotifikasi);
                    rmnotifikasisimpan.setKeteranganotifikasixml(keteranganotifikasixml);
                    rmnotifikasisimpan.setStatusnotif(statusnotif);

                    rmnotifikasisimpan.setIdpromosi(idpromosi);
                    rmnotifikasisimpan.setNamapromosi(namapromosi);

                    rmnotifikasisimpan.setKeteranganpromosi(keteranganpromosi);
                    rmnotifikasisimpan.setKeteranganpromosixml(keteranganpromosixml);
                    rmnotifikasisimpan.setLogonotifikasi(logonotifikasi);

                    // Each new notification is committed in its own transaction, so items stored
                    // before a later failure stay stored. A failed write is cancelled and the Realm
                    // closed before the failure goes on to the caller.
                    rmnotifikasis.beginTransaction();
                    try {
                        rmnotifikasis.copyToRealm(rmnotifikasisimpan);
                        rmnotifikasis.commitTransaction();
                    } catch (RuntimeException ex) {
                        rmnotifikasis.cancelTransaction();
                        rmnotifikasis.close();
                        throw ex;
                    }

                    // The item returned is the parsed server object, not the Realm copy, so
                    // callers never touch a managed Realm object after the close below.
                    arraynotifikasibaru.add(NotifikasiItems);
                }
            }
        }


        // Reached on both the parse-failure path and the success path. A write failure has already
        // closed Realm before it was rethrown.
        rmnotifikasis.close();


        return arraynotifikasibaru;
    }


}
