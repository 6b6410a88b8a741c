/*
 * Binds the view_alert_v2_map layout, whose root must be a LinearLayout. bind demands
 * finishButton, reportInfoContainer and statusBarFiller. Even so, the fields are nullable and
 * typed as plain View, matching the public constructor, which accepts any of them as null. The
 * constructor itself searches the root for contentLayout. The class is not final, so subclasses
 * reuse that constructor.
 */
package bindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import nl.talririx.R;

/**
 * View binding for the view_alert_v2_map layout (MapAlertView): finish button, report info
 * container and status bar filler. MapAlertView also reads contentLayout from the map alert detail
 * of MapAlertViewAhead through this type; databinding.MapAlertBinding, which binds that detail,
 * extends this class. Readers cast the views.
 */
public class MapAlertBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @Nullable
  public final View finishButton;

  @Nullable
  public final View reportInfoContainer;

  @Nullable
  public final View statusBarFiller;

  @Nullable
  public final View contentLayout;

  public MapAlertBinding(@NonNull LinearLayout rootView, @Nullable View finishButton,
      @Nullable View reportInfoContainer, @Nullable View statusBarFiller) {
    this.rootView = rootView;
    this.finishButton = finishButton;
    this.reportInfoContainer = reportInfoContainer;
    this.statusBarFiller = statusBarFiller;
    // Unlike the other fields, contentLayout is found here rather than in bind. It is therefore
    // looked up on every construction, including through subclasses, and it is not required: it
    // stays null when no descendant has that id.
    this.contentLayout = ViewBindings.findChildViewById(rootView, R.id.contentLayout);
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MapAlertBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MapAlertBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_alert_v2_map, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MapAlertBinding bind(@NonNull View rootView) {
    int id;
    // Only these three ids are required. A missing one leaves the block with id set to it and
    // produces the exception below.
    missingId: {
      id = R.id.finishButton;
      View finishButton = ViewBindings.findChildViewById(rootView, id);
      if (finishButton == null) {
        break missingId;
      }

      id = R.id.reportInfoContainer;
      View reportInfoContainer = ViewBindings.findChildViewById(rootView, id);
      if (reportInfoContainer == null) {
        break missingId;
      }

      id = R.id.statusBarFiller;
      View statusBarFiller = ViewBindings.findChildViewById(rootView, id);
      if (statusBarFiller == null) {
        break missingId;
      }

      return new MapAlertBinding((LinearLayout) rootView, finishButton, reportInfoContainer,
          statusBarFiller);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
