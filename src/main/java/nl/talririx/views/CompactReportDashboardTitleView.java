/*
 * Dashboard variant of the compact report title. It inflates a layout without a parent, checks
 * that five required children exist, and wraps them in a binding passed to the superclass. The
 * constructor copies those children into final fields that the accessor overrides return. No
 * distance, icon-container or max-speed view is supplied here, so those hooks keep their defaults.
 */
package nl.talririx.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBindings;

import bindings.ReportDashboardTitleBinding;

import kotlin.jvm.internal.Intrinsics;

import nl.talririx.R;
import nl.talririx.fmcore.views.RoadView;
import nl.talririx.fmcore.views.nightmode.NightmodeConstraintLayout;
import nl.talririx.fmcore.views.nightmode.NightmodeTextView;

import viewsupport.BindingView;

public final class CompactReportDashboardTitleView extends BindingView<ReportDashboardTitleBinding> {
  /**
   * Each required child is looked up in turn. id tracks the current lookup, so a failure reports
   * the first missing view, and no binding is built unless all five are found.
   */
  private static ReportDashboardTitleBinding inflateBinding(Context context, AttributeSet attrs) {
    Intrinsics.checkNotNullParameter(context, "context");
    Intrinsics.checkNotNullParameter(attrs, "attrs");
    // Inflating with a null parent and attachToRoot false returns the layout root detached, ready
    // to be wrapped in the binding.
    View root = LayoutInflater.from(context).inflate(R.layout.view_dashboard_report_title, null, false);
    int id = R.id.reportDashboardRoadAndHmpContainer;
    View child = ViewBindings.findChildViewById(root, R.id.reportDashboardRoadAndHmpContainer);
    if (child != null) {
      LinearLayout roadAndHmpContainer = (LinearLayout)child;
      id = R.id.reportDashboardTitleHmpView;
      child = ViewBindings.findChildViewById(root, R.id.reportDashboardTitleHmpView);
      if (child != null) {
        HmpView hmpView = (HmpView)child;
        id = R.id.reportDashboardTitleRoadView;
        child = ViewBindings.findChildViewById(root, R.id.reportDashboardTitleRoadView);
        if (child != null) {
          RoadView roadView = (RoadView)child;
          id = R.id.reportDashboardTitleText;
          child = ViewBindings.findChildViewById(root, R.id.reportDashboardTitleText);
          if (child != null) {
            NightmodeTextView titleText = (NightmodeTextView)child;
            id = R.id.reportTitleIcon;
            child = ViewBindings.findChildViewById(root, R.id.reportTitleIcon);
            if (child != null) {
              ImageView icon = (ImageView)child;
              // The root is cast to NightmodeConstraintLayout, so the layout's root element must
              // be of that type.
              return new ReportDashboardTitleBinding((NightmodeConstraintLayout)root, roadAndHmpContainer, hmpView, roadView, titleText, icon);
            }
          }
        }
      }
    }

    // When any lookup fails, this throws a NullPointerException naming the resource of the missing
    // view.
    String resourceName = root.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
  }

  public CompactReportDashboardTitleView(Context context, AttributeSet attrs) {
    // The binding is built as the super argument, so it exists before any constructor body runs.
    // Until the assignments below, the accessor fields are still null.
    super(context, attrs, inflateBinding(context, attrs));
    // Each checkNotNull throws a NullPointerException if the binding field is null.
    NightmodeTextView titleText = ((ReportDashboardTitleBinding)this.binding).reportDashboardTitleText;
    Intrinsics.checkNotNullExpressionValue(titleText, "binding.reportDashboardTitleText");
    this.titleView = titleText;
    ImageView titleIcon = ((ReportDashboardTitleBinding)this.binding).reportTitleIcon;
    Intrinsics.checkNotNullExpressionValue(titleIcon, "binding.reportTitleIcon");
    this.icon = titleIcon;
    RoadView titleRoadView = ((ReportDashboardTitleBinding)this.binding).reportDashboardTitleRoadView;
    Intrinsics.checkNotNullExpressionValue(titleRoadView, "binding.reportDashboardTitleRoadView");
    this.roadView = titleRoadView;
    HmpView titleHmpView = ((ReportDashboardTitleBinding)this.binding).reportDashboardTitleHmpView;
    Intrinsics.checkNotNullExpressionValue(titleHmpView, "binding.reportDashboardTitleHmpView");
    this.hmpView = titleHmpView;
    LinearLayout container = ((ReportDashboardTitleBinding)this.binding).reportDashboardRoadAndHmpContainer;
    Intrinsics.checkNotNullExpressionValue(container, "binding.reportDashboardRoadAndHmpContainer");
    this.roadAndHmpContainer = container;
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

  @Override
  public final ImageView icon() {
    return this.icon;
  }

  @Override
  public final HmpView hmpView() {
    return this.hmpView;
  }

  public final RoadView roadView;

  public final NightmodeTextView titleView;

  public final ImageView icon;

  public final HmpView hmpView;

  public final LinearLayout roadAndHmpContainer;
}
