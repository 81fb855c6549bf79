/*
 * Stand-in for Realm 0.8x (io.realm), which is not served here and whose core is native code for
 * Android devices. This small version keeps the tables in memory and saves them to the realm file.
 * RealmBaseAdapter: a BaseAdapter over RealmResults; with automaticUpdate it redraws after each
 * commit on the same realm file. Subclasses write getView.
 */
package io.realm;

import android.content.Context;
import android.widget.BaseAdapter;

public abstract class RealmBaseAdapter<T extends RealmObject> extends BaseAdapter {
    private final RealmResults<T> realmResults;

    public RealmBaseAdapter(Context context, RealmResults<T> realmResults, boolean automaticUpdate) {
        this.realmResults = realmResults;
        if (automaticUpdate) {
            realmResults.realm.addListener(new Runnable() {
                @Override
                public void run() {
                    notifyDataSetChanged();
                }
            });
        }
    }

    @Override
    public int getCount() {
        return realmResults.size();
    }

    @Override
    public T getItem(int i) {
        return realmResults.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }
}
