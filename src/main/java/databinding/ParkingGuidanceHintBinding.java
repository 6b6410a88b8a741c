/*
 * Inflates or binds the parking guidance hint: a night-mode constraint layout with a parking icon
 * text, a right arrow image, a title and a subtitle. inflate calls bind, which checks four ids in
 * order and casts the root only once all of them are found.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import nl.talririx.R;
import nl.talririx.fmcore.views.nightmode.NightmodeConstraintLayout;
import nl.talririx.fmcore.views.nightmode.NightmodeImageView;
import nl.talririx.fmcore.views.nightmode.NightmodeTextView;

/**
 * View binding for the view_parking_guidance_hint layout.
 */
public final class ParkingGuidanceHintBinding implements ViewBinding {
  @NonNull
  private final NightmodeConstraintLayout rootView;

  @NonNull
  public final TextView parkingIcon;

  @NonNull
  public final NightmodeImageView arrowRight;

  @NonNull
  public final NightmodeTextView subtitle;

  @NonNull
  public final NightmodeTextView title;

  /**
   * The root is the second parameter, not the first, and bind passes parkingIcon first to match;
   * callers must follow this order, not the order of the fields.
   */
  public ParkingGuidanceHintBinding(@NonNull TextView parkingIcon,
      @NonNull NightmodeConstraintLayout rootView, @NonNull NightmodeImageView arrowRight,
      @NonNull NightmodeTextView subtitle, @NonNull NightmodeTextView title) {
    this.rootView = rootView;
    this.parkingIcon = parkingIcon;
    this.arrowRight = arrowRight;
    this.subtitle = subtitle;
    this.title = title;
  }

  @Override
  @NonNull
  public NightmodeConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ParkingGuidanceHintBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ParkingGuidanceHintBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated unattached and added by addView only on request, so a null parent
    // requires attachToParent to be false.
    View root = inflater.inflate(R.layout.view_parking_guidance_hint, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ParkingGuidanceHintBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.parkingIcon;
      TextView parkingIcon = ViewBindings.findChildViewById(rootView, id);
      if (parkingIcon == null) {
        break missingId;
      }

      id = R.id.arrowRight;
      NightmodeImageView arrowRight = ViewBindings.findChildViewById(rootView, id);
      if (arrowRight == null) {
        break missingId;
      }

      // The field names subtitle and title differ from their ids, parkingGuidanceSubtitle and
      // parkingGuidanceTitle; if an id is renamed in the layout, it must also change here.
      id = R.id.parkingGuidanceSubtitle;
      NightmodeTextView subtitle = ViewBindings.findChildViewById(rootView, id);
      if (subtitle == null) {
        break missingId;
      }

      id = R.id.parkingGuidanceTitle;
      NightmodeTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The cast expects a NightmodeConstraintLayout root; any other root throws
      // ClassCastException after the four children were found.
      return new ParkingGuidanceHintBinding(parkingIcon, (NightmodeConstraintLayout) rootView,
          arrowRight, subtitle, title);
    }
    // This line is reached only by a break; id names the first of the four lookups that returned
    // null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
