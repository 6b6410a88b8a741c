/*
 * Binds the view_driving_mode_dashboard layout for driving mode. Its NightmodeRelativeLayout root
 * holds the current speed text, an animated max-speed view with a no-limit image in a FrameLayout
 * container, a speed-advice image, a RouteView and a left-hand LinearLayout. Besides ViewBinding,
 * the class implements LayoutBinding, so it can be handled through that interface. bind resolves
 * the seven children by id in order and throws naming the first that is absent.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import bindings.LayoutBinding;
import nl.talririx.R;
import nl.talririx.fmcore.views.SpeedAdviceImageView;
import nl.talririx.fmcore.views.nightmode.NightmodeRelativeLayout;
import nl.talririx.views.AnimatedMaxSpeedView;
import nl.talririx.views.MaxSpeedTextView;
import nl.talririx.views.RouteView;

/**
 * View binding for the view_driving_mode_dashboard layout.
 */
public final class DrivingModeDashboardBinding implements ViewBinding, LayoutBinding {
  @NonNull
  private final NightmodeRelativeLayout rootView;

  @NonNull
  public final SpeedAdviceImageView adviceSpeed;

  /**
   * Although named currentSpeed, this view is a MaxSpeedTextView, matching the type the layout
   * declares for this id.
   */
  @NonNull
  public final MaxSpeedTextView currentSpeed;

  @NonNull
  public final RouteView drivingViewDashboardRouteView;

  @NonNull
  public final LinearLayout drivingViewLeftContainerDashboard;

  @NonNull
  public final AnimatedMaxSpeedView maxSpeed;

  @NonNull
  public final FrameLayout maxSpeedContainer;

  @NonNull
  public final ImageView noLimit;

  /**
   * Public, so callers can assemble a binding from views they already hold, without bind's
   * presence and type checks.
   */
  public DrivingModeDashboardBinding(@NonNull NightmodeRelativeLayout rootView,
      @NonNull SpeedAdviceImageView adviceSpeed, @NonNull MaxSpeedTextView currentSpeed,
      @NonNull RouteView drivingViewDashboardRouteView,
      @NonNull LinearLayout drivingViewLeftContainerDashboard,
      @NonNull AnimatedMaxSpeedView maxSpeed, @NonNull FrameLayout maxSpeedContainer,
      @NonNull ImageView noLimit) {
    this.rootView = rootView;
    this.adviceSpeed = adviceSpeed;
    this.currentSpeed = currentSpeed;
    this.drivingViewDashboardRouteView = drivingViewDashboardRouteView;
    this.drivingViewLeftContainerDashboard = drivingViewLeftContainerDashboard;
    this.maxSpeed = maxSpeed;
    this.maxSpeedContainer = maxSpeedContainer;
    this.noLimit = noLimit;
  }

  @Override
  @NonNull
  public NightmodeRelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DrivingModeDashboardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DrivingModeDashboardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach, so it returns the inflated root itself. Any attaching is
    // done by the explicit addView.
    View root = inflater.inflate(R.layout.view_driving_mode_dashboard, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DrivingModeDashboardBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress. After a break it identifies the missing view.
    int id;
    missingId: {
      id = R.id.adviceSpeed;
      SpeedAdviceImageView adviceSpeed = ViewBindings.findChildViewById(rootView, id);
      if (adviceSpeed == null) {
        break missingId;
      }

      id = R.id.currentSpeed;
      MaxSpeedTextView currentSpeed = ViewBindings.findChildViewById(rootView, id);
      if (currentSpeed == null) {
        break missingId;
      }

      id = R.id.drivingViewDashboardRouteView;
      RouteView drivingViewDashboardRouteView = ViewBindings.findChildViewById(rootView, id);
      if (drivingViewDashboardRouteView == null) {
        break missingId;
      }

      id = R.id.drivingViewLeftContainerDashboard;
      // Lookups use the whole root tree, so these views may sit at any depth below the root, not
      // only as direct children.
      LinearLayout drivingViewLeftContainerDashboard = ViewBindings.findChildViewById(rootView, id);
      if (drivingViewLeftContainerDashboard == null) {
        break missingId;
      }

      id = R.id.maxSpeed;
      AnimatedMaxSpeedView maxSpeed = ViewBindings.findChildViewById(rootView, id);
      if (maxSpeed == null) {
        break missingId;
      }

      id = R.id.maxSpeedContainer;
      FrameLayout maxSpeedContainer = ViewBindings.findChildViewById(rootView, id);
      if (maxSpeedContainer == null) {
        break missingId;
      }

      id = R.id.noLimit;
      ImageView noLimit = ViewBindings.findChildViewById(rootView, id);
      if (noLimit == null) {
        break missingId;
      }

      // Reached only when all seven views were found. The root cast requires a
      // NightmodeRelativeLayout, and any other root type throws ClassCastException.
      return new DrivingModeDashboardBinding((NightmodeRelativeLayout) rootView, adviceSpeed,
          currentSpeed, drivingViewDashboardRouteView, drivingViewLeftContainerDashboard, maxSpeed,
          maxSpeedContainer, noLimit);
    }
    // The message is built from the resource name of id, so it names the view by its layout id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
