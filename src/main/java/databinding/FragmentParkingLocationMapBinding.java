/*
 * Binds the parking location map layout to typed fields, so callers can reach its views without
 * looking each one up by id. Each inflate overload inflates the layout and passes the root to
 * bind. bind looks up nine required child views in a fixed order and builds the binding through
 * the private constructor. If any view is missing, bind throws instead of returning, so a binding
 * it returns has every field set. The root must be a FrameLayout, because bind casts it to one.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import nl.talririx.R;
import nl.talririx.fmcore.views.nightmode.NightmodeLinearLayout;

/**
 * View binding for the fragment_parking_location_map layout.
 */
public final class FragmentParkingLocationMapBinding implements ViewBinding {
  /**
   * The layout root given to bind, reachable only through getRoot.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView loadingText;

  @NonNull
  public final View loadingView;

  @NonNull
  public final View locateButton;

  @NonNull
  public final View mapContainer;

  @NonNull
  public final View noLocationView;

  @NonNull
  public final NightmodeLinearLayout parkingZoneLicenseViewLayout;

  @NonNull
  public final View progressView;

  @NonNull
  public final View searchButton;

  @NonNull
  public final View zoneHintView;

  /**
   * Private, so every instance comes from bind and holds only views that bind actually found.
   */
  private FragmentParkingLocationMapBinding(@NonNull FrameLayout rootView,
      @NonNull TextView loadingText, @NonNull View loadingView, @NonNull View locateButton,
      @NonNull View mapContainer, @NonNull View noLocationView,
      @NonNull NightmodeLinearLayout parkingZoneLicenseViewLayout, @NonNull View progressView,
      @NonNull View searchButton, @NonNull View zoneHintView) {
    this.rootView = rootView;
    this.loadingText = loadingText;
    this.loadingView = loadingView;
    this.locateButton = locateButton;
    this.mapContainer = mapContainer;
    this.noLocationView = noLocationView;
    this.parkingZoneLicenseViewLayout = parkingZoneLicenseViewLayout;
    this.progressView = progressView;
    this.searchButton = searchButton;
    this.zoneHintView = zoneHintView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentParkingLocationMapBinding inflate(@NonNull LayoutInflater inflater) {
    // There is no parent here, so the root gets no layout params from a container and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentParkingLocationMapBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never told to attach. parent is passed only so it can supply layout params
    // for the root, and the root itself is what gets bound, never the parent.
    View root = inflater.inflate(R.layout.fragment_parking_location_map, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentParkingLocationMapBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent) {
    return inflate(inflater, parent, false);
  }

  @NonNull
  public static FragmentParkingLocationMapBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress, so after a break it names the first view that was
    // not found.
    int id;
    // A failed lookup breaks out of this block and skips the return below. The method returns from
    // inside the block only when all nine lookups succeed.
    missingId: {
      id = R.id.loadingText;
      TextView loadingText = ViewBindings.findChildViewById(rootView, id);
      if (loadingText == null) {
        break missingId;
      }

      id = R.id.loadingView;
      View loadingView = ViewBindings.findChildViewById(rootView, id);
      if (loadingView == null) {
        break missingId;
      }

      id = R.id.locateButton;
      View locateButton = ViewBindings.findChildViewById(rootView, id);
      if (locateButton == null) {
        break missingId;
      }

      id = R.id.mapContainer;
      View mapContainer = ViewBindings.findChildViewById(rootView, id);
      if (mapContainer == null) {
        break missingId;
      }

      id = R.id.noLocationView;
      View noLocationView = ViewBindings.findChildViewById(rootView, id);
      if (noLocationView == null) {
        break missingId;
      }

      id = R.id.parkingZoneLicenseViewLayout;
      NightmodeLinearLayout parkingZoneLicenseViewLayout = ViewBindings.findChildViewById(rootView, id);
      if (parkingZoneLicenseViewLayout == null) {
        break missingId;
      }

      id = R.id.progressView;
      View progressView = ViewBindings.findChildViewById(rootView, id);
      if (progressView == null) {
        break missingId;
      }

      id = R.id.searchButton;
      View searchButton = ViewBindings.findChildViewById(rootView, id);
      if (searchButton == null) {
        break missingId;
      }

      id = R.id.zoneHintView;
      View zoneHintView = ViewBindings.findChildViewById(rootView, id);
      if (zoneHintView == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a FrameLayout, for example when bind
      // is handed the root of another layout.
      return new FragmentParkingLocationMapBinding((FrameLayout) rootView, loadingText, loadingView,
          locateButton, mapContainer, noLocationView, parkingZoneLicenseViewLayout, progressView,
          searchButton, zoneHintView);
    }
    // Example: if the first three lookups succeed but mapContainer is absent, id still holds
    // R.id.mapContainer. The message then ends with a name of the form package:id/mapContainer.
    // Later views are never checked, so only one missing id is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
