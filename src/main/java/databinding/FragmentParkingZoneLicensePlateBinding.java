/*
 * Binds the parking zone licence-plate layout, a ConstraintLayout root with text labels, a
 * recycler list, a relative layout and two buttons, to typed fields. The two inflate overloads end
 * in bind, which looks up eight children in a fixed order before calling the constructor. The
 * first missing child stops bind with a NullPointerException naming its resource, so bind never
 * returns a partly filled binding. The public constructor skips these checks and takes views as
 * given.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import nl.talririx.R;
import nl.talririx.fmcore.views.button.MultiButton;
import nl.talririx.fmcore.views.nightmode.NightmodeTextView;
import nl.talririx.views.nightmode.NightmodeRecyclerView;

/**
 * View binding for the fragment_parking_zone_licenseplate layout.
 */
public final class FragmentParkingZoneLicensePlateBinding implements ViewBinding {
  /**
   * Layout root, exposed as a ConstraintLayout through getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final NightmodeTextView hoursMinutesLabel;

  @NonNull
  public final NightmodeRecyclerView informationList;

  @NonNull
  public final NightmodeTextView maxTimeTv;

  @NonNull
  public final RelativeLayout passedTime;

  @NonNull
  public final NightmodeTextView secondsLabel;

  @NonNull
  public final MultiButton startParkingButton;

  @NonNull
  public final MultiButton stopParkingButton;

  @NonNull
  public final NightmodeTextView warningTv;

  /**
   * Public, so code other than bind can create a binding. The values are stored unchecked, and
   * only bind guarantees that they were found.
   */
  public FragmentParkingZoneLicensePlateBinding(@NonNull ConstraintLayout rootView,
      @NonNull NightmodeTextView hoursMinutesLabel, @NonNull NightmodeRecyclerView informationList,
      @NonNull NightmodeTextView maxTimeTv, @NonNull RelativeLayout passedTime,
      @NonNull NightmodeTextView secondsLabel, @NonNull MultiButton startParkingButton,
      @NonNull MultiButton stopParkingButton, @NonNull NightmodeTextView warningTv) {
    this.rootView = rootView;
    this.hoursMinutesLabel = hoursMinutesLabel;
    this.informationList = informationList;
    this.maxTimeTv = maxTimeTv;
    this.passedTime = passedTime;
    this.secondsLabel = secondsLabel;
    this.startParkingButton = startParkingButton;
    this.stopParkingButton = stopParkingButton;
    this.warningTv = warningTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentParkingZoneLicensePlateBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root is inflated detached and without a container's layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentParkingZoneLicensePlateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The false flag keeps the inflater from attaching, so the returned root is the layout's own
    // root. parent contributes only layout params.
    View root = inflater.inflate(R.layout.fragment_parking_zone_licenseplate, parent, false);
    // Attaching with a null parent fails at addView, so parent must be non-null whenever
    // attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentParkingZoneLicensePlateBinding bind(@NonNull View rootView) {
    // Reassigned before each lookup, so a break leaves it holding the id that failed.
    int id;
    // A failed lookup jumps past the return to the error below. The return runs only after all
    // eight lookups succeed.
    missingId: {
      id = R.id.hoursMinutesLabel;
      NightmodeTextView hoursMinutesLabel = ViewBindings.findChildViewById(rootView, id);
      if (hoursMinutesLabel == null) {
        break missingId;
      }

      id = R.id.informationList;
      NightmodeRecyclerView informationList = ViewBindings.findChildViewById(rootView, id);
      if (informationList == null) {
        break missingId;
      }

      id = R.id.maxTimeTv;
      NightmodeTextView maxTimeTv = ViewBindings.findChildViewById(rootView, id);
      if (maxTimeTv == null) {
        break missingId;
      }

      id = R.id.passedTime;
      RelativeLayout passedTime = ViewBindings.findChildViewById(rootView, id);
      if (passedTime == null) {
        break missingId;
      }

      id = R.id.secondsLabel;
      NightmodeTextView secondsLabel = ViewBindings.findChildViewById(rootView, id);
      if (secondsLabel == null) {
        break missingId;
      }

      id = R.id.startParkingButton;
      MultiButton startParkingButton = ViewBindings.findChildViewById(rootView, id);
      if (startParkingButton == null) {
        break missingId;
      }

      id = R.id.stopParkingButton;
      MultiButton stopParkingButton = ViewBindings.findChildViewById(rootView, id);
      if (stopParkingButton == null) {
        break missingId;
      }

      id = R.id.warningTv;
      NightmodeTextView warningTv = ViewBindings.findChildViewById(rootView, id);
      if (warningTv == null) {
        break missingId;
      }

      // The cast fails with ClassCastException when the root is not a ConstraintLayout.
      return new FragmentParkingZoneLicensePlateBinding((ConstraintLayout) rootView,
          hoursMinutesLabel, informationList, maxTimeTv, passedTime, secondsLabel,
          startParkingButton, stopParkingButton, warningTv);
    }
    // Example: if hoursMinutesLabel and informationList are found but maxTimeTv is not, the
    // message names maxTimeTv's resource. passedTime and the later views are never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
