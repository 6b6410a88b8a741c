/*
 * Base title view for compact reports, with subclasses supplying the concrete child views through
 * accessor hooks. bind reads the configuration to show or hide each part: title, icon, distance,
 * hectometer marker and road. It fills content from the report only where the matching show flag
 * is still true. A final pass hides the shared road/hectometer container when both of those texts
 * are empty.
 */
package nl.talririx.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;


import kotlin.jvm.internal.Intrinsics;

import nl.talririx.fmcore.data.model.reports.BaseReport;
import nl.talririx.fmcore.views.RoadView;
import nl.talririx.fmcore.views.nightmode.NightmodeConstraintLayout;
import nl.talririx.fmcore.views.nightmode.NightmodeTextView;
import nl.talririx.models.data.configuration.CompactReportConfiguration;

public abstract class BaseCompactReportTitleView extends NightmodeConstraintLayout {
  /**
   * When one of these flags is false, bind still sets that part's visibility but leaves its
   * content as it was.
   */
  public boolean showTitle = true;
  public boolean showIcon = true;
  public boolean showDistance = true;
  public boolean showRoad = true;

  public BaseCompactReportTitleView(Context context, AttributeSet attrs) { super(context, attrs); }

  /**
   * bind sets each part in a fixed order. The container check near the end reads the hectometer
   * and road texts that the earlier steps wrote.
   */
  public final void bind(CompactReportConfiguration config, BaseReport report, boolean showWalkingDistance) {
    if (config.getHasTitle()) {
      NightmodeTextView titleView = titleView();
      titleView.setVisibility(VISIBLE);
      if (showTitle) {
        Context context = titleView.getContext();
        Intrinsics.checkNotNullExpressionValue(context, "context");
        titleView.setText(report.reportTitleText(context));
      }
    } else titleView().setVisibility(GONE);

    if (config.getHasIcon()) {
      View iconContainer = iconContainer();
      // The icon container is optional (null by default), so it is null-checked. The icon itself
      // is required.
      if (iconContainer != null) iconContainer.setVisibility(VISIBLE);
      ImageView imageView = icon();
      imageView.setVisibility(VISIBLE);
      if (showIcon) imageView.setImageResource(report.getIcon());
    } else {
      View iconContainer = iconContainer();
      if (iconContainer != null) iconContainer.setVisibility(GONE);
      icon().setVisibility(GONE);
    }

    if (config.getHasDistanceInTitle()) {
      DistanceTextView distanceView = distanceView();
      // The distance view is optional and null by default, and a null view skips the distance step
      // entirely.
      if (distanceView != null) {
        distanceView.setVisibility(VISIBLE);
        if (showDistance) distanceView.setLocation(report.getLocation());
      }
    } else {
      View distanceView = distanceView();
      if (distanceView != null) distanceView.setVisibility(GONE);

      // When distance is not configured, the view is hidden and its location is also cleared with
      // null.
      DistanceTextView distanceTextView = distanceView();
      if (distanceTextView != null) distanceTextView.setLocation(null);
    }

    if (config.getHasHmpInTitle()) {
      HmpView hmpView = hmpView();
      hmpView.setVisibility(VISIBLE);
      // The text is the hectometer number only when the report has one, otherwise it is empty. An
      // empty result hides the view again just below.
      hmpView.setText(report.isGalbeZoWithHmp() ? String.valueOf(report.galbeZo().getHectometer()) : "");
      CharSequence charSequence = hmpView.getText();
      Intrinsics.checkNotNullExpressionValue(charSequence, "text");
      if (charSequence.length() == 0) {
        hmpView.setVisibility(GONE);
      }
    } else hmpView().setVisibility(GONE);

    if (config.getHasRoadInTitle()) {
      RoadView roadView = roadView();
      // With showRoad false, the road view's visibility is left untouched, even though the config
      // asks for a road.
      if (showRoad) {
        roadView.setVisibility(VISIBLE);
        roadView.setCountry(report.getCountry());
        roadView.setText(report.getSmallRoad());
      }
    } else roadView().setVisibility(GONE);

    // The container is hidden only when both texts are empty. It checks text, not visibility, so
    // any road text already on the view keeps the container visible.
    CharSequence charSequence = hmpView().getText();
    Intrinsics.checkNotNullExpressionValue(charSequence, "reportTitleHmpViewTextView.text");
    if (charSequence.length() == 0) {
      charSequence = roadView().getText();
      Intrinsics.checkNotNullExpressionValue(charSequence, "reportTitleRoadViewTextView.text");
      if (charSequence.length() == 0) {
        roadAndHmpContainer().setVisibility(GONE);
      } else {
        roadAndHmpContainer().setVisibility(VISIBLE);
      }
    } else {
      roadAndHmpContainer().setVisibility(VISIBLE);
    }

    DistanceTextView distanceView = distanceView();
    if (distanceView != null) {
      // Walking distance is applied on every bind, whether or not distance is configured.
      distanceView.showDistance = showWalkingDistance;
    }
  }

  /**
   * The default hooks return null. bind null-checks distanceView and iconContainer; maxSpeedView
   * is not used by bind.
   */
  public /*open*/ DistanceTextView distanceView() { return null; }

  public abstract HmpView hmpView();

  public /*open*/ FrameLayout iconContainer() { return null; }

  public abstract ImageView icon();

  public /*open*/ NightmodeTextView maxSpeedView() { return null; }

  public abstract LinearLayout roadAndHmpContainer();

  public abstract RoadView roadView();

  public abstract NightmodeTextView titleView();
}
