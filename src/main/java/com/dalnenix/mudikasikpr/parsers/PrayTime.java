package com.dalnenix.mudikasikpr.parsers;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Locale;

/**
 * Prayer times from the sun's position for one date and place.
 *
 * The sun is placed with the low-precision solar formulas (mean anomaly, mean and ecliptic
 * longitude, obliquity), which give its declination and the equation of time. Solar noon is
 * Dhuhr; the other times are the hour angles at which the sun reaches a given altitude before or
 * after noon: Fajr and Isha at the twilight angles of the method, sunrise and sunset at -0.833
 * degrees (refraction and the sun's half disc), Asr where an object's shadow equals the shadow
 * factor times its length plus its noon shadow. Each time is worked out again with the sun's
 * position at the time found, a few rounds, then rounded to the minute.
 *
 * Time order everywhere: Fajr, Sunrise, Dhuhr, Asr, Sunset, Maghrib, Isha.
 */
public class PrayTime {

    // format waktu
    public int Time24 = 0;
    // metode hitung: Egyptian General Authority of Survey (Fajr 19.5, Isha 17.5)
    public int Egypt = 5;
    // mazhab ashar: bayangan sama dengan panjang benda
    public int Shafii = 0;
    // penyesuaian lintang tinggi: bagian malam sebanding sudut
    public int AngleBased = 3;

    private static final int TANPA_PENYESUAIAN = 0;
    private static final int CUSTOM = 7;

    private static final int SUBUH = 0, TERBIT = 1, DZUHUR = 2, ASHAR = 3, TERBENAM = 4, MAGHRIB = 5, ISYA = 6;
    private static final int JUMLAH_WAKTU = 7;
    private static final int PUTARAN_HITUNG = 3;

    // ketinggian matahari saat terbit / terbenam, derajat
    private static final double SUDUT_TERBIT = 0.833;

    private int timeFormat = Time24;
    private int calcMethod = Egypt;
    private int asrJuristic = Shafii;
    private int adjustHighLats = TANPA_PENYESUAIAN;
    private double timeZone = 0;

    private double sudutSubuh = 19.5;
    private double sudutIsya = 17.5;
    private double menitMaghrib = 0;

    private int[] offsetmenit = new int[JUMLAH_WAKTU];

    private ArrayList<String> namawaktu;

    public PrayTime() {
        namawaktu = new ArrayList<String>();
        namawaktu.add("Subuh");
        namawaktu.add("Terbit");
        namawaktu.add("Dzuhur");
        namawaktu.add("Ashar");
        namawaktu.add("Terbenam");
        namawaktu.add("Maghrib");
        namawaktu.add("Isya");
    }

    public void setTimeFormat(int timeFormat) {
        this.timeFormat = timeFormat;
    }

    /**
     * Egypt sets Fajr 19.5 and Isha 17.5 degrees below the horizon, Maghrib at sunset.
     */
    public void setCalcMethod(int calcMethod) {
        this.calcMethod = calcMethod;
        if (calcMethod == Egypt) {
            sudutSubuh = 19.5;
            sudutIsya = 17.5;
            menitMaghrib = 0;
        }
    }

    public void setAsrJuristic(int asrJuristic) {
        this.asrJuristic = asrJuristic;
    }

    public void setAdjustHighLats(int adjustHighLats) {
        this.adjustHighLats = adjustHighLats;
    }

    public void setTimeZone(double timeZone) {
        this.timeZone = timeZone;
    }

    /**
     * Minutes added to each of the seven times, in time order. Missing entries count as 0.
     */
    public void tune(int[] offsetTimes) {
        for (int i = 0; i < JUMLAH_WAKTU; i++) {
            offsetmenit[i] = i < offsetTimes.length ? offsetTimes[i] : 0;
        }
    }

    /**
     * Fajr angle in degrees below the horizon; the method becomes a custom one.
     */
    public void setFajrAngle(double angle) {
        sudutSubuh = angle;
        calcMethod = CUSTOM;
    }

    public ArrayList<String> getTimeNames() {
        return namawaktu;
    }

    /**
     * Seven times as "HH:mm" in the zone tZone (hours from UTC) for the calendar's date at the given
     * latitude and longitude (degrees, east positive).
     */
    public ArrayList<String> getPrayerTimes(Calendar date, double latitude, double longitude, double tZone) {
        timeZone = tZone;
        int tahun = date.get(Calendar.YEAR);
        int bulan = date.get(Calendar.MONTH) + 1;
        int hari = date.get(Calendar.DAY_OF_MONTH);

        double jdTengahMalam = julianDate(tahun, bulan, hari);
        double[] waktu = hitungSemuaWaktu(jdTengahMalam, latitude, longitude);

        ArrayList<String> hasil = new ArrayList<String>();
        for (int i = 0; i < JUMLAH_WAKTU; i++) {
            hasil.add(formatWaktu(waktu[i], offsetmenit[i]));
        }
        return hasil;
    }

    // ---- tanggal ----

    /**
     * Julian date at 0h UT of a Gregorian calendar date.
     */
    private double julianDate(int tahun, int bulan, int hari) {
        if (bulan <= 2) {
            tahun -= 1;
            bulan += 12;
        }
        double abad = Math.floor(tahun / 100.0);
        double koreksiGregorian = 2 - abad + Math.floor(abad / 4.0);
        return Math.floor(365.25 * (tahun + 4716)) + Math.floor(30.6001 * (bulan + 1))
                + hari + koreksiGregorian - 1524.5;
    }

    // ---- posisi matahari ----

    /**
     * Declination (degrees) and equation of time (hours) of the sun at the given Julian date.
     */
    private double[] posisiMatahari(double jd) {
        double d = jd - 2451545.0; // hari sejak J2000.0

        double anomaliRata = normalSudut(357.529 + 0.98560028 * d);
        double bujurRata = normalSudut(280.459 + 0.98564736 * d);
        double bujurEkliptika = normalSudut(bujurRata + 1.915 * sinD(anomaliRata) + 0.020 * sinD(2 * anomaliRata));
        double kemiringan = 23.439 - 0.00000036 * d;

        double asensioRekta = normalJam(atan2D(cosD(kemiringan) * sinD(bujurEkliptika), cosD(bujurEkliptika)) / 15.0);
        double deklinasi = asinD(sinD(kemiringan) * sinD(bujurEkliptika));

        double persamaanWaktu = bujurRata / 15.0 - asensioRekta;
        persamaanWaktu = persamaanWaktu - 24.0 * Math.round(persamaanWaktu / 24.0);

        return new double[]{deklinasi, persamaanWaktu};
    }

    /**
     * Clock time (hours in timeZone) of solar noon, with the sun taken at clock time jam.
     */
    private double tengahHari(double jdTengahMalam, double longitude, double jam) {
        double persamaanWaktu = posisiMatahari(jdTengahMalam + (jam - timeZone) / 24.0)[1];
        return 12.0 - persamaanWaktu - longitude / 15.0 + timeZone;
    }

    /**
     * Clock time at which the sun stands at altitude ketinggian (degrees, negative below the
     * horizon), before noon when sebelumTengah is true, else after. NaN when the sun never gets
     * there that day.
     */
    private double waktuKetinggian(double jdTengahMalam, double latitude, double longitude,
                                   double ketinggian, double jam, boolean sebelumTengah) {
        double deklinasi = posisiMatahari(jdTengahMalam + (jam - timeZone) / 24.0)[0];
        double noon = tengahHari(jdTengahMalam, longitude, jam);
        double cosSudutJam = (sinD(ketinggian) - sinD(latitude) * sinD(deklinasi))
                / (cosD(latitude) * cosD(deklinasi));
        if (cosSudutJam < -1.0 || cosSudutJam > 1.0) {
            return Double.NaN;
        }
        double sudutJam = acosD(cosSudutJam) / 15.0;
        return sebelumTengah ? noon - sudutJam : noon + sudutJam;
    }

    /**
     * Clock time of Asr: the sun's altitude where shadow = faktor x length + noon shadow.
     */
    private double waktuAshar(double jdTengahMalam, double latitude, double longitude, double jam) {
        double faktor = asrJuristic == Shafii ? 1.0 : 2.0;
        double deklinasi = posisiMatahari(jdTengahMalam + (jam - timeZone) / 24.0)[0];
        double ketinggian = Math.toDegrees(Math.atan(1.0 / (faktor + Math.tan(Math.toRadians(Math.abs(latitude - deklinasi))))));
        return waktuKetinggian(jdTengahMalam, latitude, longitude, ketinggian, jam, false);
    }

    // ---- semua waktu ----

    private double[] hitungSemuaWaktu(double jdTengahMalam, double latitude, double longitude) {
        // tebakan awal, jam lokal
        double[] waktu = {5, 6, 12, 15, 18, 18, 19};

        for (int putaran = 0; putaran < PUTARAN_HITUNG; putaran++) {
            double[] baru = new double[JUMLAH_WAKTU];
            baru[SUBUH] = waktuKetinggian(jdTengahMalam, latitude, longitude, -sudutSubuh, jamTebakan(waktu[SUBUH], 5), true);
            baru[TERBIT] = waktuKetinggian(jdTengahMalam, latitude, longitude, -SUDUT_TERBIT, jamTebakan(waktu[TERBIT], 6), true);
            baru[DZUHUR] = tengahHari(jdTengahMalam, longitude, jamTebakan(waktu[DZUHUR], 12));
            baru[ASHAR] = waktuAshar(jdTengahMalam, latitude, longitude, jamTebakan(waktu[ASHAR], 15));
            baru[TERBENAM] = waktuKetinggian(jdTengahMalam, latitude, longitude, -SUDUT_TERBIT, jamTebakan(waktu[TERBENAM], 18), false);
            baru[MAGHRIB] = baru[TERBENAM] + menitMaghrib / 60.0;
            baru[ISYA] = waktuKetinggian(jdTengahMalam, latitude, longitude, -sudutIsya, jamTebakan(waktu[ISYA], 19), false);
            waktu = baru;
        }

        if (adjustHighLats == AngleBased) {
            sesuaikanLintangTinggi(waktu);
        }
        return waktu;
    }

    private double jamTebakan(double jam, double cadangan) {
        return Double.isNaN(jam) ? cadangan : jam;
    }

    /**
     * Far from the equator twilight may last all night or never end. Fajr is then kept no earlier
     * than sunrise minus (angle / 60) of the night, Isha no later than sunset plus that part.
     */
    private void sesuaikanLintangTinggi(double[] waktu) {
        if (Double.isNaN(waktu[TERBIT]) || Double.isNaN(waktu[TERBENAM])) {
            return;
        }
        double malam = 24.0 - (waktu[TERBENAM] - waktu[TERBIT]);

        double bagianSubuh = sudutSubuh / 60.0 * malam;
        if (Double.isNaN(waktu[SUBUH]) || waktu[TERBIT] - waktu[SUBUH] > bagianSubuh) {
            waktu[SUBUH] = waktu[TERBIT] - bagianSubuh;
        }

        double bagianIsya = sudutIsya / 60.0 * malam;
        if (Double.isNaN(waktu[ISYA]) || waktu[ISYA] - waktu[TERBENAM] > bagianIsya) {
            waktu[ISYA] = waktu[TERBENAM] + bagianIsya;
        }
    }

    // ---- format ----

    private String formatWaktu(double jam, int offset) {
        if (Double.isNaN(jam)) {
            return "-----";
        }
        long menit = Math.round(jam * 60.0) + offset;
        menit = ((menit % 1440) + 1440) % 1440;
        // Time24 adalah satu-satunya format
        return String.format(Locale.US, "%02d:%02d", menit / 60, menit % 60);
    }

    // ---- trigonometri dalam derajat ----

    private static double sinD(double d) {
        return Math.sin(Math.toRadians(d));
    }

    private static double cosD(double d) {
        return Math.cos(Math.toRadians(d));
    }

    private static double asinD(double x) {
        return Math.toDegrees(Math.asin(x));
    }

    private static double acosD(double x) {
        return Math.toDegrees(Math.acos(x));
    }

    private static double atan2D(double y, double x) {
        return Math.toDegrees(Math.atan2(y, x));
    }

    private static double normalSudut(double a) {
        a = a - 360.0 * Math.floor(a / 360.0);
        return a;
    }

    private static double normalJam(double h) {
        h = h - 24.0 * Math.floor(h / 24.0);
        return h;
    }
}
