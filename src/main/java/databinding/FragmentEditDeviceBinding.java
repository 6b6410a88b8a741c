/*
 * Binds the fragment_edit_device layout to its root and two child views, an editable text field
 * and a text view. inflate produces the tree, and bind resolves both views by id, deviceNameText
 * first. It throws with the resource name of the first view that is missing.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import nl.talririx.R;
import nl.talririx.fmcore.views.nightmode.NightmodeConstraintLayout;
import nl.talririx.fmcore.views.nightmode.NightmodeTextView;
import nl.talririx.views.nightmode.NightmodeEditText;

/**
 * View binding for the fragment_edit_device layout.
 */
public final class FragmentEditDeviceBinding implements ViewBinding {
  @NonNull
  private final NightmodeConstraintLayout rootView;

  @NonNull
  public final NightmodeEditText deviceNameText;

  @NonNull
  public final NightmodeTextView unPairButton;

  public FragmentEditDeviceBinding(@NonNull NightmodeConstraintLayout rootView,
      @NonNull NightmodeEditText deviceNameText, @NonNull NightmodeTextView unPairButton) {
    this.rootView = rootView;
    this.deviceNameText = deviceNameText;
    this.unPairButton = unPairButton;
  }

  @Override
  @NonNull
  public NightmodeConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentEditDeviceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentEditDeviceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A parent, when given, only supplies layout parameters here; whether to attach depends on
    // attachToParent.
    View root = inflater.inflate(R.layout.fragment_edit_device, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentEditDeviceBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.deviceNameText;
      NightmodeEditText deviceNameText = ViewBindings.findChildViewById(rootView, id);
      if (deviceNameText == null) {
        break missingId;
      }

      id = R.id.unPairButton;
      NightmodeTextView unPairButton = ViewBindings.findChildViewById(rootView, id);
      if (unPairButton == null) {
        break missingId;
      }

      // Both lookups succeeded at this point. The cast requires a NightmodeConstraintLayout root,
      // and any other root class throws ClassCastException instead of the missing-view error.
      return new FragmentEditDeviceBinding((NightmodeConstraintLayout) rootView, deviceNameText,
          unPairButton);
    }
    // Example: a layout with deviceNameText but no unPairButton leaves id at R.id.unPairButton,
    // and that name appears in the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
