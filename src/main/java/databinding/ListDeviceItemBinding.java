/*
 * Binds the list_item_device layout, whose root is a NightmodeConstraintLayout, to nine child
 * views from batteryContainer through updateNeededText. bind resolves them by ID in field order,
 * stops at the first one not found and throws NullPointerException with its resource name. The
 * public constructor skips these checks.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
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
 * View binding for the list_item_device layout.
 */
public final class ListDeviceItemBinding implements ViewBinding {
  @NonNull
  private final NightmodeConstraintLayout rootView;

  @NonNull
  public final LinearLayout batteryContainer;

  @NonNull
  public final ImageView batteryIcon;

  @NonNull
  public final NightmodeTextView deviceBattery;

  @NonNull
  public final NightmodeTextView deviceConnected;

  @NonNull
  public final NightmodeTextView deviceTitle;

  @NonNull
  public final NightmodeTextView firmwareVersion;

  @NonNull
  public final NightmodeImageView fmOneImage;

  @NonNull
  public final NightmodeTextView serialNumber;

  @NonNull
  public final TextView updateNeededText;

  /**
   * Ten parameters in field declaration order, root first. Because the constructor is public, a
   * caller can pass views that never went through bind's lookups.
   */
  public ListDeviceItemBinding(@NonNull NightmodeConstraintLayout rootView,
      @NonNull LinearLayout batteryContainer, @NonNull ImageView batteryIcon,
      @NonNull NightmodeTextView deviceBattery, @NonNull NightmodeTextView deviceConnected,
      @NonNull NightmodeTextView deviceTitle, @NonNull NightmodeTextView firmwareVersion,
      @NonNull NightmodeImageView fmOneImage, @NonNull NightmodeTextView serialNumber,
      @NonNull TextView updateNeededText) {
    this.rootView = rootView;
    this.batteryContainer = batteryContainer;
    this.batteryIcon = batteryIcon;
    this.deviceBattery = deviceBattery;
    this.deviceConnected = deviceConnected;
    this.deviceTitle = deviceTitle;
    this.firmwareVersion = firmwareVersion;
    this.fmOneImage = fmOneImage;
    this.serialNumber = serialNumber;
    this.updateNeededText = updateNeededText;
  }

  @Override
  @NonNull
  public NightmodeConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListDeviceItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true the parent must be non-null, because addView is called on it
   * directly.
   */
  @NonNull
  public static ListDeviceItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.list_item_device, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListDeviceItemBinding bind(@NonNull View rootView) {
    // id always holds the ID being looked up, so the exception message names the first of the nine
    // that is missing. For example, it names firmwareVersion when both firmwareVersion and
    // serialNumber are absent.
    int id;
    missingId: {
      id = R.id.batteryContainer;
      // findChildViewById searches the views beneath rootView, not rootView itself. Its result is
      // cast to the declared type, so an ID on a view of another type fails with
      // ClassCastException.
      LinearLayout batteryContainer = ViewBindings.findChildViewById(rootView, id);
      if (batteryContainer == null) {
        break missingId;
      }

      id = R.id.batteryIcon;
      ImageView batteryIcon = ViewBindings.findChildViewById(rootView, id);
      if (batteryIcon == null) {
        break missingId;
      }

      id = R.id.deviceBattery;
      NightmodeTextView deviceBattery = ViewBindings.findChildViewById(rootView, id);
      if (deviceBattery == null) {
        break missingId;
      }

      id = R.id.deviceConnected;
      NightmodeTextView deviceConnected = ViewBindings.findChildViewById(rootView, id);
      if (deviceConnected == null) {
        break missingId;
      }

      id = R.id.deviceTitle;
      NightmodeTextView deviceTitle = ViewBindings.findChildViewById(rootView, id);
      if (deviceTitle == null) {
        break missingId;
      }

      id = R.id.firmwareVersion;
      NightmodeTextView firmwareVersion = ViewBindings.findChildViewById(rootView, id);
      if (firmwareVersion == null) {
        break missingId;
      }

      id = R.id.fmOneImage;
      // fmOneImage is a NightmodeImageView while batteryIcon is a plain ImageView. The declared
      // types must match the layout's classes or the assignment cast fails.
      NightmodeImageView fmOneImage = ViewBindings.findChildViewById(rootView, id);
      if (fmOneImage == null) {
        break missingId;
      }

      id = R.id.serialNumber;
      NightmodeTextView serialNumber = ViewBindings.findChildViewById(rootView, id);
      if (serialNumber == null) {
        break missingId;
      }

      id = R.id.updateNeededText;
      TextView updateNeededText = ViewBindings.findChildViewById(rootView, id);
      if (updateNeededText == null) {
        break missingId;
      }

      // Runs only after all nine lookups returned non-null, so every field of the result is set.
      return new ListDeviceItemBinding((NightmodeConstraintLayout) rootView, batteryContainer,
          batteryIcon, deviceBattery, deviceConnected, deviceTitle, firmwareVersion, fmOneImage,
          serialNumber, updateNeededText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
