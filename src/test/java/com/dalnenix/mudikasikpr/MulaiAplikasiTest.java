/*
 * Robolectric tests of the app's start and its home screen, each starting from a new TuanRumah
 * host. The first test drives the LoadAwal splash step by step on the host's clock: the services
 * it starts and their order, the home screen opening only after the delay, and the Realm rows it
 * seeds or deletes. The other tests start the whole app with mulaiAplikasi and then use the home
 * grid, the reminder dialog, the menu dialogs, the picture viewer and closing the screen.
 * simpanNotif stores a single notification row and is also used by MulaiAturanTest.
 */
package com.dalnenix.mudikasikpr;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.support.v7.app.AlertDialog;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.dalnenix.mudikasikpr.aktivitas.BeritaInfo;
import com.dalnenix.mudikasikpr.aktivitas.BeritaPromosi;
import com.dalnenix.mudikasikpr.aktivitas.BeritaTips;
import com.dalnenix.mudikasikpr.aktivitas.GaleriUploadSemua;
import com.dalnenix.mudikasikpr.aktivitas.GambarBesarProfilPR;
import com.dalnenix.mudikasikpr.aktivitas.HalamanUtama;
import com.dalnenix.mudikasikpr.aktivitas.HalamanUtamaMapJalan;
import com.dalnenix.mudikasikpr.aktivitas.LoadAwal;
import com.dalnenix.mudikasikpr.aktivitas.StreamRadioPR;
import com.dalnenix.mudikasikpr.aktivitas.TeleponPenting;
import com.dalnenix.mudikasikpr.aktivitas.WaktuShalats;
import com.dalnenix.mudikasikpr.dbrealms.RMDataJson;
import com.dalnenix.mudikasikpr.dbrealms.RMLoginFoto;
import com.dalnenix.mudikasikpr.dbrealms.RMNotifikasi;
import com.dalnenix.mudikasikpr.dbrealms.RMSetelanStatus;
import com.dalnenix.mudikasikpr.servise.ServisDataKirim;
import com.dalnenix.mudikasikpr.servise.ServisNotifikasis;
import com.dalnenix.mudikasikpr.servise.ServisUploadData;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;
import java.util.Calendar;
import java.util.concurrent.Callable;

import io.realm.Realm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The jobs of the start and the home screen (J1-J6), each from the launcher as Android starts the app. */
@RunWith(RobolectricTestRunner.class)
public class MulaiAplikasiTest {

    /** J1: rows seeded, three services running, the splash waits 4 s, old messages deleted, home opened. */
    @Test
    public void j1_mulaiMengisiDataMenjalankanServisLaluMembukaHalamanUtama() throws Exception {
        final TuanRumah host = new TuanRumah();
        final Realm realm = Realm.getInstance(host.app);
        // This row is seven hours old; the wait below passes only once the notification table is
        // empty.
        simpanNotif(realm, "lama", Calendar.getInstance().getTimeInMillis() - 7 * 3600000L);

        LoadAwal awal = host.mulai(LoadAwal.class);
        host.tunggu(300);
        // The key set is compared as a list, so the order of the three services matters as well as
        // which ones are present.
        assertEquals(Arrays.asList(ServisDataKirim.class, ServisUploadData.class, ServisNotifikasis.class),
                Arrays.asList(host.servis.keySet().toArray()));
        // 3800 ms after the first 300 no activity has started yet; 300 ms more opens home and
        // finishes the splash.
        host.majukan(3800);
        assertNull(shadowOf(host.app).peekNextStartedActivity());

        host.majukan(300);
        HalamanUtama utama = host.aktivitasBerikut();
        assertNotNull(utama);
        assertTrue(awal.isFinishing());

        // 650 and 803 put the server's categories over the ones seeded from the assets.
        assertTrue(host.tungguSampai(new Callable<Boolean>() {
            public Boolean call() {
                RMDataJson data = realm.where(RMDataJson.class).findAll().first();
                // The checks are substring matches on the stored JSON text, so the rest of each
                // category document is not checked.
                return data.getJson_kategori().contains("\"nama\":\"Pom Bensin\"")
                        && data.getJson_kategoritelpon().contains("\"nama\":\"Darurat\"")
                        && realm.where(RMNotifikasi.class).findAll().size() == 0;
            }
        }));
        assertEquals(1, realm.where(RMDataJson.class).findAll().size());
        // Seeded values are strings: an empty promo and username, and the settings as the text
        // "true" or "false".
        assertEquals("", realm.where(RMDataJson.class).findAll().first().getJson_promo());
        RMLoginFoto login = realm.where(RMLoginFoto.class).findAll().first();
        assertEquals("", login.getLogin_username());
        RMSetelanStatus setelan = realm.where(RMSetelanStatus.class).findAll().first();
        assertEquals("true", setelan.getStatus_notifikasilokasi());
        assertEquals("false", setelan.getStatus_notifikasipromo());
        assertEquals("false", setelan.getStatus_servisradiojalan());
        realm.close();
    }

    /** J2: eight titled cells; each cell opens its screen. */
    @Test
    public void j2_menuUtamaMembukaLayarnya() throws Exception {
        TuanRumah host = new TuanRumah();
        HalamanUtama utama = host.mulaiAplikasi();
        GridView grid = (GridView) utama.findViewById(R.id.gridmenus);
        String[] judul = utama.getResources().getStringArray(R.array.arrayjudulmenu);
        // The screens are listed in the same order as the grid cells and the title array.
        Class<?>[] layar = {HalamanUtamaMapJalan.class, WaktuShalats.class, StreamRadioPR.class,
                TeleponPenting.class, BeritaInfo.class, BeritaPromosi.class, BeritaTips.class,
                GaleriUploadSemua.class};
        assertEquals(8, grid.getChildCount());
        for (int i = 0; i < 8; i++) {
            assertEquals(judul[i], ((TextView) grid.getChildAt(i).findViewById(R.id.teks_judulmenu)).getText().toString());
            assertNotNull(grid.getChildAt(i).findViewById(R.id.gambarikon));
            // getNextStartedActivity removes the intent it returns, so each pass checks only the
            // activity started by its own cell.
            grid.performItemClick(grid.getChildAt(i), i, i);
            Intent dibuka = shadowOf(host.app).getNextStartedActivity();
            assertEquals(layar[i].getName(), dibuka.getComponent().getClassName());
        }
    }

    /** J3: one second after the home screen opens, the reminder shows only when GPS or internet is off. */
    @Test
    public void j3_pengingatGPSInternet() throws Exception {
        TuanRumah host = new TuanRumah();
        host.mulaiAplikasi();
        // With the host's default settings no reminder has appeared a full second after home
        // opens.
        host.majukan(1000);
        assertNull(ShadowDialog.getLatestDialog());

        // With this location setting the reminder must appear at exactly one second: not at 900
        // ms, but at 1000 ms.
        host.setelLokasi(true, false);
        host.mulai(HalamanUtama.class);
        host.majukan(900);
        assertNull(ShadowDialog.getLatestDialog());
        host.majukan(100);
        Dialog ingat = ShadowDialog.getLatestDialog();
        assertTrue(ingat.isShowing());
        assertEquals(host.app.getString(R.string.peringatangpsinternet),
                ((TextView) ingat.findViewById(android.R.id.message)).getText().toString());
        ((AlertDialog) ingat).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        host.idle();
        assertFalse(ingat.isShowing());

        host.setelLokasi(true, true);
        ConnectivityManager cm = (ConnectivityManager) host.app.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null active network makes the device offline, which brings the reminder back even with
        // the location setting changed.
        shadowOf(cm).setActiveNetworkInfo(null);
        host.mulai(HalamanUtama.class);
        host.majukan(1000);
        // A new dialog instance must be showing; the dismissed one does not count.
        assertTrue(ShadowDialog.getLatestDialog() != ingat && ShadowDialog.getLatestDialog().isShowing());
    }

    /** J4: the menu item "about the app" shows its dialog; OK closes it. */
    @Test
    public void j4_tentangAplikasi() throws Exception {
        TuanRumah host = new TuanRumah();
        HalamanUtama utama = host.mulaiAplikasi();
        // Time is advanced past the one-second reminder check before the menu item is clicked.
        host.majukan(1000);
        shadowOf(utama).clickMenuItem(R.id.action_settings);
        host.idle();
        AlertDialog tentang = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(tentang.isShowing());
        assertNotNull(tentang.findViewById(R.id.gambar_mudikasik));
        tentang.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        host.idle();
        assertFalse(tentang.isShowing());
    }

    /** J5: "about the paper" shows its dialog; a tapped picture opens full size and zoomable. */
    @Test
    public void j5_tentangPikiranRakyatDanGambarBesar() throws Exception {
        TuanRumah host = new TuanRumah();
        HalamanUtama utama = host.mulaiAplikasi();
        host.majukan(1000);
        shadowOf(utama).clickMenuItem(R.id.action_profilpr);
        host.idle();
        Dialog tentang = ShadowDialog.getLatestDialog();
        assertTrue(tentang.isShowing());
        assertEquals("@example_twitter", ((TextView) tentang.findViewById(R.id.tekstwitter)).getText().toString());

        tentang.findViewById(R.id.gambar_awarnes).performClick();
        GambarBesarProfilPR besar = host.aktivitasBerikut();
        // The picture is passed as a drawable id in the "gambarbesarsekali" extra; 0 is returned
        // if the extra is missing.
        assertEquals(R.drawable.awarnes, besar.getIntent().getIntExtra("gambarbesarsekali", 0));
        ImageView gambar = (ImageView) besar.findViewById(R.id.gambar_besarsekali);
        // PhotoViewAttacher takes the view over: matrix scaling and its own touch handling.
        assertEquals(ImageView.ScaleType.MATRIX, gambar.getScaleType());
        // The drawable can arrive after the activity is created, so it is waited for.
        assertTrue(host.tungguSampai(() -> gambar.getDrawable() != null));
        // The dialog stays open behind the full-size picture.
        assertTrue(tentang.isShowing());
    }

    /** J6: leaving home stops the data and upload services; the notification service stays, without GPS. */
    @Test
    public void j6_meninggalkanHalamanUtama() throws Exception {
        TuanRumah host = new TuanRumah();
        HalamanUtama utama = host.mulaiAplikasi();
        LocationManager lm = (LocationManager) host.app.getSystemService(Context.LOCATION_SERVICE);
        // While home is open exactly one listener is registered for GPS updates.
        assertEquals(1, shadowOf(lm).getLocationUpdateListeners(LocationManager.GPS_PROVIDER).size());

        host.tutup(utama);
        assertEquals(Arrays.asList(ServisNotifikasis.class), Arrays.asList(host.servis.keySet().toArray()));
        assertEquals(0, shadowOf(lm).getLocationUpdateListeners(LocationManager.GPS_PROVIDER).size());
    }

    /**
     * The timestamp is stored as the decimal string of its milliseconds, and each row is written
     * in its own transaction.
     */
    static void simpanNotif(Realm realm, String id, long waktu) {
        RMNotifikasi notif = new RMNotifikasi();
        notif.setIdnotifikasi(id);
        notif.setTanggalnotif("" + waktu);
        realm.beginTransaction();
        realm.copyToRealm(notif);
        realm.commitTransaction();
    }
}
