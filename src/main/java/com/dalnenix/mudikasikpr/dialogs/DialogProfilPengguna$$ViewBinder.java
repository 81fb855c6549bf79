/*
 * Wires the three @Bind fields of DialogProfilPengguna to views found in the given source, and
 * clears them again. bind looks up each id through the Finder, which throws with the quoted field
 * name when a view is absent, then casts the view to the field's type.
 */
package com.dalnenix.mudikasikpr.dialogs;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dalnenix.mudikasikpr.R;

public class DialogProfilPengguna$$ViewBinder<T extends DialogProfilPengguna> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.gambarprofil, "field 'gambarprofilacak'");
    target.gambarprofilacak = finder.castView(view, R.id.gambarprofil, "field 'gambarprofilacak'");
    view = finder.findRequiredView(source, R.id.teks_usernamepengguna, "field 'teks_username'");
    target.teks_username = finder.castView(view, R.id.teks_usernamepengguna, "field 'teks_username'");
    view = finder.findRequiredView(source, R.id.teks_emailpengguna, "field 'teks_alamatemail'");
    target.teks_alamatemail = finder.castView(view, R.id.teks_emailpengguna, "field 'teks_alamatemail'");
  }

  /**
   * Reached through ButterKnife.unbind in onDestroyView; nulling the same three fields drops the
   * references to the destroyed views.
   */
  @Override public void unbind(T target) {
    target.gambarprofilacak = null;
    target.teks_username = null;
    target.teks_alamatemail = null;
  }
}
