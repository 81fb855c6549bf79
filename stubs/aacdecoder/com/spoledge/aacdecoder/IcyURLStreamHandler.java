/*
 * Stand-in for com.spoledge.aacdecoder.IcyURLStreamHandler of aacdecoder-android 0.8, which is not available here.
 * A URLStreamHandler for the "icy" protocol: it opens a plain http connection to the same host, port and path.
 */
package com.spoledge.aacdecoder;

import java.io.IOException;
import java.net.URL;
import java.net.URLConnection;
import java.net.URLStreamHandler;

public class IcyURLStreamHandler extends URLStreamHandler {

    @Override
    protected URLConnection openConnection(URL url) throws IOException {
        return new URL("http", url.getHost(), url.getPort(), url.getFile()).openConnection();
    }
}
