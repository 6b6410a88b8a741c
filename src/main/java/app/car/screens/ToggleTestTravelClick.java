/*
 * Click handler on the menu screen that flips the global testCustomTravelEstimate feature flag and
 * announces the flag's new state in a toast.
 */
package app.car.screens;

import androidx.car.app.CarToast;
import androidx.car.app.Screen;
import androidx.car.app.model.OnClickListener;

import app.car.callbacks.FeatureFlags;

public final class ToggleTestTravelClick implements OnClickListener {
    public final CarMenuScreen screen;

    public ToggleTestTravelClick(CarMenuScreen carMenuScreen) {
        this.screen = carMenuScreen;
    }

    @Override
    public final void onClick() {
        Screen screen = this.screen;
        boolean wasEnabled = FeatureFlags.testCustomTravelEstimate;
        FeatureFlags.testCustomTravelEstimate = !wasEnabled;
        // The text reflects the new value: a flag that was false becomes true and the toast begins
        // "Enabled". The flag is static, so every reader sees the change.
        String state = !wasEnabled ? "Enabled" : "Disabled";
        CarToast.makeText(screen.getCarContext(), state.concat(" Test Custom Travel Estimate;\nGo to navigation screen ..."), CarToast.LENGTH_SHORT)
                .show();
    }
}
