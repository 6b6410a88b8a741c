/*
 * Binds the fragment_fleet_company_added layout to a holder with its root and four child views.
 * Both inflate overloads inflate that layout and hand the root to bind. bind resolves the children
 * by id in order and throws on the first one absent. A binding is built only once all four are
 * found, and its fields are final.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import nl.talririx.R;
import nl.talririx.fmcore.views.button.MultiButton;
import nl.talririx.fmcore.views.nightmode.NightmodeConstraintLayout;
import nl.talririx.fmcore.views.nightmode.NightmodeTextView;

/**
 * View binding for the fragment_fleet_company_added layout.
 */
public final class FleetCompanyAddedBinding implements ViewBinding {
  @NonNull
  private final NightmodeConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout confetti;

  @NonNull
  public final MultiButton finishButton;

  @NonNull
  public final NightmodeTextView fleetCompanyAddedDescription;

  @NonNull
  public final NightmodeTextView fleetCompanyAddedTitle;

  /**
   * Public and unchecked: it stores whatever views it is given, so only instances made by bind are
   * known to match the layout.
   */
  public FleetCompanyAddedBinding(@NonNull NightmodeConstraintLayout rootView,
      @NonNull ConstraintLayout confetti, @NonNull MultiButton finishButton,
      @NonNull NightmodeTextView fleetCompanyAddedDescription,
      @NonNull NightmodeTextView fleetCompanyAddedTitle) {
    this.rootView = rootView;
    this.confetti = confetti;
    this.finishButton = finishButton;
    this.fleetCompanyAddedDescription = fleetCompanyAddedDescription;
    this.fleetCompanyAddedTitle = fleetCompanyAddedTitle;
  }

  @Override
  @NonNull
  public NightmodeConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FleetCompanyAddedBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout parameters from a container and is not attached
    // anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FleetCompanyAddedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_fleet_company_added, parent, false);
    // Attaching happens here rather than in the inflater, so bind always gets the inflated root.
    // When attachToParent is false, the parent only shaped the root's layout parameters.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FleetCompanyAddedBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.confetti;
      // confetti is typed ConstraintLayout, so the view with this id must be that class or a
      // subclass. Any other class fails at this assignment with ClassCastException rather than the
      // missing-view message.
      ConstraintLayout confetti = ViewBindings.findChildViewById(rootView, id);
      if (confetti == null) {
        break missingId;
      }

      id = R.id.finishButton;
      MultiButton finishButton = ViewBindings.findChildViewById(rootView, id);
      if (finishButton == null) {
        break missingId;
      }

      id = R.id.fleetCompanyAddedDescription;
      NightmodeTextView fleetCompanyAddedDescription = ViewBindings.findChildViewById(rootView, id);
      if (fleetCompanyAddedDescription == null) {
        break missingId;
      }

      id = R.id.fleetCompanyAddedTitle;
      NightmodeTextView fleetCompanyAddedTitle = ViewBindings.findChildViewById(rootView, id);
      if (fleetCompanyAddedTitle == null) {
        break missingId;
      }

      return new FleetCompanyAddedBinding((NightmodeConstraintLayout) rootView, confetti,
          finishButton, fleetCompanyAddedDescription, fleetCompanyAddedTitle);
    }
    // Reached only through a break. getResourceName turns the failing id into its full name, and
    // the failure is reported as a NullPointerException.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
