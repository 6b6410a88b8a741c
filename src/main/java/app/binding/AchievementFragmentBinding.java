/*
 * Binds the achievement_fragment layout. inflate inflates it unattached, adds it to a parent only
 * when asked, and hands the view to bind. bind looks up its one required child, topSpeedValue, and
 * wraps it together with the ScrollView root. If the child is absent, bind throws a
 * NullPointerException that names the resource.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import nl.talririx.R;

/**
 * View binding for the achievement_fragment layout.
 */
public final class AchievementFragmentBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final TextView topSpeedValue;

  private AchievementFragmentBinding(@NonNull ScrollView rootView,
      @NonNull TextView topSpeedValue) {
    this.rootView = rootView;
    this.topSpeedValue = topSpeedValue;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static AchievementFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AchievementFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false and adding the view afterwards keeps the returned view
    // the layout's own root, not the parent. When attachToParent is true, parent must be non-null.
    View root = inflater.inflate(R.layout.achievement_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AchievementFragmentBinding bind(@NonNull View rootView) {
    int id;
    // The labelled block lets every failed lookup jump to one error path, and id still holds the
    // last id tried, so the message names the view that was missing.
    missingId: {
      id = R.id.topSpeedValue;
      TextView topSpeedValue = ViewBindings.findChildViewById(rootView, id);
      if (topSpeedValue == null) {
        break missingId;
      }

      return new AchievementFragmentBinding((ScrollView) rootView, topSpeedValue);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
