/*
 * Binds the email field, its TextInputLayout wrapper and the button of FotoMudikLupaPass, looking
 * up each id through the Finder and casting it to the field's type. unbind nulls the same three
 * fields.
 */
package com.dalnenix.mudikasikpr.aktivitas;

import android.support.design.widget.TextInputLayout;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.ButterKnife;

import com.dalnenix.mudikasikpr.R;

public class FotoMudikLupaPass$$ViewBinder<T extends FotoMudikLupaPass> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The quoted description names the field in the Finder's error when that id is missing or has
    // another view type.
    view = finder.findRequiredView(source, R.id.editext_emails, "field 'editemail'");
    target.editemail = finder.castView(view, R.id.editext_emails, "field 'editemail'");
    view = finder.findRequiredView(source, R.id.teksinputlayout_emails, "field 'teksinputeditemail'");
    target.teksinputeditemail = finder.castView(view, R.id.teksinputlayout_emails, "field 'teksinputeditemail'");
    view = finder.findRequiredView(source, R.id.tombol_setelulangpass, "field 'tombolsetelulangpass'");
    target.tombolsetelulangpass = finder.castView(view, R.id.tombol_setelulangpass, "field 'tombolsetelulangpass'");
  }

  @Override public void unbind(T target) {
    target.editemail = null;
    target.teksinputeditemail = null;
    target.tombolsetelulangpass = null;
  }
}
