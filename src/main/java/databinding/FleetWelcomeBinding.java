/*
 * Binds the fragment_fleet_welcome layout to its root and three child views. inflate leads into
 * bind, which resolves the views by id in turn and throws with the first id it cannot find, so a
 * returned binding always holds all three.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import nl.talririx.R;
import nl.talririx.fmcore.views.button.MultiButton;
import nl.talririx.fmcore.views.nightmode.NightmodeConstraintLayout;

/**
 * View binding for the fragment_fleet_welcome layout.
 */
public final class FleetWelcomeBinding implements ViewBinding {
  @NonNull
  private final NightmodeConstraintLayout rootView;

  /**
   * This view is typed ImageView, while the other two buttons are MultiButton.
   */
  @NonNull
  public final ImageView finishButton;

  @NonNull
  public final MultiButton connectFleetButton;

  @NonNull
  public final MultiButton moreInfoButton;

  /**
   * Takes the root as its last argument, unlike the field order. bind passes it last to match, and
   * any other caller has to do the same.
   */
  public FleetWelcomeBinding(@NonNull ImageView finishButton,
      @NonNull MultiButton connectFleetButton, @NonNull MultiButton moreInfoButton,
      @NonNull NightmodeConstraintLayout rootView) {
    this.rootView = rootView;
    this.finishButton = finishButton;
    this.connectFleetButton = connectFleetButton;
    this.moreInfoButton = moreInfoButton;
  }

  @Override
  @NonNull
  public NightmodeConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FleetWelcomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FleetWelcomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_fleet_welcome, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FleetWelcomeBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.finishButton;
      ImageView finishButton = ViewBindings.findChildViewById(rootView, id);
      if (finishButton == null) {
        break missingId;
      }

      id = R.id.connectFleetButton;
      MultiButton connectFleetButton = ViewBindings.findChildViewById(rootView, id);
      if (connectFleetButton == null) {
        break missingId;
      }

      id = R.id.moreInfoButton;
      MultiButton moreInfoButton = ViewBindings.findChildViewById(rootView, id);
      if (moreInfoButton == null) {
        break missingId;
      }

      // The root is cast only after every lookup has succeeded, so a root of the wrong class fails
      // with ClassCastException only once all children were found.
      return new FleetWelcomeBinding(finishButton, connectFleetButton, moreInfoButton,
          (NightmodeConstraintLayout) rootView);
    }
    // Example: if finishButton and connectFleetButton exist but moreInfoButton does not, id holds
    // R.id.moreInfoButton and the thrown message names it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
