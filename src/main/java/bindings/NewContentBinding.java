package bindings;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * A root with three child views, built by hand by its users, which read the children under their
 * own names (and cast them):
 * kind 0, ModularContentView's new-content section (modular_content_new): newContentClose,
 * newContentDescription, newContentTitleText;
 * kind 2, SettingsNightModeFragment (fragment_settings_night_mode): helperText,
 * nightmodeMultiCheck and the scroll view.
 */
public final class NewContentBinding implements ViewBinding {
  @NonNull
  public final View root;

  @NonNull
  public final View newContentClose;

  @NonNull
  public final View newContentDescription;

  @NonNull
  public final View newContentTitleText;

  @NonNull
  public final View helperText;

  @NonNull
  public final View nightmodeMultiCheck;

  @NonNull
  public final View scrollView;

  public final int kind;

  public NewContentBinding(@NonNull View root, @NonNull View first, @NonNull View second,
      @NonNull View third, int kind) {
    this.root = root;
    this.newContentClose = first;
    this.helperText = first;
    this.newContentDescription = second;
    this.nightmodeMultiCheck = second;
    this.newContentTitleText = third;
    this.scrollView = third;
    this.kind = kind;
  }

  @Override
  @NonNull
  public View getRoot() {
    return root;
  }
}
