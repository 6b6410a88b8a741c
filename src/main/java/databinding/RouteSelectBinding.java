/*
 * Gives typed access to the views of the fragment_route_select layout, whose root is a
 * ConstraintLayout. bind mixes required and optional lookups: five views must exist, and a missing
 * one ends binding with a NullPointerException naming its ID. Seven other views may be absent, and
 * are then stored as null in their @Nullable fields. The constructor is private, so inflate and
 * bind are the only ways to build an instance, and readers must null-check each optional field
 * before use.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import org.maplibre.android.maps.MapView;
import nl.talririx.R;
import nl.talririx.fmcore.views.ProgressButton;
import nl.talririx.views.SearchLoaderView;
import nl.talririx.views.nightmode.NightmodeCirclePageIndicator;
import nl.talririx.views.parking.guidance.ParkingGuidanceHintView;
import nl.talririx.views.snackbars.SimpleSnackbar;

/**
 * View binding for the fragment_route_select layout.
 */
public final class RouteSelectBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MapView mapBoxMapView;

  @Nullable
  public final SearchLoaderView loaderView;

  @NonNull
  public final TextView warningMessage;

  @Nullable
  public final ParkingGuidanceHintView parkingGuidanceHint;

  @Nullable
  public final View footerShadow;

  @NonNull
  public final LinearLayout footerContainer;

  @Nullable
  public final View footer;

  @NonNull
  public final ViewPager routeViewPager;

  @Nullable
  public final NightmodeCirclePageIndicator circlePageIndicator;

  @Nullable
  public final ProgressButton startRouteButton;

  @NonNull
  public final View parkingGuidanceBottomView;

  @Nullable
  public final SimpleSnackbar addedSnackbar;

  /**
   * Parameter order differs from field order: addedSnackbar comes before
   * parkingGuidanceBottomView. Both are View subtypes, so swapping them would compile but
   * misassign the views.
   */
  private RouteSelectBinding(@NonNull ConstraintLayout rootView, @NonNull MapView mapBoxMapView,
      @Nullable SearchLoaderView loaderView, @NonNull TextView warningMessage,
      @Nullable ParkingGuidanceHintView parkingGuidanceHint, @Nullable View footerShadow,
      @NonNull LinearLayout footerContainer, @Nullable View footer,
      @NonNull ViewPager routeViewPager, @Nullable NightmodeCirclePageIndicator circlePageIndicator,
      @Nullable ProgressButton startRouteButton, @Nullable SimpleSnackbar addedSnackbar,
      @NonNull View parkingGuidanceBottomView) {
    this.rootView = rootView;
    this.mapBoxMapView = mapBoxMapView;
    this.loaderView = loaderView;
    this.warningMessage = warningMessage;
    this.parkingGuidanceHint = parkingGuidanceHint;
    this.footerShadow = footerShadow;
    this.footerContainer = footerContainer;
    this.footer = footer;
    this.routeViewPager = routeViewPager;
    this.circlePageIndicator = circlePageIndicator;
    this.startRouteButton = startRouteButton;
    this.addedSnackbar = addedSnackbar;
    this.parkingGuidanceBottomView = parkingGuidanceBottomView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RouteSelectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RouteSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach false makes the inflater return the root with the parent's layout params; the manual
    // addView then needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_route_select, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Equivalent to the three-argument overload with attachToParent false. The parent only supplies
   * layout params and nothing is attached, so a null parent is allowed here.
   */
  @NonNull
  public static RouteSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent) {
    return inflate(inflater, parent, false);
  }

  @NonNull
  public static RouteSelectBinding bind(@NonNull View rootView) {
    int id;
    // Only required lookups assign id, so a break from this block always leaves it naming a
    // required view.
    missingId: {
      id = R.id.mapBoxMapView;
      MapView mapBoxMapView = ViewBindings.findChildViewById(rootView, id);
      if (mapBoxMapView == null) {
        break missingId;
      }

      // Optional lookup: the ID goes straight to the call and id is left untouched. A null result
      // is kept instead of breaking out, so a later exception still names a required view.
      SearchLoaderView loaderView = ViewBindings.findChildViewById(rootView, R.id.loaderView);
      id = R.id.warningMessage;
      TextView warningMessage = ViewBindings.findChildViewById(rootView, id);
      if (warningMessage == null) {
        break missingId;
      }

      // Both lookups are optional, and either result may be null.
      ParkingGuidanceHintView parkingGuidanceHint = ViewBindings.findChildViewById(rootView, R.id.parkingGuidanceHint);
      View footerShadow = ViewBindings.findChildViewById(rootView, R.id.footerShadow);
      id = R.id.footerContainer;
      LinearLayout footerContainer = ViewBindings.findChildViewById(rootView, id);
      if (footerContainer == null) {
        break missingId;
      }

      View footer = ViewBindings.findChildViewById(rootView, R.id.footer);
      id = R.id.routeViewPager;
      ViewPager routeViewPager = ViewBindings.findChildViewById(rootView, id);
      if (routeViewPager == null) {
        break missingId;
      }

      // Three more optional lookups; a null here is passed to the constructor as is.
      NightmodeCirclePageIndicator circlePageIndicator = ViewBindings.findChildViewById(rootView, R.id.circlePageIndicator);
      ProgressButton startRouteButton = ViewBindings.findChildViewById(rootView, R.id.startRouteButton);
      SimpleSnackbar addedSnackbar = ViewBindings.findChildViewById(rootView, R.id.addedSnackbar);
      // Last required view; if it is absent, bind still breaks out even though every earlier
      // required view was found.
      id = R.id.parkingGuidanceBottomView;
      View parkingGuidanceBottomView = ViewBindings.findChildViewById(rootView, id);
      if (parkingGuidanceBottomView == null) {
        break missingId;
      }
      return new RouteSelectBinding((ConstraintLayout) rootView, mapBoxMapView, loaderView,
          warningMessage, parkingGuidanceHint, footerShadow, footerContainer, footer,
          routeViewPager, circlePageIndicator, startRouteButton, addedSnackbar,
          parkingGuidanceBottomView);
    }
    // Only a failed required lookup can reach this line, so id is the ID of that missing required
    // view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
