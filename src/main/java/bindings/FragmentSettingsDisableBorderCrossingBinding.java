/*
 * Binds the layout named in the class comment, whose root is a NestedScrollView holding two
 * separator views and two RecyclerViews. Instances come from inflate, which inflates the layout
 * and delegates to bind, or from calling bind on an existing tree. bind checks all four children
 * in declaration order and throws on the first one that is absent.
 */
package bindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import nl.talririx.R;

/**
 * View binding for the fragment_settings_disable_valmelix layout.
 */
public final class FragmentSettingsDisableBorderCrossingBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  /**
   * Typed as plain View, so a view of any class with this id satisfies the lookup.
   */
  @NonNull
  public final View bottomSeparator;

  @NonNull
  public final View bottomSeparator2;

  @NonNull
  public final RecyclerView disabledCounties;

  @NonNull
  public final RecyclerView recentlyPastCounties;

  public FragmentSettingsDisableBorderCrossingBinding(@NonNull NestedScrollView rootView,
      @NonNull View bottomSeparator, @NonNull View bottomSeparator2,
      @NonNull RecyclerView disabledCounties, @NonNull RecyclerView recentlyPastCounties) {
    this.rootView = rootView;
    this.bottomSeparator = bottomSeparator;
    this.bottomSeparator2 = bottomSeparator2;
    this.disabledCounties = disabledCounties;
    this.recentlyPastCounties = recentlyPastCounties;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSettingsDisableBorderCrossingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates against the parent only for layout parameters and never lets the inflater attach. The
   * root is attached by hand when attachToParent is set; a null parent combined with
   * attachToParent true fails in addView.
   */
  @NonNull
  public static FragmentSettingsDisableBorderCrossingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_settings_disable_valmelix, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSettingsDisableBorderCrossingBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so when a check breaks out, the error path still knows which
    // of the four ids was missing.
    missingId: {
      id = R.id.bottomSeparator;
      View bottomSeparator = ViewBindings.findChildViewById(rootView, id);
      if (bottomSeparator == null) {
        break missingId;
      }

      id = R.id.bottomSeparator2;
      View bottomSeparator2 = ViewBindings.findChildViewById(rootView, id);
      if (bottomSeparator2 == null) {
        break missingId;
      }

      id = R.id.disabledCounties;
      RecyclerView disabledCounties = ViewBindings.findChildViewById(rootView, id);
      if (disabledCounties == null) {
        break missingId;
      }

      id = R.id.recentlyPastCounties;
      RecyclerView recentlyPastCounties = ViewBindings.findChildViewById(rootView, id);
      if (recentlyPastCounties == null) {
        break missingId;
      }

      // The cast fails with ClassCastException unless the layout root is a NestedScrollView. All
      // four children have already been checked non-null, which matches the @NonNull fields.
      return new FragmentSettingsDisableBorderCrossingBinding((NestedScrollView) rootView,
          bottomSeparator, bottomSeparator2, disabledCounties, recentlyPastCounties);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // If only recentlyPastCounties is missing, the first three lookups succeed, and the message is
    // the fixed prefix followed by that id's package:type/entry resource name.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
