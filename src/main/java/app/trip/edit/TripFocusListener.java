/*
 * Reacts to focus changes in the trip settings form. On gaining focus it sets the trip being
 * edited from the current trip and launches DelayedPostCoroutine on the main dispatcher. On every
 * change, gained or lost, it shows the edit button only while focused.
 */
package app.trip.edit;

import android.view.View;

import app.binding.ScrollSettingsFormBinding;
import app.util.ViewUtilsKt;

import app.coroutines.CoroutineLauncher;

import kotlinx.coroutines.Dispatchers;

import nl.talririx.triphistory.domain.model.FMTrip;

import kotlinx.coroutines.CoroutineDispatcher;

import quaradex.TripDetailViewModel;

public final class TripFocusListener implements View.OnFocusChangeListener {
    public final TripDetailFragment fragment;
    public final ScrollSettingsFormBinding binding;

    public TripFocusListener(TripDetailFragment tripDetailFragment, ScrollSettingsFormBinding scrollSettingsFormBinding) {
        this.fragment = tripDetailFragment;
        this.binding = scrollSettingsFormBinding;
    }

    @Override
    public final void onFocusChange(View view, boolean hasFocus) {
        ScrollSettingsFormBinding scrollSettingsFormBinding = this.binding;
        if (hasFocus) {
            TripDetailFragment tripDetailFragment = this.fragment;
            TripDetailViewModel tripViewModel = tripDetailFragment.getTripViewModel();
            FMTrip fMTrip = tripDetailFragment.getTripViewModel().currentTrip.getValue();
            // Each focus gain replaces editedTrip with copy() of the current trip, discarding any
            // earlier edited value; a null current trip sets editedTrip to null.
            tripViewModel.editedTrip = fMTrip != null ? fMTrip.copy() : null;
            DelayedPostCoroutine delayedPost = new DelayedPostCoroutine(scrollSettingsFormBinding, null);
            // Launched on the main dispatcher with the form binding.
            CoroutineLauncher.launch(Dispatchers.getMain(), delayedPost);
        }
        // Also runs on focus loss, where hasFocus false hides the edit button.
        ViewUtilsKt.setVisibilityState(scrollSettingsFormBinding.editButton, hasFocus, false);
    }
}
