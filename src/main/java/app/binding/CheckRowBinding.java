/*
 * Holds the views of a row whose night-mode constraint root contains a checkbox, an icon and a
 * description text, kept in final fields set once by the constructor.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.viewbinding.ViewBinding;

import nl.talririx.fmcore.views.nightmode.NightmodeConstraintLayout;
import nl.talririx.fmcore.views.nightmode.NightmodeTextView;

public final class CheckRowBinding implements ViewBinding {
  @NonNull
  public final NightmodeConstraintLayout rootView;

  @NonNull
  public final AppCompatCheckBox checkBox;

  @NonNull
  public final ImageView iconImage;

  @NonNull
  public final NightmodeTextView descriptionText;

  /**
   * Assigns each argument to its field with no lookup or null check, so the caller decides which
   * views belong together.
   */
  public CheckRowBinding(@NonNull NightmodeConstraintLayout rootView,
      @NonNull AppCompatCheckBox checkBox, @NonNull ImageView iconImage,
      @NonNull NightmodeTextView descriptionText) {
    this.rootView = rootView;
    this.checkBox = checkBox;
    this.iconImage = iconImage;
    this.descriptionText = descriptionText;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }
}
