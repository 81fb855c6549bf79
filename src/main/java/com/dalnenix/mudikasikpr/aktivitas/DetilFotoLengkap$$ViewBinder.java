/*
 * Puts the image view and three text views of a DetilFotoLengkap screen into its fields, then
 * nulls all four in unbind.
 */
package com.dalnenix.mudikasikpr.aktivitas;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dalnenix.mudikasikpr.R;

public class DetilFotoLengkap$$ViewBinder<T extends DetilFotoLengkap> implements ButterKnife.ViewBinder<T>{
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source){
        View view;
        // The id gambardetil is bound to the field gambarview, so the quoted description uses the
        // field name rather than the id. A missing id makes findRequiredView fail with that name.
        view = finder.findRequiredView(source, R.id.gambardetil, "field 'gambarview'");
        target.gambarview = finder.castView(view, R.id.gambardetil, "field 'gambarview'");
        view = finder.findRequiredView(source, R.id.teks_keterangan, "field 'teksketerangan'");
        target.teksketerangan = finder.castView(view, R.id.teks_keterangan, "field 'teksketerangan'");
        view = finder.findRequiredView(source, R.id.teks_judulgambar, "field 'teksjudulgambar'");
        target.teksjudulgambar = finder.castView(view, R.id.teks_judulgambar, "field 'teksjudulgambar'");
        view = finder.findRequiredView(source, R.id.teks_usernames, "field 'teks_usernames'");
        target.teks_usernames = finder.castView(view, R.id.teks_usernames, "field 'teks_usernames'");
    }

    /**
     * Clearing every field means the activity holds no view after unbind.
     */
    @Override
    public void unbind(T target){
        target.gambarview = null;
        target.teksketerangan = null;
        target.teksjudulgambar = null;
        target.teks_usernames = null;
    }
}
