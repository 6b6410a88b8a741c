/*
 * Reacts to the unpaired flag. On true, while the fragment is attached, it pops the fragment's
 * navigation back stack, or finishes the activity when nothing can be popped.
 */
package devicefragments;

import android.content.Context;

import androidx.navigation.fragment.NavHostFragment;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import nl.talririx.features.bledevices.views.fragments.EditDeviceFragment;

/**
 * The edit-device screen's state: once the device is unpaired the screen closes.
 */
public final class EditDeviceStateObserver implements Function1<Object, Unit> {
    public final Context context;
    public final EditDeviceFragment fragment;

    public EditDeviceStateObserver(Context context, EditDeviceFragment fragment) {
        this.context = context;
        this.fragment = fragment;
    }

    @Override
    public final Unit invoke(Object unpaired) {
        // Boolean.TRUE.equals treats null and false alike, and isAdded keeps the navigation calls
        // off a detached fragment.
        if (Boolean.TRUE.equals(unpaired) && fragment.isAdded()) {
            if (!NavHostFragment.findNavController(fragment).popBackStack()) {
                fragment.requireActivity().finish();
            }
        }
        return Unit.INSTANCE;
    }
}
