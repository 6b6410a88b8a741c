/*
 * Binds a hud_report_banner layout, whose root is a ConstraintLayout, to typed fields for its
 * detailsView LinearLayout and icon ImageView. Both inflate overloads inflate without attaching,
 * optionally add the root to the parent, then call bind. bind finds each child by ID in a fixed
 * order and throws NullPointerException naming the first ID it cannot find.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import nl.talririx.R;

/**
 * View binding for the hud_report_banner layout.
 */
public final class HudReportBannerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout detailsView;

  @NonNull
  public final ImageView icon;

  private HudReportBannerBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout detailsView, @NonNull ImageView icon) {
    this.rootView = rootView;
    this.detailsView = detailsView;
    this.icon = icon;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HudReportBannerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HudReportBannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.hud_report_banner, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HudReportBannerBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.detailsView;
      // findChildViewById is generic, so this assignment casts the found view. A view with this ID
      // that is not a LinearLayout fails with ClassCastException rather than with the missing-view
      // message.
      LinearLayout detailsView = ViewBindings.findChildViewById(rootView, id);
      if (detailsView == null) {
        break missingId;
      }

      id = R.id.icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      // The root cast requires the inflated layout's top view to be a ConstraintLayout.
      return new HudReportBannerBinding((ConstraintLayout) rootView, detailsView, icon);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
