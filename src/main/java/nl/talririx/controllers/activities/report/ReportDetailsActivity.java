/*
 * Shows a single report, passed as a parcelable extra, in three parts: a toolbar titled by the
 * report's type, a map with the report's pin and optional GPS path, and a detail panel chosen by
 * report type with a share action. onCreate reads the report, builds a PinOverlay and
 * MapController bound to the map view, and requests the map asynchronously. onMapReady then places
 * the marker and frames the path or the pin, padding around the detail panel. The report, overlay
 * and controller fields are set in onCreate and read later by onMapReady and onDestroy. A missing
 * report or a report type with no matching detail view finishes the activity.
 */
package nl.talririx.controllers.activities.report;

import androidx.viewbinding.ViewBindings;


import text.Analytics;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.location.Location;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;

import app.util.DimensionFunctionsKt;
import device.OrientationKt;

import java.util.Collections;

import com.google.android.gms.maps.model.LatLng;
import org.maplibre.android.MapLibre;
import org.maplibre.android.maps.MapView;
import org.maplibre.android.maps.MapLibreMap;
import org.maplibre.android.maps.OnMapReadyCallback;

import app.util.ReportAlertsKt;

import databinding.ReportDetailsBinding;

import navigation.ActivityNavigator;

import reports.ReportTextHelper;
import viewhelpers.WindowInsetsHelper;

import java.util.ArrayList;

import kotlin.NoWhenBranchMatchedException;
import kotlin.Pair;
import kotlin.collections.CollectionsKt;

import listeners.ToolbarNavigationListener;

import common.SystemBarInsets;

import mapstyle.MapSettings;

import mapcontrol.MapController;

import nl.talririx.R;
import nl.talririx.controllers.activities.base.BaseViewBindingActivity;
import nl.talririx.fmcore.data.model.reports.AvgSpeedCheck;
import nl.talririx.fmcore.data.model.reports.BaseReport;
import nl.talririx.fmcore.data.model.reports.BaseReportType;
import nl.talririx.fmcore.data.model.reports.Incident;
import nl.talririx.fmcore.data.model.reports.PoliceHotspot;
import nl.talririx.fmcore.data.model.reports.SpeedCam;
import nl.talririx.fmcore.data.model.reports.GalbeZo;
import nl.talririx.fmcore.data.model.reports.TrafficJam;
import nl.talririx.fmcore.models.data.Target;
import nl.talririx.fmcore.views.nightmode.NightmodeLinearLayout;
import nl.talririx.models.enums.Indicator;
import nl.talririx.views.CenteredToolbar;

import overlay.PinOverlay;

import reportlisteners.DetailCloseListener;

import reportviews.AvgSpeedCheckDetailView;
import reportviews.DetailView;
import reportviews.IncidentDetailView;
import reportviews.PoliceHotspotDetailView;
import reportviews.SpeedCamDetailView;
import reportviews.GalbeZoDetailView;
import reportviews.TrafficJamDetailView;

import kotlin.jvm.internal.Intrinsics;

public final class ReportDetailsActivity extends BaseViewBindingActivity<ReportDetailsBinding> implements OnMapReadyCallback {

  public static final int NO_FLAGS = 0;

  /**
   * Created in onCreate only when the report's pin drawable loads; otherwise it stays null, which
   * is why onDestroy checks it first.
   */
  public MapController mapController;

  /**
   * Holds the report's marker and, when a path exists, its targets. Its "REPORT_ICON" icon entry
   * is the one the marker in onMapReady names.
   */
  public PinOverlay simpleOverlay;

  /**
   * Set from the intent extra before any other use; onMapReady and the share callbacks read it
   * afterwards.
   */
  public BaseReport report;

  /**
   * Builds a pending intent that opens this activity for a given report. FLAG_ACTIVITY_NEW_TASK
   * allows starting it from a non-activity context. Because the request code is fixed,
   * FLAG_CANCEL_CURRENT cancels any earlier intent made here, so only the latest report stays
   * openable. FLAG_IMMUTABLE stops holders of the intent from changing its extras.
   */
  public static final class ReportPendingIntents {
    public static PendingIntent create(Context context, BaseReport report) {
      Intrinsics.checkNotNullParameter(report, "report");

      Intent intent = new Intent(context, ReportDetailsActivity.class);
      intent.putExtra("EXTRA_REPORT", report);
      intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

      return PendingIntent.getActivity(context, 7389, intent, PendingIntent.FLAG_CANCEL_CURRENT | PendingIntent.FLAG_IMMUTABLE);
    }
  }

  @Override
  public final void onCreate(Bundle savedInstanceState) {
    // Init Mapbox
    MapLibre.getInstance(getBaseContext());
    super.onCreate(savedInstanceState);

    BaseReport reportFromExtras = null;
    Intent intent = getIntent();
    if (intent != null) {
      Bundle extras = intent.getExtras();
      if (extras != null) {
        reportFromExtras = (BaseReport) extras.getParcelable("EXTRA_REPORT");
      }
    }

    // No extras, or no parcelable under "EXTRA_REPORT", closes the screen at once, before any view
    // or map setup.
    if (reportFromExtras == null) {
      finish();
      return;
    }

    setTransparentStatusBar();
    report = reportFromExtras;

    CenteredToolbar toolbar = getBinding().toolbar;
    String toolbarTitle;
    // Incidents supply their own title text. Other reports use their type's string, and a missing
    // type or string gives an empty title rather than null.
    if (reportFromExtras instanceof Incident) {
      toolbarTitle = ((Incident) reportFromExtras).reportTitleText(this);
    } else {
      BaseReportType reportType = reportFromExtras.getReportType();
      toolbarTitle = reportType != null ? reportType.getTypeString(this) : null;
      if (toolbarTitle == null) {
        toolbarTitle = "";
      }
    }
    Intrinsics.checkNotNullExpressionValue(toolbarTitle, "if (reportFromExtras is \u2026ortDetailsActivity) ?: \"\"");
    toolbar.setTitle(toolbarTitle);
    // The indicator is fixed to CLOSE, so the switch always selects ic_action_close; the remaining
    // branches only complete the mapping over every Indicator value.
    Indicator indicator = Indicator.CLOSE;
    int navigationIcon;
    switch (indicator) {
      case BACK:
        navigationIcon = R.drawable.ic_arrow_back;
        break;
      case CLOSE:
        navigationIcon = R.drawable.ic_action_close;
        break;
      case HOME:
        navigationIcon = R.drawable.animated_menu_alert;
        break;
      case NIGHTMODE_BACK:
        navigationIcon = R.drawable.ic_arrow_back_black;
        break;
      case NIGHTMODE_CLOSE:
        navigationIcon = R.drawable.ic_close_black;
        break;
      case HAMBURGER_EASTER_EGG:
        navigationIcon = R.drawable.ic_hamburger_emoji;
        break;
      default:
        throw new NoWhenBranchMatchedException();
    }
    toolbar.setNavigationIcon(navigationIcon);
    toolbar.setNavigationOnClickListener(new ToolbarNavigationListener(this, 7));
    toolbar.setTitleTextColor(getColor(android.R.color.white));
    // The status bar was made transparent earlier, so the toolbar gets insets sized to the status
    // bar height.
    WindowInsetsHelper.applyInsets(toolbar, SystemBarInsets.INSTANCE.getStatusBarHeight());

    BaseReport baseReport = report;
    if (baseReport == null) {
      Intrinsics.throwUninitializedPropertyAccessException("report");
      throw null;
    }
    // All map setup depends on this drawable. If it cannot be loaded, the map is never started or
    // requested, onMapReady never runs, and mapController stays null.
    Drawable pinImage = getDrawable(baseReport.getPinImage());
    if (pinImage != null) {
      // Traffic jams get the warning colour as the pin tint; every other report type gets orange.
      int pinTint = getColor(reportFromExtras instanceof TrafficJam ? R.color.warning_color : R.color.orange);

      // The "REPORT_ICON" key must match the icon of the marker added in onMapReady.
      ArrayList icons = CollectionsKt.arrayListOf(new Pair[]{new Pair<>("REPORT_ICON", pinImage)});

      simpleOverlay = new PinOverlay(icons, pinTint, 0.0f, 0, 0, 0, null);

      Context applicationContext = getApplicationContext();
      Intrinsics.checkNotNullExpressionValue(applicationContext, "this.applicationContext");
      MapController mapController2 = new MapController(applicationContext, MapSettings.Style.DEFAULT);
      PinOverlay pinOverlay = simpleOverlay;
      if (pinOverlay == null) {
        Intrinsics.throwUninitializedPropertyAccessException("simpleOverlay");
        throw null;
      }

      mapController2.addSimpleOverlay(pinOverlay);
      mapController2.setDisplayMode(2);
      mapController = mapController2;

      MapView mapView = getBinding().mapBoxMapView;
      Intrinsics.checkNotNullExpressionValue(mapView, "binding.mapBoxMapView");
      MapController mapController3 = mapController;
      if (mapController3 == null) {
        Intrinsics.throwUninitializedPropertyAccessException("mapController");
        throw null;
      }
      // The controller gets its map view before the view is started and the map is requested, so
      // onMapReady finds it already attached when it calls init.
      mapController3.setMapView(mapView);
      // The view's and controller's onStart calls here pair with the onStop and onDestroy calls in
      // onDestroy.
      mapView.onStart();
      mapView.getMapAsync(this);
      MapController mapController4 = mapController;
      if (mapController4 == null) {
        Intrinsics.throwUninitializedPropertyAccessException("mapController");
        throw null;
      } else {
        mapController4.getController().onStart();
      }
    }

    BaseReport report2 = report;

    if (report2 == null) {
      Intrinsics.throwUninitializedPropertyAccessException("report");
      throw null;
    }
    // Chooses the detail view from the report's runtime type. Each branch binds the report and,
    // except for police hotspots, a share callback tied to this activity and report.
    DetailView detailView = null;
    if (report2 instanceof GalbeZo) {
      NightmodeLinearLayout nightmodeLinearLayout = getBinding().reportDetails;
      Intrinsics.checkNotNullExpressionValue(nightmodeLinearLayout, "binding.reportDetails");
      detailView = new GalbeZoDetailView(nightmodeLinearLayout);
      detailView.bind(report2, v -> shareReport(this, report2));
    }
    else if (report2 instanceof AvgSpeedCheck) {
      NightmodeLinearLayout nightmodeLinearLayout3 = getBinding().reportDetails;
      Intrinsics.checkNotNullExpressionValue(nightmodeLinearLayout3, "binding.reportDetails");
      detailView = new AvgSpeedCheckDetailView(nightmodeLinearLayout3);
      detailView.bind(report2, v -> shareReport(this, report2));
    }
    else if (report2 instanceof Incident) {
      NightmodeLinearLayout nightmodeLinearLayout4 = getBinding().reportDetails;
      Intrinsics.checkNotNullExpressionValue(nightmodeLinearLayout4, "binding.reportDetails");
      detailView = new IncidentDetailView(nightmodeLinearLayout4);
      detailView.bind(report2, v -> shareReport(this, report2));
    }
    else if (report2 instanceof SpeedCam) {
      NightmodeLinearLayout nightmodeLinearLayout5 = getBinding().reportDetails;
      Intrinsics.checkNotNullExpressionValue(nightmodeLinearLayout5, "binding.reportDetails");
      detailView = new SpeedCamDetailView(nightmodeLinearLayout5);
      detailView.bind(report2, v -> shareReport(this, report2));
    }
    else if (report2 instanceof TrafficJam) {
      NightmodeLinearLayout nightmodeLinearLayout6 = getBinding().reportDetails;
      Intrinsics.checkNotNullExpressionValue(nightmodeLinearLayout6, "binding.reportDetails");
      detailView = new TrafficJamDetailView(nightmodeLinearLayout6);
      detailView.bind(report2, v -> shareReport(this, report2));
    }
    else if (report2 instanceof PoliceHotspot) {
      NightmodeLinearLayout nightmodeLinearLayout7 = getBinding().reportDetails;
      Intrinsics.checkNotNullExpressionValue(nightmodeLinearLayout7, "binding.reportDetails");
      detailView = new PoliceHotspotDetailView(nightmodeLinearLayout7);
      // Police hotspots are not shared: their details show no share button.
      detailView.bind(report2, null);
    }

    // The close button gets a navigator listener but is then hidden. Returning here skips the
    // finish below, so only a report matching none of the types closes the activity.
    if (detailView != null) {
      DetailCloseListener closeListener = new DetailCloseListener(this);
      detailView.closeButton.setOnClickListener(new ActivityNavigator(closeListener, 4));
      detailView.closeButton.setVisibility(View.GONE);
      getBinding().reportDetails.addView(detailView.itemView);
      return;
    }
    finish();
  }

  /**
   * The map is torn down only when onCreate built the controller. The controller is stopped before
   * the map view, and the view is stopped before it is destroyed.
   */
  @Override
  protected void onDestroy() {
    if (mapController != null) {
      mapController.getController().onStop();
      MapView mapView = getBinding().mapBoxMapView;
      mapView.onStop();
      mapView.onDestroy();
    }
    super.onDestroy();
  }

  @Override
  public final void onMapReady(MapLibreMap mapboxMap) {
    Intrinsics.checkNotNullParameter(mapboxMap, "mapboxMap");

    MapController mapController2 = mapController;
    if (mapController2 == null) {
      Intrinsics.throwUninitializedPropertyAccessException("mapController");
      throw null;
    }

    mapController2.init(mapboxMap);
    BaseReport baseReport = report;
    if (baseReport == null) {
      Intrinsics.throwUninitializedPropertyAccessException("report");
      throw null;
    }

    Location location = baseReport.getLocation();
    if (location != null) {
      // The path may be null; when it is not, the camera frames the whole path instead of the
      // single pin.
      Iterable reportPath = ReportAlertsKt.gpsPathOf(baseReport);

      PinOverlay pinOverlay = simpleOverlay;
      if (pinOverlay == null) {
        Intrinsics.throwUninitializedPropertyAccessException("simpleOverlay");
        throw null;
      }

      // Only incidents pass their road-closure state; all other report types pass false. The tap
      // callback reads mapController at tap time, which is set by then because the map only exists
      // after onCreate built the controller.
      pinOverlay.addMarker(
              "REPORT_ICON",
              location.getLatitude(),
              location.getLongitude(),
              baseReport instanceof Incident ?
                      ((Incident) baseReport).hasRoadClosure() :
                      false, () -> {
                // A tap on the pin centres the map on the report.
                mapController.moveCamera(new Target(location.getLatitude(), location.getLongitude()));
                return kotlin.Unit.INSTANCE;
              });

      if (reportPath != null) {
        // The list is sized from the path's element count when the path is a Collection, otherwise
        // it starts at 10. Each LatLng is then copied into a Target.
        ArrayList localSpace = new ArrayList(CollectionsKt.collectionSizeOrDefault(reportPath, 10));
        for (Object item : reportPath) {
          LatLng p = (LatLng) item;
          localSpace.add(new Target(p.latitude, p.longitude));
        }

        PinOverlay pinOverlay2 = simpleOverlay;
        if (pinOverlay2 == null) {
          Intrinsics.throwUninitializedPropertyAccessException("simpleOverlay");
          throw null;
        }

        // The same target list is given to the overlay and used for the camera fit below.
        pinOverlay2.setTargets(localSpace);

        MapController mapController3 = mapController;
        if (mapController3 == null) {
          Intrinsics.throwUninitializedPropertyAccessException("mapController");
          throw null;
        }

        // Every side gets 50 dp. In portrait, the details panel's measured height is
        // added to the bottom; otherwise its measured width is added to the left, keeping targets
        // clear of the panel. For example, if 50 dp is 150 px and the panel is 600 px wide,
        // left is 750. An unmeasured panel adds 0.
        int left;
        if (OrientationKt.isPortrait(this)) {
          left = DimensionFunctionsKt.dpToPxInt(50);
        } else {
          int measuredWidth = getBinding().reportDetails.getMeasuredWidth();
          left = DimensionFunctionsKt.dpToPxInt(50) + measuredWidth;
        }
        int top = DimensionFunctionsKt.dpToPxInt(50);
        int right = DimensionFunctionsKt.dpToPxInt(50);
        int bottom;
        if (OrientationKt.isPortrait(this)) {
          int measuredHeight = getBinding().reportDetails.getMeasuredHeight();
          bottom = DimensionFunctionsKt.dpToPxInt(50) + measuredHeight;
        } else {
          bottom = DimensionFunctionsKt.dpToPxInt(50);
        }
        mapController3.zoomToTargets(localSpace, left, top, right, bottom);
        return;
      }

      // Without a path, the camera fits a one-element list holding the pin's location, with the
      // same panel-aware padding as the path case.
      MapController mapController4 = mapController;
      if (mapController4 == null) {
        Intrinsics.throwUninitializedPropertyAccessException("mapController");
        throw null;
      }

      Target target3 = new Target(location.getLatitude(), location.getLongitude());
      int left;
      if (OrientationKt.isPortrait(this)) {
        left = DimensionFunctionsKt.dpToPxInt(50);
      } else {
        int measuredWidth = getBinding().reportDetails.getMeasuredWidth();
        left = DimensionFunctionsKt.dpToPxInt(50) + measuredWidth;
      }
      int top = DimensionFunctionsKt.dpToPxInt(50);
      int right = DimensionFunctionsKt.dpToPxInt(50);
      int bottom;
      if (OrientationKt.isPortrait(this)) {
        int measuredHeight = getBinding().reportDetails.getMeasuredHeight();
        bottom = DimensionFunctionsKt.dpToPxInt(50) + measuredHeight;
      } else {
        bottom = DimensionFunctionsKt.dpToPxInt(50);
      }
      mapController4.zoomToTargets(Collections.singletonList(target3), left, top, right, bottom);
    }
  }


  /**
   * Logs an analytics event, then offers a plain-text share through a system chooser titled with
   * share_report. The text is the app hashtag and the report's share text joined by " - ".
   */
  public static final void shareReport(ReportDetailsActivity reportDetailsActivity, BaseReport baseReport) {
    Analytics.logEvent("Detail - Delen");
    Intent sendIntent = new Intent(Intent.ACTION_SEND);
    sendIntent.setType("text/plain");
    sendIntent.putExtra(Intent.EXTRA_TEXT, reportDetailsActivity.getString(R.string.app_hashtag) + " - " + ReportTextHelper.getShareText(reportDetailsActivity, baseReport));

    reportDetailsActivity.startActivity(Intent.createChooser(sendIntent, reportDetailsActivity.getString(R.string.share_report)));
  }

  @Override
  public final ReportDetailsBinding createBinding() {
    // Checks the required children in order: toolbar, map view, details panel. missingId is moved
    // ahead before each lookup, so the exception names the first view that is absent. For example,
    // if the toolbar exists but the map view does not, the message names mapBoxMapView.
    View view = getLayoutInflater().inflate(R.layout.activity_report_details, null, false);
    int missingId = R.id.customToolbar;
    CenteredToolbar toolbar = (CenteredToolbar) ViewBindings.findChildViewById(view, R.id.customToolbar);
    if (toolbar != null) {
      missingId = R.id.mapBoxMapView;
      MapView mapView = (MapView) ViewBindings.findChildViewById(view, R.id.mapBoxMapView);
      if (mapView != null) {
        missingId = R.id.reportDetails;
        NightmodeLinearLayout reportDetails = (NightmodeLinearLayout) ViewBindings.findChildViewById(view, R.id.reportDetails);
        if (reportDetails != null) {
          // Casting the root to RelativeLayout requires the layout's top-level view to be one; any
          // other root type fails here with a ClassCastException.
          return new ReportDetailsBinding((RelativeLayout) view, toolbar, mapView, reportDetails);
        }
      }
    }
    String resourceName = view.getResources().getResourceName(missingId);
    throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
  }

}
