package databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBindings;

import nl.talririx.R;

/**
 * View binding for the map_alert_detail layout, the title and description part of the map alert
 * (MapAlertViewAhead reads it as mapAlert, MapAlertView as detailLayout cast to
 * bindings.MapAlertBinding, which this class extends). Readers cast the views.
 */
public final class MapAlertBinding extends bindings.MapAlertBinding {
  @NonNull
  public final View titleText;

  @NonNull
  public final View descriptionText;

  public MapAlertBinding(@NonNull LinearLayout rootView, @NonNull View titleText,
      @NonNull View descriptionText) {
    super(rootView, null, null, null);
    this.titleText = titleText;
    this.descriptionText = descriptionText;
  }

  @NonNull
  public static MapAlertBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.contentLayout;
      if (ViewBindings.findChildViewById(rootView, id) == null) {
        break missingId;
      }

      id = R.id.descriptionText;
      View descriptionText = ViewBindings.findChildViewById(rootView, id);
      if (descriptionText == null) {
        break missingId;
      }

      id = R.id.titleText;
      View titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      return new MapAlertBinding((LinearLayout) rootView, titleText, descriptionText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
