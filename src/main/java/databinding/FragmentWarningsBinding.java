/*
 * Binds the fragment_warnings layout: a night-mode ConstraintLayout root holding an explanation
 * text and four ImageView play buttons. inflate builds the tree and hands its root to bind, which
 * checks each of the five children in turn and fails with the first missing ID. The constructor
 * then just stores the views.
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
import nl.talririx.fmcore.views.nightmode.NightmodeConstraintLayout;
import nl.talririx.fmcore.views.nightmode.NightmodeTextView;

/**
 * View binding for the fragment_warnings layout.
 */
public final class FragmentWarningsBinding implements ViewBinding {
  @NonNull
  private final NightmodeConstraintLayout rootView;

  @NonNull
  public final NightmodeTextView explanationText;

  /**
   * The four ImageView fields share one type, so the constructor and bind rely on argument
   * position: emergency vehicles, incident, playGalbeZoButton, traffic jam.
   */
  @NonNull
  public final ImageView playEmergencyVehiclesButton;

  @NonNull
  public final ImageView playIncidentButton;

  @NonNull
  public final ImageView playGalbeZoButton;

  @NonNull
  public final ImageView playTrafficJamButton;

  /**
   * Public and unchecked; swapping two ImageView arguments still compiles but binds the wrong
   * buttons.
   */
  public FragmentWarningsBinding(@NonNull NightmodeConstraintLayout rootView,
      @NonNull NightmodeTextView explanationText, @NonNull ImageView playEmergencyVehiclesButton,
      @NonNull ImageView playIncidentButton, @NonNull ImageView playGalbeZoButton,
      @NonNull ImageView playTrafficJamButton) {
    this.rootView = rootView;
    this.explanationText = explanationText;
    this.playEmergencyVehiclesButton = playEmergencyVehiclesButton;
    this.playIncidentButton = playIncidentButton;
    this.playGalbeZoButton = playGalbeZoButton;
    this.playTrafficJamButton = playTrafficJamButton;
  }

  @Override
  @NonNull
  public NightmodeConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentWarningsBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attaching; the caller must add getRoot() to a view hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentWarningsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the returned view is the layout root that bind casts; parent
    // only supplies layout params.
    View root = inflater.inflate(R.layout.fragment_warnings, parent, false);
    // Attaching is done manually and needs a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentWarningsBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup writes its ID to id first, so a break leaves the missing view's ID there. For
    // example, if only playGalbeZoButton is absent, the three lookups before it succeed and the
    // message names playGalbeZoButton.
    missingId: {
      id = R.id.explanationText;
      NightmodeTextView explanationText = ViewBindings.findChildViewById(rootView, id);
      if (explanationText == null) {
        break missingId;
      }

      id = R.id.playEmergencyVehiclesButton;
      ImageView playEmergencyVehiclesButton = ViewBindings.findChildViewById(rootView, id);
      if (playEmergencyVehiclesButton == null) {
        break missingId;
      }

      id = R.id.playIncidentButton;
      ImageView playIncidentButton = ViewBindings.findChildViewById(rootView, id);
      if (playIncidentButton == null) {
        break missingId;
      }

      id = R.id.playGalbeZoButton;
      ImageView playGalbeZoButton = ViewBindings.findChildViewById(rootView, id);
      if (playGalbeZoButton == null) {
        break missingId;
      }

      id = R.id.playTrafficJamButton;
      ImageView playTrafficJamButton = ViewBindings.findChildViewById(rootView, id);
      if (playTrafficJamButton == null) {
        break missingId;
      }

      // Throws ClassCastException unless the root is a NightmodeConstraintLayout; the argument
      // order must match the constructor's.
      return new FragmentWarningsBinding((NightmodeConstraintLayout) rootView, explanationText,
          playEmergencyVehiclesButton, playIncidentButton, playGalbeZoButton, playTrafficJamButton);
    }
    // Builds the message from the resource name of the first missing ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
