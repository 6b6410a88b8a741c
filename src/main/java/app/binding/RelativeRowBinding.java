/*
 * Pairs a night-mode LinearLayout root with a RelativeLayout detail area, exposing the detail
 * layout for content and the root through getRoot.
 */
package app.binding;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import nl.talririx.fmcore.views.nightmode.NightmodeLinearLayout;

public final class RelativeRowBinding implements ViewBinding {
  @NonNull
  public final NightmodeLinearLayout rootView;

  @NonNull
  public final RelativeLayout detailLayout;

  public RelativeRowBinding(@NonNull NightmodeLinearLayout rootView,
      @NonNull RelativeLayout detailLayout) {
    this.rootView = rootView;
    this.detailLayout = detailLayout;
  }

  @Override
  @NonNull
  public final View getRoot() {
    // Returns the LinearLayout, not detailLayout.
    return rootView;
  }
}
