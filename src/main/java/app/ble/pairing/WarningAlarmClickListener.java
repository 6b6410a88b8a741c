/*
 * Click listener for the warnings pairing screen. It plays one alarm sound through the fragment,
 * then asks the fragment's screen view model to show a warning screen for a limited time.
 */
package app.ble.pairing;

import android.view.View;
import android.widget.ImageView;

import nl.talririx.features.bledevices.models.data.two.screen.enums.TalririxTwoScreen;
import nl.talririx.features.bledevices.models.enums.AlarmSounds;
import nl.talririx.features.bledevices.views.fragments.pairing.TalririxDevicePairingWarningsFragment;

import app.ble.inject.TwoScreenViewModel;

public final class WarningAlarmClickListener implements View.OnClickListener
{
  public final ImageView button;
  public final TalririxDevicePairingWarningsFragment fragment;

  public WarningAlarmClickListener(TalririxDevicePairingWarningsFragment fragment, ImageView button) {
    this.fragment = fragment;
    this.button = button;
  }

  @Override
  public final void onClick(View view)
  {
    // The sound plays first and is tied to the stored image view rather than the clicked view; the
    // temporary screen follows, with a fixed duration passed in.
    this.fragment.playTestSound(this.button, AlarmSounds.CLUSTER_G);
    ((TwoScreenViewModel)this.fragment.viewModel.getValue()).showTemporaryScreen(TalririxTwoScreen.WARNING_AMBULANCE, 6000L);
  }
}
