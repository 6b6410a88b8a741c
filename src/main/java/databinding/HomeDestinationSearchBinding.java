/*
 * Binds the fragment_home_search layout. Under a night-mode ConstraintLayout root, bind finds a
 * RecyclerView, a placeholder view and a loader view, and stops at the first one missing; inflate
 * builds the tree from the layout resource and calls bind.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import nl.talririx.R;
import nl.talririx.fmcore.views.nightmode.NightmodeConstraintLayout;
import nl.talririx.views.DefaultPlaceholderView;
import nl.talririx.views.SearchLoaderView;

/**
 * View binding for the fragment_home_search layout.
 */
public final class HomeDestinationSearchBinding implements ViewBinding {
  @NonNull
  private final NightmodeConstraintLayout rootView;

  @NonNull
  public final RecyclerView searchList;

  /**
   * Looked up under the ID homePlaceholder, not placeholder.
   */
  @NonNull
  public final DefaultPlaceholderView placeholder;

  @NonNull
  public final SearchLoaderView loaderView;

  /**
   * Takes searchList before rootView; bind passes them in that order, and direct callers must
   * match it.
   */
  public HomeDestinationSearchBinding(@NonNull RecyclerView searchList,
      @NonNull NightmodeConstraintLayout rootView, @NonNull DefaultPlaceholderView placeholder,
      @NonNull SearchLoaderView loaderView) {
    this.rootView = rootView;
    this.searchList = searchList;
    this.placeholder = placeholder;
    this.loaderView = loaderView;
  }

  @Override
  @NonNull
  public NightmodeConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HomeDestinationSearchBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attaching; the caller adds getRoot() to a hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeDestinationSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Unattached inflate so bind gets the layout root; parent only supplies layout params.
    View root = inflater.inflate(R.layout.fragment_home_search, parent, false);
    // Needs a non-null parent when true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeDestinationSearchBinding bind(@NonNull View rootView) {
    int id;
    // Each ID is stored before its lookup. For example, a missing homePlaceholder leaves id at
    // R.id.homePlaceholder, skips the loaderView search, and puts that name in the message.
    missingId: {
      id = R.id.searchList;
      RecyclerView searchList = ViewBindings.findChildViewById(rootView, id);
      if (searchList == null) {
        break missingId;
      }

      id = R.id.homePlaceholder;
      DefaultPlaceholderView placeholder = ViewBindings.findChildViewById(rootView, id);
      if (placeholder == null) {
        break missingId;
      }

      id = R.id.loaderView;
      SearchLoaderView loaderView = ViewBindings.findChildViewById(rootView, id);
      if (loaderView == null) {
        break missingId;
      }

      // Requires a NightmodeConstraintLayout root, otherwise ClassCastException is thrown.
      return new HomeDestinationSearchBinding(searchList, (NightmodeConstraintLayout) rootView,
          placeholder, loaderView);
    }
    // Resolves the first missing ID to its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
