/*
 * Puts the tips list and its swipe container from a BeritaTips screen into their fields by id,
 * casting each view to the field's type. unbind sets both fields back to null.
 */
package com.dalnenix.mudikasikpr.aktivitas;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.dalnenix.mudikasikpr.R;

public class BeritaTips$$ViewBinder<T extends BeritaTips> implements ButterKnife.ViewBinder<T>{
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source){
        View view;
        // A layout without this id makes findRequiredView fail, and the error message names the
        // field quoted here.
        view = finder.findRequiredView(source, R.id.recyc_listtips, "field 'recyc_listtips'");
        target.recyc_listtips = finder.castView(view, R.id.recyc_listtips, "field 'recyc_listtips'");
        view = finder.findRequiredView(source, R.id.swipelayout, "field 'swipelayout'");
        target.swipelayout = finder.castView(view, R.id.swipelayout, "field 'swipelayout'");
    }

    @Override
    public void unbind(T target){
        target.recyc_listtips = null;
        target.swipelayout = null;
    }
}
