/*
 * Stand-in for the app's server, which is not available here: a small local HTTP server (the JDK's
 * com.sun.net.httpserver, bound to 127.0.0.1) answering the 17 calls of internets.ApisRetro with
 * the JSON the app reads, taken from the data files in stubs/server/data/ (relative to the working
 * directory), keeping users and uploaded photos in memory, serving the pictures under /img/ and
 * /uploads/, and an endless audio/mpeg radio stream on a second port.
 * Tests start it in-process: ServerStub s = ServerStub.mulai(0, 0) (0 = any free port), then set
 * Konstans.URL_SERVER = s.getUrlServer() and Konstans.URL_RADIO = s.getUrlRadio(); s.stop() at the end.
 * Standalone: java -cp <this + jackson> stubserver.ServerStub [portApi portRadio] (default 8080 8000).
 */
package stubserver;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Answers the app's HTTP calls. mulai loads the seed users and photos from pengguna.json, then
 * starts the API and radio servers on one daemon thread pool. Image paths go to kirimGambar. Other
 * API requests go through bacaParameter (query, urlencoded and multipart fields) to jawabApi, and
 * a null reply from jawabApi becomes a 404. lengkapiUrl prefixes root-relative logo and foto paths
 * with the request's Host, and a RuntimeException becomes a 500. Place, category, promo, tips,
 * news, phone and notification replies reread their file on every request. Users, photos and
 * uploads change only under the instance lock, and idBerikut numbers both new users and new
 * photos.
 */
public class ServerStub {
    private static final String FORMAT_WAKTU = "yyyy-MM-dd HH:mm:ss";
    private static final double RADIUS_LOKASI = 20000;

    private final ObjectMapper mapper = new ObjectMapper();
    private final File folderData;
    private final List<Map<String, Object>> pengguna = new ArrayList<Map<String, Object>>();
    private final List<Map<String, Object>> daftarFoto = new ArrayList<Map<String, Object>>();
    private final Map<String, byte[]> unggahan = new HashMap<String, byte[]>();
    private int idBerikut = 100;
    private HttpServer serverApi;
    private HttpServer serverRadio;
    private ExecutorService eksekutor;

    private ServerStub(File folderData) {
        this.folderData = folderData;
    }

    /** Starts both servers on 127.0.0.1 with the data of stubs/server/data; port 0 = any free port. */
    public static ServerStub mulai(int portApi, int portRadio) throws IOException {
        ServerStub server = new ServerStub(new File("stubs/server/data"));
        Map<String, Object> awal = server.bacaData("pengguna.json");
        server.pengguna.addAll(daftar(awal, "users"));
        server.daftarFoto.addAll(daftar(awal, "foto"));
        server.eksekutor = Executors.newCachedThreadPool(new ThreadFactory() {
            @Override
            public Thread newThread(Runnable r) {
                Thread t = new Thread(r, "stubserver");
                t.setDaemon(true);
                return t;
            }
        });
        server.serverApi = HttpServer.create(new InetSocketAddress("127.0.0.1", portApi), 0);
        server.serverApi.createContext("/", new HttpHandler() {
            @Override
            public void handle(HttpExchange ex) throws IOException {
                server.tanganiApi(ex);
            }
        });
        server.serverRadio = HttpServer.create(new InetSocketAddress("127.0.0.1", portRadio), 0);
        server.serverRadio.createContext("/", new HttpHandler() {
            @Override
            public void handle(HttpExchange ex) throws IOException {
                tanganiRadio(ex);
            }
        });
        server.serverApi.setExecutor(server.eksekutor);
        server.serverRadio.setExecutor(server.eksekutor);
        server.serverApi.start();
        server.serverRadio.start();
        return server;
    }

    public int getPortApi() {
        return serverApi.getAddress().getPort();
    }

    public int getPortRadio() {
        return serverRadio.getAddress().getPort();
    }

    /** e.g. "http://127.0.0.1:8080", the value for Konstans.URL_SERVER. */
    public String getUrlServer() {
        return "http://127.0.0.1:" + getPortApi();
    }

    /** e.g. "http://127.0.0.1:8000", the value for Konstans.URL_RADIO. */
    public String getUrlRadio() {
        return "http://127.0.0.1:" + getPortRadio();
    }

    public void stop() {
        serverApi.stop(0);
        serverRadio.stop(0);
        eksekutor.shutdownNow();
    }

    public static void main(String[] args) throws IOException {
        int portApi = args.length > 0 ? Integer.parseInt(args[0]) : 8080;
        int portRadio = args.length > 1 ? Integer.parseInt(args[1]) : 8000;
        ServerStub server = mulai(portApi, portRadio);
        System.out.println("API " + server.getUrlServer() + "  radio " + server.getUrlRadio());
    }

    // ---------------------------------------------------------------- API

    private void tanganiApi(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath();
            if (path.startsWith("/img/") || path.startsWith("/uploads/")) {
                kirimGambar(ex, path);
                return;
            }
            Map<String, String> param = new HashMap<String, String>();
            Map<String, byte[]> berkas = new HashMap<String, byte[]>();
            bacaParameter(ex, param, berkas);
            Object jawaban = jawabApi(ex.getRequestMethod(), path, param, berkas);
            if (jawaban == null) {
                kirim(ex, 404, "text/plain; charset=UTF-8", "Tidak ditemukan".getBytes(StandardCharsets.UTF_8));
                return;
            }
            String host = ex.getRequestHeaders().getFirst("Host");
            lengkapiUrl(jawaban, host != null ? "http://" + host : getUrlServer());
            kirim(ex, 200, "application/json; charset=UTF-8", mapper.writeValueAsBytes(jawaban));
        } catch (RuntimeException e) {
            kirim(ex, 500, "text/plain; charset=UTF-8", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        } finally {
            ex.close();
        }
    }

    private Object jawabApi(String metode, String path, Map<String, String> p, Map<String, byte[]> berkas)
            throws IOException {
        if (path.equals("/api/lokasi")) {
            return peta("lokasi", cariLokasi(null, p.get("lat"), p.get("long")));
        } else if (path.equals("/api/lokasi/kategori")) {
            return peta("lokasi", cariLokasi(p.get("id_kategori"), p.get("lat"), p.get("long")));
        } else if (path.equals("/api/kategori")) {
            return peta("kategori", daftar(bacaData("kategori.json"), "kategori"));
        } else if (path.equals("/api/promo")) {
            return peta("promo", daftar(bacaData("promo.json"), "promo"));
        } else if (path.equals("/api/tips")) {
            return peta("tips", daftar(bacaData("tips.json"), "tips"));
        } else if (path.startsWith("/api/berita/")) {
            Object berita = bacaData("berita.json").get(path.substring("/api/berita/".length()));
            return berita == null ? null : peta("berita", berita);
        } else if (path.equals("/api/telepon/kategori")) {
            return peta("telepon", daftar(bacaData("telepon.json"), "kategori"));
        } else if (path.equals("/api/telepon")) {
            List<Map<String, Object>> nomor = new ArrayList<Map<String, Object>>();
            for (Map<String, Object> item : daftar(bacaData("telepon.json"), "nomor")) {
                if (String.valueOf(item.get("id_kategori")).equals(p.get("id_kategori"))) {
                    nomor.add(item);
                }
            }
            return peta("telepon", nomor);
        } else if (path.equals("/api/notifikasi")) {
            return peta("notifikasi", cariNotifikasi(p.get("dari"), p.get("sampai")));
        } else if (path.equals("/api/login")) {
            return login(p.get("username"), p.get("password"));
        } else if (path.equals("/api/register")) {
            return daftarPengguna(p.get("username"), p.get("email"), p.get("password"));
        } else if (path.equals("/api/lupapassword")) {
            return cariEmail(p.get("email")) != null
                    ? peta("status", 0, "keterangan", "Password baru sudah dikirim ke email anda")
                    : peta("status", 1, "keterangan", "Email belum terdaftar");
        } else if (path.equals("/api/foto") && metode.equals("POST")) {
            return unggahFoto(p, berkas);
        } else if (path.equals("/api/foto")) {
            return galeri(p.get("user_id"));
        } else if (path.equals("/api/foto/semua")) {
            return galeri(null);
        }
        return null;
    }

    /** Places of a category ("0" or null = all) within RADIUS_LOKASI of lat/long, nearest first. */
    private List<Map<String, Object>> cariLokasi(String idKategori, String lat, String lng) throws IOException {
        final double latAsal = angka(lat), lngAsal = angka(lng);
        List<Map<String, Object>> hasil = new ArrayList<Map<String, Object>>();
        for (Map<String, Object> item : daftar(bacaData("lokasi.json"), "lokasi")) {
            if (idKategori != null && !idKategori.equals("0")
                    && !idKategori.equals(String.valueOf(item.get("id_kategori")))) {
                continue;
            }
            double jarak = jarak(latAsal, lngAsal, angka(String.valueOf(item.get("lat"))),
                    angka(String.valueOf(item.get("long"))));
            if (jarak <= RADIUS_LOKASI) {
                item.put("jarak", String.valueOf(Math.round(jarak)));
                hasil.add(item);
            }
        }
        Collections.sort(hasil, new Comparator<Map<String, Object>>() {
            @Override
            public int compare(Map<String, Object> a, Map<String, Object> b) {
                return Long.compare(Long.parseLong((String) a.get("jarak")), Long.parseLong((String) b.get("jarak")));
            }
        });
        return hasil;
    }

    /** Messages whose window [now+mulai_menit, now+selesai_menit] meets [dari, sampai]. */
    private List<Map<String, Object>> cariNotifikasi(String dari, String sampai) throws IOException {
        SimpleDateFormat format = new SimpleDateFormat(FORMAT_WAKTU, Locale.US);
        long sekarang = System.currentTimeMillis();
        long waktuDari = waktu(format, dari, sekarang);
        long waktuSampai = waktu(format, sampai, waktuDari + 3600000L);
        List<Map<String, Object>> promo = daftar(bacaData("promo.json"), "promo");
        List<Map<String, Object>> hasil = new ArrayList<Map<String, Object>>();
        for (Map<String, Object> item : daftar(bacaData("notifikasi.json"), "notifikasi")) {
            long mulai = sekarang + ((Number) item.remove("mulai_menit")).longValue() * 60000L;
            long selesai = sekarang + ((Number) item.remove("selesai_menit")).longValue() * 60000L;
            if (mulai > waktuSampai || selesai < waktuDari) {
                continue;
            }
            item.put("mulai", format.format(new Date(mulai)));
            item.put("selesai", format.format(new Date(selesai)));
            Object isiPromo = null;
            for (Map<String, Object> pr : promo) {
                if (pr.get("id").equals(item.get("id_promo"))) {
                    isiPromo = pr;
                }
            }
            item.put("promo", isiPromo);
            hasil.add(item);
        }
        return hasil;
    }

    private synchronized Object login(String username, String password) {
        for (Map<String, Object> user : pengguna) {
            if (user.get("username").equals(username) && user.get("password").equals(password)) {
                return peta("status", 0, "keterangan", "Login berhasil", "users", dataPengguna(user));
            }
        }
        return peta("status", 1, "keterangan", "Username atau password salah");
    }

    private synchronized Object daftarPengguna(String username, String email, String password) {
        if (username == null || email == null || password == null
                || username.isEmpty() || email.isEmpty() || password.isEmpty()) {
            return peta("status", 1, "keterangan", "Data pendaftaran belum lengkap");
        }
        for (Map<String, Object> user : pengguna) {
            if (((String) user.get("username")).equalsIgnoreCase(username)) {
                return peta("status", 1, "keterangan", "Username sudah dipakai");
            }
        }
        if (cariEmail(email) != null) {
            return peta("status", 1, "keterangan", "Email sudah terdaftar");
        }
        pengguna.add(peta("id", String.valueOf(idBerikut++), "username", username, "email", email,
                "password", password, "first_name", username, "last_name", ""));
        return peta("status", 0, "keterangan", "Pendaftaran berhasil");
    }

    private synchronized Map<String, Object> cariEmail(String email) {
        for (Map<String, Object> user : pengguna) {
            if (((String) user.get("email")).equalsIgnoreCase(email)) {
                return user;
            }
        }
        return null;
    }

    private synchronized Map<String, Object> cariPengguna(String id) {
        for (Map<String, Object> user : pengguna) {
            if (user.get("id").equals(id)) {
                return user;
            }
        }
        return null;
    }

    /** The user as the app sees it (no password). */
    private static Map<String, Object> dataPengguna(Map<String, Object> user) {
        return peta("id", user.get("id"), "email", user.get("email"), "first_name", user.get("first_name"),
                "last_name", user.get("last_name"), "username", user.get("username"));
    }

    private synchronized Object unggahFoto(Map<String, String> p, Map<String, byte[]> berkas) {
        if (cariPengguna(p.get("user_id")) == null) {
            return peta("status", 1, "keterangan", "Pengguna tidak dikenal");
        }
        if (!berkas.containsKey("foto")) {
            return peta("status", 1, "keterangan", "Foto tidak ada");
        }
        String id = String.valueOf(idBerikut++);
        String namaFile = "foto" + id + "_" + p.get("foto").replaceAll("[^A-Za-z0-9._-]", "_");
        unggahan.put(namaFile, berkas.get("foto"));
        daftarFoto.add(peta("id", id, "user_id", p.get("user_id"), "judul", nilai(p.get("judul")),
                "keterangan", nilai(p.get("keterangan")), "foto", "/uploads/" + namaFile,
                "created_at", new SimpleDateFormat(FORMAT_WAKTU, Locale.US).format(new Date())));
        return peta("status", 0, "keterangan", "Foto tersimpan");
    }

    /** Photos of one user (userId != null) or of everyone, newest first. */
    private synchronized Object galeri(String userId) {
        List<Map<String, Object>> hasil = new ArrayList<Map<String, Object>>();
        for (int i = daftarFoto.size() - 1; i >= 0; i--) {
            Map<String, Object> foto = daftarFoto.get(i);
            if (userId != null && !userId.equals(foto.get("user_id"))) {
                continue;
            }
            Map<String, Object> item = new LinkedHashMap<String, Object>(foto);
            Map<String, Object> user = cariPengguna((String) foto.get("user_id"));
            item.put("user_foto", user != null ? dataPengguna(user)
                    : peta("id", foto.get("user_id"), "email", "", "first_name", "", "last_name", "", "username", ""));
            hasil.add(item);
        }
        return peta("status", 0, "keterangan", "OK", "jumlah_foto", hasil.size(), "users", hasil);
    }

    private void kirimGambar(HttpExchange ex, String path) throws IOException {
        String nama = path.substring(path.indexOf('/', 1) + 1);
        byte[] isi = null;
        if (nama.matches("[A-Za-z0-9_][A-Za-z0-9._-]*")) {
            if (path.startsWith("/img/")) {
                File file = new File(folderData, "img/" + nama);
                isi = file.isFile() ? Files.readAllBytes(file.toPath()) : null;
            } else {
                synchronized (this) {
                    isi = unggahan.get(nama);
                }
            }
        }
        if (isi == null) {
            kirim(ex, 404, "text/plain; charset=UTF-8", "Tidak ditemukan".getBytes(StandardCharsets.UTF_8));
        } else {
            kirim(ex, 200, nama.toLowerCase(Locale.US).endsWith(".png") ? "image/png" : "image/jpeg", isi);
        }
    }

    // ---------------------------------------------------------------- radio

    /** An endless MP3 body of silent frames (MPEG-1 layer III, 128 kbit/s, 44.1 kHz) at about real time. */
    private static void tanganiRadio(HttpExchange ex) {
        byte[] frame = new byte[417 * 10];
        for (int i = 0; i < frame.length; i += 417) {
            frame[i] = (byte) 0xFF;
            frame[i + 1] = (byte) 0xFB;
            frame[i + 2] = (byte) 0x90;
            frame[i + 3] = (byte) 0x00;
        }
        try {
            ex.getResponseHeaders().set("Content-Type", "audio/mpeg");
            ex.sendResponseHeaders(200, 0);
            if (!ex.getRequestMethod().equals("HEAD")) {
                OutputStream out = ex.getResponseBody();
                while (true) {
                    out.write(frame);
                    out.flush();
                    Thread.sleep(250);
                }
            }
        } catch (IOException e) {
            // the client went away
        } catch (InterruptedException e) {
            // the server stops
        } finally {
            ex.close();
        }
    }

    // ---------------------------------------------------------------- helpers

    private Map<String, Object> bacaData(String nama) throws IOException {
        @SuppressWarnings("unchecked")
        Map<String, Object> data = mapper.readValue(new File(folderData, nama), LinkedHashMap.class);
        return data;
    }

    @SuppressWarnings("unchecked")
    private static List<Map<String, Object>> daftar(Map<String, Object> data, String kunci) {
        return (List<Map<String, Object>>) data.get(kunci);
    }

    private static Map<String, Object> peta(Object... kunciNilai) {
        Map<String, Object> hasil = new LinkedHashMap<String, Object>();
        for (int i = 0; i < kunciNilai.length; i += 2) {
            hasil.put((String) kunciNilai[i], kunciNilai[i + 1]);
        }
        return hasil;
    }

    /** Puts the base URL in front of every "logo"/"foto" value that starts with "/". */
    @SuppressWarnings("unchecked")
    private static void lengkapiUrl(Object isi, String basis) {
        if (isi instanceof Map) {
            for (Map.Entry<String, Object> e : ((Map<String, Object>) isi).entrySet()) {
                if ((e.getKey().equals("logo") || e.getKey().equals("foto")) && e.getValue() instanceof String
                        && ((String) e.getValue()).startsWith("/")) {
                    e.setValue(basis + e.getValue());
                } else {
                    lengkapiUrl(e.getValue(), basis);
                }
            }
        } else if (isi instanceof List) {
            for (Object item : (List<Object>) isi) {
                lengkapiUrl(item, basis);
            }
        }
    }

    private static String nilai(String s) {
        return s == null ? "" : s;
    }

    private static double angka(String s) {
        try {
            return Double.parseDouble(s);
        } catch (RuntimeException e) {
            return Double.NaN;
        }
    }

    private static long waktu(SimpleDateFormat format, String s, long bawaan) {
        try {
            return format.parse(s).getTime();
        } catch (ParseException e) {
            return bawaan;
        } catch (RuntimeException e) {
            return bawaan;
        }
    }

    /** Great-circle distance in metres. */
    private static double jarak(double lat1, double lng1, double lat2, double lng2) {
        double dLat = Math.toRadians(lat2 - lat1), dLng = Math.toRadians(lng2 - lng1);
        double a = Math.sin(dLat / 2) * Math.sin(dLat / 2) + Math.cos(Math.toRadians(lat1))
                * Math.cos(Math.toRadians(lat2)) * Math.sin(dLng / 2) * Math.sin(dLng / 2);
        return 2 * 6371000 * Math.asin(Math.sqrt(a));
    }

    /** Query string and form body into param; multipart text parts into param, file parts into berkas
     *  (their file name in param under the part name). */
    private static void bacaParameter(HttpExchange ex, Map<String, String> param, Map<String, byte[]> berkas)
            throws IOException {
        uraiForm(ex.getRequestURI().getRawQuery(), param);
        String tipe = ex.getRequestHeaders().getFirst("Content-Type");
        if (tipe == null) {
            return;
        }
        byte[] isi = bacaSemua(ex.getRequestBody());
        if (tipe.startsWith("application/x-www-form-urlencoded")) {
            uraiForm(new String(isi, StandardCharsets.ISO_8859_1), param);
        } else if (tipe.startsWith("multipart/form-data")) {
            Matcher m = Pattern.compile("boundary=\"?([^\";]+)\"?").matcher(tipe);
            if (m.find()) {
                uraiMultipart(isi, ("--" + m.group(1)).getBytes(StandardCharsets.ISO_8859_1), param, berkas);
            }
        }
    }

    private static void uraiForm(String teks, Map<String, String> param) throws IOException {
        if (teks == null || teks.isEmpty()) {
            return;
        }
        for (String pasangan : teks.split("&")) {
            int sama = pasangan.indexOf('=');
            String kunci = sama < 0 ? pasangan : pasangan.substring(0, sama);
            String nilai = sama < 0 ? "" : pasangan.substring(sama + 1);
            param.put(URLDecoder.decode(kunci, "UTF-8"), URLDecoder.decode(nilai, "UTF-8"));
        }
    }

    private static void uraiMultipart(byte[] isi, byte[] batas, Map<String, String> param, Map<String, byte[]> berkas) {
        byte[] pemisah = new byte[batas.length + 2];
        pemisah[0] = '\r';
        pemisah[1] = '\n';
        System.arraycopy(batas, 0, pemisah, 2, batas.length);
        int posisi = cari(isi, batas, 0);
        while (posisi >= 0) {
            int awal = posisi + batas.length;
            if (awal + 1 >= isi.length || (isi[awal] == '-' && isi[awal + 1] == '-')) {
                break;
            }
            awal += 2;
            int akhirHeader = cari(isi, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), awal);
            int berikut = akhirHeader < 0 ? -1 : cari(isi, pemisah, akhirHeader + 4);
            if (berikut < 0) {
                break;
            }
            String header = new String(isi, awal, akhirHeader - awal, StandardCharsets.UTF_8);
            byte[] bagian = Arrays.copyOfRange(isi, akhirHeader + 4, berikut);
            Matcher nama = Pattern.compile("(?i)[;\\s]name=\"([^\"]*)\"").matcher(header);
            Matcher namaFile = Pattern.compile("(?i)filename=\"([^\"]*)\"").matcher(header);
            if (nama.find()) {
                if (namaFile.find()) {
                    berkas.put(nama.group(1), bagian);
                    param.put(nama.group(1), namaFile.group(1));
                } else {
                    param.put(nama.group(1), new String(bagian, StandardCharsets.UTF_8));
                }
            }
            posisi = berikut + 2;
        }
    }

    private static int cari(byte[] isi, byte[] pola, int dari) {
        outer:
        for (int i = dari; i <= isi.length - pola.length; i++) {
            for (int j = 0; j < pola.length; j++) {
                if (isi[i + j] != pola[j]) {
                    continue outer;
                }
            }
            return i;
        }
        return -1;
    }

    private static byte[] bacaSemua(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        int n;
        while ((n = in.read(buffer)) != -1) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }

    private static void kirim(HttpExchange ex, int kode, String tipe, byte[] isi) throws IOException {
        ex.getResponseHeaders().set("Content-Type", tipe);
        ex.sendResponseHeaders(kode, isi.length);
        ex.getResponseBody().write(isi);
    }
}
