/*
 * Binds the parking vehicle settings screen: two SettingsNormalLayout rows and four
 * SettingsEditTextLayout fields below a ScrollView root. inflate passes the new root to bind,
 * which checks each id in constructor order and stops at the first one it cannot find. A missing
 * view ends in a NullPointerException naming it, so a returned binding always has all six fields
 * filled.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import nl.talririx.R;
import nl.talririx.views.settings.SettingsEditTextLayout;
import nl.talririx.views.settings.SettingsNormalLayout;

/**
 * View binding for the fragment_settings_cits_parking layout.
 */
public final class SettingsCitsParkingBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final SettingsNormalLayout switchTrailer;

  @NonNull
  public final SettingsEditTextLayout trailerWeight;

  @NonNull
  public final SettingsEditTextLayout vehicleHeight;

  @NonNull
  public final SettingsNormalLayout vehicleType;

  @NonNull
  public final SettingsEditTextLayout vehicleWeight;

  @NonNull
  public final SettingsEditTextLayout vehicleWidth;

  /**
   * Four parameters share the SettingsEditTextLayout type and are passed by position, so swapping
   * trailerWeight and vehicleWeight would compile and bind the wrong inputs. This constructor runs
   * no checks.
   */
  public SettingsCitsParkingBinding(@NonNull ScrollView rootView,
      @NonNull SettingsNormalLayout switchTrailer, @NonNull SettingsEditTextLayout trailerWeight,
      @NonNull SettingsEditTextLayout vehicleHeight, @NonNull SettingsNormalLayout vehicleType,
      @NonNull SettingsEditTextLayout vehicleWeight, @NonNull SettingsEditTextLayout vehicleWidth) {
    this.rootView = rootView;
    this.switchTrailer = switchTrailer;
    this.trailerWeight = trailerWeight;
    this.vehicleHeight = vehicleHeight;
    this.vehicleType = vehicleType;
    this.vehicleWeight = vehicleWeight;
    this.vehicleWidth = vehicleWidth;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static SettingsCitsParkingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SettingsCitsParkingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against the parent without attaching gives the root matching params and still
    // returns the root itself for bind. addView below needs a non-null parent when attachToParent
    // is true.
    View root = inflater.inflate(R.layout.fragment_settings_cits_parking, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SettingsCitsParkingBinding bind(@NonNull View rootView) {
    int id;
    // On any failed check, id still holds the id just tried. For example, if vehicleType is
    // missing, the three views found before it are dropped and the message names vehicleType.
    missingId: {
      id = R.id.switchTrailer;
      SettingsNormalLayout switchTrailer = ViewBindings.findChildViewById(rootView, id);
      if (switchTrailer == null) {
        break missingId;
      }

      id = R.id.trailerWeight;
      SettingsEditTextLayout trailerWeight = ViewBindings.findChildViewById(rootView, id);
      if (trailerWeight == null) {
        break missingId;
      }

      id = R.id.vehicleHeight;
      SettingsEditTextLayout vehicleHeight = ViewBindings.findChildViewById(rootView, id);
      if (vehicleHeight == null) {
        break missingId;
      }

      id = R.id.vehicleType;
      SettingsNormalLayout vehicleType = ViewBindings.findChildViewById(rootView, id);
      if (vehicleType == null) {
        break missingId;
      }

      id = R.id.vehicleWeight;
      SettingsEditTextLayout vehicleWeight = ViewBindings.findChildViewById(rootView, id);
      if (vehicleWeight == null) {
        break missingId;
      }

      id = R.id.vehicleWidth;
      SettingsEditTextLayout vehicleWidth = ViewBindings.findChildViewById(rootView, id);
      if (vehicleWidth == null) {
        break missingId;
      }

      // The root is cast to ScrollView only here, after all six lookups succeed, so a different
      // root type throws ClassCastException at this point.
      return new SettingsCitsParkingBinding((ScrollView) rootView, switchTrailer, trailerWeight,
          vehicleHeight, vehicleType, vehicleWeight, vehicleWidth);
    }
    // Turns the numeric id left by the break into its resource name so the exception text
    // identifies the layout id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
