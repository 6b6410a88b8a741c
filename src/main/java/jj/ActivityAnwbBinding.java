/*
 * Wraps the inflated activity_anwb tree in a typed holder, so callers reach its toolbar icon and
 * fragment container without lookups. inflate creates the tree and hands its root to bind. bind
 * alone serves for a view that is already inflated.
 */
package jj;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import nl.talririx.R;
import nl.talririx.fmcore.views.nightmode.NightmodeConstraintLayout;
import nl.talririx.fmcore.views.nightmode.NightmodeImageView;

/**
 * View binding for the activity_anwb layout.
 */
public final class ActivityAnwbBinding implements ViewBinding {
  @NonNull
  private final NightmodeConstraintLayout rootView;

  /**
   * This is the same object as rootView, because bind passes the root for both.
   */
  @NonNull
  public final NightmodeConstraintLayout nightmodeConstraintLayout;

  @NonNull
  public final NightmodeImageView activityToolbarAnwbIcon;

  @NonNull
  public final FrameLayout fragmentContainer;

  public ActivityAnwbBinding(@NonNull NightmodeConstraintLayout rootView,
      @NonNull NightmodeImageView activityToolbarAnwbIcon, @NonNull FrameLayout fragmentContainer,
      @NonNull NightmodeConstraintLayout nightmodeConstraintLayout) {
    this.rootView = rootView;
    this.activityToolbarAnwbIcon = activityToolbarAnwbIcon;
    this.fragmentContainer = fragmentContainer;
    this.nightmodeConstraintLayout = nightmodeConstraintLayout;
  }

  @Override
  @NonNull
  public NightmodeConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAnwbBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAnwbBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater give the root layout params suited
    // to parent without adding it.
    View root = inflater.inflate(R.layout.activity_anwb, parent, false);
    if (attachToParent) {
      // With attachToParent true, parent must be non-null or this call throws.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAnwbBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup sets id before searching, so after a break id names the first view that was not
    // found.
    missingId: {
      id = R.id.activityToolbarAnwbIcon;
      NightmodeImageView activityToolbarAnwbIcon = ViewBindings.findChildViewById(rootView, id);
      if (activityToolbarAnwbIcon == null) {
        break missingId;
      }

      id = R.id.fragmentContainer;
      FrameLayout fragmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (fragmentContainer == null) {
        break missingId;
      }

      // These casts require the layout's root to be a NightmodeConstraintLayout; any other root
      // type throws ClassCastException.
      return new ActivityAnwbBinding((NightmodeConstraintLayout) rootView, activityToolbarAnwbIcon,
          fragmentContainer, (NightmodeConstraintLayout) rootView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
