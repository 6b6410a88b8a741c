package gps

import android.app.Activity
import android.content.Intent
import com.google.android.gms.common.api.CommonStatusCodes
import com.google.android.gms.common.api.GoogleApiClient
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationServices
import com.google.android.gms.location.LocationSettingsRequest
import com.google.android.gms.location.Priority
import nl.talririx.controllers.activities.incorrectgps.IncorrectGpsActivity
import settings.AppSettings

/**
 * Checks that the location settings allow high-accuracy GPS. When they need a change, the
 * incorrect-GPS screen opens with the check's status (it resolves it with request 1840), unless
 * the user turned that warning off.
 */
class ValidateGpsManager(private val activity: Activity) {

    /** The Play services client of the last check; the main screen disconnects it once request 1840 returns. */
    var googleApiClient: GoogleApiClient? = null

    /** [force] checks even when the user turned the incorrect-GPS warning off. */
    fun validate(force: Boolean) {
        if (!force && AppSettings.incorrectGpsSetting.isEnabled(activity)) return
        val client = googleApiClient ?: GoogleApiClient.Builder(activity).addApi(LocationServices.API).build().also {
            googleApiClient = it
        }
        if (!client.isConnected && !client.isConnecting) client.connect()
        val request = LocationSettingsRequest.Builder()
            .addLocationRequest(LocationRequest.Builder(Priority.PRIORITY_HIGH_ACCURACY, 1000L).build())
            .build()
        LocationServices.SettingsApi.checkLocationSettings(client, request).setResultCallback { result ->
            val status = result.status
            if (status.statusCode == CommonStatusCodes.RESOLUTION_REQUIRED && !activity.isFinishing) {
                activity.startActivity(Intent(activity, IncorrectGpsActivity::class.java).putExtra("status", status))
            }
        }
    }
}
