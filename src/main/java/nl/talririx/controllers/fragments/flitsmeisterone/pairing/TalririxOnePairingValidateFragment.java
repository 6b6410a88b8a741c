/*
 * Runs the validation step of device pairing, where the user presses a physical button on the
 * device to prove the link works. While the fragment is resumed it listens on the device-button
 * bus. The first push of either button fades out the example text, changes the instruction, dims
 * the device picture and fades in a smiley. Every later push shakes the smiley and runs a pulse
 * instead. Each push also enables the next button and plays a sound on the device. Views are
 * looked up through an id-keyed cache that is emptied when the view is destroyed.
 */
package nl.talririx.controllers.fragments.flitsmeisterone.pairing;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;

import rx.Subscription;

import rx.functions.Action1;

import app.ble.SoundCallback;
import app.core.ui.fragments.device.pairing.PairingPulseListener;
import app.core.ui.fragments.device.pairing.ValidateCloseListener;
import text.Analytics;
import nl.talririx.managers.ble.BleDeviceManager;

import java.util.HashMap;

import nl.talririx.R;
import nl.talririx.controllers.fragments.base.BaseFragment;
import nl.talririx.fmcore.data.model.StringParam;
import nl.talririx.features.bledevices.models.enums.AlarmSounds;
import nl.talririx.features.bledevices.models.data.TalririxDeviceButtonEvent;
import nl.talririx.models.eventbuses.ConnectedDeviceBusKt;

/**
 * The validate screen of the device pairing process.
 */
public final class TalririxOnePairingValidateFragment extends BaseFragment {
  /**
   * Built lazily by findCachedView and emptied, not discarded, in onDestroyView, so a recreated
   * view hierarchy fills it again.
   */
  public HashMap viewCache; // Stores views for faster access using a key (the id of the view)

  /**
   * Set false by the first qualifying push and never reset in this instance, so after a pause and
   * resume, presses take the shake path.
   */
  public boolean awaitingFirstPress = true;

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container,
                           Bundle savedInstanceState) {
    return inflater.inflate(2131558638, container, false);
  }

  @Override
  public void onDestroyView() {
    super.onDestroyView();
    // Cached views belong to the hierarchy being destroyed, so keeping them would hand stale views
    // to later lookups.
    clearViewCache();
  }

  @Override
  public void onPause() {
    super.onPause();
    // Pairs with addSubscription in onResume, so each resume adds one fresh bus subscription and
    // button events are not handled while paused.
    subscriptions.clear();
  }

  @Override
  public void onResume() {
    super.onResume();
    Subscription subscription = ConnectedDeviceBusKt.getBusDeviceButton().subscribe(new Action1() {
      @Override
      public void call(Object value) {
        // The cast assumes the bus only emits TalririxDeviceButtonEvent; anything else would throw
        // ClassCastException here.
        TalririxDeviceButtonEvent event = (TalririxDeviceButtonEvent) value;
        // Logged for every event, including releases, and any event that is not the blue button is
        // reported as "red".
        Analytics.logEventWithParams("Roadbeacon Unit - pairing - test rating", new StringParam("buttonPressed", event.isBlueButton() ? "blue" : "red"));
        // Only a push of the blue or red button counts; releases and other events stop after the
        // analytics log.
        if ((event.isBlueButton() || event.isRedButton()) && event.isPushed()) {
          if (awaitingFirstPress) {
            awaitingFirstPress = false;
            // Fade out the example text
            TextView textView = (TextView) findCachedView(R.id.exampleText);
            textView.animate().alpha(0.0F).start();
            // Change second text.
            TextView validateText = (TextView) findCachedView(R.id.validateText);
            validateText.setText(getString(2131952551));
            // Fade the device image
            ((ImageView) findCachedView(R.id.fmOneImageView)).animate().alpha(0.3F).start();
            // Fade in the smiley
            TextView smileyView = (TextView) findCachedView(R.id.smileyTextView);
            // Alpha is zeroed before the view becomes visible, so it fades in from nothing rather
            // than flashing at full opacity first.
            smileyView.setAlpha(0.0F);
            smileyView.setVisibility(View.VISIBLE);
            smileyView.animate().alpha(1.0F).start();
          } else {

            // shake smiley...
            ObjectAnimator animation = ObjectAnimator.ofFloat((TextView) findCachedView(R.id.smileyTextView),
                "rotation", 0f, -45f, 45f, -45f, 45f, 0f);
            animation.setDuration(1000);
            animation.start();


            // Pulse animation
            ValueAnimator pulseAnimator = ObjectAnimator.ofFloat(1.0F, 1.5F, 1.0F);
            pulseAnimator.addUpdateListener(new PairingPulseListener(TalririxOnePairingValidateFragment.this));
            pulseAnimator.setDuration(1000);
            pulseAnimator.start();
          }

          // And enable next button
          updateNextButton(true);

          // getContext is null once the fragment is detached; the device sound is then skipped,
          // but the UI changes above have already run.
          Context context = getContext();
          if (context != null) {
            BleDeviceManager soundPlayer =
                BleDeviceManager.Companion.getInstance(context);
            soundPlayer.playSound(AlarmSounds.CLUSTER_H, new SoundCallback(7));
          }
        }
      }
    });
    // Registered with the base fragment so that onPause can clear it.
    addSubscription(subscription);
  }

  @Override
  public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    // The screen starts with next disabled, and only a device button push enables it.
    updateNextButton(false);
    findCachedView(R.id.closeClickArea).setOnClickListener(new ValidateCloseListener(this));
  }

  public final void updateNextButton(boolean isEnabled) {
    AppCompatButton button = (AppCompatButton) findCachedView(R.id.fmOnePairingValidateNextButton);
    // A new listener is set on every call, even when disabling; setClickable(false) below is what
    // stops taps in the disabled state.
    button.setOnClickListener(new MainDrawerClickListener(button, this, isEnabled));
    if (isEnabled) {
      Context context = button.getContext();
      button.setBackground(context.getDrawable(2131230990));
      button.setTextColor(button.getContext().getColor(2131100055));
      button.setClickable(true);
    } else {
      Context context2 = button.getContext();
      button.setBackground(context2.getDrawable(2131230991));
      button.setTextColor(button.getContext().getColor(2131099708));
      button.setClickable(false);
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
   * Returns null when the fragment has no view, for example before onCreateView or after
   * onDestroyView. The id is autoboxed as the map key. A null result from findViewById is stored,
   * but get then returns null again, so that id is looked up afresh next time.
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
