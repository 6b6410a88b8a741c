/*
 * Declares a listener that shows early-warning notifications, plus a static helper that turns a
 * bit mask into default values for the optional arguments of show.
 */
package app.ui.animation;

import kotlin.Unit;

import nl.talririx.earlywarning.model.EarlyWarningNotification;
import nl.talririx.earlywarning.model.EarlyWarningTypeEnum;
import nl.talririx.fmcore.models.data.reports.EarlyWarningReport;

import kotlin.jvm.functions.Function0;

public interface EarlyWarningListener {

        public void show(
            EarlyWarningTypeEnum type,
            EarlyWarningReport report,
            EarlyWarningNotification notification,
            String remainType,
            boolean isMapScreen,
            Function0<Unit> onDismiss
    );

        final class EarlyWarningListenerDefaults {
        /**
         * Example: i = 68 sets the bits for 4 and 64. Notification and onDismiss become null,
         * while remainType is kept and isMapScreen is true.
         */
        public static void show$default(
                EarlyWarningListener earlyWarningListener,
                EarlyWarningTypeEnum earlyWarningTypeEnum,
                EarlyWarningNotification earlyWarningNotification,
                String remainType,
                Function0 function0,
                int i) {
            boolean isMapScreen;
            EarlyWarningNotification notification;
            String remain;

            // Bit 2 (value 4) = no notification
            boolean _null = (i & 4) != 0;
            notification = (_null) ? null : earlyWarningNotification;

            // Bit 4 (value 16) = no remain type
            boolean _null2 = (i & 16) != 0;
            remain = (_null2) ? null : remainType;

            // Bit 5 (value 32) works the other way round: when it is set isMapScreen is false, and
            // when it is clear the flag is true.
            boolean zNot = (i & 32) == 0;
            isMapScreen = zNot;
            Function0 onDismiss;
            // Bit 6 (value 64) replaces the dismiss callback with null.
            if ((i & 64) != 0) {
                onDismiss = null;
            } else {
                onDismiss = function0;
            }
            // The report is never passed through this overload
            earlyWarningListener.show(earlyWarningTypeEnum, null, notification, remain, isMapScreen, onDismiss);
        }
    }
}
