/*
 * Looks up the system AlarmManager service from a Context. The cast assumes the service exists on
 * the device.
 */
package nl.talririx.local_notifications.di

import android.app.AlarmManager
import android.content.Context

object AlarmManagerModule {
    fun provideAlarmManager(context: Context): AlarmManager =
        context.getSystemService(Context.ALARM_SERVICE) as AlarmManager
}
