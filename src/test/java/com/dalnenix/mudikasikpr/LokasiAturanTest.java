/*
 * Tests the nearby-places rules of ParsersJSON and Parsers directly, and the map screen's fallback
 * to its stored copy when the answer from a local HttpServer is empty or the server is down.
 * Places are JSON strings placed north or south of the host's position by a latitude offset only,
 * so each distance follows from dLat alone. The server answers every path with the current value
 * of jawaban, which a test may swap mid-run. mulaiServer points Konstans.URL_SERVER at the server
 * and selesai stops it. Screen helpers come from LokasiTerdekatTest.
 */
package com.dalnenix.mudikasikpr;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.location.Location;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dalnenix.mudikasikpr.aktivitas.HalamanUtamaMapJalan;
import com.dalnenix.mudikasikpr.modelokasi.LokasiItemTerdekat;
import com.dalnenix.mudikasikpr.parsers.Parsers;
import com.dalnenix.mudikasikpr.parsers.ParsersJSON;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static com.dalnenix.mudikasikpr.LokasiTerdekatTest.bukaLayarPeta;
import static com.dalnenix.mudikasikpr.LokasiTerdekatTest.bukaPeta;
import static com.dalnenix.mudikasikpr.LokasiTerdekatTest.daftar;
import static com.dalnenix.mudikasikpr.LokasiTerdekatTest.teksBaris;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The rules J7 and J30 rest on: 5 km filter and order, per-place notification radius, cache, bad input. */
@RunWith(RobolectricTestRunner.class)
public class LokasiAturanTest {
    private HttpServer server;
    /**
     * volatile because the server's handler thread reads it while the test thread writes it.
     */
    private volatile String jawaban;

    @After
    public void selesai() {
        // Null when the test started no server or has already stopped it.
        if (server != null) server.stop(0);
    }

    @Test
    public void hanyaLokasiDalam5kmUrutTerdekat() {
        // At about 111 km per degree, Tiga at 0.0449 is about 4.98 km (inside 5 km), Lewat at
        // 0.0456 about 5.06 km (outside), and Jauh about 22 km.
        String json = lokasi(tempat("Tiga", 0.0449, ""), tempat("Satu", 0.001, ""), tempat("Lewat", 0.0456, ""),
                tempat("Dua", -0.02, ""), tempat("Jauh", 0.2, ""));
        ArrayList<LokasiItemTerdekat> hasil = new ParsersJSON(RuntimeEnvironment.getApplication())
                .parseJSONLokasiDekat(json, perangkat(), 5000f);
        // Sorted nearest first: Satu at about 0.1 km, Dua at 2.2 km south, Tiga at 4.98 km.
        assertEquals(Arrays.asList("Satu", "Dua", "Tiga"), nama(hasil));
        float jarakSatu = Float.parseFloat(hasil.get(0).getJaraklokasi());
        // 0.001 degrees is about 111 m, inside 100 to 120.
        assertTrue("" + jarakSatu, jarakSatu > 100 && jarakSatu < 120);
        assertTrue(hasil.get(2).getJaraklokasi(), Float.parseFloat(hasil.get(2).getJaraklokasi()) < 5000);
    }

    @Test
    public void radiusNotifikasiTiapLokasi() {
        // Kecil is about 1.1 km away with a 500 m radius, so it is out; Sedang is 1.1 km within
        // 1500, so in; Sangat is 55 m; Luas is 6.1 km within 8000, so in.
        String json = lokasi(tempat("Kecil", 0.01, "500"), tempat("Bawaan", 0.03, ""), tempat("Sedang", -0.01, "1500"),
                tempat("Sangat", 0.0005, "2000"), tempat("Jauh", 0.055, ""), tempat("Luas", -0.055, "8000"));
        ParsersJSON parser = new ParsersJSON(RuntimeEnvironment.getApplication());
        ArrayList<LokasiItemTerdekat> hasil = parser.parseJsonLokasiDekatNotif(json, perangkat());
        // Bawaan (3.3 km) is kept and Jauh (6.1 km) is not, both with an empty notif, so the
        // default radius lies between them; the result is ordered by distance.
        assertEquals(Arrays.asList("Sangat", "Sedang", "Bawaan", "Luas"), nama(hasil));
        // Only Sangat, about 55 m away, is on the very-near list.
        assertEquals(Arrays.asList("Sangat"), nama(parser.getArrlokasidekatbanget()));
    }

    @Test
    public void jawabanGagalAtauPendekMemakaiSalinanTersimpan() throws Exception {
        TuanRumah host = new TuanRumah();
        mulaiServer(lokasi(tempat("Pos Satu", 0.001, ""), tempat("Pos Dua", 0.01, "")));
        HalamanUtamaMapJalan peta = bukaPeta(host);
        RecyclerView daftar = daftar(peta);
        List<String> dua = Arrays.asList("Pos Satu", "Pos Dua");
        assertEquals(dua, teksBaris(daftar, R.id.teks_namaobjek));
        NotificationManager nm = (NotificationManager) host.app.getSystemService(Context.NOTIFICATION_SERVICE);
        host.majukan(300000);
        // Polls until notification 528 is posted after the host is advanced.
        assertTrue(host.tungguSampai(() -> shadowOf(nm).getNotification(528) != null));

        // An empty array: the list must keep the two stored places rather than go blank.
        jawaban = "[]";
        segarkan(host, peta);
        assertEquals(dua, teksBaris(daftar, R.id.teks_namaobjek));

        server.stop(0);
        // Set to null so selesai does not stop the server a second time.
        server = null;
        segarkan(host, peta);
        assertEquals(dua, teksBaris(daftar, R.id.teks_namaobjek));
        // The notification is cleared and awaited again, so the one checked was posted after the
        // failure and counts the two stored places.
        nm.cancelAll();
        host.majukan(300000);
        assertTrue(host.tungguSampai(() -> shadowOf(nm).getNotification(528) != null));
        assertEquals("2 lokasi menarik di sekitar anda",
                shadowOf(nm).getNotification(528).extras.getCharSequence(Notification.EXTRA_TEXT).toString());
    }

    @Test
    public void lokasiTanpaKoordinatDitolak_gagalMemuatData() throws Exception {
        TuanRumah host = new TuanRumah();
        // The second place has no lat or long, and the whole load fails with the screen's error
        // text and the list GONE.
        mulaiServer(lokasi(tempat("Pos Satu", 0.001, ""),
                "{\"id\":\"9\",\"nama\":\"Tanpa Koordinat\",\"alamat\":\"-\",\"notlp\":\"02255500\"}"));
        HalamanUtamaMapJalan peta = bukaLayarPeta(host);
        assertTrue(host.tungguSampai(() -> adaTeks(peta.getWindow().getDecorView(), "Gagal memuat data")));
        assertEquals(View.GONE, daftar(peta).getVisibility());
    }

    /** A place read into LokasiItemTerdekat takes "lat" as its latitude and "long" as its longitude. */
    @Test
    public void koordinatLokasiTerdekatDariJson() throws Exception {
        // The JSON names "lat" and "long" map to the latitude and longitude getters.
        LokasiItemTerdekat l = new ObjectMapper().readValue("{\"lat\":\"-6.9180\",\"long\":\"107.6196\"}",
                LokasiItemTerdekat.class);
        assertEquals("-6.9180", l.getKordinat_latitude());
        assertEquals("107.6196", l.getKordinat_longitude());
    }

    /** Distances round up to the decimals asked for: none in the list (J7), and one keeps its digit. */
    @Test
    public void pembulatanJarak() {
        // 1523.2 becomes 1524 with no decimals, so rounding goes up, not to the nearest; 2.34 to
        // 2.4 shows the same at one decimal.
        assertEquals("1524", Parsers.pembulatanJarak("1523.2", 0));
        assertEquals("1523.7", Parsers.pembulatanJarak("1523.7", 1));
        assertEquals("2.4", Parsers.pembulatanJarak("2.34", 1));
    }

    // ------------------------------------------------------------------ helpers

    /** A local server giving `jawaban` to every call; Konstans points at it. */
    private void mulaiServer(String awal) throws Exception {
        jawaban = awal;
        // Port 0 lets the system choose a free port, which is read back when building URL_SERVER.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", ex -> {
            // jawaban is read on each request, so a change applies to the next call.
            byte[] isi = jawaban.getBytes(StandardCharsets.UTF_8);
            // The content length is the UTF-8 byte count, not the character count.
            ex.sendResponseHeaders(200, isi.length);
            ex.getResponseBody().write(isi);
            ex.close();
        });
        server.start();
        Konstans.URL_SERVER = "http://127.0.0.1:" + server.getAddress().getPort();
    }

    private static void segarkan(TuanRumah host, HalamanUtamaMapJalan peta) throws Exception {
        RecyclerView daftar = daftar(peta);
        RecyclerView.Adapter<?> lama = daftar.getAdapter();
        shadowOf(peta).clickMenuItem(R.id.action_segarkan);
        // A new adapter on the list marks the refresh as done.
        assertTrue(host.tungguSampai(() -> daftar.getAdapter() != lama));
    }

    private static Location perangkat() {
        // Only latitude and longitude are set, at the host's position.
        Location l = new Location("network");
        l.setLatitude(TuanRumah.LAT);
        l.setLongitude(TuanRumah.LNG);
        return l;
    }

    /** A place north (dLat > 0) or south of the device; 0.001 degrees is about 110 m. */
    private static String tempat(String nama, double dLat, String notif) {
        // Every place shares id "1"; latitude is TuanRumah.LAT + dLat and longitude TuanRumah.LNG,
        // so distance runs north-south only.
        return "{\"id\":\"1\",\"id_kategori\":\"1\",\"nama\":\"" + nama + "\",\"notlp\":\"0225550000\",\"alamat\":\"-\","
                + "\"lat\":\"" + (TuanRumah.LAT + dLat) + "\",\"long\":\"" + TuanRumah.LNG + "\",\"notif\":\"" + notif
                + "\",\"pesan_singkat\":\"\",\"pesan\":\"\"}";
    }

    private static String lokasi(String... tempat) {
        // Wraps the places in the "lokasi" array that both parsers read.
        return "{\"lokasi\":[" + String.join(",", tempat) + "]}";
    }

    private static List<String> nama(List<LokasiItemTerdekat> daftar) {
        List<String> hasil = new ArrayList<>();
        for (LokasiItemTerdekat l : daftar) hasil.add(l.getNamalokasi());
        return hasil;
    }

    private static boolean adaTeks(View v, String teks) {
        // Depth-first search of the view tree; contentEquals compares the label's CharSequence
        // without converting it.
        if (v instanceof TextView && teks.contentEquals(((TextView) v).getText())) return true;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                if (adaTeks(((ViewGroup) v).getChildAt(i), teks)) return true;
            }
        }
        return false;
    }
}
