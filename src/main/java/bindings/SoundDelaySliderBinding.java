package bindings;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * A root with two child views, built by hand by its users, which read the children under their
 * own names (and cast them):
 * kind 0, ModularContentView's completed section (modular_content_completed):
 * completedDescription and updateCompletedClose;
 * kind 4, SettingsSoundDelaySlider (view_settings_sound_delay_slider): seekBar and text.
 */
public final class SoundDelaySliderBinding implements ViewBinding {
  @NonNull
  public final View root;

  @NonNull
  public final View completedDescription;

  @NonNull
  public final View updateCompletedClose;

  @NonNull
  public final View seekBar;

  @NonNull
  public final View text;

  public final int kind;

  public SoundDelaySliderBinding(@NonNull View root, @NonNull View first, @NonNull View second,
      int kind) {
    this.root = root;
    this.completedDescription = first;
    this.seekBar = first;
    this.updateCompletedClose = second;
    this.text = second;
    this.kind = kind;
  }

  @Override
  @NonNull
  public View getRoot() {
    return root;
  }
}
