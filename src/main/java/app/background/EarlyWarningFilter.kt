/*
 * Decides per early-warning type whether a warning should be shown, by handing each group of types
 * to one of the feature-flag checks with the given context.
 */
package app.background

import android.content.Context
import app.contracts.FeatureFlags
import nl.talririx.earlywarning.model.EarlyWarningTypeEnum

fun EarlyWarningTypeEnum.shouldShow(context: Context, featureFlags: FeatureFlags?): Boolean {
    return when (this) {
        EarlyWarningTypeEnum.FIRE_DEPARTMENT,
        EarlyWarningTypeEnum.AMBULANCE,
        EarlyWarningTypeEnum.POLICE,
        EarlyWarningTypeEnum.ROAD_SERVICE,
        EarlyWarningTypeEnum.ACTION_CAR,
        EarlyWarningTypeEnum.SERVICE_CAR,
        EarlyWarningTypeEnum.CUSTOMS -> featureFlags?.isBatteryOptimized(context) ?: true
        EarlyWarningTypeEnum.RAILWAY_CROSSING,
        EarlyWarningTypeEnum.UNSECURED_RAILWAY_CROSSING,
        EarlyWarningTypeEnum.BE_RAILWAY_CROSSING,
        EarlyWarningTypeEnum.BE_UNSECURED_RAILWAY_CROSSING -> featureFlags?.isNotificationAllowed(context) ?: true
        EarlyWarningTypeEnum.BRIDGE_CLOSED -> featureFlags?.isBluetoothEnabled(context) ?: true
        EarlyWarningTypeEnum.SLOWING_DOWN_TRAFFIC,
        EarlyWarningTypeEnum.ADVICE,
        EarlyWarningTypeEnum.UNKNOWN -> true
    }
}
