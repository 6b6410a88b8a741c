/*
 * Holds a section's body text and two included-layout bindings under a plain View root.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

public final class OptionalSectionBinding implements ViewBinding {
  @NonNull
  public final View rootView;

  @Nullable
  public final LinearTextPairBinding headerInclude;

  @NonNull
  public final PlateInfoBinding footerInclude;

  @NonNull
  public final TextView bodyText;

  public OptionalSectionBinding(@NonNull View rootView,
      @Nullable LinearTextPairBinding headerInclude,
      @NonNull PlateInfoBinding footerInclude, @NonNull TextView bodyText) {
    this.rootView = rootView;
    this.headerInclude = headerInclude;
    this.footerInclude = footerInclude;
    this.bodyText = bodyText;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }
}
