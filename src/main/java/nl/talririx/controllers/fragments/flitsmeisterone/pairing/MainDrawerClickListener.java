/*
 * Handles the next button on the pairing validate screen by leaving the pairing flow for the main
 * drawer screen. It finishes the fragment's activity, starts MainDrawerActivity from the fragment,
 * then asks the fragment's activity to finish again.
 */
package nl.talririx.controllers.fragments.flitsmeisterone.pairing;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import androidx.appcompat.widget.AppCompatButton;
import androidx.fragment.app.Fragment;

import nl.talririx.controllers.activities.main.MainDrawerActivity;

public final class MainDrawerClickListener implements View.OnClickListener {
  public final AppCompatButton button;
  public final TalririxOnePairingValidateFragment fragment;

  @Override
  public final void onClick(View view) {
    Activity activity = fragment.getActivity();
    if (activity != null) {
      activity.finish();
    }
    Fragment fragment = this.fragment;
    Context context = button.getContext();
    Intent intent = new Intent(context, MainDrawerActivity.class);
    // SINGLE_TOP reuses a MainDrawerActivity that is already at the top of the task instead of
    // stacking a second copy.
    intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
    // Starting through the fragment requires it to still be attached to its host, or Android
    // throws IllegalStateException.
    fragment.startActivity(intent);
    Activity currentActivity = fragment.getActivity();
    if (currentActivity != null) {
      currentActivity.finish();
    }
  }

  public MainDrawerClickListener(AppCompatButton button, TalririxOnePairingValidateFragment fragment, boolean enabled) {
    this.button = button;
    this.fragment = fragment;
  }
}
