/*
 * Starts, binds to and stops the app's background services through the Context given at
 * construction. Four methods each start one service. ServisDataKirim alone is also bound, unbound
 * and stopped here, and an unbind must pass the same ServiceConnection that the earlier bind used.
 */
package com.dalnenix.mudikasikpr.servise;

import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;

public class AksiServis {
    public Context konteks;

    public AksiServis(Context ctx){
        this.konteks=ctx;
    }

    public void sambungMulaiService(){
        Intent intentservis = new Intent(konteks, ServisDataKirim.class);
        konteks.startService(intentservis);
    }

    public void sambungMulaiServisRadio(){
        Intent intentservisradio = new Intent(konteks, ServisRadioStream.class);
        konteks.startService(intentservisradio);
    }

    public void sambungMulaiServisUploads(){
        Intent intentservisupload = new Intent(konteks, ServisUploadData.class);
        konteks.startService(intentservisupload);
    }

    public void sambungMulaiServisNotifikasiLok(){
        Intent intentservisupload = new Intent(konteks, ServisNotifikasis.class);
        konteks.startService(intentservisupload);
    }

    // sambungkan activity ke service
    public void sambungKeServiceBind(ServiceConnection servislistener){
        Intent intentservis = new Intent(konteks, ServisDataKirim.class);
        // BIND_AUTO_CREATE creates the service if it is not running, and the listener's callbacks
        // report when the binding is made.
        konteks.bindService(intentservis, servislistener, Context.BIND_AUTO_CREATE);
    }

    // tutup hubungan dengan service
    public void tutupHubunganServis(ServiceConnection servislistener){
        konteks.unbindService(servislistener);
    }

    // hentikan service
    public void hentikanServis(){
        Intent intentservis = new Intent(konteks, ServisDataKirim.class);
        // Under Android's rules, a service that is both started and bound ends only once no bound
        // client remains.
        konteks.stopService(intentservis);
    }
}
