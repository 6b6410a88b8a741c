/*
 * Gives typed access to the toolbar, map view and details container of the activity_report_details
 * layout, whose root is a RelativeLayout. inflate hands the inflated root to bind, which looks the
 * three views up in order. It throws a NullPointerException naming the first missing ID, so a
 * returned binding has every field set.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import org.maplibre.android.maps.MapView;
import nl.talririx.R;
import nl.talririx.fmcore.views.nightmode.NightmodeLinearLayout;
import nl.talririx.views.CenteredToolbar;

/**
 * View binding for the activity_report_details layout.
 */
public final class ReportDetailsBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Looked up under R.id.customToolbar, so the field name and the layout ID differ.
   */
  @NonNull
  public final CenteredToolbar toolbar;

  @NonNull
  public final MapView mapBoxMapView;

  @NonNull
  public final NightmodeLinearLayout reportDetails;

  public ReportDetailsBinding(@NonNull RelativeLayout rootView, @NonNull CenteredToolbar toolbar,
      @NonNull MapView mapBoxMapView, @NonNull NightmodeLinearLayout reportDetails) {
    this.rootView = rootView;
    this.toolbar = toolbar;
    this.mapBoxMapView = mapBoxMapView;
    this.reportDetails = reportDetails;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ReportDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ReportDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attach false gives the root its layout params and returns the root
    // itself. The optional addView that follows needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_report_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ReportDetailsBinding bind(@NonNull View rootView) {
    int id;
    // Each step records its ID in id before searching, so a break reports exactly the view that
    // was not found.
    missingId: {
      id = R.id.customToolbar;
      CenteredToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.mapBoxMapView;
      MapView mapBoxMapView = ViewBindings.findChildViewById(rootView, id);
      if (mapBoxMapView == null) {
        break missingId;
      }

      id = R.id.reportDetails;
      NightmodeLinearLayout reportDetails = ViewBindings.findChildViewById(rootView, id);
      if (reportDetails == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a RelativeLayout.
      return new ReportDetailsBinding((RelativeLayout) rootView, toolbar, mapBoxMapView,
          reportDetails);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
