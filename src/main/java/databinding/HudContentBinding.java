/*
 * Binds the hud_content layout: a FrameLayout root with one required child, indicator, found by
 * bind after inflate builds the tree.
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

/**
 * View binding for the hud_content layout.
 */
public final class HudContentBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final View indicator;

  /**
   * Private, so bindings come only from bind, where indicator has been found and the root cast to
   * FrameLayout.
   */
  private HudContentBinding(@NonNull FrameLayout rootView, @NonNull View indicator) {
    this.rootView = rootView;
    this.indicator = indicator;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HudContentBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HudContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached so bind gets the layout root; attaching, when requested, needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.hud_content, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HudContentBinding bind(@NonNull View rootView) {
    int id;
    // With one lookup, any break means indicator is missing, and id already holds its ID.
    missingId: {
      id = R.id.indicator;
      View indicator = ViewBindings.findChildViewById(rootView, id);
      if (indicator == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a FrameLayout.
      return new HudContentBinding((FrameLayout) rootView, indicator);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The message ends in the resource name of the indicator ID, such as id/indicator.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
