/*
 * Holds the views of the pairing warnings screen, already found by the caller: a close area, a
 * next button and four play buttons under a ConstraintLayout root.
 */
package databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * View binding for the fragment_talririx_device_pairing_warnings layout (the pairing step that
 * plays each warning sound); TalririxDevicePairingWarningsFragment looks its views up and builds it.
 */
public final class MyVehicleViewModel implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * closeClickArea is typed as a plain View, so any view type in the layout can act as the close
   * target without changing this class.
   */
  @NonNull
  public final View closeClickArea;

  @NonNull
  public final AppCompatButton pairingWarningsNextButton;

  @NonNull
  public final ImageView playEmergencyVehiclesButton;

  @NonNull
  public final ImageView playIncidentButton;

  @NonNull
  public final ImageView playGalbeZoButton;

  @NonNull
  public final ImageView playTrafficJamButton;

  /**
   * There is no bind or inflate here, so the caller must pass views taken from one inflated
   * layout; the constructor stores them without any check.
   */
  public MyVehicleViewModel(@NonNull ConstraintLayout rootView, @NonNull View closeClickArea,
      @NonNull AppCompatButton pairingWarningsNextButton,
      @NonNull ImageView playEmergencyVehiclesButton, @NonNull ImageView playIncidentButton,
      @NonNull ImageView playGalbeZoButton, @NonNull ImageView playTrafficJamButton) {
    this.rootView = rootView;
    this.closeClickArea = closeClickArea;
    this.pairingWarningsNextButton = pairingWarningsNextButton;
    this.playEmergencyVehiclesButton = playEmergencyVehiclesButton;
    this.playIncidentButton = playIncidentButton;
    this.playGalbeZoButton = playGalbeZoButton;
    this.playTrafficJamButton = playTrafficJamButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }
}
