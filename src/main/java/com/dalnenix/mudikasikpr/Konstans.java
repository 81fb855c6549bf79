package com.dalnenix.mudikasikpr;

/**
 * Shared constants. The arrays are indexed by position: IDGAMBARMENU follows the home grid order
 * of R.array.arrayjudulmenu, KONSTANJUDULFOTO the pages of the photo screen.
 */
public class Konstans {

    /**
     * Base address of the REST server and of the radio stream. Not final, so they can be changed
     * before the first request.
     */
    public static String URL_SERVER = "http://127.0.0.1:8080";
    public static String URL_RADIO = "http://127.0.0.1:8000";

    // 0 peta, 1 waktu shalat, 2 radio, 3 telepon, 4 berita, 5 promo, 6 tips, 7 foto
    public static final int[] IDGAMBARMENU = {R.drawable.ic_menu_peta, R.drawable.ic_menu_shalat,
            R.drawable.ic_menu_radio, R.drawable.ic_menu_telepon, R.drawable.ic_menu_berita,
            R.drawable.ic_menu_promo, R.drawable.ic_menu_tips, R.drawable.ic_menu_foto};

    public static final int[] IDLATARBELAKANGPROMO = {R.drawable.latarpromo1, R.drawable.latarpromo2};

    // 0 halaman unggah foto, 1 galeri foto pengguna
    public static final String[] KONSTANJUDULFOTO = {"Unggah Foto", "Galeri Saya"};
}
