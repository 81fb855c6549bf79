/*
 * Checks the message inbox and the notifications for new messages against the stored RMNotifikasi
 * rows. Tests reach the inbox from the home menu or from a notification's intent, drive the
 * polling by moving the clock 300000 ms, five minutes, through host.majukan, and talk to the
 * notification service over the default EventBus with coded message objects. Stored counts come
 * from the default Realm, so rows saved in one round stay visible to the next round within a test.
 */
package com.dalnenix.mudikasikpr;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.dalnenix.mudikasikpr.aktivitas.BeritaNotifikasi;
import com.dalnenix.mudikasikpr.aktivitas.HalamanUtama;
import com.dalnenix.mudikasikpr.aktivitas.NotifDetils;
import com.dalnenix.mudikasikpr.dbrealms.RMNotifikasi;
import com.dalnenix.mudikasikpr.modelbusnotif.MessageAktServNotif;
import com.dalnenix.mudikasikpr.modelbusnotif.MsgAktServNotifProm;
import com.dalnenix.mudikasikpr.modelbusnotif.MsgServAktNotifProm;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowNotificationManager;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import de.greenrobot.event.EventBus;
import io.realm.Realm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The message inbox (J29) and the message notifications of ServisNotifikasis (J31). */
@RunWith(RobolectricTestRunner.class)
public class GaleriNotifikasiTest {
    private TuanRumah host;
    /**
     * Shadow of the system notification manager, read to see which ids are posted or cancelled.
     */
    private ShadowNotificationManager notifikasi;

    @Before
    public void siapkan() throws Exception {
        host = new TuanRumah();
        notifikasi = shadowOf((NotificationManager) host.app.getSystemService(Context.NOTIFICATION_SERVICE));
    }

    /** Counts the service's 9983 replies (a fetch of messages has been handled). */
    public static class Balasan {
        public int jumlah;

        /**
         * EventBus finds this handler by its onEvent name and event type, so it must stay public;
         * any other code is ignored.
         */
        public void onEvent(MsgServAktNotifProm pesan) {
            if (pesan.getKodepesan() == 9983) jumlah++;
        }
    }

    private static List<String> judul(ListView daftar) {
        List<String> hasil = new ArrayList<>();
        ListAdapter adapter = daftar.getAdapter();
        // A null adapter, as before the first load, gives an empty list.
        for (int i = 0; adapter != null && i < adapter.getCount(); i++) {
            // Row views come from the adapter rather than from the list's children, so no layout
            // pass is needed.
            hasil.add(((TextView) adapter.getView(i, null, daftar).findViewById(R.id.teks_judulmenu)).getText().toString());
        }
        return hasil;
    }

    private NotifDetils bukaDetil(ListView daftar, int posisi) {
        // The click gets a freshly built row view, and the detail page is taken as the next
        // started activity.
        daftar.performItemClick(daftar.getAdapter().getView(posisi, null, daftar), posisi, posisi);
        return host.aktivitasBerikut();
    }

    private int jumlahTersimpan() {
        // Counts all RMNotifikasi rows in the app's default Realm.
        return Realm.getInstance(host.app).where(RMNotifikasi.class).findAll().size();
    }

    @Test
    public void kotakPesan() throws Exception {
        HalamanUtama utama = host.mulaiAplikasi();
        shadowOf(utama).clickMenuItem(R.id.action_notifikasi);
        BeritaNotifikasi kotak = host.aktivitasBerikut();
        ListView daftar = (ListView) kotak.findViewById(R.id.list_daftarnotifikasi);
        // The list stays hidden until a refresh has loaded messages.
        assertEquals(View.GONE, daftar.getVisibility());

        shadowOf(kotak).clickMenuItem(R.id.action_segarkan);
        assertTrue(host.tungguSampai(() -> judul(daftar).size() == 3));
        // Titles in the order the list shows them.
        assertEquals(Arrays.asList("Buka puasa bersama", "Promo rest area", "Info arus mudik"), judul(daftar));

        NotifDetils pesan = bukaDetil(daftar, 2);
        assertEquals("Info arus mudik", ((TextView) pesan.findViewById(R.id.teks_judul)).getText().toString());
        String isi = shadowOf((WebView) pesan.findViewById(R.id.webberita)).getLastLoadDataWithBaseURL().data;
        assertTrue(isi.contains("jalur alternatif"));
        NotifDetils promo = bukaDetil(daftar, 1);
        // Position 1 opens a detail whose title differs from its list title.
        assertEquals("Kopi gratis di rest area", ((TextView) promo.findViewById(R.id.teks_judul)).getText().toString());

        shadowOf(kotak).clickMenuItem(R.id.action_hapusemua);
        // idle lets the delete run before the adapter and Realm are counted.
        host.idle();
        assertEquals(0, daftar.getAdapter().getCount());
        assertEquals(0, jumlahTersimpan());
    }

    /** A location round notifies the new messages; a tap opens the inbox; each round notifies only its own. */
    @Test
    public void notifikasiPesanSetelahPutaranLokasi() throws Exception {
        host.mulaiAplikasi();
        // Five minutes of clock, one polling round.
        host.majukan(300000);
        assertTrue(host.tungguSampai(() -> notifikasi.getNotification(529) != null
                && notifikasi.getNotification(530) != null));
        assertEquals(3, jumlahTersimpan());

        Notification pesan = notifikasi.getNotification(529);
        Intent buka = shadowOf(pesan.contentIntent).getSavedIntent();
        BeritaNotifikasi kotak = host.mulai(buka);
        assertEquals(3, judul((ListView) kotak.findViewById(R.id.list_daftarnotifikasi)).size());
        // Opening the inbox from the notification removes both 529 and 530.
        assertNull(notifikasi.getNotification(529));
        assertNull(notifikasi.getNotification(530));

        // the next round brings only a plain message: no promo notification 530 again
        host.tutup(kotak);
        Realm realm = Realm.getInstance(host.app);
        realm.beginTransaction();
        // Deleting the row with id 000101 makes that message new again on the next round; Realm
        // writes need the transaction around them.
        realm.where(RMNotifikasi.class).equalTo("idnotifikasi", "000101").findAll().clear();
        realm.commitTransaction();
        host.majukan(300000);
        assertTrue(host.tungguSampai(() -> notifikasi.getNotification(529) != null));
        assertNull(notifikasi.getNotification(530));
    }

    /** Notifications stopped (994) then started again (993): the 5-minute polling resumes. */
    @Test
    public void notifikasiDihentikanLaluDijalankanLagi() throws Exception {
        host.mulaiAplikasi();
        // Order matters: 994 and then 993, so the service ends up running.
        for (String kode : new String[]{"994", "993"}) {
            MessageAktServNotif pesan = new MessageAktServNotif();
            pesan.setPesanAkt(kode);
            EventBus.getDefault().post(pesan);
        }
        // If the restart had not taken effect, no message notification would show after five
        // minutes.
        host.majukan(300000);
        assertTrue(host.tungguSampai(() -> notifikasi.getNotification(529) != null));
    }

    /** A message is stored once per id: fetching the same messages again adds no row and no notification. */
    @Test
    public void pesanTersimpanSekaliPerId() throws Exception {
        host.mulaiAplikasi();
        Balasan balasan = new Balasan();
        EventBus.getDefault().register(balasan);
        MsgAktServNotifProm ambil = new MsgAktServNotifProm();
        // 9982 asks the service to fetch messages; each handled fetch answers with 9983, which
        // Balasan counts.
        ambil.setKodepesan(9982);

        EventBus.getDefault().post(ambil);
        assertTrue(host.tungguSampai(() -> balasan.jumlah == 1));
        assertEquals(3, jumlahTersimpan());
        assertNotNull(notifikasi.getNotification(529));
        ((NotificationManager) host.app.getSystemService(Context.NOTIFICATION_SERVICE)).cancelAll();

        EventBus.getDefault().post(ambil);
        assertTrue(host.tungguSampai(() -> balasan.jumlah == 2));
        assertEquals(3, jumlahTersimpan());
        // The repeated fetch adds neither a row nor a notification.
        assertEquals(0, notifikasi.size());
    }
}
