/*
 * Static helpers pick a random drawable or background id for list items. Instance helpers turn
 * epoch-millisecond strings into display or server date text, build millisecond timestamps from
 * calendar fields, round distance strings and check email syntax. Each picking method creates a
 * fresh Random per call and indexes a fixed array, and the date methods use the device's default
 * time zone. No method keeps state between calls; the constructor only stores the Context.
 */
package com.dalnenix.mudikasikpr.parsers;

import android.content.Context;

import com.dalnenix.mudikasikpr.Konstans;
import com.dalnenix.mudikasikpr.R;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.Random;
import java.util.TimeZone;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class Parsers {
    public Context konteks;


    public Parsers(Context ctx){
        konteks = ctx;
    }

    public static int ambilAcakLatarPromo(){
        int idacaklater = 0;
        Random randoms = new Random();

        try {
            // nextInt(n) returns a value from 0 to n-1, so the index always falls inside
            // IDLATARBELAKANGPROMO.
            idacaklater = randoms.nextInt(Konstans.IDLATARBELAKANGPROMO.length);
        }catch (Exception e){
            e.printStackTrace();
        }


        return Konstans.IDLATARBELAKANGPROMO[idacaklater];
    }

    public static int ambilAcakIkon(){
        // Every entry has an equal chance; with three icons, each is picked about a third of the
        // time.
        int[] arrayacakikon = new int[]{R.drawable.ic_lok1,R.drawable.ic_lok2,R.drawable.ic_lok3};

        int idacakikon = 0;
        Random randoms = new Random();

        try {
            idacakikon = randoms.nextInt(arrayacakikon.length);
        }catch (Exception e){
            e.printStackTrace();
        }


        return arrayacakikon[idacakikon];
    }

    public static int ambilAcakIkonPromo(){
        int[] arrayacakikon = new int[]{R.drawable.ic_maps_local_mall, R.drawable.ic_maps_local_offer, R.drawable.ic_image_style};

        int idacakikon = 0;
        Random randoms = new Random();

        try {
            idacakikon = randoms.nextInt(arrayacakikon.length);
        }catch (Exception e){
            e.printStackTrace();
        }


        return arrayacakikon[idacakikon];
    }

    public static int ambilAcakIkonTips(){
        int[] arrayacakikon = new int[]{R.drawable.ic_navigation_check, R.drawable.ic_navigation_check2};

        int idacakikon = 0;
        Random randoms = new Random();

        try {
            idacakikon = randoms.nextInt(arrayacakikon.length);
        }catch (Exception e){
            e.printStackTrace();
        }


        return arrayacakikon[idacakikon];
    }

    public static int ambilAcakIkonBerita(){
        int[] arrayacakikon = new int[]{R.drawable.ic_action_description1, R.drawable.ic_action_description2, R.drawable.ic_action_description3};

        int idacakikon = 0;
        Random randoms = new Random();

        try {
            idacakikon = randoms.nextInt(arrayacakikon.length);
        }catch (Exception e){
            e.printStackTrace();
        }


        return arrayacakikon[idacakikon];
    }


    public String setelTanggal( String strkodetanggal ){

        // strkodetanggal must be decimal epoch milliseconds; other text makes Long.valueOf throw
        // NumberFormatException.
        long tanggaltime = Long.valueOf(strkodetanggal);
        Calendar cal = Calendar.getInstance(TimeZone.getDefault(), Locale.getDefault());

        cal.setTimeInMillis(tanggaltime);
        Date date = cal.getTime();

        // Weekday and month names follow the device locale, so the same instant reads differently
        // in other languages.
        SimpleDateFormat sdf = new SimpleDateFormat("EEE, dd MMMM yyyy", Locale.getDefault());

        return sdf.format(date);
    }

    public String setelTanggalKirimServer( String strkodetanggal ){

        long tanggaltime = Long.valueOf(strkodetanggal);
        Calendar cal = Calendar.getInstance(TimeZone.getDefault(), Locale.getDefault());

        cal.setTimeInMillis(tanggaltime);
        Date date = cal.getTime();

        // Locale.US keeps ASCII digits whatever the device locale, and HH gives a 24-hour clock,
        // so five past two in the afternoon prints as 14:05:00.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US);

        return sdf.format(date);
    }

//    Atur tanggal
    public long setelTanggalkeMsJamMenit(int tahun, int bulan, int tanggalhari, int jam, int menit){
        Calendar cal = Calendar.getInstance(TimeZone.getDefault(), Locale.getDefault());

        // Calendar months are zero-based, so bulan 0 means January and 11 means December.
        cal.set(tahun,bulan,tanggalhari,jam,menit);

        Date date = cal.getTime();

        return date.getTime();
    }

//    Pembulatan Jarak
    public static String pembulatanJarak(String stringnilaiawal, int jumlahpembulatan){
        // Non-numeric text makes Double.valueOf throw NumberFormatException.
        double dovalbelumbulat = Double.valueOf(stringnilaiawal);
        // valueOf takes the decimal digits as written, not the binary expansion of the double.
        BigDecimal bigdesimal = BigDecimal.valueOf(dovalbelumbulat);
        // UP rounds away from zero, so with jumlahpembulatan 0, "2.01" becomes "3", and "2.34"
        // with 1 gives "2.4".
        bigdesimal = bigdesimal.setScale(jumlahpembulatan, RoundingMode.UP);
        // toPlainString avoids exponent form: with jumlahpembulatan -1, "123" rounds internally to
        // 1.3E+2 and is returned as "130".
        return bigdesimal.toPlainString();
    }

//    validasi emails
    public boolean validasiEmails(String alamatemail){
        boolean isValid = false;

        String EMAIL_PATTERN = "^[\\w\\.-]+@([\\w\\-]+\\.)+[A-Z]{2,}$";
        Pattern pattern = Pattern.compile(EMAIL_PATTERN, Pattern.CASE_INSENSITIVE);
        Matcher matcher = pattern.matcher(alamatemail);
        // matches() requires the whole address to fit the pattern, not just part of it.
        if (matcher.matches()) {
            isValid = true;
        }

        return isValid;
    }
}
