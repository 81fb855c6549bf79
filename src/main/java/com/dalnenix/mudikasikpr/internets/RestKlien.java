/*
 * Produces Retrofit 1 proxies for ApisRetro that differ only in how response bodies are converted.
 * Each getter builds a new RestAdapter, stores it in the one field and returns a fresh proxy. The
 * caller must pick the getter whose converter matches the callback type of the method it will
 * call.
 */
package com.dalnenix.mudikasikpr.internets;

import com.dalnenix.mudikasikpr.Konstans;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Type;

import retrofit.RestAdapter;
import retrofit.converter.ConversionException;
import retrofit.converter.Converter;
import retrofit.converter.JacksonConverter;
import retrofit.mime.TypedInput;
import retrofit.mime.TypedOutput;
import retrofit.mime.TypedString;

/**
 * Builds the ApisRetro clients on Konstans.URL_SERVER. getRestKlienStringCb gives the body as a
 * String (UTF-8), getRestKlienJacksonCb parses it with Jackson.
 */
public class RestKlien {

    /**
     * Each getter call overwrites this field, and nothing else in the class reads it.
     */
    private RestAdapter restadapter;

    public RestKlien(){
    }

    public ApisRetro getRestKlienStringCb(){
        // A new adapter per call means the String and Jackson clients never share a converter.
        restadapter = new RestAdapter.Builder()
                .setEndpoint(Konstans.URL_SERVER)
                .setConverter(new KonverterString())
                .build();

        return restadapter.create(ApisRetro.class);
    }

    public ApisRetro getRestKlienJacksonCb(){
        restadapter = new RestAdapter.Builder()
                .setEndpoint(Konstans.URL_SERVER)
                .setConverter(new JacksonConverter())
                .build();

        return restadapter.create(ApisRetro.class);
    }

    /**
     * Reads the whole body as UTF-8 text; a value to send goes out as text/plain UTF-8.
     */
    static class KonverterString implements Converter {

        /**
         * The type argument is ignored, so every response becomes a String whatever the callback
         * expects.
         */
        @Override
        public Object fromBody(TypedInput body, Type type) throws ConversionException {
            InputStream inputs = null;
            try {
                inputs = body.in();
                ByteArrayOutputStream bytesout = new ByteArrayOutputStream();
                // The body is copied in 4096-byte chunks until read returns -1; a 10000-byte body
                // takes writes of 4096, 4096 and 1808.
                byte[] buffer = new byte[4096];
                int panjang;
                while ((panjang = inputs.read(buffer)) != -1) {
                    bytesout.write(buffer, 0, panjang);
                }
                // Decoding only after the whole body is buffered keeps a multi-byte UTF-8
                // character intact when it is split across two chunks.
                return new String(bytesout.toByteArray(), "UTF-8");
            } catch (IOException e) {
                // Wrapping the IOException as a ConversionException lets Retrofit report a read
                // error as a failed conversion.
                throw new ConversionException(e);
            } finally {
                // The stream is closed in every case, and an error from close is dropped so it
                // cannot replace the result or the original exception.
                if (inputs != null) {
                    try {
                        inputs.close();
                    } catch (IOException ignored) {
                    }
                }
            }
        }

        @Override
        public TypedOutput toBody(Object object) {
            // String.valueOf turns a null argument into the text "null" rather than throwing.
            return new TypedString(String.valueOf(object));
        }
    }
}
