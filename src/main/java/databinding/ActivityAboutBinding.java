/*
 * Gives typed access to the activity_about layout's toolbar and its title text view under a
 * LinearLayout root. inflate creates the layout and passes its root to bind, which finds both
 * views by id or throws with the name of the first one missing.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import nl.talririx.R;

/**
 * View binding for the activity_about layout.
 */
public final class ActivityAboutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Toolbar toolbarAbout;

  @NonNull
  public final TextView toolbarAboutTitle;

  public ActivityAboutBinding(@NonNull LinearLayout rootView, @NonNull Toolbar toolbarAbout,
      @NonNull TextView toolbarAboutTitle) {
    this.rootView = rootView;
    this.toolbarAbout = toolbarAbout;
    this.toolbarAboutTitle = toolbarAboutTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAboutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAboutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates unattached and attaches afterwards by hand, so bind receives the layout's
    // root, not the parent.
    View root = inflater.inflate(R.layout.activity_about, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAboutBinding bind(@NonNull View rootView) {
    // Holds the id of the view being looked up, so a break leaves the missing view's id here for
    // the message below.
    int id;
    missingId: {
      id = R.id.toolbarAbout;
      Toolbar toolbarAbout = ViewBindings.findChildViewById(rootView, id);
      if (toolbarAbout == null) {
        break missingId;
      }

      id = R.id.toolbarAboutTitle;
      TextView toolbarAboutTitle = ViewBindings.findChildViewById(rootView, id);
      if (toolbarAboutTitle == null) {
        break missingId;
      }

      return new ActivityAboutBinding((LinearLayout) rootView, toolbarAbout, toolbarAboutTitle);
    }
    // For example, a layout without toolbarAboutTitle throws NullPointerException naming that id
    // in package:id/name form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
