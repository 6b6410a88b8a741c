/*
 * Binds the view_smiley_widget_static_max_speed layout: a ConstraintLayout root holding one
 * TextView found under widgetMaxSpeed. inflate builds the tree detached, adds it to a parent on
 * request, and delegates to bind. bind returns the binding or throws NullPointerException carrying
 * the missing id's resource name.
 */
package bindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import nl.talririx.R;

/**
 * View binding for the view_smiley_widget_static_max_speed layout.
 */
public final class ViewSmileyWidgetStaticMaxSpeedBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView widgetMaxSpeed;

  public ViewSmileyWidgetStaticMaxSpeedBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView widgetMaxSpeed) {
    this.rootView = rootView;
    this.widgetMaxSpeed = widgetMaxSpeed;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewSmileyWidgetStaticMaxSpeedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewSmileyWidgetStaticMaxSpeedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching; the explicit addView does that. A null
    // parent is fine only while attachToParent is false.
    View root = inflater.inflate(R.layout.view_smiley_widget_static_max_speed, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewSmileyWidgetStaticMaxSpeedBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.widgetMaxSpeed;
      TextView widgetMaxSpeed = ViewBindings.findChildViewById(rootView, id);
      if (widgetMaxSpeed == null) {
        break missingId;
      }

      // The cast requires the layout's top view to be a ConstraintLayout; any other root type
      // throws ClassCastException.
      return new ViewSmileyWidgetStaticMaxSpeedBinding((ConstraintLayout) rootView, widgetMaxSpeed);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
