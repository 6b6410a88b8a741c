/*
 * Runs the warnings step of device pairing, which lets the user hear each alert sound before
 * moving on. The next button is enabled as soon as the view exists. Four play buttons each get a
 * PlayClickListener tagged with an index from 0 to 3. The static playSound switches the tapped
 * image to its playing drawable, logs which sound was played and starts it on the device through
 * BleDeviceManager. The callback passed there receives the fragment and the image view. Views come
 * from an id-keyed cache that is emptied when the view is destroyed.
 */
package nl.talririx.controllers.fragments.flitsmeisterone.pairing;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatButton;

import app.core.ui.fragments.device.pairing.NextButtonListener;
import app.core.ui.fragments.device.pairing.SoundCallback;
import app.core.ui.fragments.device.pairing.WarningsCloseListener;
import nl.talririx.managers.ble.BleDeviceManager;

import java.util.HashMap;

import nl.talririx.R;
import nl.talririx.controllers.fragments.base.BaseFragment;
import nl.talririx.features.bledevices.models.enums.AlarmSounds;

import text.Analytics;

import unnamed.PlayClickListener;

public final class TalririxOnePairingWarningsFragment extends BaseFragment {
  public static final int DEFAULT_STATE = 0;
  public HashMap viewCache; // Stores views for faster access using a key (the id of the view)

  // Shows the pause state, logs the event and plays the sound; the callback gets the image view back
  public static final void playSound(TalririxOnePairingWarningsFragment fragment, ImageView imageView, AlarmSounds alarmSounds) {
    // The image is switched before playback starts, so the playing state shows at once rather than
    // after the device responds.
    fragment.setImageState(imageView, true);

    HashMap params = new HashMap<>();
    // The enum constant name is logged, so renaming an AlarmSounds constant changes the analytics
    // value.
    params.put("sound", alarmSounds.name());
    params.put("fromScreen", "pairing");
    Analytics.logEvent("Roadbeacon Unit", params);


    Context context = imageView.getContext();
    BleDeviceManager soundPlayer = BleDeviceManager.Companion.getInstance(context);
    soundPlayer.playSound(alarmSounds, new SoundCallback(fragment, imageView));
  }


  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container,
                           Bundle savedInstanceState) {
    return inflater.inflate(2131558639, container, false);
  }

  @Override
  public void onDestroyView() {
    super.onDestroyView();
    clearViewCache();
  }

  @Override
  public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);

    AppCompatButton button = (AppCompatButton) findCachedView(R.id.fmOnePairingWarningsNextButton);
    // Unlike the validate screen, next is clickable immediately, because listening to the sounds
    // is optional.
    button.setOnClickListener(new NextButtonListener(this, true));
    Context context = button.getContext();
    button.setBackground(context.getDrawable(2131230990));
    button.setTextColor(button.getContext().getColor(2131100055));
    button.setClickable(true);

    findCachedView(R.id.closeClickArea).setOnClickListener(new WarningsCloseListener(this));

    ImageView speedButton = (ImageView) findCachedView(R.id.playGalbeZoButton);
    // Each listener gets a distinct index from 0 to 3 together with the image it belongs to, so a
    // tap can update that same image.
    speedButton.setOnClickListener(new PlayClickListener(0, speedButton, this));

    ImageView incidentButton = (ImageView) findCachedView(R.id.playIncidentButton);
    incidentButton.setOnClickListener(new PlayClickListener(1, incidentButton, this));

    ImageView trafficButton = (ImageView) findCachedView(R.id.playTrafficJamButton);
    trafficButton.setOnClickListener(new PlayClickListener(2, trafficButton, this));

    ImageView emergencyButton = (ImageView) findCachedView(R.id.playEmergencyVehiclesButton);
    emergencyButton.setOnClickListener(new PlayClickListener(3, emergencyButton, this));
  }



  public final void setImageState(ImageView imageView, boolean isPlaying) {
    // findCachedView can return null when the fragment has no view, so a missing image is ignored.
    if (imageView != null) {
      Context context = imageView.getContext();
      // true picks the playing drawable, false the idle one, and setImageState(view, false)
      // restores the default look.
      int drawableId = isPlaying ? 2131231524 : 2131231526;
      imageView.setImageDrawable(context.getDrawable(drawableId));
    }
  }

  @Override
  public void clearViewCache() {
    HashMap hashMap = this.viewCache;
    if (hashMap != null) {
      hashMap.clear();
    }
  }

  /**
   * Same cache as on the validate screen. It returns null without a root view, and a null result
   * from findViewById is looked up again on the next call.
   */
  public View findCachedView(int id) {
    if (this.viewCache == null) {
      this.viewCache = new HashMap();
    }
    View view = (View) this.viewCache.get(id);
    if (view == null) {
      View rootView = getView();
      if (rootView == null) {
        return null;
      }
      view = rootView.findViewById(id);
      this.viewCache.put(id, view);
    }
    return view;
  }
}
