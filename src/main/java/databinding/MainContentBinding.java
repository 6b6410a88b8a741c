/*
 * Binds the main_content layout, a FrameLayout root holding one included layout with ID
 * statusIcons. bind finds that include's view, wraps it with StatusIconsBinding.bind and stores
 * the nested binding. If no view has the ID, bind throws NullPointerException with the resource
 * name. The private constructor leaves inflate and bind as the only ways to get an instance.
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
 * View binding for the main_content layout.
 */
public final class MainContentBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final StatusIconsBinding statusIcons;

  private MainContentBinding(@NonNull FrameLayout rootView,
      @NonNull StatusIconsBinding statusIcons) {
    this.rootView = rootView;
    this.statusIcons = statusIcons;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MainContentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MainContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.main_content, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MainContentBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.statusIcons;
      // Looked up as a plain View; the null check comes before StatusIconsBinding.bind so that a
      // missing include reports statusIcons here.
      View statusIconsView = ViewBindings.findChildViewById(rootView, id);
      if (statusIconsView == null) {
        break missingId;
      }
      StatusIconsBinding statusIcons = StatusIconsBinding.bind(statusIconsView);

      // Built only after the include was found and its nested binding created.
      return new MainContentBinding((FrameLayout) rootView, statusIcons);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
