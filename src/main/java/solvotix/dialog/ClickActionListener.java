/*
 * One click handler shared by several screens, chosen by actionId at construction; target is cast
 * to the type each branch expects. 0 cancels an information dialog, 1 clears a text input and 2
 * starts taking a picture. 3 opens the menu, 4 finishes the hosting activity, and any other id
 * presses back on a pairing fragment's activity.
 */
package solvotix.dialog;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import androidx.activity.ComponentActivity;

import app.di.DispatchingFunction;

import nl.talririx.controllers.fragments.solvotix.SolvotixTakePictureFragment;
import nl.talririx.controllers.fragments.report.viewpager.ReportViewPagerFragment;
import nl.talririx.features.bledevices.views.fragments.pairing.TalririxDevicePairingProDeviceFragment;
import nl.talririx.fmx.activities.main.MainActivity;
import nl.talririx.fmx.activities.menu.MenuActivity;
import nl.talririx.views.nightmode.NightmodeFMTextInput;

public final class ClickActionListener implements View.OnClickListener {
    public final int actionId;
    public final Object target;

    public ClickActionListener(Object target, int actionId) {
        this.actionId = actionId;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        Object target = this.target;
        // If target and id do not match, the cast throws ClassCastException at click time, since
        // no branch checks the type first.
        switch (this.actionId) {
            case 0:
                ((InformationDialog) target).cancel();
                return;
            case 1: {
                NightmodeFMTextInput input = (NightmodeFMTextInput) target;
                // Focus is requested before clearing, so the field is active once empty; a field
                // that already has focus is left alone.
                if (!input.editText.hasFocus()) {
                    input.editText.requestFocus();
                }
                input.editText.setText("");
                // The clear listener is optional; without one, clearing only empties the text.
                if (input.getOnClearListener() != null) input.getOnClearListener().invoke();
                return;
            }
            case 2: {
                SolvotixTakePictureFragment fragment = (SolvotixTakePictureFragment) target;
                Context context = fragment.getContext();
                // A fragment with no context ignores the click.
                if (context != null) {
                    fragment.getViewModel().takePicture(context, fragment);
                    // Old observers are removed first, so repeated clicks leave a single observer
                    // and the result is handled once.
                    fragment.getViewModel().pictureResult.removeObservers(fragment.getViewLifecycleOwner());
                    fragment.getViewModel().pictureResult.observe(fragment.getViewLifecycleOwner(), new SolvotixTakePictureFragment.ObserverAdapter(new DispatchingFunction(fragment, 2)));
                    return;
                }
                return;
            }
            case 3: {
                int i = MainActivity.REQUEST_CODE_MAIN;
                MainActivity activity = (MainActivity) target;
                activity.startActivity(new Intent(activity, MenuActivity.class));
                return;
            }
            case 4: {
                Activity activity = ((ReportViewPagerFragment) target).getActivity();
                // getActivity is null when the fragment is not attached, and then the click does
                // nothing.
                if (activity != null) {
                    activity.finish();
                }
                return;
            }
            default: {
                ComponentActivity activity = ((TalririxDevicePairingProDeviceFragment) target).getActivity();
                if (activity != null) {
                    activity.onBackPressed();
                    return;
                }
                return;
            }
        }
    }
}
