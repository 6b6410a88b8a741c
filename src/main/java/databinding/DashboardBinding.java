/*
 * Binds the dashboard layout, a FrameLayout root containing one SmileyView. bind resolves that
 * view by id and fails with its resource name if it is absent.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import nl.talririx.R;
import nl.talririx.views.SmileyView;

/**
 * View binding for the dashboard layout.
 */
public final class DashboardBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final SmileyView smileyView;

  private DashboardBinding(@NonNull FrameLayout rootView, @NonNull SmileyView smileyView) {
    this.rootView = rootView;
    this.smileyView = smileyView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DashboardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DashboardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, affects only layout parameters here. It receives the view only when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.dashboard, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DashboardBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.smileyView;
      // The generic lookup casts to SmileyView on assignment, so a view of another type under this
      // id throws ClassCastException.
      SmileyView smileyView = ViewBindings.findChildViewById(rootView, id);
      if (smileyView == null) {
        break missingId;
      }

      // The root must be a FrameLayout, even when bind is called directly on a view inflated
      // elsewhere.
      return new DashboardBinding((FrameLayout) rootView, smileyView);
    }
    // Only the first missing id is reported, because the labeled block is left at the first null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
