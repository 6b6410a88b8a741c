/*
 * Binds the eight child views of the view_report_title layout, including distance, max-speed and
 * title text views, an icon with its own container, and a LinearLayout alongside the RoadView and
 * HmpView. inflate creates the tree and forwards it to bind, which looks up every child by ID,
 * constructs the binding only once all eight are found, and casts the root to
 * NightmodeConstraintLayout. Holders of an instance can rely on every field being non-null; a
 * layout lacking any ID fails with a NullPointerException naming the first missing one, checked in
 * field order.
 */
package bindings;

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

import nl.talririx.R;
import nl.talririx.fmcore.views.RoadView;
import nl.talririx.fmcore.views.nightmode.NightmodeConstraintLayout;
import nl.talririx.fmcore.views.nightmode.NightmodeTextView;
import nl.talririx.views.DistanceTextView;
import nl.talririx.views.HmpView;

/**
 * View binding for the view_report_title layout.
 */
public final class ReportTitleBinding implements ViewBinding {
  @NonNull
  private final NightmodeConstraintLayout rootView;

  @NonNull
  public final DistanceTextView reportTitleDistanceText;

  @NonNull
  public final HmpView reportTitleHmpView;

  @NonNull
  public final ImageView reportTitleIcon;

  @NonNull
  public final FrameLayout reportTitleIconContainer;

  @NonNull
  public final NightmodeTextView reportTitleMaxSpeed;

  @NonNull
  public final LinearLayout reportTitleRoadAndHmpContainerLayout;

  @NonNull
  public final RoadView reportTitleRoadView;

  @NonNull
  public final NightmodeTextView reportTitleText;

  /**
   * Takes the views as already resolved; only bind verifies that they exist, so direct callers
   * must pass the right views themselves.
   */
  public ReportTitleBinding(@NonNull NightmodeConstraintLayout rootView,
      @NonNull DistanceTextView reportTitleDistanceText, @NonNull HmpView reportTitleHmpView,
      @NonNull ImageView reportTitleIcon, @NonNull FrameLayout reportTitleIconContainer,
      @NonNull NightmodeTextView reportTitleMaxSpeed,
      @NonNull LinearLayout reportTitleRoadAndHmpContainerLayout,
      @NonNull RoadView reportTitleRoadView, @NonNull NightmodeTextView reportTitleText) {
    this.rootView = rootView;
    this.reportTitleDistanceText = reportTitleDistanceText;
    this.reportTitleHmpView = reportTitleHmpView;
    this.reportTitleIcon = reportTitleIcon;
    this.reportTitleIconContainer = reportTitleIconContainer;
    this.reportTitleMaxSpeed = reportTitleMaxSpeed;
    this.reportTitleRoadAndHmpContainerLayout = reportTitleRoadAndHmpContainerLayout;
    this.reportTitleRoadView = reportTitleRoadView;
    this.reportTitleText = reportTitleText;
  }

  @Override
  @NonNull
  public NightmodeConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ReportTitleBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument overload with no parent and attachToParent false.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ReportTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false and then calling addView yields the same attached tree
    // as letting the inflater attach, while keeping the returned view the layout root rather than
    // parent, which bind needs.
    View root = inflater.inflate(R.layout.view_report_title, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ReportTitleBinding bind(@NonNull View rootView) {
    int id;
    // id is overwritten before every lookup, so on a break it holds the ID that failed; for
    // instance, if only reportTitleMaxSpeed is absent, the first four lookups succeed and the
    // message names reportTitleMaxSpeed.
    missingId: {
      id = R.id.reportTitleDistanceText;
      DistanceTextView reportTitleDistanceText = ViewBindings.findChildViewById(rootView, id);
      if (reportTitleDistanceText == null) {
        break missingId;
      }

      id = R.id.reportTitleHmpView;
      HmpView reportTitleHmpView = ViewBindings.findChildViewById(rootView, id);
      if (reportTitleHmpView == null) {
        break missingId;
      }

      id = R.id.reportTitleIcon;
      ImageView reportTitleIcon = ViewBindings.findChildViewById(rootView, id);
      if (reportTitleIcon == null) {
        break missingId;
      }

      // The icon and its container are separate required IDs, so removing the container from the
      // layout breaks bind even if the icon stays.
      id = R.id.reportTitleIconContainer;
      FrameLayout reportTitleIconContainer = ViewBindings.findChildViewById(rootView, id);
      if (reportTitleIconContainer == null) {
        break missingId;
      }

      id = R.id.reportTitleMaxSpeed;
      NightmodeTextView reportTitleMaxSpeed = ViewBindings.findChildViewById(rootView, id);
      if (reportTitleMaxSpeed == null) {
        break missingId;
      }

      id = R.id.reportTitleRoadAndHmpContainerLayout;
      LinearLayout reportTitleRoadAndHmpContainerLayout = ViewBindings.findChildViewById(rootView, id);
      if (reportTitleRoadAndHmpContainerLayout == null) {
        break missingId;
      }

      id = R.id.reportTitleRoadView;
      RoadView reportTitleRoadView = ViewBindings.findChildViewById(rootView, id);
      if (reportTitleRoadView == null) {
        break missingId;
      }

      id = R.id.reportTitleText;
      NightmodeTextView reportTitleText = ViewBindings.findChildViewById(rootView, id);
      if (reportTitleText == null) {
        break missingId;
      }

      return new ReportTitleBinding((NightmodeConstraintLayout) rootView, reportTitleDistanceText,
          reportTitleHmpView, reportTitleIcon, reportTitleIconContainer, reportTitleMaxSpeed,
          reportTitleRoadAndHmpContainerLayout, reportTitleRoadView, reportTitleText);
    }
    // Reached only through a break; a successful pass returns from inside the block.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
