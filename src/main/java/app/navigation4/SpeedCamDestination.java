/*
 * Adds the speed camera settings destination and its nested disabled-cameras destination to the
 * SettingsDestination family, following the same constant key and title pattern.
 */
package app.navigation4;

import androidx.compose.runtime.internal.StabilityInferred;

import nl.talririx.R;

@StabilityInferred(parameters = 1)
public final class SpeedCamDestination extends SettingsDestination {
    /**
     * Named instance, not INSTANCE as in the other destinations, so code reaching this singleton
     * has to use this spelling.
     */
    public static final SpeedCamDestination instance = new SpeedCamDestination();

    @StabilityInferred(parameters = 1)
    public static final class DisabledSpeedCamsDestination extends SettingsDestination {
        public static final DisabledSpeedCamsDestination instance = new DisabledSpeedCamsDestination();

        @Override
        public String getKey() {
            return "disabled_speed_cams";
        }

        @Override
        public int getTitleRes() {
            return R.string.speedcam_deactivate;
        }
    }

    @Override
    public String getKey() {
        return "speed_cam";
    }

    @Override
    public int getTitleRes() {
        return R.string.common_speed_cams;
    }
}
