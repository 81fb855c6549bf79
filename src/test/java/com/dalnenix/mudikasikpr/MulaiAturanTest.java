package com.dalnenix.mudikasikpr;

import android.app.Activity;

import com.dalnenix.mudikasikpr.aktivitas.HalamanUtama;
import com.dalnenix.mudikasikpr.dbrealms.RMDataJson;
import com.dalnenix.mudikasikpr.dbrealms.RMLoginFoto;
import com.dalnenix.mudikasikpr.dbrealms.RMNotifikasi;
import com.dalnenix.mudikasikpr.dbrealms.RMSetelanStatus;
import com.dalnenix.mudikasikpr.parsers.ResetDataNotif;
import com.dalnenix.mudikasikpr.servise.ServisNotifikasis;
import com.dalnenix.mudikasikpr.servise.ServisUploadData;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;

import io.realm.Realm;
import io.realm.RealmResults;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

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
