/*
 * Binds the take-exit signal settings layout: an enable switch, a header divider, a test-sound
 * button and its text, each found by ID under a ConstraintLayout root. inflate always goes through
 * bind. bind checks the four IDs in order and throws a NullPointerException with the resource name
 * of the first one missing.
 */
package jj;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import nl.talririx.R;
import nl.talririx.views.RoundedView;

/**
 * View binding for the fragment_signal_take_exit layout.
 */
public final class SignalTakeExitSettingsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Found under R.id.signalTakeExitEnabledSwitch. This field, headerDivider and testSoundButton
   * drop the signalTakeExit prefix that their IDs carry, while signalTakeExitTestSoundText keeps
   * it.
   */
  @NonNull
  public final SwitchCompat enabledSwitch;

  /**
   * Typed as plain View, so the lookup accepts whatever view class sits under that ID.
   */
  @NonNull
  public final View headerDivider;

  @NonNull
  public final RoundedView testSoundButton;

  @NonNull
  public final TextView signalTakeExitTestSoundText;

  public SignalTakeExitSettingsBinding(@NonNull ConstraintLayout rootView,
      @NonNull SwitchCompat enabledSwitch, @NonNull View headerDivider,
      @NonNull RoundedView testSoundButton, @NonNull TextView signalTakeExitTestSoundText) {
    this.rootView = rootView;
    this.enabledSwitch = enabledSwitch;
    this.headerDivider = headerDivider;
    this.testSoundButton = testSoundButton;
    this.signalTakeExitTestSoundText = signalTakeExitTestSoundText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SignalTakeExitSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SignalTakeExitSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the layout's root rather than the parent, which
    // bind needs. Attaching by hand then requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_signal_take_exit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SignalTakeExitSettingsBinding bind(@NonNull View rootView) {
    int id;
    // A null lookup breaks out with id still set, so only the first missing ID reaches the error.
    missingId: {
      id = R.id.signalTakeExitEnabledSwitch;
      SwitchCompat enabledSwitch = ViewBindings.findChildViewById(rootView, id);
      if (enabledSwitch == null) {
        break missingId;
      }

      id = R.id.signalTakeExitHeaderDivider;
      View headerDivider = ViewBindings.findChildViewById(rootView, id);
      if (headerDivider == null) {
        break missingId;
      }

      id = R.id.signalTakeExitTestSoundButton;
      RoundedView testSoundButton = ViewBindings.findChildViewById(rootView, id);
      if (testSoundButton == null) {
        break missingId;
      }

      id = R.id.signalTakeExitTestSoundText;
      TextView signalTakeExitTestSoundText = ViewBindings.findChildViewById(rootView, id);
      if (signalTakeExitTestSoundText == null) {
        break missingId;
      }

      return new SignalTakeExitSettingsBinding((ConstraintLayout) rootView, enabledSwitch,
          headerDivider, testSoundButton, signalTakeExitTestSoundText);
    }
    // The error names the resource ID, not the field. A missing divider is reported as
    // id/signalTakeExitHeaderDivider, not as headerDivider.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
