/*
 * Inflates or binds the license plate overview screen. Under a night-mode constraint layout root
 * it exposes an add button, a header, an instructions view, an overview layout, a recycler view
 * and a loader layout. Both inflate overloads inflate detached, add the root to the parent only
 * when asked, and then bind. bind looks up six ids in order, stops at the first missing one with a
 * NullPointerException that names it, and casts the root last. The public constructor accepts
 * views found elsewhere without checking them.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import nl.talririx.R;
import nl.talririx.fmcore.views.nightmode.NightmodeConstraintLayout;
import nl.talririx.views.ParkingLicensePlateInstructions;
import nl.talririx.views.settings.SettingsHeaderLayout;

/**
 * View binding for the fragment_parking_license_plate_overview layout.
 */
public final class ParkingLicensePlateOverviewBinding implements ViewBinding {
  @NonNull
  private final NightmodeConstraintLayout rootView;

  @NonNull
  public final TextView addLicensePlateBtn;

  @NonNull
  public final SettingsHeaderLayout licensePlateHeader;

  @NonNull
  public final ParkingLicensePlateInstructions licensePlateInstructionsView;

  @NonNull
  public final RelativeLayout licensePlateOverviewLayout;

  @NonNull
  public final RecyclerView licensePlateRecyclerView;

  @NonNull
  public final LinearLayout loaderLayout;

  public ParkingLicensePlateOverviewBinding(@NonNull NightmodeConstraintLayout rootView,
      @NonNull TextView addLicensePlateBtn, @NonNull SettingsHeaderLayout licensePlateHeader,
      @NonNull ParkingLicensePlateInstructions licensePlateInstructionsView,
      @NonNull RelativeLayout licensePlateOverviewLayout,
      @NonNull RecyclerView licensePlateRecyclerView, @NonNull LinearLayout loaderLayout) {
    this.rootView = rootView;
    this.addLicensePlateBtn = addLicensePlateBtn;
    this.licensePlateHeader = licensePlateHeader;
    this.licensePlateInstructionsView = licensePlateInstructionsView;
    this.licensePlateOverviewLayout = licensePlateOverviewLayout;
    this.licensePlateRecyclerView = licensePlateRecyclerView;
    this.loaderLayout = loaderLayout;
  }

  @Override
  @NonNull
  public NightmodeConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ParkingLicensePlateOverviewBinding inflate(@NonNull LayoutInflater inflater) {
    // The one-argument form is the detached case, with no parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ParkingLicensePlateOverviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false makes inflate return the layout's own root, which bind needs; addView
    // then attaches it, and a null parent with attachToParent true fails there.
    View root = inflater.inflate(R.layout.fragment_parking_license_plate_overview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ParkingLicensePlateOverviewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Each lookup sets id first, so a failure message names the exact view that was missing; the
      // six lookups follow the order of the fields.
      id = R.id.addLicensePlateBtn;
      TextView addLicensePlateBtn = ViewBindings.findChildViewById(rootView, id);
      if (addLicensePlateBtn == null) {
        break missingId;
      }

      id = R.id.licensePlateHeader;
      SettingsHeaderLayout licensePlateHeader = ViewBindings.findChildViewById(rootView, id);
      if (licensePlateHeader == null) {
        break missingId;
      }

      id = R.id.licensePlateInstructionsView;
      // findChildViewById takes its type from the assignment, so a layout that puts a different
      // view type under this id fails with ClassCastException rather than the missing-view
      // message.
      ParkingLicensePlateInstructions licensePlateInstructionsView = ViewBindings.findChildViewById(rootView, id);
      if (licensePlateInstructionsView == null) {
        break missingId;
      }

      id = R.id.licensePlateOverviewLayout;
      RelativeLayout licensePlateOverviewLayout = ViewBindings.findChildViewById(rootView, id);
      if (licensePlateOverviewLayout == null) {
        break missingId;
      }

      id = R.id.licensePlateRecyclerView;
      RecyclerView licensePlateRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (licensePlateRecyclerView == null) {
        break missingId;
      }

      id = R.id.loaderLayout;
      LinearLayout loaderLayout = ViewBindings.findChildViewById(rootView, id);
      if (loaderLayout == null) {
        break missingId;
      }

      // The root cast comes last; a root of another type throws ClassCastException after all six
      // children were found.
      return new ParkingLicensePlateOverviewBinding((NightmodeConstraintLayout) rootView,
          addLicensePlateBtn, licensePlateHeader, licensePlateInstructionsView,
          licensePlateOverviewLayout, licensePlateRecyclerView, loaderLayout);
    }
    // If only loaderLayout is absent, for example, the first five lookups pass and the message
    // names loaderLayout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
