/*
 * Drives the radio screen and its stream services under Robolectric. Each test opens the app
 * through the shared TuanRumah host, taps the third grid item to reach StreamRadioPR, and then
 * plays, stops or ends the service. It does this either by clicking the screen's buttons or by
 * posting MsgRadioAktServis codes on the default EventBus. Results are read from three places: the
 * status TextView, the latest toast, and the notification posted under
 * ServisRadioStream.NOTIFRADIO. bukaRadio must run before any helper that reads layar. The status
 * and notification change some time after a click, so checks wait through host.tungguSampai with a
 * condition, often calling host.majukan inside it.
 */
package com.dalnenix.mudikasikpr;

import android.app.Notification;
import android.app.Service;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.widget.GridView;
import android.widget.TextView;

import com.dalnenix.mudikasikpr.aktivitas.HalamanUtama;
import com.dalnenix.mudikasikpr.aktivitas.StreamRadioPR;
import com.dalnenix.mudikasikpr.modelbusradio.MsgRadioAktServis;
import com.dalnenix.mudikasikpr.servise.ServisRadioStream;
import com.dalnenix.mudikasikpr.servise.ServisRadioVitamio;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.concurrent.Callable;

import de.greenrobot.event.EventBus;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** J14 (radio) and the states of ServisRadioStream. The stream is the local server's radio port. */
@RunWith(RobolectricTestRunner.class)
public class LayananRadioTest {
    /**
     * The exact label texts for playing and stopped; status() is compared against them with
     * equals, so any change in wording breaks every test here.
     */
    private static final String DIPUTAR = "Radio sedang diputar", BERHENTI = "Radio berhenti";
    private TuanRumah host;
    private StreamRadioPR layar;

    @Before
    public void siapkan() throws Exception {
        // Each test gets its own host; layar stays unset until bukaRadio assigns it.
        host = new TuanRumah();
    }

    /** J14: play shows the state and an ongoing notification; away from the screen a tap on it returns; stop ends both. */
    @Test
    public void putarDanHentikanRadio() throws Exception {
        bukaRadio();
        // Opening the screen alone does not start playback, so the label must read the stopped
        // text.
        assertEquals(BERHENTI, status());

        putar();
        assertEquals("Memulai streaming radio...", ShadowToast.getTextOfLatestToast());
        // The notification is looked up by the service's id, so null here means the service posted
        // none.
        Notification notif = notifikasi();
        assertNotNull(notif);
        // With FLAG_ONGOING_EVENT set, the notification stays while the radio plays and cannot be
        // dismissed by the user.
        assertTrue((notif.flags & Notification.FLAG_ONGOING_EVENT) != 0);

        // leaving the screen: the radio plays on, the notification now leads back to the screen
        host.tutup(layar);
        // The service outlives the screen: after tutup the host still lists ServisRadioStream.
        assertTrue(host.servis.containsKey(ServisRadioStream.class));
        // The tap target is read from the notification's PendingIntent rather than built here, so
        // the test follows the same path a user's tap takes.
        Intent ketuk = shadowOf(notifikasi().contentIntent).getSavedIntent();
        assertEquals(StreamRadioPR.class.getName(), ketuk.getComponent().getClassName());
        // The reopened screen is a new activity, yet it must show the playing text for the stream
        // that kept running.
        layar = host.mulai(ketuk);
        assertEquals(DIPUTAR, status());

        layar.findViewById(R.id.tombol_stopradio).performClick();
        // Stopping takes effect later: the notification's removal is awaited before the label and
        // the re-enabled play button are checked.
        tungguNotifikasiHilang();
        assertEquals(BERHENTI, status());
        assertTrue(layar.findViewById(R.id.tombol_putarradio).isEnabled());
    }

    /** No internet: 912, nothing plays. A stream that cannot be played: back to stopped. */
    @Test
    public void tanpaInternetDanSiaranGagal() throws Exception {
        bukaRadio();
        ConnectivityManager cm = (ConnectivityManager) host.app.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo jaringan = cm.getActiveNetworkInfo();
        // A null active network is how missing internet is simulated; the real NetworkInfo is kept
        // in jaringan so the second half can restore it.
        shadowOf(cm).setActiveNetworkInfo(null);
        layar.findViewById(R.id.tombol_putarradio).performClick();
        // Idling lets the click's work run before the label and toast are read.
        host.idle();
        assertEquals("Koneksi internet tidak tersedia", status());
        assertEquals("Koneksi internet tidak tersedia", ShadowToast.getTextOfLatestToast());
        // After the refusal the play button stays enabled, so the user can try again.
        assertTrue(layar.findViewById(R.id.tombol_putarradio).isEnabled());
        assertNull(notifikasi());

        shadowOf(cm).setActiveNetworkInfo(jaringan);
        // Konstans.URL_RADIO is a static field, so this value stays until something reassigns it;
        // the /tidakada path gives the stream that cannot be played.
        Konstans.URL_RADIO = Konstans.URL_SERVER + "/tidakada";
        layar.findViewById(R.id.tombol_putarradio).performClick();
        // Each poll advances the host by 1000 and then checks whether the label has fallen back to
        // stopped.
        assertTrue(host.tungguSampai(new Callable<Boolean>() {
            public Boolean call() {
                host.majukan(1000);
                return status().equals(BERHENTI);
            }
        }));
        assertEquals("Streaming radio berhenti", ShadowToast.getTextOfLatestToast());
        assertTrue(layar.findViewById(R.id.tombol_putarradio).isEnabled());
        assertNull(notifikasi());
    }

    /** The request to end the service (911) is turned away while the radio plays, and honoured once stopped. */
    @Test
    public void servisTidakBerhentiSelamaRadioJalan() throws Exception {
        bukaRadio();
        putar();
        // Ending the service while playing is refused: after the code is handled, the host still
        // lists ServisRadioStream.
        kirim(ServisRadioStream.KODE_PESANKLIEN_HENTIKANSERVIS);
        assertTrue(host.servis.containsKey(ServisRadioStream.class));

        // The stream is stopped first, and its notification must be gone before the second end
        // request, which is then honoured.
        kirim(ServisRadioStream.KODE_PESANKLIEN_HENTIKANSTREAM);
        assertEquals(BERHENTI, status());
        tungguNotifikasiHilang();
        kirim(ServisRadioStream.KODE_PESANKLIEN_HENTIKANSERVIS);
        assertFalse(host.servis.containsKey(ServisRadioStream.class));
    }

    /**
     * Both radio services as the page drives them: a stop while the stream still starts stops it; play again
     * leaves one stream; the service ended while a stream starts leaves no stream and no notification.
     */
    @Test
    public void satuSiaranDanBerhentiTuntas() throws Exception {
        // The same scenario runs against both service classes, and the codes posted are
        // ServisRadioStream's for both.
        for (Class<? extends Service> kelas : Arrays.asList(ServisRadioStream.class, ServisRadioVitamio.class)) {
            // Built and started directly with Robolectric, with no StreamRadioPR screen;
            // startCommand(0, 1) passes flags 0 and start id 1.
            ServiceController<? extends Service> servis = Robolectric.buildService(kelas).create().startCommand(0, 1);
            kirim(ServisRadioStream.KODE_PESANKLIEN_PERSIAPANSTREAM);
            // A short wait lets preparation begin, so the stop that follows reaches a stream that
            // is still starting.
            host.tunggu(300);
            kirim(ServisRadioStream.KODE_PESANKLIEN_HENTIKANSTREAM);
            // A count of zero shows that stop reached the starting stream: no thread is left
            // inside MultiPlayer.play.
            assertTrue(host.tungguSampai(() -> pemutar() == 0));
            host.majukan(2000);
            assertNull(notifikasi());

            kirim(ServisRadioStream.KODE_PESANKLIEN_PERSIAPANSTREAM);
            // Second start: poll until the notification appears, advancing the host by 1000 each
            // time.
            assertTrue(host.tungguSampai(() -> {
                host.majukan(1000);
                return notifikasi() != null;
            }));
            // A further prepare while one stream is playing; the count must settle at 1 and still
            // be 1 after 300 more, so no second reader started.
            kirim(ServisRadioStream.KODE_PESANKLIEN_PERSIAPANSTREAM);
            assertTrue(host.tungguSampai(() -> pemutar() == 1));
            host.tunggu(300);
            assertEquals(1, pemutar());
            kirim(ServisRadioStream.KODE_PESANKLIEN_HENTIKANSTREAM);
            assertTrue(host.tungguSampai(() -> pemutar() == 0));
            host.majukan(2000);

            kirim(ServisRadioStream.KODE_PESANKLIEN_PERSIAPANSTREAM);
            host.tunggu(300);
            // The service is destroyed while a stream is still preparing; afterwards no reader
            // thread and no notification may remain.
            servis.destroy();
            host.majukan(2000);
            assertTrue(host.tungguSampai(() -> pemutar() == 0));
            assertNull(notifikasi());
        }
    }

    // ---- helpers

    /** Streams being read: threads of the player stand-in inside MultiPlayer.play. */
    private static int pemutar() {
        // Walks every live thread's stack and counts the threads that have a frame in
        // com.spoledge.aacdecoder.MultiPlayer.play; the break counts each thread once even if play
        // appears twice in its stack. Two threads reading give 2.
        int n = 0;
        for (StackTraceElement[] tumpukan : Thread.getAllStackTraces().values()) {
            for (StackTraceElement e : tumpukan) {
                if (e.getClassName().equals("com.spoledge.aacdecoder.MultiPlayer") && e.getMethodName().equals("play")) {
                    n++;
                    break;
                }
            }
        }
        return n;
    }

    private void bukaRadio() throws Exception {
        HalamanUtama utama = host.mulaiAplikasi();
        GridView grid = (GridView) utama.findViewById(R.id.gridmenus);
        // Grid index 2 is the radio entry; the same index is passed as both position and id.
        grid.performItemClick(grid.getChildAt(2), 2, 2);
        layar = host.aktivitasBerikut();
        // Opening the radio screen must already have started the stream service.
        assertTrue(host.servis.containsKey(ServisRadioStream.class));
    }

    private void putar() throws Exception {
        layar.findViewById(R.id.tombol_putarradio).performClick();
        // Polls, advancing 1000 each time, until the label reads the playing text.
        assertTrue(host.tungguSampai(new Callable<Boolean>() {
            public Boolean call() {
                host.majukan(1000);
                return status().equals(DIPUTAR);
            }
        }));
    }

    private void tungguNotifikasiHilang() throws Exception {
        assertTrue(host.tungguSampai(new Callable<Boolean>() {
            public Boolean call() {
                host.majukan(1000);
                return notifikasi() == null;
            }
        }));
    }

    /**
     * Posts a bare message carrying only the code, then idles the host so work queued by the
     * delivery runs before the caller asserts.
     */
    private void kirim(int kode) {
        MsgRadioAktServis pesan = new MsgRadioAktServis();
        pesan.setKodePesans(kode);
        EventBus.getDefault().post(pesan);
        host.idle();
    }

    private String status() {
        return ((TextView) layar.findViewById(R.id.teks_statusradio)).getText().toString();
    }

    private Notification notifikasi() {
        NotificationManager nm = (NotificationManager) host.app.getSystemService(Context.NOTIFICATION_SERVICE);
        // Returns null when nothing is posted under NOTIFRADIO, which the tests use as "no
        // notification".
        return shadowOf(nm).getNotification(ServisRadioStream.NOTIFRADIO);
    }
}
