/*
 * Holds typed references to the speed and route views of the driving mode map layout. inflate
 * creates the layout and passes its root to bind, which looks up each of the seven children by id
 * in a fixed order. The first missing child stops the lookup with a NullPointerException naming
 * its id; otherwise the binding is built with all seven non-null.
 */
package bindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import nl.talririx.R;
import nl.talririx.fmcore.views.SpeedAdviceImageView;
import nl.talririx.views.AnimatedMaxSpeedView;
import nl.talririx.views.MaxSpeedTextView;
import nl.talririx.views.RouteView;

/**
 * View binding for the view_driving_mode_map layout.
 */
public final class DrivingModeMapBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final SpeedAdviceImageView adviceSpeed;

  @NonNull
  public final AnimatedMaxSpeedView animatedSpeedView;

  @NonNull
  public final MaxSpeedTextView currentSpeed;

  @NonNull
  public final RelativeLayout drivingViewLeftContainer;

  @NonNull
  public final RouteView drivingViewMapRouteView;

  @NonNull
  public final FrameLayout maxSpeedContainer;

  @NonNull
  public final ImageView noLimit;

  /**
   * No lookups or checks happen here; each argument is stored as given, so the non-null guarantee
   * comes from bind alone.
   */
  public DrivingModeMapBinding(@NonNull RelativeLayout rootView,
      @NonNull SpeedAdviceImageView adviceSpeed, @NonNull AnimatedMaxSpeedView animatedSpeedView,
      @NonNull MaxSpeedTextView currentSpeed, @NonNull RelativeLayout drivingViewLeftContainer,
      @NonNull RouteView drivingViewMapRouteView, @NonNull FrameLayout maxSpeedContainer,
      @NonNull ImageView noLimit) {
    this.rootView = rootView;
    this.adviceSpeed = adviceSpeed;
    this.animatedSpeedView = animatedSpeedView;
    this.currentSpeed = currentSpeed;
    this.drivingViewLeftContainer = drivingViewLeftContainer;
    this.drivingViewMapRouteView = drivingViewMapRouteView;
    this.maxSpeedContainer = maxSpeedContainer;
    this.noLimit = noLimit;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DrivingModeMapBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DrivingModeMapBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching keeps the return value the layout's own root; attachToParent
    // true requires a non-null parent for addView.
    View root = inflater.inflate(R.layout.view_driving_mode_map, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DrivingModeMapBinding bind(@NonNull View rootView) {
    int id;
    // id is assigned before each lookup, so after a break it still holds the one not found; the
    // return inside the block skips the throw on success.
    missingId: {
      id = R.id.adviceSpeed;
      SpeedAdviceImageView adviceSpeed = ViewBindings.findChildViewById(rootView, id);
      if (adviceSpeed == null) {
        break missingId;
      }

      id = R.id.animatedSpeedView;
      AnimatedMaxSpeedView animatedSpeedView = ViewBindings.findChildViewById(rootView, id);
      if (animatedSpeedView == null) {
        break missingId;
      }

      id = R.id.currentSpeed;
      MaxSpeedTextView currentSpeed = ViewBindings.findChildViewById(rootView, id);
      if (currentSpeed == null) {
        break missingId;
      }

      id = R.id.drivingViewLeftContainer;
      RelativeLayout drivingViewLeftContainer = ViewBindings.findChildViewById(rootView, id);
      if (drivingViewLeftContainer == null) {
        break missingId;
      }

      id = R.id.drivingViewMapRouteView;
      RouteView drivingViewMapRouteView = ViewBindings.findChildViewById(rootView, id);
      if (drivingViewMapRouteView == null) {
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

      // The root must be a RelativeLayout for this cast; any other root type throws
      // ClassCastException, and only after all seven lookups succeed.
      return new DrivingModeMapBinding((RelativeLayout) rootView, adviceSpeed, animatedSpeedView,
          currentSpeed, drivingViewLeftContainer, drivingViewMapRouteView, maxSpeedContainer,
          noLimit);
    }
    // getResourceName converts the stored id to its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
