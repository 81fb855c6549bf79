/*
 * Declares the server's endpoints for Retrofit 1, grouped into locations, categories, promo and
 * tips, news, phones, notifications, account forms and photos. The trailing Callback parameter
 * marks each method as a callback-style call, and its type parameter decides which RestKlien
 * client can serve it. Query values are all Strings, so callers format coordinates and ids as text
 * themselves.
 */
package com.dalnenix.mudikasikpr.internets;

import com.dalnenix.mudikasikpr.modelfoto.ArrayGaleriItem;

import retrofit.Callback;
import retrofit.http.Field;
import retrofit.http.FormUrlEncoded;
import retrofit.http.GET;
import retrofit.http.Multipart;
import retrofit.http.POST;
import retrofit.http.Part;
import retrofit.http.Query;
import retrofit.mime.TypedFile;
import retrofit.mime.TypedString;

/**
 * The server calls, relative to Konstans.URL_SERVER. Every call is asynchronous; the String client
 * of RestKlien hands the raw body to the callback, the Jackson client parses the two gallery lists.
 */
public interface ApisRetro {

    //LOKASI TERDEKAT
    @GET("/api/lokasi")
    void getLokasiAllTerdekatLatLong(@Query("lat") String latitude, @Query("long") String longitude,
                                     Callback<String> callback);

    /**
     * Like the nearby query, but the id_kategori parameter limits the results to one category.
     */
    @GET("/api/lokasi/kategori")
    void getLokasiKategoriLatLong(@Query("id_kategori") String idkategori, @Query("lat") String latitude,
                                  @Query("long") String longitude, Callback<String> callback);

    /**
     * Takes no parameters; the raw category list comes back as text.
     */
    @GET("/api/kategori")
    void getDaftarKategori(Callback<String> callback);

    //PROMO DAN TIPS
    @GET("/api/promo")
    void getPromosiServer(Callback<String> callback);

    /**
     * Plain GET with no parameters, like the promo call above.
     */
    @GET("/api/tips")
    void getTipsServer(Callback<String> callback);

    //BERITA
    @GET("/api/berita/mudik")
    void getBeritaMudik(Callback<String> callback);

    /**
     * The three news calls differ only in the last path segment, and each hands its feed body to
     * the callback as text.
     */
    @GET("/api/berita/ramadhan")
    void getBeritaRamadhan(Callback<String> callback);

    /**
     * The same pattern as the two calls above, on the third news path.
     */
    @GET("/api/berita/pikiranrakyat")
    void getBeritaPRakyat(Callback<String> callback);

    //TELEPON
    @GET("/api/telepon/kategori")
    void getKategoriTeleponServer(Callback<String> callback);

    /**
     * The id_kategori value is the id field of a TeleponKategoriItems entry from the category
     * call.
     */
    @GET("/api/telepon")
    void getTelpDgnKategori(@Query("id_kategori") String idkategoritelp, Callback<String> callback);

    //NOTIFIKASI
    @GET("/api/notifikasi")
    void getNotifikasi(@Query("dari") String tanggaldari, @Query("sampai") String tanggalsampai,
                       Callback<String> callback);

    //PENGGUNA
    @FormUrlEncoded
    @POST("/api/login")
    void posLoginPengguna(@Field("username") String username, @Field("password") String password,
                          Callback<String> callback);

    /**
     * The fields go form-url-encoded in the request body, not in the query string.
     */
    @FormUrlEncoded
    @POST("/api/register")
    void posDaftarLoginPengguna(@Field("username") String username, @Field("email") String email,
                                @Field("password") String password, Callback<String> callback);

    /**
     * Sends only the email field.
     */
    @FormUrlEncoded
    @POST("/api/lupapassword")
    void posLupaPassword(@Field("email") String email, Callback<String> callback);

    //FOTO
    @Multipart
    @POST("/api/foto")
    void posFotoPenggunaServerFotos(@Part("user_id") TypedString userid, @Part("judul") TypedString judul,
                                    @Part("keterangan") TypedString keterangan, @Part("foto") TypedFile foto,
                                    Callback<String> callback);

    /**
     * The callback expects ArrayGaleriItem, so this needs the client from getRestKlienJacksonCb,
     * because KonverterString turns every body into a String.
     */
    @GET("/api/foto")
    void getDaftarFotoPengguna(@Query("user_id") String userid, Callback<ArrayGaleriItem> callback);

    /**
     * The same gallery shape as getDaftarFotoPengguna, without a user filter, so it also needs the
     * Jackson client.
     */
    @GET("/api/foto/semua")
    void getDaftarFotoSemua(Callback<ArrayGaleriItem> callback);
}
