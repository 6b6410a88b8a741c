/*
 * Decides whether ReportOnTwoWhatsNewDialog may appear as a what's-new screen, using a shown flag
 * and whether TWO is among the paired device types. Attaching it marks it shown. The availability
 * check itself writes state when no TWO is paired.
 */
package whatsnew

import android.app.Activity
import android.app.Application
import androidx.fragment.app.FragmentManager
import app.datasource.SourceProvider
import app.dialogs4.ReportOnTwoWhatsNewDialog
import app.notification.PreferenceKeys
import dagger.hilt.android.EntryPointAccessors
import app.coroutines.CoroutineLauncher
import kotlinx.coroutines.Dispatchers
import nl.talririx.fmcore.data.enums.FMDeviceVersion
import nl.talririx.fmx.activities.main.MainActivity
import nl.talririx.managers.ble.BleDeviceManager

class ReportOnTwoWhatsNewItem : WhatsNewScreenBase() {
    override fun isAvailable(context: Application): Boolean {
        val alreadyShown = PreferenceKeys.reportOnTwoWhatsNewShown.getBoolean(context)
        val hasPairedTwo = BleDeviceManager.getInstance(context).pairedTypes.contains(FMDeviceVersion.TWO)
        // Example: when the screen is unseen and no TWO is paired, the last branch sets the flag
        // and returns false, so the next call takes the first branch and also returns false.
        return if (alreadyShown) {
            // Already shown
            false
        } else if (hasPairedTwo) {
            // Still show if we previously had an FMTwo device
            true
        } else {
            // Not shown yet, but doesn't have an FM2 device so prevent showing
            // again in the future
            EntryPointAccessors.fromApplication(context, SourceProvider::class.java).getSource().apply {
                PreferenceKeys.reportOnTwoWhatsNewShown.putBoolean(context, true)
                // The coroutine is launched without waiting, so isAvailable can return before
                // showReportOnFmTwoCallout is saved. Through apply, that property resolves on the
                // source.
                CoroutineLauncher.launch(Dispatchers.Main) {
                    showReportOnFmTwoCallout.save(false)
                }
            }
            false
        }
    }

    override fun getId(): String = "ReportOnTwo"

    override fun attachToMain(activity: MainActivity) {
        // Mark the report on two screen as shown
        PreferenceKeys.reportOnTwoWhatsNewShown.putBoolean(activity, true)
    }

    override fun attachToActivity(activity: Activity, fragmentManager: FragmentManager) {
        super.attachToActivity(activity, fragmentManager)
        // Both attach paths set the flag, so either one keeps the screen from showing again.
        PreferenceKeys.reportOnTwoWhatsNewShown.putBoolean(activity, true)

        ReportOnTwoWhatsNewDialog().show(fragmentManager, "ReportOnTwo")
    }
}
