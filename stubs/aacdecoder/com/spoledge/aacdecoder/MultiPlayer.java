/*
 * Stand-in for com.spoledge.aacdecoder.MultiPlayer of aacdecoder-android 0.8 (a native audio decoder and player),
 * which is not available here. On a background thread it opens the stream URL over HTTP, refuses a body whose
 * Content-Type is not audio/*, reports playerStarted once the headers are read, then reads and discards the body
 * until stop() or the end of the stream and reports playerStopped; an IO error is reported as playerException.
 * It decodes nothing and makes no sound.
 */
package com.spoledge.aacdecoder;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class MultiPlayer {

    private final PlayerCallback playerCallback;
    private volatile boolean stopped;
    private volatile HttpURLConnection koneksi;

    public MultiPlayer(PlayerCallback playerCallback) {
        this.playerCallback = playerCallback;
    }

    public void playAsync(final String url) {
        stopped = false;
        new Thread(new Runnable() {
            public void run() {
                play(url);
            }
        }).start();
    }

    public void stop() {
        stopped = true;
        HttpURLConnection conn = koneksi;
        if (conn != null) {
            conn.disconnect();
        }
    }

    private void play(String url) {
        InputStream is = null;
        try {
            HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
            koneksi = conn;
            is = conn.getInputStream();
            String contentType = conn.getContentType();
            if (contentType == null || !contentType.toLowerCase().startsWith("audio/")) {
                throw new IOException("Unsupported content type: " + contentType);
            }
            playerCallback.playerStarted();
            byte[] buf = new byte[4096];
            while (!stopped && is.read(buf) != -1) {
            }
        } catch (Throwable t) {
            if (!stopped) {
                playerCallback.playerException(t);
                return;
            }
        } finally {
            if (is != null) {
                try {
                    is.close();
                } catch (IOException e) {
                }
            }
            koneksi = null;
        }
        // nothing is decoded here, so the decoding performance is reported as full (100)
        playerCallback.playerStopped(100);
    }
}
