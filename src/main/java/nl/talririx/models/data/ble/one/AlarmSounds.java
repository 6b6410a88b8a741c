/*
 * Defines eleven fixed alarm presets and picks which of them to use for a traffic report. Each
 * preset holds a light code, a light count, a tone code, a tone count and a duration.
 * getAlarmSoundForBaseReport in the nested Companion tests the report's runtime type in a fixed
 * order. It returns a new list holding one preset, or two where CLUSTER_K follows the first in
 * non-compact mode. The compact flag can shorten the list, replace an empty result with a preset,
 * or be the only way a preset is chosen. When no branch assigns a list the method returns null.
 */
package nl.talririx.models.data.ble.one;

import app.util.StringUtilsKt;

import java.util.ArrayList;

import nl.talririx.fmcore.data.model.reports.AvgSpeedCheck;
import nl.talririx.fmcore.data.model.reports.BaseReport;
import nl.talririx.fmcore.data.model.reports.Incident;
import nl.talririx.fmcore.data.model.reports.PoliceHotspot;
import nl.talririx.fmcore.data.model.reports.SpeedCam;
import nl.talririx.fmcore.data.model.reports.GalbeZo;
import nl.talririx.fmcore.data.model.reports.TrafficJam;
import nl.talririx.fmcore.models.data.reports.EarlyWarningReport;

import kotlin.collections.CollectionsKt;

public enum AlarmSounds {

    /**
     * Arguments are, in order, light, lightCount, tone, toneCount and duration. Read against the
     * tables below, CLUSTER_A's light 56 equals LIGHT_SEQUENCE_BLUE_PULSATING_1_4HZ and its tone
     * 15 equals TONE_ALARM_BEEP_MEDIUM_2.
     */
    CLUSTER_A(56, 20, 15, 3, 550),
    CLUSTER_B(3, 5, 15, 3, 550),
    CLUSTER_C(2, 5, 19, 1, 500),
    CLUSTER_D(40, 20, 14, 3, 800),
    CLUSTER_E(64, 20, 14, 3, 800),
    CLUSTER_F(4, 5, 14, 3, 800),
    /**
     * CLUSTER_G has the longest duration of the eleven presets, 5500. getAlarmSoundForBaseReport
     * picks it for the four emergency early-warning types in compact mode.
     */
    CLUSTER_G(75, 12, 6, 3, 5500),
    CLUSTER_H(48, 2, 19, 2, 750),
    CLUSTER_I(2, 3, 1, 1, 600),
    CLUSTER_J(40, 20, 13, 5, 3500),
    /**
     * getAlarmSoundForBaseReport never returns CLUSTER_K on its own; it is always appended after a
     * first preset in non-compact results.
     */
    CLUSTER_K(2, 2, 19, 2, 550);

    /**
     * Light sequence codes 0 to 84. The entries above pass raw ints rather than these names, so
     * renumbering a constant here does not change any entry.
     */
    private static final int LIGHT_SEQUENCE_NONE = 0;
    private static final int LIGHT_SEQUENCE_RED_CONTINUOUS_1S = 1;
    private static final int LIGHT_SEQUENCE_GREEN_CONTINUOUS_1S = 2;
    private static final int LIGHT_SEQUENCE_BLUE_CONTINUOUS_1S = 3;
    private static final int LIGHT_SEQUENCE_YELLOW_CONTINUOUS_1S = 4;
    private static final int LIGHT_SEQUENCE_RED_FLASHING_1_0P2HZ = 5;
    private static final int LIGHT_SEQUENCE_RED_FLASHING_1_1HZ = 6;
    private static final int LIGHT_SEQUENCE_RED_FLASHING_1_2HZ = 7;
    private static final int LIGHT_SEQUENCE_RED_FLASHING_1_4HZ = 8;
    private static final int LIGHT_SEQUENCE_RED_FLASHING_2_0P2HZ = 9;
    private static final int LIGHT_SEQUENCE_RED_FLASHING_2_1HZ = 10;
    private static final int LIGHT_SEQUENCE_RED_FLASHING_2_2HZ = 11;
    private static final int LIGHT_SEQUENCE_RED_FLASHING_2_4HZ = 12;
    private static final int LIGHT_SEQUENCE_GREEN_FLASHING_1_0P2HZ = 13;
    private static final int LIGHT_SEQUENCE_GREEN_FLASHING_1_1HZ = 14;
    private static final int LIGHT_SEQUENCE_GREEN_FLASHING_1_2HZ = 15;
    private static final int LIGHT_SEQUENCE_GREEN_FLASHING_1_4HZ = 16;
    private static final int LIGHT_SEQUENCE_GREEN_FLASHING_2_0P2HZ = 17;
    private static final int LIGHT_SEQUENCE_GREEN_FLASHING_2_1HZ = 18;
    private static final int LIGHT_SEQUENCE_GREEN_FLASHING_2_2HZ = 19;
    private static final int LIGHT_SEQUENCE_GREEN_FLASHING_2_4HZ = 20;
    private static final int LIGHT_SEQUENCE_BLUE_FLASHING_1_0P2HZ = 21;
    private static final int LIGHT_SEQUENCE_BLUE_FLASHING_1_1HZ = 22;
    private static final int LIGHT_SEQUENCE_BLUE_FLASHING_1_2HZ = 23;
    private static final int LIGHT_SEQUENCE_BLUE_FLASHING_1_4HZ = 24;
    private static final int LIGHT_SEQUENCE_BLUE_FLASHING_2_0P2HZ = 25;
    private static final int LIGHT_SEQUENCE_BLUE_FLASHING_2_1HZ = 26;
    private static final int LIGHT_SEQUENCE_BLUE_FLASHING_2_2HZ = 27;
    private static final int LIGHT_SEQUENCE_BLUE_FLASHING_2_4HZ = 28;
    private static final int LIGHT_SEQUENCE_YELLOW_FLASHING_1_0P2HZ = 29;
    private static final int LIGHT_SEQUENCE_YELLOW_FLASHING_1_1HZ = 30;
    private static final int LIGHT_SEQUENCE_YELLOW_FLASHING_1_2HZ = 31;
    private static final int LIGHT_SEQUENCE_YELLOW_FLASHING_1_4HZ = 32;
    private static final int LIGHT_SEQUENCE_YELLOW_FLASHING_2_0P2HZ = 33;
    private static final int LIGHT_SEQUENCE_YELLOW_FLASHING_2_1HZ = 34;
    private static final int LIGHT_SEQUENCE_YELLOW_FLASHING_2_2HZ = 35;
    private static final int LIGHT_SEQUENCE_YELLOW_FLASHING_2_4HZ = 36;
    private static final int LIGHT_SEQUENCE_RED_PULSATING_1_0P2HZ = 37;
    private static final int LIGHT_SEQUENCE_RED_PULSATING_1_1HZ = 38;
    private static final int LIGHT_SEQUENCE_RED_PULSATING_1_2HZ = 39;
    private static final int LIGHT_SEQUENCE_RED_PULSATING_1_4HZ = 40;
    private static final int LIGHT_SEQUENCE_RED_PULSATING_2_0P2HZ = 41;
    private static final int LIGHT_SEQUENCE_RED_PULSATING_2_1HZ = 42;
    private static final int LIGHT_SEQUENCE_RED_PULSATING_2_2HZ = 43;
    private static final int LIGHT_SEQUENCE_RED_PULSATING_2_4HZ = 44;
    private static final int LIGHT_SEQUENCE_GREEN_PULSATING_1_0P2HZ = 45;
    private static final int LIGHT_SEQUENCE_GREEN_PULSATING_1_1HZ = 46;
    private static final int LIGHT_SEQUENCE_GREEN_PULSATING_1_2HZ = 47;
    private static final int LIGHT_SEQUENCE_GREEN_PULSATING_1_4HZ = 48;
    private static final int LIGHT_SEQUENCE_GREEN_PULSATING_2_0P2HZ = 49;
    private static final int LIGHT_SEQUENCE_GREEN_PULSATING_2_1HZ = 50;
    private static final int LIGHT_SEQUENCE_GREEN_PULSATING_2_2HZ = 51;
    private static final int LIGHT_SEQUENCE_GREEN_PULSATING_2_4HZ = 52;
    private static final int LIGHT_SEQUENCE_BLUE_PULSATING_1_0P2HZ = 53;
    private static final int LIGHT_SEQUENCE_BLUE_PULSATING_1_1HZ = 54;
    private static final int LIGHT_SEQUENCE_BLUE_PULSATING_1_2HZ = 55;
    private static final int LIGHT_SEQUENCE_BLUE_PULSATING_1_4HZ = 56;
    private static final int LIGHT_SEQUENCE_BLUE_PULSATING_2_0P2HZ = 57;
    private static final int LIGHT_SEQUENCE_BLUE_PULSATING_2_1HZ = 58;
    private static final int LIGHT_SEQUENCE_BLUE_PULSATING_2_2HZ = 59;
    private static final int LIGHT_SEQUENCE_BLUE_PULSATING_2_4HZ = 60;
    private static final int LIGHT_SEQUENCE_YELLOW_PULSATING_1_0P2HZ = 61;
    private static final int LIGHT_SEQUENCE_YELLOW_PULSATING_1_1HZ = 62;
    private static final int LIGHT_SEQUENCE_YELLOW_PULSATING_1_2HZ = 63;
    private static final int LIGHT_SEQUENCE_YELLOW_PULSATING_1_4HZ = 64;
    private static final int LIGHT_SEQUENCE_YELLOW_PULSATING_2_0P2HZ = 65;
    private static final int LIGHT_SEQUENCE_YELLOW_PULSATING_2_1HZ = 66;
    private static final int LIGHT_SEQUENCE_YELLOW_PULSATING_2_2HZ = 67;
    private static final int LIGHT_SEQUENCE_YELLOW_PULSATING_2_4HZ = 68;
    private static final int LIGHT_SEQUENCE_RED_BLUE_FLASHING_0P5HZ = 69;
    private static final int LIGHT_SEQUENCE_RED_BLUE_FLASHING_1HZ = 70;
    private static final int LIGHT_SEQUENCE_RED_BLUE_FLASHING_2HZ = 71;
    private static final int LIGHT_SEQUENCE_RED_BLUE_FLASHING_4HZ = 72;
    private static final int LIGHT_SEQUENCE_RED_BLUE_PULSATING_0P5HZ = 73;
    private static final int LIGHT_SEQUENCE_RED_BLUE_PULSATING_1HZ = 74;
    private static final int LIGHT_SEQUENCE_RED_BLUE_PULSATING_2HZ = 75;
    private static final int LIGHT_SEQUENCE_RED_BLUE_PULSATING_4HZ = 76;
    private static final int LIGHT_SEQUENCE_RED_YELLOW_FLASHING_0P5HZ = 77;
    private static final int LIGHT_SEQUENCE_RED_YELLOW_FLASHING_1HZ = 78;
    private static final int LIGHT_SEQUENCE_RED_YELLOW_FLASHING_2HZ = 79;
    private static final int LIGHT_SEQUENCE_RED_YELLOW_FLASHING_4HZ = 80;
    private static final int LIGHT_SEQUENCE_RED_YELLOW_PULSATING_0P5HZ = 81;
    private static final int LIGHT_SEQUENCE_RED_YELLOW_PULSATING_1HZ = 82;
    private static final int LIGHT_SEQUENCE_RED_YELLOW_PULSATING_2HZ = 83;
    private static final int LIGHT_SEQUENCE_RED_YELLOW_PULSATING_4HZ = 84;

    /**
     * Tone codes 0 to 20. As with the light table, editing a value here leaves the entries' tone
     * arguments untouched.
     */
    private static final int TONE_NONE = 0;
    private static final int TONE_CONNECT = 1;
    private static final int TONE_CONNECT_CLASSIC = 2;
    private static final int TONE_DISCONNECT = 3;
    private static final int TONE_CLICK = 4;
    private static final int TONE_NOTIFICATION = 5;
    private static final int TONE_SIREN = 6;
    private static final int TONE_ALARM_SWEEP_1 = 7;
    private static final int TONE_ALARM_SWEEP_2 = 8;
    private static final int TONE_ALARM_SWEEP_3 = 9;
    private static final int TONE_ALARM_SWEEP_4 = 10;
    private static final int TONE_ALARM_BEEP_SHORT = 11;
    private static final int TONE_ALARM_BEEP_MEDIUM = 12;
    private static final int TONE_ALARM_BEEP_LONG = 13;
    private static final int TONE_ALARM_BEEP_SHORT_2 = 14;
    private static final int TONE_ALARM_BEEP_MEDIUM_2 = 15;
    private static final int TONE_ALARM_BEEP_LONG_2 = 16;
    private static final int TONE_DISCONNECT_2 = 17;
    private static final int TONE_CLICK_2 = 18;
    private static final int TONE_NOTIFICATION_2 = 19;
    private static final int TONE_NOT_CONNECTED_CLASSIC = 20;

    /**
     * Holds the lookup method; because Companion's constructor is private, this field is the only
     * instance.
     */
    public static final Companion Companion = new Companion();

    /**
     * Each value is stored and returned exactly as given, and the constructor applies no range
     * check against the light or tone tables.
     */
    private final int light;
    private final int lightCount;
    private final int tone;
    private final int toneCount;
    /**
     * Kept as a long, though every entry's value fits in an int; across the entries it ranges from
     * 500 to 5500.
     */
    private final long duration;

    AlarmSounds(int light, int lightCount, int tone, int toneCount, long duration) {
        this.light = light;
        this.lightCount = lightCount;
        this.tone = tone;
        this.toneCount = toneCount;
        this.duration = duration;
    }

    public final long getDuration() {
        return duration;
    }

    public final int getLight() {
        return light;
    }

    public final int getLightCount() {
        return lightCount;
    }

    public final int getTone() {
        return tone;
    }

    public final int getToneCount() {
        return toneCount;
    }

    @Override
    public String toString() {
        return "AlarmSounds(" +
                "light= " + light +
                ", lightCount= " + lightCount +
                ", tone= " + tone +
                ", toneCount= " + toneCount +
                ", duration= " + duration;
    }



    public static final class Companion {
        private Companion() {}

        /**
         * Compact requests at most one preset, while non-compact may add CLUSTER_K after the
         * first. For example, an AvgSpeedCheck gives [CLUSTER_B] with compact true and [CLUSTER_B,
         * CLUSTER_K] with compact false. A report of any type not tested below gives null.
         */
        public final ArrayList<AlarmSounds> getAlarmSoundForBaseReport(BaseReport baseReport, boolean compact) {
            // Stays null unless a branch assigns it. That null is returned for unmatched types and
            // for the empty cases inside the Incident and EarlyWarningReport branches.
            ArrayList<AlarmSounds> alarmSounds = null;

            // The instanceof checks run top to bottom and the first match wins. Moving a branch
            // therefore changes the result for any report that is an instance of more than one
            // tested type.
            if(baseReport instanceof GalbeZo || baseReport instanceof SpeedCam ||
                    baseReport instanceof PoliceHotspot) {
                // These three report types get CLUSTER_A alone, whatever the compact flag.
                alarmSounds = CollectionsKt.arrayListOf(AlarmSounds.CLUSTER_A);
            } else if(baseReport instanceof AvgSpeedCheck) {
                alarmSounds = compact ? CollectionsKt.arrayListOf(AlarmSounds.CLUSTER_B) : CollectionsKt.arrayListOf(AlarmSounds.CLUSTER_B, AlarmSounds.CLUSTER_K);
            } else if(baseReport instanceof Incident) {
                // If getIncidentType returns null, this enum switch throws NullPointerException,
                // as any Java enum switch does.
                switch(((Incident) baseReport).getIncidentType()) {
                    case ROADWORKS:
                        // A roadworks incident with a null or empty GPS path gets CLUSTER_E in
                        // compact mode and null otherwise. The null test comes first so isEmpty is
                        // never called on null.
                        if(((Incident) baseReport).getGpsPath() == null || ((Incident) baseReport).getGpsPath().isEmpty()) {
                            if(compact) {
                                alarmSounds = CollectionsKt.arrayListOf(AlarmSounds.CLUSTER_E);
                            }
                        } else {
                            // With a GPS path the result is [CLUSTER_F] when compact and
                            // [CLUSTER_F, CLUSTER_K] when not, the same as a TrafficJam.
                            alarmSounds = compact ? CollectionsKt.arrayListOf(AlarmSounds.CLUSTER_F) : CollectionsKt.arrayListOf(AlarmSounds.CLUSTER_F, AlarmSounds.CLUSTER_K);
                        }
                        break;
                    // Wrong-way drivers get CLUSTER_J in both modes.
                    case WRONG_WAY_DRIVER:
                        alarmSounds = CollectionsKt.arrayListOf(AlarmSounds.CLUSTER_J);
                        break;
                    default:
                        // For other incident types, compact gives CLUSTER_D without looking at the
                        // GPS path. Non-compact gives [CLUSTER_D, CLUSTER_K] only when
                        // isNotNullOrEmpty accepts the path, and null otherwise.
                        if(compact) {
                            alarmSounds = CollectionsKt.arrayListOf(AlarmSounds.CLUSTER_D);
                        } else if (StringUtilsKt.isNotNullOrEmpty(((Incident) baseReport).getGpsPath())) {
                            alarmSounds = CollectionsKt.arrayListOf(AlarmSounds.CLUSTER_D, AlarmSounds.CLUSTER_K);
                        }
                        break;
                }
            } else if(baseReport instanceof TrafficJam) {
                alarmSounds = compact ? CollectionsKt.arrayListOf(AlarmSounds.CLUSTER_F) : CollectionsKt.arrayListOf(AlarmSounds.CLUSTER_F, AlarmSounds.CLUSTER_K);
            } else if(baseReport instanceof EarlyWarningReport) {
                // Early warnings produce a preset only in compact mode; with compact false this
                // branch leaves the result null.
                if(compact) {
                    // The same null-switch rule applies here. Fire department, ambulance, police
                    // and road service share CLUSTER_G, and every other early-warning type falls
                    // through to CLUSTER_D.
                    switch (((EarlyWarningReport) baseReport).getEarlyWarningTypeEnum()) {
                        case FIRE_DEPARTMENT:
                        case AMBULANCE:
                        case POLICE:
                        case ROAD_SERVICE:
                            alarmSounds = CollectionsKt.arrayListOf(AlarmSounds.CLUSTER_G);
                            break;
                        default:
                            alarmSounds = CollectionsKt.arrayListOf(AlarmSounds.CLUSTER_D);
                            break;
                    }
                }
            }

            // Each call builds a new ArrayList, so a caller can change the returned list without
            // affecting later calls, but must check for null first.
            return alarmSounds;
        }
    }
}
