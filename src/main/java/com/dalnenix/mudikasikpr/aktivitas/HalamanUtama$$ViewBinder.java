/*
 * Binds the home screen's header image and menu grid from the inflated layout into the activity's
 * two fields; ButterKnife's findRequiredView throws if either view is missing.
 */
package com.dalnenix.mudikasikpr.aktivitas;

import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.dalnenix.mudikasikpr.R;

public class HalamanUtama$$ViewBinder <T extends HalamanUtama> implements ButterKnife.ViewBinder<T> {
	@Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
		View view;
		view = finder.findRequiredView(source, R.id.gambarmenuhomes, "field 'gambarbesarhome'");
		target.gambarbesarhome = finder.castView(view, R.id.gambarmenuhomes, "field 'gambarbesarhome'");
		view = finder.findRequiredView(source, R.id.gridmenus, "field 'gridmenus'");
		target.gridmenus = finder.castView(view, R.id.gridmenus, "field 'gridmenus'");
	}

	/**
	 * Nulling both fields drops the activity's references to the views.
	 */
	@Override public void unbind(T target) {
		target.gambarbesarhome = null;
		target.gridmenus = null;
	}
}
