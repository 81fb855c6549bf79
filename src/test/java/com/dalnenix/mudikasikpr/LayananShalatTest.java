/*
 * Checks the prayer-times screen WaktuShalats and the PrayTime calculator behind it. Each test
 * pins the default time zone to Asia/Jakarta (restored afterwards), opens the screen from grid
 * item 1 through TuanRumah, and waits until seven rows and a city label show. Rows are read from
 * the ListView's adapter and stored dates from Realm's RMWaktuShalat. A Geocoder shadow answers
 * the city lookup by longitude, so a simulated move shows up as a change in the city label. The
 * last test calls PrayTime directly, set up as hitung does, and compares the times with fixed
 * reference minutes.
 */
package com.dalnenix.mudikasikpr;

import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.view.View;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.dalnenix.mudikasikpr.aktivitas.HalamanUtama;
import com.dalnenix.mudikasikpr.aktivitas.WaktuShalats;
import com.dalnenix.mudikasikpr.dbrealms.RMWaktuShalat;
import com.dalnenix.mudikasikpr.parsers.PrayTime;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;
import java.util.concurrent.Callable;

import io.realm.Realm;
import io.realm.RealmResults;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** J11-J13 (prayer times) and the PrayTime rules they rest on. The device is in Bandung, on WIB (UTC+7). */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = LayananShalatTest.GeocoderKota.class)
public class LayananShalatTest {
    /**
     * Row names in display order; index i here lines up with PrayTime's i-th time and with
     * tune[i].
     */
    private static final List<String> NAMA = Arrays.asList("Subuh", "Terbit", "Dzuhur", "Ashar", "Terbenam", "Maghrib", "Isya");

    /** The platform geocoder's answer: a city by the coordinates it is asked about. */
    @Implements(Geocoder.class)
    public static class GeocoderKota {
        @Implementation
        protected List<Address> getFromLocation(double lat, double lng, int max) {
            Address alamat = new Address(Locale.getDefault());
            // Any longitude of 100 or more reads as Bandung, and the move to 95.3 E in the refresh
            // test reads as Banda Aceh.
            alamat.setLocality(lng < 100 ? "Banda Aceh" : "Bandung");
            alamat.setCountryName("Indonesia");
            return Collections.singletonList(alamat);
        }
    }

    private TimeZone zonaAsli;
    private TuanRumah host;
    private WaktuShalats layar;

    @Before
    public void siapkan() throws Exception {
        // The default zone is JVM-wide, so it is saved here and put back in pulihkan to keep later
        // tests from shifting.
        zonaAsli = TimeZone.getDefault();
        TimeZone.setDefault(TimeZone.getTimeZone("Asia/Jakarta"));
        host = new TuanRumah();
    }

    @After
    public void pulihkan() {
        TimeZone.setDefault(zonaAsli);
    }

    /** J11: grid 1 shows today's seven times for the device's position, stored, with the city name. */
    @Test
    public void waktuShalatHariIniUntukPosisiPerangkat() throws Exception {
        bukaWaktuShalat();
        List<String[]> baris = barisTampil();
        for (int i = 0; i < 7; i++) {
            assertEquals(NAMA.get(i), baris.get(i)[0]);
            // Every time must be two-digit hours and minutes, which is the form menit expects.
            assertTrue(baris.get(i)[1], baris.get(i)[1].matches("\\d\\d:\\d\\d"));
        }
        // Bandung lies at 107.6 E, 2.6 deg east of WIB's meridian: solar noon falls 11:33-12:04 all year, +2 min tune
        int dzuhur = menit(baris.get(2)[1]);
        // Bounds in minutes: 11*60+34 = 694 and 12*60+7 = 727.
        assertTrue(baris.get(2)[1], dzuhur >= 11 * 60 + 34 && dzuhur <= 12 * 60 + 7);
        assertEquals("Bandung, Indonesia", teks(R.id.teks_lokasitempat));
        // kept in RMWaktuShalat under the date the screen shows
        assertEquals(Collections.nCopies(7, teks(R.id.teks_tanggalharini)), tanggalTersimpan());
    }

    /** J12: the day buttons show the times of the next / previous day; the date label follows. */
    @Test
    public void hariBerikutDanHariLalu() throws Exception {
        bukaWaktuShalat();
        String hariIni = teks(R.id.teks_tanggalharini);

        pindahHari(R.id.tombolhariberikut);
        // Tomorrow's date must be exactly one day after today's.
        assertEquals(1, selisihHari(hariIni, teks(R.id.teks_tanggalharini)));
        assertEquals(Collections.nCopies(7, teks(R.id.teks_tanggalharini)), tanggalTersimpan());
        assertEquals(7, barisTampil().size());

        pindahHari(R.id.tombolharilalu);
        // Two presses back from tomorrow land on yesterday, one day before today.
        pindahHari(R.id.tombolharilalu);
        assertEquals(-1, selisihHari(hariIni, teks(R.id.teks_tanggalharini)));
        // nCopies(7, date) allows exactly seven stored rows, all with the shown date, so earlier
        // days' rows are replaced, not added to.
        assertEquals(Collections.nCopies(7, teks(R.id.teks_tanggalharini)), tanggalTersimpan());
    }

    /** J13: after the device moves west (Banda Aceh, 95.3 E), the refresh menu recomputes there. */
    @Test
    public void segarkanMenghitungUlangUntukPosisiTerbaru() throws Exception {
        bukaWaktuShalat();
        int dzuhurBandung = menit(barisTampil().get(2)[1]);

        Location baru = new Location(LocationManager.GPS_PROVIDER);
        baru.setLatitude(5.5483);
        baru.setLongitude(95.3238);
        baru.setTime(System.currentTimeMillis());
        // A GPS fix at Banda Aceh is fed to the location service; the idle that follows lets
        // listeners receive it before refresh.
        shadowOf((LocationManager) host.app.getSystemService(Context.LOCATION_SERVICE)).simulateLocation(baru);
        host.idle();

        shadowOf(layar).clickMenuItem(R.id.action_segarkanwaktuslt);
        // Waits for both the new city and a full list, since either can appear first.
        assertTrue(host.tungguSampai(new Callable<Boolean>() {
            public Boolean call() {
                return teks(R.id.teks_lokasitempat).equals("Banda Aceh, Indonesia") && barisTampil().size() == 7;
            }
        }));
        // 12.3 deg further west: noon about 49 minutes later
        int selisih = menit(barisTampil().get(2)[1]) - dzuhurBandung;
        // 12.3 degrees at 4 minutes per degree is 49.2 minutes; the 47 to 51 window leaves room
        // for rounding and tune.
        assertTrue("selisih " + selisih, selisih >= 47 && selisih <= 51);
    }

    /** On a half-hour zone (India, UTC+5:30) the times are those of PrayTime for +5.5 hours, not +5. */
    @Test
    public void zonaWaktuSetengahJam() throws Exception {
        // Kolkata replaces the Jakarta zone set in siapkan; pulihkan still restores the zone saved
        // before the test.
        TimeZone.setDefault(TimeZone.getTimeZone("Asia/Kolkata"));
        bukaWaktuShalat();
        Calendar hariIni = Calendar.getInstance();
        // The expected times come from hitung with 5.5 hours and the screen's tune offsets; a
        // whole-hour zone would put every row 30 minutes off.
        List<String> harapan = hitung(hariIni.get(Calendar.YEAR), hariIni.get(Calendar.MONTH), hariIni.get(Calendar.DATE),
                TuanRumah.LAT, TuanRumah.LNG, 5.5, new int[]{2, -2, 3, 2, 2, 2, 2});
        for (int i = 0; i < 7; i++) {
            assertEquals(NAMA.get(i), harapan.get(i), barisTampil().get(i)[1]);
        }
    }

    /** The screen closed while its tasks still run: they end without touching its closed Realm; the times are kept. */
    @Test
    public void layarDitutupSelagiMenghitung() throws Exception {
        host.mulaiAplikasi();
        // The activity is created and destroyed at once, so its background work finishes after
        // destroy.
        Robolectric.buildActivity(WaktuShalats.class).create().destroy();
        host.tunggu(1000);
        // After the wait seven rows are in Realm, so the work still stored its result.
        assertEquals(7, tanggalTersimpan().size());
    }

    /**
     * PrayTime as the screen sets it up, against times worked out independently with the NOAA solar
     * equations (equation of time and declination) for Bandung on 3 Nov 2024, UTC+7, and Mecca on 21 Jun 2024,
     * UTC+3: Fajr 19.5 deg, sunrise/sunset -0.833 deg, Asr shadow = 1 + noon shadow, Isha 17.5 deg.
     */
    @Test
    public void prayTimeCocokDenganPosisiMatahari() {
        // Reference minutes after midnight, e.g. 243.4 is 04:03.4; cocok allows 2 minutes either
        // way. Sunset and Maghrib share one reference, so the method places Maghrib at sunset.
        cocok(hitung(2024, Calendar.NOVEMBER, 3, -6.9175, 107.6191, 7, new int[7]),
                243.4, 322.0, 693.0, 889.9, 1064.1, 1064.1, 1134.3);
        cocok(hitung(2024, Calendar.JUNE, 21, 21.4225, 39.8262, 3, new int[7]),
                246.0, 339.4, 742.6, 942.5, 1145.8, 1145.8, 1228.6);

        // the screen's tune offsets are added, minute for minute, in time order
        int[] tune = {2, -2, 3, 2, 2, 2, 2};
        List<String> polos = hitung(2024, Calendar.NOVEMBER, 3, -6.9175, 107.6191, 7, new int[7]);
        List<String> disetel = hitung(2024, Calendar.NOVEMBER, 3, -6.9175, 107.6191, 7, tune);
        for (int i = 0; i < 7; i++) {
            // Each tuned time differs from the plain one by exactly tune[i], e.g. Terbit comes out
            // 2 minutes earlier.
            assertEquals(NAMA.get(i), tune[i], menit(disetel.get(i)) - menit(polos.get(i)));
        }
    }

    // ---- helpers

    private void bukaWaktuShalat() throws Exception {
        HalamanUtama utama = host.mulaiAplikasi();
        GridView grid = (GridView) utama.findViewById(R.id.gridmenus);
        // Grid index 1 is the prayer-times entry.
        grid.performItemClick(grid.getChildAt(1), 1, 1);
        layar = host.aktivitasBerikut();
        // Hidden labels read as empty in teks, so a city label not yet shown keeps this wait
        // going.
        assertTrue(host.tungguSampai(new Callable<Boolean>() {
            public Boolean call() {
                return barisTampil().size() == 7 && !teks(R.id.teks_lokasitempat).isEmpty();
            }
        }));
    }

    private void pindahHari(int tombol) throws Exception {
        final String sebelum = teks(R.id.teks_tanggalharini);
        layar.findViewById(tombol).performClick();
        assertTrue(host.tungguSampai(new Callable<Boolean>() {
            public Boolean call() {
                // Three signs of a finished day change: the previous-day button is enabled, the
                // old date is gone from Realm, and seven rows show.
                return layar.findViewById(R.id.tombolharilalu).isEnabled()
                        && !tanggalTersimpan().contains(sebelum) && barisTampil().size() == 7;
            }
        }));
    }

    private List<String[]> barisTampil() {
        ListView daftar = (ListView) layar.findViewById(R.id.daftar_waktushalat);
        List<String[]> hasil = new ArrayList<>();
        // The adapter is checked on every pass, so before it is set the list is empty and early
        // polls do not fail.
        for (int i = 0; daftar.getAdapter() != null && i < daftar.getAdapter().getCount(); i++) {
            // getView with a null convertView inflates a fresh row for each index, whether or not
            // it is on screen.
            View baris = daftar.getAdapter().getView(i, null, daftar);
            hasil.add(new String[]{((TextView) baris.findViewById(R.id.teks_namawaktu)).getText().toString(),
                    ((TextView) baris.findViewById(R.id.teks_waktushalat)).getText().toString()});
        }
        return hasil;
    }

    private List<String> tanggalTersimpan() {
        // Opens and closes its own Realm instance; the date strings are copied out before close.
        Realm realm = Realm.getInstance(host.app);
        RealmResults<RMWaktuShalat> semua = realm.where(RMWaktuShalat.class).findAll();
        List<String> hasil = new ArrayList<>();
        for (int i = 0; i < semua.size(); i++) {
            hasil.add(semua.get(i).getTanggalwaktusalat());
        }
        realm.close();
        return hasil;
    }

    private String teks(int id) {
        TextView v = (TextView) layar.findViewById(id);
        // Hidden views count as empty text.
        return v.getVisibility() == View.VISIBLE ? v.getText().toString() : "";
    }

    private static long selisihHari(String dari, String ke) throws Exception {
        // Same pattern as the date label, parsed in the default locale.
        SimpleDateFormat format = new SimpleDateFormat("EEE, dd MMMM yyyy", Locale.getDefault());
        // Milliseconds between the two dates divided by one day; e.g. today to tomorrow gives 1.
        return (format.parse(ke).getTime() - format.parse(dari).getTime()) / 86400000L;
    }

    private static int menit(String jam) {
        // "05:07" gives 5*60+7 = 307; expects a two-digit hour, a separator at index 2, then
        // minutes.
        return Integer.parseInt(jam.substring(0, 2)) * 60 + Integer.parseInt(jam.substring(3));
    }

    /**
     * PrayTime set like the screen: 24-hour output, Egypt method, Shafii Asr, angle-based
     * high-latitude rule, tune offsets, and Fajr overridden to 19.5 degrees.
     */
    private static List<String> hitung(int tahun, int bulan, int hari, double lat, double lng, double zona, int[] tune) {
        PrayTime pt = new PrayTime();
        pt.setTimeFormat(pt.Time24);
        pt.setCalcMethod(pt.Egypt);
        pt.setAsrJuristic(pt.Shafii);
        pt.setAdjustHighLats(pt.AngleBased);
        pt.setTimeZone(zona);
        pt.tune(tune);
        pt.setFajrAngle(19.5);
        Calendar tanggal = Calendar.getInstance();
        // Calendar months are zero-based, hence Calendar.NOVEMBER; the time is set to noon, while
        // the milliseconds keep whatever the current instant had.
        tanggal.set(tahun, bulan, hari, 12, 0, 0);
        return pt.getPrayerTimes(tanggal, lat, lng, zona);
    }

    private static void cocok(List<String> hasil, double... menitAcuan) {
        for (int i = 0; i < 7; i++) {
            // Each time must be within 2 minutes of its reference, e.g. 04:04 = 244 against 243.4
            // is 0.6 off.
            assertTrue(NAMA.get(i) + " " + hasil.get(i), Math.abs(menit(hasil.get(i)) - menitAcuan[i]) <= 2);
        }
    }
}
