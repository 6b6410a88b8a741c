/*
 * Binds the activity_telva_vex_alert layout: its RelativeLayout root and one required
 * EarlyWarningDotView child, warningView. inflate inflates unattached, adds to the parent only
 * when asked, then hands the view to bind. bind fails with a NullPointerException naming the id if
 * the child is absent.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import nl.talririx.R;
import nl.talririx.views.EarlyWarningDotView;

/**
 * View binding for the activity_telva_vex_alert layout.
 */
public final class ActivityTelvaVexAlertBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final EarlyWarningDotView warningView;

  private ActivityTelvaVexAlertBinding(@NonNull RelativeLayout rootView,
      @NonNull EarlyWarningDotView warningView) {
    this.rootView = rootView;
    this.warningView = warningView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTelvaVexAlertBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTelvaVexAlertBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Adding the view by hand after inflating keeps the returned view the layout's root. When
    // attachToParent is true, parent must be non-null.
    View root = inflater.inflate(R.layout.activity_telva_vex_alert, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTelvaVexAlertBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.warningView;
      // findChildViewById searches the root's children and everything below them, so warningView
      // may sit at any depth inside the layout.
      EarlyWarningDotView warningView = ViewBindings.findChildViewById(rootView, id);
      if (warningView == null) {
        break missingId;
      }

      // The root is cast to RelativeLayout; a root of another type throws ClassCastException.
      return new ActivityTelvaVexAlertBinding((RelativeLayout) rootView, warningView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
