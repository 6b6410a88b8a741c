/*
 * Gives typed access to the fragment_parking_manual_input layout: its root, a LoaderButton, a
 * NightmodeFMTextInput and an error TextView. inflate creates the tree and passes its root to
 * bind, which fetches the three views in a fixed order and fails on the first one that is absent.
 * rootView is public here, so callers can read it directly as well as through getRoot.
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
import nl.talririx.views.LoaderButton;
import nl.talririx.views.nightmode.NightmodeFMTextInput;

/**
 * View binding for the fragment_parking_manual_input layout.
 */
public final class ParkingManualInputBinding implements ViewBinding {
  @NonNull
  public final NightmodeConstraintLayout rootView;

  @NonNull
  public final LoaderButton continueBtn;

  @NonNull
  public final NightmodeFMTextInput editParkingCodeEt;

  @NonNull
  public final TextView parkingZoneErrorTv;

  public ParkingManualInputBinding(@NonNull NightmodeConstraintLayout rootView,
      @NonNull LoaderButton continueBtn, @NonNull NightmodeFMTextInput editParkingCodeEt,
      @NonNull TextView parkingZoneErrorTv) {
    this.rootView = rootView;
    this.continueBtn = continueBtn;
    this.editParkingCodeEt = editParkingCodeEt;
    this.parkingZoneErrorTv = parkingZoneErrorTv;
  }

  @Override
  @NonNull
  public NightmodeConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ParkingManualInputBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ParkingManualInputBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while attaching false lets the inflater build the root's layout params from
    // the parent without adding it yet.
    View root = inflater.inflate(R.layout.fragment_parking_manual_input, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ParkingManualInputBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup sets id first, so a break leaves id on the view that was missing; with
    // continueBtn present but editParkingCodeEt absent, the message names editParkingCodeEt.
    missingId: {
      id = R.id.continueBtn;
      LoaderButton continueBtn = ViewBindings.findChildViewById(rootView, id);
      if (continueBtn == null) {
        break missingId;
      }

      id = R.id.editParkingCodeEt;
      NightmodeFMTextInput editParkingCodeEt = ViewBindings.findChildViewById(rootView, id);
      if (editParkingCodeEt == null) {
        break missingId;
      }

      id = R.id.parkingZoneErrorTv;
      TextView parkingZoneErrorTv = ViewBindings.findChildViewById(rootView, id);
      if (parkingZoneErrorTv == null) {
        break missingId;
      }

      // The cast assumes the layout's top view is a NightmodeConstraintLayout; any other root
      // throws ClassCastException.
      return new ParkingManualInputBinding((NightmodeConstraintLayout) rootView, continueBtn,
          editParkingCodeEt, parkingZoneErrorTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
