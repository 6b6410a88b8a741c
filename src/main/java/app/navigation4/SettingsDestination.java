/*
 * Defines a closed set of settings screens as singleton objects, each pairing a constant string
 * key with an Android string resource for its title. Every concrete destination extends
 * SettingsDestination directly and exposes one shared INSTANCE. Static nesting groups sub-screens
 * under a parent class in source only and creates no subtype relation. Keys are unique across this
 * file and SpeedCamDestination, while some titles are shared, so keys, not titles, tell one screen
 * from another.
 */
package app.navigation4;

import androidx.compose.runtime.internal.StabilityInferred;

import nl.talririx.R;

/**
 * Abstract base with no state. Subclasses return constants from both methods, so repeated calls on
 * any destination always give the same key and resource id.
 */
@StabilityInferred(parameters = 1)
public abstract class SettingsDestination {

    /**
     * A flat destination with no nested children. Like every destination here, its INSTANCE is
     * created once, when the class is first initialised.
     */
    @StabilityInferred(parameters = 1)
    public static final class AdsDestination extends SettingsDestination {
        public static final AdsDestination INSTANCE = new AdsDestination();

        @Override
        public String getKey() {
            return "ads";
        }

        @Override
        public int getTitleRes() {
            return R.string.advertisements;
        }
    }

    /**
     * Parent of six nested destinations: Calendar, Contacts, DoNotDisturb, ExtraFunctions, Privacy
     * and Troubleshoot. The nesting is only a naming scope, so CalendarDestination is not an
     * AdvancedDestination, and an instanceof check against AdvancedDestination is false for it.
     */
    @StabilityInferred(parameters = 1)
    public static final class AdvancedDestination extends SettingsDestination {
        public static final AdvancedDestination INSTANCE = new AdvancedDestination();

        @StabilityInferred(parameters = 1)
        public static final class CalendarDestination extends SettingsDestination {
            public static final CalendarDestination INSTANCE = new CalendarDestination();

            /**
             * Sits two levels deep, under Advanced and then Calendar, but the depth adds nothing
             * to its key, which is just "select_calendar" with no parent prefix.
             */
            @StabilityInferred(parameters = 1)
            public static final class SelectCalendarDestination extends SettingsDestination {
                public static final SelectCalendarDestination INSTANCE = new SelectCalendarDestination();

                @Override
                public String getKey() {
                    return "select_calendar";
                }

                @Override
                public int getTitleRes() {
                    return R.string.select_calendars;
                }
            }

            @Override
            public String getKey() {
                return "calendar";
            }

            @Override
            public int getTitleRes() {
                return R.string.calendar;
            }
        }

        @StabilityInferred(parameters = 1)
        public static final class ContactsDestination extends SettingsDestination {
            public static final ContactsDestination INSTANCE = new ContactsDestination();

            @Override
            public String getKey() {
                return "contacts";
            }

            @Override
            public int getTitleRes() {
                return R.string.contacts;
            }
        }

        /**
         * The key and the title resource are named differently: the key is "do_not_disturb", while
         * the title comes from the social media blocker string.
         */
        @StabilityInferred(parameters = 1)
        public static final class DoNotDisturbDestination extends SettingsDestination {
            public static final DoNotDisturbDestination INSTANCE = new DoNotDisturbDestination();

            @Override
            public String getKey() {
                return "do_not_disturb";
            }

            @Override
            public int getTitleRes() {
                return R.string.screen_settings_advanced_social_media_blocker;
            }
        }

        /**
         * The key is the short "extra", not derived from the class name, so renaming the class
         * leaves the key unchanged.
         */
        @StabilityInferred(parameters = 1)
        public static final class ExtraFunctionsDestination extends SettingsDestination {
            public static final ExtraFunctionsDestination INSTANCE = new ExtraFunctionsDestination();

            @Override
            public String getKey() {
                return "extra";
            }

            @Override
            public int getTitleRes() {
                return R.string.settings_advanced_extra_functions;
            }
        }

        @StabilityInferred(parameters = 1)
        public static final class PrivacyDestination extends SettingsDestination {
            public static final PrivacyDestination INSTANCE = new PrivacyDestination();

            @Override
            public String getKey() {
                return "privacy";
            }

            @Override
            public int getTitleRes() {
                return R.string.privacy;
            }
        }

        @StabilityInferred(parameters = 1)
        public static final class TroubleshootDestination extends SettingsDestination {
            public static final TroubleshootDestination INSTANCE = new TroubleshootDestination();

            @Override
            public String getKey() {
                return "troubleshoot";
            }

            @Override
            public int getTitleRes() {
                return R.string.fix_problems;
            }
        }

        /**
         * The parent's own overrides come after its nested classes. Its key "advanced" is separate
         * from every child key.
         */
        @Override
        public String getKey() {
            return "advanced";
        }

        @Override
        public int getTitleRes() {
            return R.string.advanced;
        }
    }

    /**
     * Groups five alert destinations. Each child key ends in "_alert", for example
     * "parking_alert", while the parent key is "alerts".
     */
    @StabilityInferred(parameters = 1)
    public static final class AlertsDestination extends SettingsDestination {
        public static final AlertsDestination INSTANCE = new AlertsDestination();

        /**
         * Nested inside AlertsDestination, yet a direct subclass of SettingsDestination, so it
         * overrides both abstract methods itself rather than inheriting the parent's values.
         */
        @StabilityInferred(parameters = 1)
        public static final class AchievementsAlertDestination extends SettingsDestination {
            public static final AchievementsAlertDestination INSTANCE = new AchievementsAlertDestination();

            @Override
            public String getKey() {
                return "achievements_alert";
            }

            @Override
            public int getTitleRes() {
                return R.string.menu_achievements;
            }
        }

        @StabilityInferred(parameters = 1)
        public static final class NavigationAlertDestination extends SettingsDestination {
            public static final NavigationAlertDestination INSTANCE = new NavigationAlertDestination();

            @Override
            public String getKey() {
                return "navigation_alert";
            }

            @Override
            public int getTitleRes() {
                return R.string.common_navigation;
            }
        }

        @StabilityInferred(parameters = 1)
        public static final class ParkingAlertDestination extends SettingsDestination {
            public static final ParkingAlertDestination INSTANCE = new ParkingAlertDestination();

            @Override
            public String getKey() {
                return "parking_alert";
            }

            @Override
            public int getTitleRes() {
                return R.string.common_parking;
            }
        }

        /**
         * The key "trip_logging_alert" does not follow the class name. Code matching on the key
         * sees only this string.
         */
        @StabilityInferred(parameters = 1)
        public static final class TalveRaAlertDestination extends SettingsDestination {
            public static final TalveRaAlertDestination INSTANCE = new TalveRaAlertDestination();

            @Override
            public String getKey() {
                return "trip_logging_alert";
            }

            @Override
            public int getTitleRes() {
                return R.string.trip_logging;
            }
        }

        /**
         * Shares R.string.warnings with WarningHomeDestination, so two different screens show the
         * same title. Their keys, "warnings_alert" and "warning_home", still differ.
         */
        @StabilityInferred(parameters = 1)
        public static final class WarningsAlertDestination extends SettingsDestination {
            public static final WarningsAlertDestination INSTANCE = new WarningsAlertDestination();

            @Override
            public String getKey() {
                return "warnings_alert";
            }

            @Override
            public int getTitleRes() {
                return R.string.warnings;
            }
        }

        @Override
        public String getKey() {
            return "alerts";
        }

        @Override
        public int getTitleRes() {
            return R.string.meldingen;
        }
    }

    /**
     * Parent of two start-trigger destinations, BluetoothStart and MotionStart. Their keys end in
     * "_start" and carry no "autostart" prefix.
     */
    @StabilityInferred(parameters = 1)
    public static final class AutostartDestination extends SettingsDestination {
        public static final AutostartDestination INSTANCE = new AutostartDestination();

        @StabilityInferred(parameters = 1)
        public static final class BluetoothStartDestination extends SettingsDestination {
            public static final BluetoothStartDestination INSTANCE = new BluetoothStartDestination();

            @Override
            public String getKey() {
                return "bluetooth_start";
            }

            @Override
            public int getTitleRes() {
                return R.string.bluetooth_connection_start;
            }
        }

        @StabilityInferred(parameters = 1)
        public static final class MotionStartDestination extends SettingsDestination {
            public static final MotionStartDestination INSTANCE = new MotionStartDestination();

            @Override
            public String getKey() {
                return "motion_start";
            }

            @Override
            public int getTitleRes() {
                return R.string.motion_autostart_header;
            }
        }

        @Override
        public String getKey() {
            return "autostart";
        }

        @Override
        public int getTitleRes() {
            return R.string.fm_one_autostart_title;
        }
    }

    @StabilityInferred(parameters = 1)
    public static final class CurrentSpeedDestination extends SettingsDestination {
        public static final CurrentSpeedDestination INSTANCE = new CurrentSpeedDestination();

        @Override
        public String getKey() {
            return "current_speed";
        }

        @Override
        public int getTitleRes() {
            return R.string.settings_current_speed;
        }
    }

    /**
     * Has a single nested child, NightModeDestination, which still uses the unprefixed key
     * "night_mode".
     */
    @StabilityInferred(parameters = 1)
    public static final class DisplaysDestination extends SettingsDestination {
        public static final DisplaysDestination INSTANCE = new DisplaysDestination();

        @StabilityInferred(parameters = 1)
        public static final class NightModeDestination extends SettingsDestination {
            public static final NightModeDestination INSTANCE = new NightModeDestination();

            @Override
            public String getKey() {
                return "night_mode";
            }

            @Override
            public int getTitleRes() {
                return R.string.action_enable_nightmode;
            }
        }

        @Override
        public String getKey() {
            return "displays";
        }

        @Override
        public int getTitleRes() {
            return R.string.display;
        }
    }

    @StabilityInferred(parameters = 1)
    public static final class FocusModeDestination extends SettingsDestination {
        public static final FocusModeDestination INSTANCE = new FocusModeDestination();

        @Override
        public String getKey() {
            return "focus_mode";
        }

        @Override
        public int getTitleRes() {
            return R.string.focus_mode;
        }
    }

    /**
     * Nothing in this type marks it as a root screen. Structurally it is a flat destination like
     * CurrentSpeed or Language.
     */
    @StabilityInferred(parameters = 1)
    public static final class HomeDestination extends SettingsDestination {
        public static final HomeDestination INSTANCE = new HomeDestination();

        @Override
        public String getKey() {
            return "home";
        }

        @Override
        public int getTitleRes() {
            return R.string.screen_settings_title;
        }
    }

    @StabilityInferred(parameters = 1)
    public static final class LanguageDestination extends SettingsDestination {
        public static final LanguageDestination INSTANCE = new LanguageDestination();

        @Override
        public String getKey() {
            return "language";
        }

        @Override
        public int getTitleRes() {
            return R.string.screen_settings_home_language_title;
        }
    }

    /**
     * The key and the title resource are named differently here: "look_ahead" against traffic_bar.
     */
    @StabilityInferred(parameters = 1)
    public static final class LookAheadDestination extends SettingsDestination {
        public static final LookAheadDestination INSTANCE = new LookAheadDestination();

        @Override
        public String getKey() {
            return "look_ahead";
        }

        @Override
        public int getTitleRes() {
            return R.string.traffic_bar;
        }
    }

    /**
     * The key "mapview" has no underscore, unlike multi-word keys such as "look_ahead", so it must
     * be matched exactly as written.
     */
    @StabilityInferred(parameters = 1)
    public static final class MapViewDestination extends SettingsDestination {
        public static final MapViewDestination INSTANCE = new MapViewDestination();

        @Override
        public String getKey() {
            return "mapview";
        }

        @Override
        public int getTitleRes() {
            return R.string.mapview;
        }
    }

    /**
     * This parent and its nested SelectMyVehicleDestination both return R.string.my_vehicle. Only
     * the keys "my_vehicle" and "select_my_vehicle" tell them apart.
     */
    @StabilityInferred(parameters = 1)
    public static final class MyVehicleDestination extends SettingsDestination {
        public static final MyVehicleDestination INSTANCE = new MyVehicleDestination();

        @StabilityInferred(parameters = 1)
        public static final class SelectMyVehicleDestination extends SettingsDestination {
            public static final SelectMyVehicleDestination INSTANCE = new SelectMyVehicleDestination();

            @Override
            public String getKey() {
                return "select_my_vehicle";
            }

            @Override
            public int getTitleRes() {
                return R.string.my_vehicle;
            }
        }

        @Override
        public String getKey() {
            return "my_vehicle";
        }

        @Override
        public int getTitleRes() {
            return R.string.my_vehicle;
        }
    }

    @StabilityInferred(parameters = 1)
    public static final class NavigationDestination extends SettingsDestination {
        public static final NavigationDestination INSTANCE = new NavigationDestination();

        @Override
        public String getKey() {
            return "navigation";
        }

        @Override
        public int getTitleRes() {
            return R.string.common_navigate;
        }
    }

    @StabilityInferred(parameters = 1)
    public static final class OverlayDestination extends SettingsDestination {
        public static final OverlayDestination INSTANCE = new OverlayDestination();

        @Override
        public String getKey() {
            return "overlay";
        }

        @Override
        public int getTitleRes() {
            return R.string.common_overlay;
        }
    }

    /**
     * Distinct from AlertsDestination.ParkingAlertDestination: the key here is "parking" against
     * "parking_alert", and the title resources differ too.
     */
    @StabilityInferred(parameters = 1)
    public static final class ParkingDestination extends SettingsDestination {
        public static final ParkingDestination INSTANCE = new ParkingDestination();

        @Override
        public String getKey() {
            return "parking";
        }

        @Override
        public int getTitleRes() {
            return R.string.menu_parking;
        }
    }

    /**
     * Parent of two sub-destinations, ForcePhoneSpeaker and Vibration. Their keys,
     * "force_phone_speaker" and "vibration", carry no "sound" prefix.
     */
    @StabilityInferred(parameters = 1)
    public static final class SoundSettingsDestination extends SettingsDestination {
        public static final SoundSettingsDestination INSTANCE = new SoundSettingsDestination();

        @StabilityInferred(parameters = 1)
        public static final class ForcePhoneSpeakerDestination extends SettingsDestination {
            public static final ForcePhoneSpeakerDestination INSTANCE = new ForcePhoneSpeakerDestination();

            @Override
            public String getKey() {
                return "force_phone_speaker";
            }

            @Override
            public int getTitleRes() {
                return R.string.screen_settings_volume_force_speaker_title;
            }
        }

        @StabilityInferred(parameters = 1)
        public static final class VibrationDestination extends SettingsDestination {
            public static final VibrationDestination INSTANCE = new VibrationDestination();

            @Override
            public String getKey() {
                return "vibration";
            }

            @Override
            public int getTitleRes() {
                return R.string.screen_settings_volume_vibrate_title;
            }
        }

        @Override
        public String getKey() {
            return "sound_settings";
        }

        @Override
        public int getTitleRes() {
            return R.string.sound_options;
        }
    }

    @StabilityInferred(parameters = 1)
    public static final class SpeechAndSoundpacksDestination extends SettingsDestination {
        public static final SpeechAndSoundpacksDestination INSTANCE = new SpeechAndSoundpacksDestination();

        @Override
        public String getKey() {
            return "speech_and_soundpacks";
        }

        @Override
        public int getTitleRes() {
            return R.string.speech_and_soundpacks;
        }
    }

    /**
     * Uses the same title resource as AlertsDestination.WarningsAlertDestination. Its key
     * "warning_home" uses the singular "warning", unlike "warnings_alert".
     */
    @StabilityInferred(parameters = 1)
    public static final class WarningHomeDestination extends SettingsDestination {
        public static final WarningHomeDestination INSTANCE = new WarningHomeDestination();

        @Override
        public String getKey() {
            return "warning_home";
        }

        @Override
        public int getTitleRes() {
            return R.string.warnings;
        }
    }

    /**
     * Subclasses return a constant string. Across this file and SpeedCamDestination every key is
     * distinct, so a key identifies one destination; a new subclass must pick an unused key to
     * keep that true.
     */
    public abstract String getKey();

    /**
     * Returns an R.string resource id, not text; the int has to be resolved through Android
     * resources to get the title. The same id may be returned by more than one destination.
     */
    public abstract int getTitleRes();
}
