/*
 * Wraps a NightmodeConstraintLayout root for the ViewBinding contract.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import nl.talririx.fmcore.views.nightmode.NightmodeConstraintLayout;
import nl.talririx.fmcore.views.nightmode.NightmodeImageView;
import nl.talririx.fmcore.views.nightmode.NightmodeTextView;

public final class NightmodeLayoutBinding implements ViewBinding {
  @NonNull
  public final NightmodeConstraintLayout rootView;

  public NightmodeLayoutBinding(@NonNull NightmodeConstraintLayout rootView, @NonNull TextView text,
      @NonNull NightmodeTextView firstNightmodeText, @NonNull NightmodeImageView nightmodeImage,
      @NonNull NightmodeTextView secondNightmodeText) {
    // Of the five constructor arguments only the root is stored, so the four child views passed in
    // cannot be reached from this object afterward.
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }
}
