/*
 * Holds typed references to a night-mode constraint root with an icon, a SettingsMultiCheckLayout
 * and a text label, all fixed at construction.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import nl.talririx.fmcore.views.nightmode.NightmodeConstraintLayout;
import nl.talririx.fmcore.views.nightmode.NightmodeImageView;
import nl.talririx.fmcore.views.nightmode.NightmodeTextView;
import nl.talririx.views.settings.SettingsMultiCheckLayout;

public final class CheckSettingBinding implements ViewBinding {
  @NonNull
  public final NightmodeConstraintLayout rootView;

  @NonNull
  public final NightmodeImageView iconImage;

  @NonNull
  public final SettingsMultiCheckLayout checkLayout;

  @NonNull
  public final NightmodeTextView textLabel;

  /**
   * Keeps the four views as passed; the argument order matches the field order, root first.
   */
  public CheckSettingBinding(@NonNull NightmodeConstraintLayout rootView,
      @NonNull NightmodeImageView iconImage, @NonNull SettingsMultiCheckLayout checkLayout,
      @NonNull NightmodeTextView textLabel) {
    this.rootView = rootView;
    this.iconImage = iconImage;
    this.checkLayout = checkLayout;
    this.textLabel = textLabel;
  }

  /**
   * Exposes the night-mode root through the ViewBinding interface as a plain View.
   */
  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }
}
