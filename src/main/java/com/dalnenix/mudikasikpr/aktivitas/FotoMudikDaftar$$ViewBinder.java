/*
 * Copies views from the layout into the FotoMudikDaftar fields that carry @Bind, and clears them
 * again. bind looks up each id through the Finder and casts it to the field's type. The quoted
 * text names the field in the error the Finder raises when an id is missing or has another view
 * type. unbind pairs with an earlier bind on the same target and leaves the activity holding no
 * view references.
 */
package com.dalnenix.mudikasikpr.aktivitas;

import android.support.design.widget.TextInputLayout;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.ButterKnife;

import com.dalnenix.mudikasikpr.R;

public class FotoMudikDaftar$$ViewBinder<T extends FotoMudikDaftar> implements ButterKnife.ViewBinder<T> {
  /**
   * Four EditText fields, four TextInputLayout wrappers and the submit button are set in that
   * order. A failure at any step leaves the fields after it unset.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.editext_usernames, "field 'editusername'");
    target.editusername = finder.castView(view, R.id.editext_usernames, "field 'editusername'");
    view = finder.findRequiredView(source, R.id.editext_email, "field 'editemail'");
    target.editemail = finder.castView(view, R.id.editext_email, "field 'editemail'");
    view = finder.findRequiredView(source, R.id.editext_password, "field 'editpassword'");
    target.editpassword = finder.castView(view, R.id.editext_password, "field 'editpassword'");
    view = finder.findRequiredView(source, R.id.editext_konfirmpassword, "field 'editpasswordkonfirmasi'");
    target.editpasswordkonfirmasi = finder.castView(view, R.id.editext_konfirmpassword, "field 'editpasswordkonfirmasi'");
    view = finder.findRequiredView(source, R.id.teksinputlayout_usernames, "field 'teksinputlayout_editusername'");
    target.teksinputlayout_editusername = finder.castView(view, R.id.teksinputlayout_usernames, "field 'teksinputlayout_editusername'");
    view = finder.findRequiredView(source, R.id.teksinputlayout_emails, "field 'teksinputlayout_editemail'");
    target.teksinputlayout_editemail = finder.castView(view, R.id.teksinputlayout_emails, "field 'teksinputlayout_editemail'");
    view = finder.findRequiredView(source, R.id.teksinputlayout_password, "field 'teksinputlayout_editpassword'");
    target.teksinputlayout_editpassword = finder.castView(view, R.id.teksinputlayout_password, "field 'teksinputlayout_editpassword'");
    view = finder.findRequiredView(source, R.id.teksinputlayout_konfirmpassword, "field 'teksinputlayout_editpasswordkonfirm'");
    target.teksinputlayout_editpasswordkonfirm = finder.castView(view, R.id.teksinputlayout_konfirmpassword, "field 'teksinputlayout_editpasswordkonfirm'");
    view = finder.findRequiredView(source, R.id.tombol_daftarkirim, "field 'tomboldaftarkirim'");
    target.tomboldaftarkirim = finder.castView(view, R.id.tombol_daftarkirim, "field 'tomboldaftarkirim'");
  }

  /**
   * Sets the same nine fields back to null, so the activity keeps no views from the layout after
   * this call. Any use of them before another bind finds null.
   */
  @Override public void unbind(T target) {
    target.editusername = null;
    target.editemail = null;
    target.editpassword = null;
    target.editpasswordkonfirmasi = null;
    target.teksinputlayout_editusername = null;
    target.teksinputlayout_editemail = null;
    target.teksinputlayout_editpassword = null;
    target.teksinputlayout_editpasswordkonfirm = null;
    target.tomboldaftarkirim = null;
  }
}
