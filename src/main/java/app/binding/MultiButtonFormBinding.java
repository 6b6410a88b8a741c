/*
 * Gathers one form row's views under a night-mode constraint layout root: a night-mode checkbox, a
 * plain label text, a MultiButton and a night-mode description text.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import nl.talririx.fmcore.views.button.MultiButton;
import nl.talririx.fmcore.views.nightmode.NightmodeConstraintLayout;
import nl.talririx.fmcore.views.nightmode.NightmodeTextView;
import nl.talririx.views.nightmode.NightmodeCheckBox;

public final class MultiButtonFormBinding implements ViewBinding {
  @NonNull
  public final NightmodeConstraintLayout rootView;

  @NonNull
  public final NightmodeCheckBox checkBox;

  @NonNull
  public final TextView label;

  @NonNull
  public final MultiButton button;

  @NonNull
  public final NightmodeTextView description;

  public MultiButtonFormBinding(@NonNull NightmodeConstraintLayout rootView,
      @NonNull NightmodeCheckBox checkBox, @NonNull TextView label, @NonNull MultiButton button,
      @NonNull NightmodeTextView description) {
    this.rootView = rootView;
    this.checkBox = checkBox;
    this.label = label;
    this.button = button;
    this.description = description;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

}
