package com.dalnenix.mudikasikpr;

import android.app.Activity;
import android.app.Application;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowApplication;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import de.greenrobot.event.EventBus;
import stubserver.ServerStub;

import static org.robolectric.Shadows.shadowOf;

/**
 * The host's part that Android plays for the app: it starts the services and activities that the app asks
 * for, runs the main looper and the clock, and gives the device a position. Also starts the local server.
 */
public class TuanRumah {
    public static final double LAT = -6.9175, LNG = 107.6191;
    private static ServerStub server;

    public final Application app;
    public final Map<Class<?>, ServiceController<? extends Service>> servis = new LinkedHashMap<>();
    public final List<ActivityController<? extends Activity>> aktivitas = new ArrayList<>();
    private int nomorMulai = 1;

    public TuanRumah() throws Exception {
        if (server == null) {
            server = ServerStub.mulai(0, 0);
        }
        Konstans.URL_SERVER = server.getUrlServer();
        Konstans.URL_RADIO = server.getUrlRadio();
        Field bawaan = EventBus.class.getDeclaredField("defaultInstance");
        bawaan.setAccessible(true);
        bawaan.set(null, null);
        app = RuntimeEnvironment.getApplication();
        setelLokasi(true, true);
    }

    public void setelLokasi(boolean network, boolean gps) {
        LocationManager lm = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        shadowOf(lm).setProviderEnabled(LocationManager.NETWORK_PROVIDER, network);
        shadowOf(lm).setProviderEnabled(LocationManager.GPS_PROVIDER, gps);
        for (String p : new String[]{LocationManager.NETWORK_PROVIDER, LocationManager.GPS_PROVIDER}) {
            Location l = new Location(p);
            l.setLatitude(LAT);
            l.setLongitude(LNG);
            l.setTime(System.currentTimeMillis());
            shadowOf(lm).setLastKnownLocation(p, l);
        }
    }

    /** Delivers the device's position to every listener of both providers. */
    public void kirimLokasi() {
        LocationManager lm = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        for (String p : new String[]{LocationManager.NETWORK_PROVIDER, LocationManager.GPS_PROVIDER}) {
            Location l = new Location(p);
            l.setLatitude(LAT);
            l.setLongitude(LNG);
            l.setTime(System.currentTimeMillis());
            shadowOf(lm).simulateLocation(l);
        }
        idle();
    }

    /** Starts the services the app asked for and stops those it stopped. */
    public void jalankanServis() {
        ShadowApplication sa = shadowOf(app);
        boolean ada = true;
        while (ada) {
            ada = false;
            Intent i;
            while ((i = sa.getNextStartedService()) != null) {
                ada = true;
                Class<? extends Service> kelas = kelas(i);
                ServiceController<? extends Service> c = servis.get(kelas);
                if (c == null) {
                    c = Robolectric.buildService(kelas, i).create();
                    servis.put(kelas, c);
                }
                c.withIntent(i).startCommand(0, nomorMulai++);
            }
            while ((i = sa.getNextStoppedService()) != null) {
                ServiceController<? extends Service> c = servis.remove(kelas(i));
                if (c != null) { c.destroy(); ada = true; }
            }
            for (Class<?> k : new ArrayList<>(servis.keySet())) {
                if (shadowOf(servis.get(k).get()).isStoppedBySelf()) {
                    servis.remove(k).destroy();
                    ada = true;
                }
            }
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    @SuppressWarnings("unchecked")
    public <T extends Activity> T mulai(Intent i) {
        ActivityController<? extends Activity> c = Robolectric.buildActivity(kelas(i), i).setup();
        aktivitas.add(c);
        idle();
        return (T) c.get();
    }

    public <T extends Activity> T mulai(Class<T> kelas) {
        return mulai(new Intent(app, kelas));
    }

    /** The next activity the app started, built and shown, or null. */
    public <T extends Activity> T aktivitasBerikut() {
        Intent i = shadowOf(app).getNextStartedActivity();
        return i == null || i.getComponent() == null ? null : this.<T>mulai(i);
    }

    /** The screen the app opened from {@code dari}, which goes to the background (paused) as on a device. */
    public <T extends Activity> T pindah(Activity dari) {
        for (ActivityController<? extends Activity> c : aktivitas) {
            if (c.get() == dari) c.pause();
        }
        return aktivitasBerikut();
    }

    /** The controller of an activity the host started. */
    public ActivityController<? extends Activity> kontrol(Activity a) {
        for (ActivityController<? extends Activity> c : aktivitas) {
            if (c.get() == a) return c;
        }
        throw new IllegalStateException("bukan aktivitas host: " + a);
    }

    public void tutup(Activity a) {
        for (ActivityController<? extends Activity> c : aktivitas) {
            if (c.get() == a) {
                c.pause().stop().destroy();
            }
        }
        jalankanServis();
    }

    public void idle() {
        jalankanServis();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Moves the clock, running what falls due. */
    public void majukan(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
        jalankanServis();
    }

    /** Waits in real time for work on other threads (network, AsyncTask) while running the main looper. */
    public void tunggu(long ms) {
        long akhir = System.currentTimeMillis() + ms;
        while (System.currentTimeMillis() < akhir) {
            idle();
            try { Thread.sleep(20); } catch (InterruptedException e) { return; }
        }
        idle();
    }

    /** Waits (up to 10 s) until the condition holds. */
    public boolean tungguSampai(java.util.concurrent.Callable<Boolean> syarat) throws Exception {
        long akhir = System.currentTimeMillis() + 10000;
        while (System.currentTimeMillis() < akhir) {
            idle();
            if (syarat.call()) return true;
            Thread.sleep(20);
        }
        idle();
        return syarat.call();
    }

    /** Starts the app as the launcher does and returns the home screen. */
    public <T extends Activity> T mulaiAplikasi() throws Exception {
        mulai(com.dalnenix.mudikasikpr.aktivitas.LoadAwal.class);
        tunggu(300);
        majukan(4100);
        tunggu(300);
        return aktivitasBerikut();
    }

    @SuppressWarnings("unchecked")
    private static <T> Class<T> kelas(Intent i) {
        try {
            return (Class<T>) Class.forName(i.getComponent().getClassName());
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }
}
