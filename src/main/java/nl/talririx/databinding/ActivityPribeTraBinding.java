/*
 * Binds the activity_pribe_tra layout, whose root must be a LinearLayout holding a
 * CenteredActionToolbar with id pribeTraToolbar. inflate builds the tree and delegates to bind;
 * bind looks the toolbar up and throws NullPointerException naming the id if it is absent, and
 * otherwise wraps the root and toolbar in a new binding.
 */
package nl.talririx.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import nl.talririx.R;
import nl.talririx.views.CenteredActionToolbar;

/**
 * View binding for the activity_pribe_tra layout.
 */
public final class ActivityPribeTraBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CenteredActionToolbar pribeTraToolbar;

  private ActivityPribeTraBinding(@NonNull LinearLayout rootView,
      @NonNull CenteredActionToolbar pribeTraToolbar) {
    this.rootView = rootView;
    this.pribeTraToolbar = pribeTraToolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPribeTraBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPribeTraBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params here; addView below does the attaching when asked.
    View root = inflater.inflate(R.layout.activity_pribe_tra, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPribeTraBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.pribeTraToolbar;
      CenteredActionToolbar pribeTraToolbar = ViewBindings.findChildViewById(rootView, id);
      if (pribeTraToolbar == null) {
        break missingId;
      }

      // The cast fails with ClassCastException if the root is not a LinearLayout.
      return new ActivityPribeTraBinding((LinearLayout) rootView, pribeTraToolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
