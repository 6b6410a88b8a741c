/*
 * Gives typed access to the five child views of the view_dashboard_report_title layout, whose root
 * is a NightmodeConstraintLayout. The inflate overloads create the tree and hand its root to bind,
 * and bind also serves views inflated elsewhere. bind resolves the children in field order and
 * constructs the binding only when all are present, so the fields never hold null. If an ID is
 * absent it throws a NullPointerException carrying that ID's resource name, stopping at the first
 * gap rather than collecting them all.
 */
package bindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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
import nl.talririx.views.HmpView;

/**
 * View binding for the view_dashboard_report_title layout.
 */
public final class ReportDashboardTitleBinding implements ViewBinding {
  @NonNull
  private final NightmodeConstraintLayout rootView;

  @NonNull
  public final LinearLayout reportDashboardRoadAndHmpContainer;

  @NonNull
  public final HmpView reportDashboardTitleHmpView;

  @NonNull
  public final RoadView reportDashboardTitleRoadView;

  @NonNull
  public final NightmodeTextView reportDashboardTitleText;

  @NonNull
  public final ImageView reportTitleIcon;

  /**
   * Stores the views as given without any lookup; bind is the path that checks each one exists.
   */
  public ReportDashboardTitleBinding(@NonNull NightmodeConstraintLayout rootView,
      @NonNull LinearLayout reportDashboardRoadAndHmpContainer,
      @NonNull HmpView reportDashboardTitleHmpView, @NonNull RoadView reportDashboardTitleRoadView,
      @NonNull NightmodeTextView reportDashboardTitleText, @NonNull ImageView reportTitleIcon) {
    this.rootView = rootView;
    this.reportDashboardRoadAndHmpContainer = reportDashboardRoadAndHmpContainer;
    this.reportDashboardTitleHmpView = reportDashboardTitleHmpView;
    this.reportDashboardTitleRoadView = reportDashboardTitleRoadView;
    this.reportDashboardTitleText = reportDashboardTitleText;
    this.reportTitleIcon = reportTitleIcon;
  }

  @Override
  @NonNull
  public NightmodeConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ReportDashboardTitleBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no parent-supplied layout parameters and is not
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ReportDashboardTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used only for layout parameters at this point; attaching is done by addView below,
    // which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.view_dashboard_report_title, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ReportDashboardTitleBinding bind(@NonNull View rootView) {
    int id;
    // Lookup order matches field order; for example, if both the HmpView and the RoadView IDs were
    // absent, the message would name reportDashboardTitleHmpView, because the block is left at the
    // first null.
    missingId: {
      id = R.id.reportDashboardRoadAndHmpContainer;
      LinearLayout reportDashboardRoadAndHmpContainer = ViewBindings.findChildViewById(rootView, id);
      if (reportDashboardRoadAndHmpContainer == null) {
        break missingId;
      }

      id = R.id.reportDashboardTitleHmpView;
      HmpView reportDashboardTitleHmpView = ViewBindings.findChildViewById(rootView, id);
      if (reportDashboardTitleHmpView == null) {
        break missingId;
      }

      id = R.id.reportDashboardTitleRoadView;
      RoadView reportDashboardTitleRoadView = ViewBindings.findChildViewById(rootView, id);
      if (reportDashboardTitleRoadView == null) {
        break missingId;
      }

      id = R.id.reportDashboardTitleText;
      NightmodeTextView reportDashboardTitleText = ViewBindings.findChildViewById(rootView, id);
      if (reportDashboardTitleText == null) {
        break missingId;
      }

      id = R.id.reportTitleIcon;
      ImageView reportTitleIcon = ViewBindings.findChildViewById(rootView, id);
      if (reportTitleIcon == null) {
        break missingId;
      }

      // The cast throws ClassCastException if rootView is not a NightmodeConstraintLayout, and it
      // runs only after all children were found.
      return new ReportDashboardTitleBinding((NightmodeConstraintLayout) rootView,
          reportDashboardRoadAndHmpContainer, reportDashboardTitleHmpView,
          reportDashboardTitleRoadView, reportDashboardTitleText, reportTitleIcon);
    }
    // getResourceName turns the integer ID into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
