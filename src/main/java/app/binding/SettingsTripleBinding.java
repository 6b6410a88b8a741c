/*
 * Holds a night-mode constraint root, three SettingsNormalLayout views and one MultiButton.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import nl.talririx.fmcore.views.button.MultiButton;
import nl.talririx.fmcore.views.nightmode.NightmodeConstraintLayout;
import nl.talririx.views.settings.SettingsNormalLayout;

public final class SettingsTripleBinding implements ViewBinding {
  @NonNull
  public final NightmodeConstraintLayout rootView;

  @NonNull
  public final SettingsNormalLayout firstSettings;

  @NonNull
  public final MultiButton button;

  @NonNull
  public final SettingsNormalLayout secondSettings;

  @NonNull
  public final SettingsNormalLayout thirdSettings;

  /**
   * The button is the third argument, between firstSettings and secondSettings; the three settings
   * views share a type, so swapping them compiles but binds the wrong layout to each field.
   */
  public SettingsTripleBinding(@NonNull NightmodeConstraintLayout rootView,
      @NonNull SettingsNormalLayout firstSettings, @NonNull MultiButton button,
      @NonNull SettingsNormalLayout secondSettings, @NonNull SettingsNormalLayout thirdSettings) {
    this.rootView = rootView;
    this.firstSettings = firstSettings;
    this.button = button;
    this.secondSettings = secondSettings;
    this.thirdSettings = thirdSettings;
  }

  /**
   * Returns the night-mode root as a View.
   */
  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }
}
