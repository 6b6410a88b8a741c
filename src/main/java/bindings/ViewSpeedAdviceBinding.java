/*
 * Binds the view_speed_advice layout: a LinearLayout root with one TextView. That view is looked
 * up under speedAdviceNotice and exposed as notice. inflate builds the tree detached, attaches it
 * on request, and calls bind. bind returns the binding or throws with the missing id's resource
 * name.
 */
package bindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import nl.talririx.R;

/**
 * View binding for the view_speed_advice layout.
 */
public final class ViewSpeedAdviceBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView notice;

  public ViewSpeedAdviceBinding(@NonNull LinearLayout rootView, @NonNull TextView notice) {
    this.rootView = rootView;
    this.notice = notice;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewSpeedAdviceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewSpeedAdviceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attach false, a parent only supplies layout params; addView attaches, so attachToParent
    // true needs a non-null parent.
    View root = inflater.inflate(R.layout.view_speed_advice, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewSpeedAdviceBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The id is speedAdviceNotice although the field is notice, so a rename must update both.
      id = R.id.speedAdviceNotice;
      TextView notice = ViewBindings.findChildViewById(rootView, id);
      if (notice == null) {
        break missingId;
      }

      // The cast requires a LinearLayout at the top of the layout; otherwise it throws
      // ClassCastException.
      return new ViewSpeedAdviceBinding((LinearLayout) rootView, notice);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
