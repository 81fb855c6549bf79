/*
 * Deletes stored RMNotifikasi records whose time stamp is more than six hours older than the
 * moment this object was built. hapusDataLama works in two passes on one Realm. First it marks
 * each expired record with statusHapus, each mark in its own transaction. Then it queries every
 * record so marked, including any marked before this call, and removes them all in one transaction
 * before closing the Realm.
 */
package com.dalnenix.mudikasikpr.parsers;

import android.content.Context;

import com.dalnenix.mudikasikpr.dbrealms.RMNotifikasi;

import io.realm.Realm;
import io.realm.RealmQuery;
import io.realm.RealmResults;

import java.util.Calendar;

public class ResetDataNotif {
    private Context ctxs;
    private Calendar cals;
    private Realm realmreset;
    private RealmQuery<RMNotifikasi> realmquerynotif, realmquerynotifhapus;
    private RealmResults<RMNotifikasi> realmresultnotif, realmresultnotifhapus;
    private long mswaktusekarang=0, mswaktunotif=0;
    private int panjangarray=0;

    public ResetDataNotif(Context ctxs) {
        this.ctxs = ctxs;
        cals=Calendar.getInstance();
        // The cutoff is fixed here, so later calls on the same object compare against the
        // construction time, not the time of the call.
        mswaktusekarang = cals.getTimeInMillis();
    }

    public void hapusDataLama(){
        realmreset = Realm.getInstance(ctxs);
        realmquerynotif = realmreset.where(RMNotifikasi.class);
        realmresultnotif = realmquerynotif.findAll();

        realmquerynotifhapus = realmreset.where(RMNotifikasi.class);
        panjangarray = realmresultnotif.size();

        if (panjangarray > 0) {
            for (int i = 0; i < panjangarray; i++) {
                RMNotifikasi rmnotif = realmresultnotif.get(i);

                String mswaktunotifstr = rmnotif.getTanggalnotif();
                mswaktunotif = Long.valueOf(mswaktunotifstr);
                // The stored text is read as epoch milliseconds. A record at 1,000,000 expires
                // once the captured time passes 21,601,000. Text that is not a number makes
                // Long.valueOf throw NumberFormatException out of this method.
                long mswaktuhitung = mswaktunotif + 21600000L;      // timeout data di database; 21600000 (6 jam)
                if (mswaktuhitung < mswaktusekarang) {
                    realmreset.beginTransaction();
                    rmnotif.setStatusHapus(true);
                    realmreset.commitTransaction();
                }
            }
            realmreset.refresh();
        }

        realmquerynotifhapus.equalTo("statusHapus", true);
        realmresultnotifhapus = realmquerynotifhapus.findAll();
        if (realmresultnotifhapus.size()>0){
            realmreset.beginTransaction();
            realmresultnotifhapus.clear();
            realmreset.commitTransaction();
        }
        realmreset.close();
    }
}
