/*
 * Holds typed references to the add button, the text input container and the error text of the add
 * license plate layout. inflate creates the layout and passes its root to bind. bind checks the
 * three ids in order and either builds the binding or throws a NullPointerException naming the
 * first id not found.
 */
package bindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import nl.talririx.R;
import nl.talririx.fmcore.views.button.MultiButton;
import nl.talririx.fmcore.views.nightmode.NightmodeRelativeLayout;
import nl.talririx.views.nightmode.NightmodeFMTextInput;

/**
 * View binding for the fragment_parking_add_license_plate layout.
 */
public final class FragmentParkingAddLicensePlateBinding implements ViewBinding {
  @NonNull
  private final NightmodeRelativeLayout rootView;

  @NonNull
  public final MultiButton addLicensePlateBtn;

  @NonNull
  public final NightmodeFMTextInput licensePlateContainer;

  @NonNull
  public final TextView licensePlateErrorTv;

  /**
   * Stores the views as given, without checks; only bind verifies they were found.
   */
  public FragmentParkingAddLicensePlateBinding(@NonNull NightmodeRelativeLayout rootView,
      @NonNull MultiButton addLicensePlateBtn, @NonNull NightmodeFMTextInput licensePlateContainer,
      @NonNull TextView licensePlateErrorTv) {
    this.rootView = rootView;
    this.addLicensePlateBtn = addLicensePlateBtn;
    this.licensePlateContainer = licensePlateContainer;
    this.licensePlateErrorTv = licensePlateErrorTv;
  }

  @Override
  @NonNull
  public NightmodeRelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentParkingAddLicensePlateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentParkingAddLicensePlateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching returns the layout root itself; attachToParent true requires a
    // non-null parent.
    View root = inflater.inflate(R.layout.fragment_parking_add_license_plate, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentParkingAddLicensePlateBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run button, input, then error text; a break leaves id on the failed one, so the
    // message below names it.
    missingId: {
      id = R.id.addLicensePlateBtn;
      MultiButton addLicensePlateBtn = ViewBindings.findChildViewById(rootView, id);
      if (addLicensePlateBtn == null) {
        break missingId;
      }

      id = R.id.licensePlateContainer;
      NightmodeFMTextInput licensePlateContainer = ViewBindings.findChildViewById(rootView, id);
      if (licensePlateContainer == null) {
        break missingId;
      }

      id = R.id.licensePlateErrorTv;
      TextView licensePlateErrorTv = ViewBindings.findChildViewById(rootView, id);
      if (licensePlateErrorTv == null) {
        break missingId;
      }

      // The cast requires a NightmodeRelativeLayout root, else it throws ClassCastException.
      return new FragmentParkingAddLicensePlateBinding((NightmodeRelativeLayout) rootView,
          addLicensePlateBtn, licensePlateContainer, licensePlateErrorTv);
    }
    // Reached only by a break out of the block above.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
