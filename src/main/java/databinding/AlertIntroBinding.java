/*
 * Binds the alert_intro layout. inflate builds the view tree, optionally adds it to a parent, and
 * passes it to bind. bind resolves the container, text and title children by id and keeps them in
 * final fields. The root must be a FrameLayout, and all three children must exist, or binding
 * fails and names the first missing id.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import nl.talririx.R;

/**
 * View binding for the alert_intro layout.
 */
public final class AlertIntroBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LinearLayout introContainer;

  @NonNull
  public final TextView introText;

  @NonNull
  public final TextView introTitle;

  private AlertIntroBinding(@NonNull FrameLayout rootView, @NonNull LinearLayout introContainer,
      @NonNull TextView introText, @NonNull TextView introTitle) {
    this.rootView = rootView;
    this.introContainer = introContainer;
    this.introText = introText;
    this.introTitle = introTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AlertIntroBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AlertIntroBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false and then adding by hand keeps the parent's layout
    // parameters while still returning the inflated root rather than the parent.
    View root = inflater.inflate(R.layout.alert_intro, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AlertIntroBinding bind(@NonNull View rootView) {
    // id always holds the id tried last, so after a break it names the view that was absent. For
    // example, with introContainer and introText present but introTitle missing, the error names
    // introTitle.
    int id;
    missingId: {
      id = R.id.introContainer;
      LinearLayout introContainer = ViewBindings.findChildViewById(rootView, id);
      if (introContainer == null) {
        break missingId;
      }

      id = R.id.introText;
      TextView introText = ViewBindings.findChildViewById(rootView, id);
      if (introText == null) {
        break missingId;
      }

      id = R.id.introTitle;
      TextView introTitle = ViewBindings.findChildViewById(rootView, id);
      if (introTitle == null) {
        break missingId;
      }

      return new AlertIntroBinding((FrameLayout) rootView, introContainer, introText, introTitle);
    }
    // Reached only through a break. The numeric id is turned into its full resource name so the
    // exception message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
