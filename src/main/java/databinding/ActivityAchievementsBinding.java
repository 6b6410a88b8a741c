/*
 * Gives typed access to the activity_achievements layout: a night-mode linear layout root with an
 * app bar, a toolbar and its title, and a ComposeView (toastView). The inflate overloads hand the
 * new root to bind. bind finds the four views by id in a fixed order and either builds the binding
 * or throws NullPointerException naming the first missing id.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.compose.ui.platform.ComposeView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import nl.talririx.R;
import nl.talririx.fmcore.views.nightmode.NightmodeLinearLayout;

/**
 * View binding for the activity_achievements layout.
 */
public final class ActivityAchievementsBinding implements ViewBinding {
  @NonNull
  private final NightmodeLinearLayout rootView;

  @NonNull
  public final AppBarLayout appBarLayout;

  /**
   * A ComposeView, so the screen can place Compose content inside this view-based layout through
   * it.
   */
  @NonNull
  public final ComposeView toastView;

  @NonNull
  public final Toolbar toolbarAchievements;

  @NonNull
  public final TextView toolbarAchievementsTitle;

  public ActivityAchievementsBinding(@NonNull NightmodeLinearLayout rootView,
      @NonNull AppBarLayout appBarLayout, @NonNull ComposeView toastView,
      @NonNull Toolbar toolbarAchievements, @NonNull TextView toolbarAchievementsTitle) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.toastView = toastView;
    this.toolbarAchievements = toolbarAchievements;
    this.toolbarAchievementsTitle = toolbarAchievementsTitle;
  }

  @Override
  @NonNull
  public NightmodeLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAchievementsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAchievementsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes the root's layout params here; attaching, when asked, happens in the
    // next step via addView, which needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_achievements, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAchievementsBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run appBarLayout, toastView, toolbarAchievements, toolbarAchievementsTitle; id
    // tracks the current one, so a break reports exactly the view that was not found.
    missingId: {
      id = R.id.appBarLayout;
      AppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = R.id.toastView;
      ComposeView toastView = ViewBindings.findChildViewById(rootView, id);
      if (toastView == null) {
        break missingId;
      }

      id = R.id.toolbarAchievements;
      Toolbar toolbarAchievements = ViewBindings.findChildViewById(rootView, id);
      if (toolbarAchievements == null) {
        break missingId;
      }

      id = R.id.toolbarAchievementsTitle;
      TextView toolbarAchievementsTitle = ViewBindings.findChildViewById(rootView, id);
      if (toolbarAchievementsTitle == null) {
        break missingId;
      }

      // The cast requires the root view to be a NightmodeLinearLayout, otherwise
      // ClassCastException.
      return new ActivityAchievementsBinding((NightmodeLinearLayout) rootView, appBarLayout,
          toastView, toolbarAchievements, toolbarAchievementsTitle);
    }
    // getResourceName turns the numeric id into its package:id/name form, for example the id of
    // toastView when the layout lacks it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
