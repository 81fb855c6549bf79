/*
 * Puts the two views of a BeritaPromosi screen into its fields by finding each id in the given
 * source and casting it to the field's type. unbind clears both fields again.
 */
package com.dalnenix.mudikasikpr.aktivitas;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.dalnenix.mudikasikpr.R;

public class BeritaPromosi$$ViewBinder<T extends BeritaPromosi> implements ButterKnife.ViewBinder<T>{
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source){
        View view;
        // findRequiredView fails when the layout lacks this id, and the quoted field name goes
        // into its error message, so a missing view shows up at bind time.
        view = finder.findRequiredView(source, R.id.recyc_listpromo, "field 'recyc_listpromo'");
        target.recyc_listpromo = finder.castView(view, R.id.recyc_listpromo, "field 'recyc_listpromo'");
        view = finder.findRequiredView(source, R.id.swipelayout, "field 'swipelayout'");
        target.swipelayout = finder.castView(view, R.id.swipelayout, "field 'swipelayout'");
    }

    @Override
    public void unbind(T target){
        // Nulling the fields means the activity no longer holds the views after unbind.
        target.recyc_listpromo = null;
        target.swipelayout = null;
    }
}
