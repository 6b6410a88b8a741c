package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import nl.talririx.fmcore.views.nightmode.NightmodeTextView;

/**
 * Exposes only the row root and its chevron image. Both references are final and fixed at
 * construction.
 */
public final class ChevronRowBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView chevronImage;

  public ChevronRowBinding(@NonNull LinearLayout rootView, @NonNull ImageView chevronImage,
      @NonNull NightmodeTextView messageText) {
    this.rootView = rootView;
    this.chevronImage = chevronImage;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }
}
