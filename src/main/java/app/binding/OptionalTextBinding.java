/*
 * Holds a night-mode constraint root with an icon and a required text label, plus two text views
 * that may be absent.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import nl.talririx.fmcore.views.nightmode.NightmodeConstraintLayout;
import nl.talririx.fmcore.views.nightmode.NightmodeTextView;

public final class OptionalTextBinding implements ViewBinding {
  @NonNull
  public final NightmodeConstraintLayout rootView;

  @NonNull
  public final ImageView iconImage;

  /**
   * Nullable: check before use, as the constructor accepts null here.
   */
  @Nullable
  public final TextView optionalText;

  @NonNull
  public final TextView textLabel;

  /**
   * Also nullable, and a NightmodeTextView distinct in type from optionalText.
   */
  @Nullable
  public final NightmodeTextView optionalTextView;

  /**
   * Stores nulls for the two optional views unchanged, so every reader of those fields must handle
   * null.
   */
  public OptionalTextBinding(@NonNull NightmodeConstraintLayout rootView,
      @NonNull ImageView iconImage, @Nullable TextView optionalText,
      @NonNull TextView textLabel, @Nullable NightmodeTextView optionalTextView) {
    this.rootView = rootView;
    this.iconImage = iconImage;
    this.optionalText = optionalText;
    this.textLabel = textLabel;
    this.optionalTextView = optionalTextView;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }
}
