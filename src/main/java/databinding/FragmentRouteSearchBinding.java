/*
 * Gives typed access to the fragment_route_search layout, including two nested bottom-sheet
 * bindings. bind finds each bottom-sheet container by id and immediately binds it with its own
 * binding class, so each nested layout's views are resolved before the next lookup. It then finds
 * the anchor view. Any id missing at this level ends bind with a NullPointerException naming it.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import nl.talririx.R;

/**
 * View binding for the fragment_route_search layout.
 */
public final class FragmentRouteSearchBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Same object as rootView; bind passes the cast root for both.
   */
  @NonNull
  public final ConstraintLayout routeSearchLayout;

  @NonNull
  public final SearchItemsBottomSheetBinding destinationSearchItemsBottomSheet;

  @NonNull
  public final RouteBottomSheetBinding routeBottomSheet;

  @NonNull
  public final View anchorView;

  /**
   * Private, so bind is the only way to obtain an instance.
   */
  private FragmentRouteSearchBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout routeSearchLayout,
      @NonNull SearchItemsBottomSheetBinding destinationSearchItemsBottomSheet,
      @NonNull RouteBottomSheetBinding routeBottomSheet, @NonNull View anchorView) {
    this.rootView = rootView;
    this.routeSearchLayout = routeSearchLayout;
    this.destinationSearchItemsBottomSheet = destinationSearchItemsBottomSheet;
    this.routeBottomSheet = routeBottomSheet;
    this.anchorView = anchorView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentRouteSearchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRouteSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_route_search, parent, false);
    if (attachToParent) {
      // attachToParent true needs a non-null parent, because attaching is done here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRouteSearchBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.destinationSearchItemsBottomSheet;
      View destinationSearchItemsBottomSheetView = ViewBindings.findChildViewById(rootView, id);
      if (destinationSearchItemsBottomSheetView == null) {
        break missingId;
      }
      // Binds the found container view itself as the root of a SearchItemsBottomSheetBinding; this
      // runs before routeBottomSheet is looked up.
      SearchItemsBottomSheetBinding destinationSearchItemsBottomSheet = SearchItemsBottomSheetBinding.bind(destinationSearchItemsBottomSheetView);

      id = R.id.routeBottomSheet;
      View routeBottomSheetView = ViewBindings.findChildViewById(rootView, id);
      if (routeBottomSheetView == null) {
        break missingId;
      }
      // Same pattern for the route sheet: the nested bind runs on the container found under
      // rootView.
      RouteBottomSheetBinding routeBottomSheet = RouteBottomSheetBinding.bind(routeBottomSheetView);

      id = R.id.anchorView;
      View anchorView = ViewBindings.findChildViewById(rootView, id);
      if (anchorView == null) {
        break missingId;
      }

      return new FragmentRouteSearchBinding((ConstraintLayout) rootView,
          (ConstraintLayout) rootView, destinationSearchItemsBottomSheet, routeBottomSheet, anchorView);
    }
    // Reached only by break; id names the first of the three top-level lookups that found nothing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
