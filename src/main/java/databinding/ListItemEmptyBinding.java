/*
 * Binds the list_item_empty layout: a NightmodeRelativeLayout root and one NightmodeView child,
 * listItemEmptyLayout. bind requires that child and throws NullPointerException carrying its
 * resource name if it is absent; otherwise it casts the root and builds the binding.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import nl.talririx.R;
import nl.talririx.fmcore.views.nightmode.NightmodeRelativeLayout;
import nl.talririx.fmcore.views.nightmode.NightmodeView;

/**
 * View binding for the list_item_empty layout.
 */
public final class ListItemEmptyBinding implements ViewBinding {
  @NonNull
  private final NightmodeRelativeLayout rootView;

  @NonNull
  public final NightmodeView listItemEmptyLayout;

  /**
   * Public, so a binding can also be built from views the caller already holds, without bind's
   * check.
   */
  public ListItemEmptyBinding(@NonNull NightmodeRelativeLayout rootView,
      @NonNull NightmodeView listItemEmptyLayout) {
    this.rootView = rootView;
    this.listItemEmptyLayout = listItemEmptyLayout;
  }

  @Override
  @NonNull
  public NightmodeRelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemEmptyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemEmptyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.list_item_empty, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemEmptyBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // With a single lookup, the missing-view message can only ever name listItemEmptyLayout.
      id = R.id.listItemEmptyLayout;
      NightmodeView listItemEmptyLayout = ViewBindings.findChildViewById(rootView, id);
      if (listItemEmptyLayout == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if the view passed to bind is not a
      // NightmodeRelativeLayout.
      return new ListItemEmptyBinding((NightmodeRelativeLayout) rootView, listItemEmptyLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
