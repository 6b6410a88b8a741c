/*
 * Finds the required child views of the search bottom-sheet layout once and keeps them in final
 * fields, so callers reach them without searching by id again. Both inflate overloads pass the new
 * root to bind. bind either returns a full binding or throws naming the first view it could not
 * find. The root must be a CoordinatorLayout for the cast in bind to hold.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import nl.talririx.R;
import nl.talririx.views.SearchLoaderView;

/**
 * View binding for the view_search_items_bottom_sheet layout.
 */
public final class SearchItemsBottomSheetBinding implements ViewBinding {
  /**
   * Holds the exact view given to bind, which getRoot returns. When the layout is attached to a
   * parent, the parent is never stored here.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final LinearLayout bottomSheetSearchCoordinatorLayout;

  @NonNull
  public final FrameLayout bottomSheetContentContainer;

  @NonNull
  public final RecyclerView searchList;

  @NonNull
  public final SearchLoaderView searchLoader;

  private SearchItemsBottomSheetBinding(@NonNull CoordinatorLayout rootView,
      @NonNull LinearLayout bottomSheetSearchCoordinatorLayout,
      @NonNull FrameLayout bottomSheetContentContainer, @NonNull RecyclerView searchList,
      @NonNull SearchLoaderView searchLoader) {
    this.rootView = rootView;
    this.bottomSheetSearchCoordinatorLayout = bottomSheetSearchCoordinatorLayout;
    this.bottomSheetContentContainer = bottomSheetContentContainer;
    this.searchList = searchList;
    this.searchLoader = searchLoader;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SearchItemsBottomSheetBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater has nothing to build layout params from, so the root's own
    // layout attributes from the XML stay unapplied until a later parent supplies params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SearchItemsBottomSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false gives the root params that match that parent, while
    // inflate still returns the layout's root rather than the parent, which bind needs. Attaching
    // is done by hand just below, so parent must be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.view_search_items_bottom_sheet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SearchItemsBottomSheetBinding bind(@NonNull View rootView) {
    int id;
    // id always holds the last id tried, so breaking out leaves it naming the missing view. For
    // example, if searchList is absent, the first two lookups succeed, id ends as R.id.searchList,
    // and the message carries that resource's full name.
    missingId: {
      id = R.id.bottomSheetSearchCoordinatorLayout;
      LinearLayout bottomSheetSearchCoordinatorLayout = ViewBindings.findChildViewById(rootView, id);
      if (bottomSheetSearchCoordinatorLayout == null) {
        break missingId;
      }

      id = R.id.bottomSheetContentContainer;
      FrameLayout bottomSheetContentContainer = ViewBindings.findChildViewById(rootView, id);
      if (bottomSheetContentContainer == null) {
        break missingId;
      }

      id = R.id.searchList;
      RecyclerView searchList = ViewBindings.findChildViewById(rootView, id);
      if (searchList == null) {
        break missingId;
      }

      id = R.id.searchLoader;
      SearchLoaderView searchLoader = ViewBindings.findChildViewById(rootView, id);
      if (searchLoader == null) {
        break missingId;
      }

      // The cast runs only after all four lookups succeed, so a root of another type throws
      // ClassCastException rather than the missing-view error.
      return new SearchItemsBottomSheetBinding((CoordinatorLayout) rootView,
          bottomSheetSearchCoordinatorLayout, bottomSheetContentContainer, searchList, searchLoader);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
