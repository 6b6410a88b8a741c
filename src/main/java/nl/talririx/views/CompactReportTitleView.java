/*
 * Full compact report title view. It inflates a layout without a parent, checks that nine required
 * children exist, and wraps them in a binding passed to the superclass. The constructor copies
 * every child into a final field. The accessor overrides then hand those fields to the shared bind
 * logic, including the distance view and icon container that the dashboard variant lacks. The root
 * background is reset on every attach.
 */
package nl.talririx.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBindings;

import bindings.ReportTitleBinding;

import kotlin.jvm.internal.Intrinsics;

import nl.talririx.R;
import nl.talririx.fmcore.views.RoadView;
import nl.talririx.fmcore.views.nightmode.NightmodeConstraintLayout;
import nl.talririx.fmcore.views.nightmode.NightmodeTextView;

import uiutil.ViewAnimationUtils;

import viewsupport.BindingView;

public final class CompactReportTitleView extends BindingView<ReportTitleBinding> {
  @Override
  public final void onAttachedToWindow() {
    super.onAttachedToWindow();
    NightmodeConstraintLayout root = ((ReportTitleBinding)this.binding).root;
    Intrinsics.checkNotNullExpressionValue(root, "binding.root");
    ViewAnimationUtils.setBackgroundColor(root, -1);
  }

  /**
   * The nine children are looked up in a fixed order, with id tracking the current lookup. A
   * failure names the first missing view, and the binding is built only when all are present.
   */
  private static ReportTitleBinding inflateBinding(Context context, AttributeSet attrs) {
    Intrinsics.checkNotNullParameter(context, "context");
    Intrinsics.checkNotNullParameter(attrs, "attrs");
    // The null parent with attachToRoot false means the root is returned unattached, to be wrapped
    // by the binding.
    View root = LayoutInflater.from(context).inflate(R.layout.view_report_title, null, false);
    int id = R.id.reportTitleAdditionContainer;
    View child = ViewBindings.findChildViewById(root, R.id.reportTitleAdditionContainer);
    if (child != null) {
      NightmodeConstraintLayout additionContainer = (NightmodeConstraintLayout)child;
      id = R.id.reportTitleDistanceText;
      child = ViewBindings.findChildViewById(root, R.id.reportTitleDistanceText);
      if (child != null) {
        DistanceTextView distanceText = (DistanceTextView)child;
        id = R.id.reportTitleHmpView;
        child = ViewBindings.findChildViewById(root, R.id.reportTitleHmpView);
        if (child != null) {
          HmpView hmpView = (HmpView)child;
          id = R.id.reportTitleIcon;
          child = ViewBindings.findChildViewById(root, R.id.reportTitleIcon);
          if (child != null) {
            ImageView icon = (ImageView)child;
            id = R.id.reportTitleIconContainer;
            child = ViewBindings.findChildViewById(root, R.id.reportTitleIconContainer);
            if (child != null) {
              FrameLayout iconContainer = (FrameLayout)child;
              id = R.id.reportTitleMaxSpeed;
              child = ViewBindings.findChildViewById(root, R.id.reportTitleMaxSpeed);
              if (child != null) {
                NightmodeTextView maxSpeed = (NightmodeTextView)child;
                id = R.id.reportTitleRoadAndHmpContainerLayout;
                child = ViewBindings.findChildViewById(root, R.id.reportTitleRoadAndHmpContainerLayout);
                if (child != null) {
                  LinearLayout roadAndHmpContainer = (LinearLayout)child;
                  id = R.id.reportTitleRoadView;
                  child = ViewBindings.findChildViewById(root, R.id.reportTitleRoadView);
                  if (child != null) {
                    RoadView roadView = (RoadView)child;
                    id = R.id.reportTitleText;
                    child = ViewBindings.findChildViewById(root, R.id.reportTitleText);
                    if (child != null) {
                      NightmodeTextView titleText = (NightmodeTextView)child;
                      // The arguments must follow the binding constructor's order, and the root
                      // must be a NightmodeConstraintLayout for the cast to succeed.
                      return new ReportTitleBinding((NightmodeConstraintLayout)root, distanceText, hmpView, icon, iconContainer, maxSpeed, roadAndHmpContainer, roadView, titleText);
                    }
                  }
                }
              }
            }
          }
        }
      }
    }

    // When any required child is missing, this throws a NullPointerException naming the resource
    // of the first missing ID.
    String resourceName = root.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
  }

  public CompactReportTitleView(Context context, AttributeSet attrs) {
    // The binding exists before this body runs. The accessor fields stay null until each
    // assignment below.
    super(context, attrs, inflateBinding(context, attrs));
    // Every checkNotNull throws a NullPointerException on a null binding field, so no accessor
    // field is left null after construction.
    DistanceTextView distanceText = ((ReportTitleBinding)this.binding).reportTitleDistanceText;
    Intrinsics.checkNotNullExpressionValue(distanceText, "binding.reportTitleDistanceText");
    this.distanceView = distanceText;
    NightmodeTextView titleText = ((ReportTitleBinding)this.binding).reportTitleText;
    Intrinsics.checkNotNullExpressionValue(titleText, "binding.reportTitleText");
    this.titleView = titleText;
    ImageView titleIcon = ((ReportTitleBinding)this.binding).reportTitleIcon;
    Intrinsics.checkNotNullExpressionValue(titleIcon, "binding.reportTitleIcon");
    this.icon = titleIcon;
    RoadView titleRoadView = ((ReportTitleBinding)this.binding).reportTitleRoadView;
    Intrinsics.checkNotNullExpressionValue(titleRoadView, "binding.reportTitleRoadView");
    this.roadView = titleRoadView;
    NightmodeTextView maxSpeed = ((ReportTitleBinding)this.binding).reportTitleMaxSpeed;
    Intrinsics.checkNotNullExpressionValue(maxSpeed, "binding.reportTitleMaxSpeed");
    this.maxSpeedView = maxSpeed;
    HmpView titleHmpView = ((ReportTitleBinding)this.binding).reportTitleHmpView;
    Intrinsics.checkNotNullExpressionValue(titleHmpView, "binding.reportTitleHmpView");
    this.hmpView = titleHmpView;
    FrameLayout titleIconContainer = ((ReportTitleBinding)this.binding).reportTitleIconContainer;
    Intrinsics.checkNotNullExpressionValue(titleIconContainer, "binding.reportTitleIconContainer");
    this.iconContainer = titleIconContainer;
    LinearLayout container = ((ReportTitleBinding)this.binding).reportTitleRoadAndHmpContainerLayout;
    Intrinsics.checkNotNullExpressionValue(container, "binding.reportTitleRoadAndHmpContainerLayout");
    this.roadAndHmpContainer = container;
  }

  @Override
  public final DistanceTextView distanceView() {
    return this.distanceView;
  }

  @Override
  public final HmpView hmpView() {
    return this.hmpView;
  }

  @Override
  public final FrameLayout iconContainer() {
    return this.iconContainer;
  }

  @Override
  public final ImageView icon() {
    return this.icon;
  }

  @Override
  public final NightmodeTextView maxSpeedView() {
    return this.maxSpeedView;
  }

  @Override
  public final LinearLayout roadAndHmpContainer() {
    return this.roadAndHmpContainer;
  }

  @Override
  public final RoadView roadView() {
    return this.roadView;
  }

  @Override
  public final NightmodeTextView titleView() {
    return this.titleView;
  }

  /**
   * Each of these fields is assigned once in the constructor from the binding and read only
   * through its matching accessor override.
   */
  public final NightmodeTextView maxSpeedView;

  public final RoadView roadView;

  public final NightmodeTextView titleView;

  public final ImageView icon;

  public final HmpView hmpView;

  public final FrameLayout iconContainer;

  public final LinearLayout roadAndHmpContainer;

  public final DistanceTextView distanceView;
}
