package com.dalnenix.mudikasikpr;

import android.app.Activity;
import android.content.Context;
import android.location.LocationListener;
import android.location.LocationManager;

import com.dalnenix.mudikasikpr.aktivitas.HalamanUtama;
import com.dalnenix.mudikasikpr.aktivitas.LoadAwal;
import com.dalnenix.mudikasikpr.dialogs.DialogGPSInternetIngat;
import com.dalnenix.mudikasikpr.dbrealms.RMDataJson;
import com.dalnenix.mudikasikpr.dbrealms.RMLoginFoto;
import com.dalnenix.mudikasikpr.dbrealms.RMNotifikasi;
import com.dalnenix.mudikasikpr.dbrealms.RMSetelanStatus;
import com.dalnenix.mudikasikpr.parsers.ResetDataNotif;
import com.dalnenix.mudikasikpr.servise.ServisNotifikasis;
import com.dalnenix.mudikasikpr.servise.ServisUploadData;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;

import io.realm.Realm;
import io.realm.RealmResults;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The rules the start and the home screen rest on. */
@RunWith(RobolectricTestRunner.class)
public class MulaiAturanTest {

    /** LoadAwal seeds each table only when it is empty: a second start adds no rows and keeps what was stored. */
    @Test
    public void mulaiKedua_tidakMengisiLagiDanMenyimpanBarisYangAda() throws Exception {
        TuanRumah host = new TuanRumah();
        host.mulaiAplikasi();
        Realm realm = Realm.getInstance(host.app);
        realm.beginTransaction();
        realm.where(RMLoginFoto.class).findAll().first().setLogin_username("budi");
        realm.where(RMSetelanStatus.class).findAll().first().setStatus_notifikasilokasi("false");
        realm.where(RMDataJson.class).findAll().first().setJson_promo("{\"promo\":[]}");
        realm.commitTransaction();
        // The app is left: Android destroys the finished splash and the home screen.
        for (ActivityController<? extends Activity> c : new ArrayList<>(host.aktivitas)) {
            host.tutup(c.get());
        }

        assertNotNull(host.<HalamanUtama>mulaiAplikasi());
        host.tunggu(300);
        assertEquals(1, realm.where(RMDataJson.class).findAll().size());
        assertEquals("{\"promo\":[]}", realm.where(RMDataJson.class).findAll().first().getJson_promo());
        assertEquals(1, realm.where(RMLoginFoto.class).findAll().size());
        assertEquals("budi", realm.where(RMLoginFoto.class).findAll().first().getLogin_username());
        assertEquals(1, realm.where(RMSetelanStatus.class).findAll().size());
        assertEquals("false", realm.where(RMSetelanStatus.class).findAll().first().getStatus_notifikasilokasi());
        realm.close();
    }

    /** With location notifications off, leaving home stops the notification service (994, 991); a running upload keeps its service. */
    @Test
    public void meninggalkanHalamanUtama_notifikasiMati_unggahanBerjalan() throws Exception {
        TuanRumah host = new TuanRumah();
        Realm realm = Realm.getInstance(host.app);
        RMSetelanStatus setelan = new RMSetelanStatus();
        setelan.setStatus_notifikasipromo("false");
        setelan.setStatus_servisradiojalan("false");
        setelan.setStatus_notifikasilokasi("false");
        realm.beginTransaction();
        realm.copyToRealm(setelan);
        realm.commitTransaction();
        realm.close();

        HalamanUtama utama = host.mulaiAplikasi();
        ((ServisUploadData) host.servis.get(ServisUploadData.class).get()).setIsProsesUploadJalan(true);
        host.tutup(utama);
        assertEquals(Arrays.asList(ServisUploadData.class), Arrays.asList(host.servis.keySet().toArray()));
    }

    /** A splash closed early: its data is still seeded, and once 705 came, no main screen opens after it. */
    @Test
    public void splashDitutupSebelumWaktunya() throws Exception {
        TuanRumah host = new TuanRumah();
        // closed before the asset-reading task is done
        Robolectric.buildActivity(LoadAwal.class).create().destroy();
        host.tunggu(500);
        Realm realm = Realm.getInstance(host.app);
        assertEquals(1, realm.where(RMDataJson.class).findAll().size());
        assertTrue(realm.where(RMDataJson.class).findAll().first().getJson_kategori().contains("kategori"));
        realm.close();

        // closed within four seconds of 705
        LoadAwal splash = host.mulai(LoadAwal.class);
        host.tunggu(300);
        host.tutup(splash);
        host.majukan(4100);
        assertNull(shadowOf(host.app).getNextStartedActivity());
    }

    /** The GPS reminder does not come while home is away within its first second; it comes a second after home returns. */
    @Test
    public void pengingatGPSMenungguHalamanUtamaKembali() throws Exception {
        TuanRumah host = new TuanRumah();
        host.setelLokasi(true, false);
        HalamanUtama utama = host.mulaiAplikasi();
        host.kontrol(utama).pause().stop();
        host.majukan(1500);
        assertNull(utama.getSupportFragmentManager().findFragmentByTag("cek internet ada"));

        host.kontrol(utama).restart().resume();
        host.majukan(1000);
        assertTrue(utama.getSupportFragmentManager().findFragmentByTag("cek internet ada") instanceof DialogGPSInternetIngat);
    }

    /** Each service keeps one network listener however often it is asked; a stopped one leaves none, nor GPS ones. */
    @Test
    public void pendengarLokasiSatuPerServis() throws Exception {
        TuanRumah host = new TuanRumah();
        HalamanUtama utama = host.mulaiAplikasi();
        // home comes to the front once more: 9901 again
        host.aktivitas.get(host.aktivitas.size() - 1).pause().resume();
        host.tutup(utama);
        List<LocationListener> sisa = shadowOf((LocationManager) host.app.getSystemService(Context.LOCATION_SERVICE))
                .getLocationUpdateListeners();
        assertEquals(1, sisa.size());
        assertEquals(ServisNotifikasis.class, sisa.get(0).getClass().getEnclosingClass());
    }

    /** ResetDataNotif.hapusDataLama: messages stored more than 6 hours ago go, newer ones stay. */
    @Test
    public void hapusDataLama_pesanLebihDariEnamJamDihapus() {
        Realm realm = Realm.getInstance(RuntimeEnvironment.getApplication());
        long sekarang = Calendar.getInstance().getTimeInMillis();
        MulaiAplikasiTest.simpanNotif(realm, "lama", sekarang - 6 * 3600000L - 60000L);
        MulaiAplikasiTest.simpanNotif(realm, "baru", sekarang - 6 * 3600000L + 60000L);
        MulaiAplikasiTest.simpanNotif(realm, "sekarang", sekarang);

        new ResetDataNotif(RuntimeEnvironment.getApplication()).hapusDataLama();

        RealmResults<RMNotifikasi> sisa = realm.where(RMNotifikasi.class).findAll();
        assertEquals(2, sisa.size());
        assertEquals("baru", sisa.get(0).getIdnotifikasi());
        assertEquals("sekarang", sisa.get(1).getIdnotifikasi());
        realm.close();
    }
}
