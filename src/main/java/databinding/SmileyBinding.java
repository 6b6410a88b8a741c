/*
 * Gives callers typed references to the children of the view_smiley layout, so they need no
 * repeated lookups. Either inflate method builds the view tree and passes its root to bind, or a
 * caller passes an existing root to bind directly. bind looks up each child by ID in a fixed order
 * and throws at the first required one that is absent. Otherwise it builds the binding, and all
 * fields are final.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import nl.talririx.R;
import nl.talririx.fmcore.feature.trafficlight.view.TrafficLightsLayout;
import nl.talririx.fmcore.views.nightmode.NightmodeTextView;
import nl.talririx.views.Parking4411DashboardView;
import nl.talririx.views.UsersAheadView;
import nl.talririx.views.nightmode.NightmodeRecyclerView;
import nl.talririx.views.vms.NewVMSView;

/**
 * View binding for the view_smiley layout.
 */
public final class SmileyBinding implements ViewBinding {
  /**
   * Private and returned by getRoot. bind stores this same View object in smileyRoot as well and
   * does not cast it, so the root may be of any View type.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final View smileyRoot;

  @NonNull
  public final Parking4411DashboardView parkingDashboardView;

  @NonNull
  public final NightmodeRecyclerView recyclerView;

  @NonNull
  public final LinearLayout smileyContent;

  /**
   * This is the one reference that may be null. bind looks it up but does not require it, so
   * callers must null-check it before use.
   */
  @Nullable
  public final NightmodeTextView smileySubText;

  @NonNull
  public final NightmodeTextView smileyText;

  @NonNull
  public final FrameLayout smileyWidget;

  @NonNull
  public final View spacer;

  @NonNull
  public final UsersAheadView usersAheadView;

  @NonNull
  public final NewVMSView vmsView;

  @NonNull
  public final TrafficLightsLayout vriView;

  public SmileyBinding(@NonNull View rootView, @NonNull View smileyRoot,
      @NonNull Parking4411DashboardView parkingDashboardView,
      @NonNull NightmodeRecyclerView recyclerView, @NonNull LinearLayout smileyContent,
      @Nullable NightmodeTextView smileySubText, @NonNull NightmodeTextView smileyText,
      @NonNull FrameLayout smileyWidget, @NonNull View spacer,
      @NonNull UsersAheadView usersAheadView, @NonNull NewVMSView vmsView,
      @NonNull TrafficLightsLayout vriView) {
    this.rootView = rootView;
    this.smileyRoot = smileyRoot;
    this.parkingDashboardView = parkingDashboardView;
    this.recyclerView = recyclerView;
    this.smileyContent = smileyContent;
    this.smileySubText = smileySubText;
    this.smileyText = smileyText;
    this.smileyWidget = smileyWidget;
    this.spacer = spacer;
    this.usersAheadView = usersAheadView;
    this.vmsView = vmsView;
    this.vriView = vriView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static SmileyBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflate(inflater, null, false). Without a parent the root gets no container layout
    // params and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SmileyBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Attach is false here, yet a non-null parent still supplies layout params. Adding the view is
    // left to the next step, so bind receives the layout's own root rather than the parent.
    // Passing attachToParent true needs a non-null parent, or addView is called on null.
    View root = inflater.inflate(R.layout.view_smiley, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SmileyBinding bind(@NonNull View rootView) {
    // Holds the ID of the lookup in progress. When a break leaves the labeled block, it still
    // names the view that was not found.
    int id;
    missingId: {
      id = R.id.parkingDashboardView;
      Parking4411DashboardView parkingDashboardView = ViewBindings.findChildViewById(rootView, id);
      if (parkingDashboardView == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      NightmodeRecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.smileyContent;
      LinearLayout smileyContent = ViewBindings.findChildViewById(rootView, id);
      if (smileyContent == null) {
        break missingId;
      }

      // No break follows this lookup, so a tree without smileySubText still binds and the field
      // stays null.
      NightmodeTextView smileySubText = ViewBindings.findChildViewById(rootView, R.id.smileySubText);
      id = R.id.smileyText;
      NightmodeTextView smileyText = ViewBindings.findChildViewById(rootView, id);
      if (smileyText == null) {
        break missingId;
      }

      id = R.id.smileyWidget;
      FrameLayout smileyWidget = ViewBindings.findChildViewById(rootView, id);
      if (smileyWidget == null) {
        break missingId;
      }

      id = R.id.spacer;
      View spacer = ViewBindings.findChildViewById(rootView, id);
      if (spacer == null) {
        break missingId;
      }

      id = R.id.usersAheadView;
      UsersAheadView usersAheadView = ViewBindings.findChildViewById(rootView, id);
      if (usersAheadView == null) {
        break missingId;
      }

      id = R.id.vmsView;
      NewVMSView vmsView = ViewBindings.findChildViewById(rootView, id);
      if (vmsView == null) {
        break missingId;
      }

      id = R.id.vriView;
      TrafficLightsLayout vriView = ViewBindings.findChildViewById(rootView, id);
      if (vriView == null) {
        break missingId;
      }

      return new SmileyBinding(rootView, rootView, parkingDashboardView, recyclerView,
          smileyContent, smileySubText, smileyText, smileyWidget, spacer, usersAheadView, vmsView,
          vriView);
    }
    // getResourceName turns the numeric ID into a name of the form package:id/entry. For example,
    // a failed smileyText lookup gives a message ending in id/smileyText rather than a bare
    // integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
