/*
 * Publishes launcher shortcuts that start a route to the latest saved home and work destinations.
 * run looks up each group in turn, builds a shortcut only when an entry exists, appends it to the
 * caller's list and finally hands the whole list to the ShortcutManager. Anything already in the
 * list is published too, and nothing is removed from it.
 */
package shortcuts

import android.content.ComponentName
import android.content.Intent
import android.content.pm.ShortcutInfo
import android.content.pm.ShortcutManager
import android.graphics.drawable.Icon
import nl.talririx.TalririxApplication
import nl.talririx.controllers.activities.launcher.LauncherActivity
import nl.talririx.fmcore.data.databases.DefaultDestinationRepository
import nl.talririx.fmcore.data.enums.DestinationGroup

/**
 * UpdateShortcutsJob
 *
 * Adds "start route" shortcuts for the stored home and work destinations to [shortcuts]
 * and applies them as the dynamic shortcuts of [shortcutManager].
 */
class UpdateShortcutsJob(
    private val database: DefaultDestinationRepository,
    private val application: TalririxApplication,
    private val shortcuts: ArrayList<ShortcutInfo>,
    private val shortcutManager: ShortcutManager,
) {
    suspend fun run() {
        // Find and add the home pin shortcut
        val homePinItem = database.destinationDao.getLatestByGroup(DestinationGroup.HOME.databaseEnum)

        // With no home entry the shortcut is skipped, and because setting dynamicShortcuts
        // replaces the full set, a previously published home shortcut disappears after this run
        // unless the list already holds one.
        if (homePinItem != null) {
            // Create an on click event
            val clickIntent = Intent()
            clickIntent.putExtra("destination", "home")
            clickIntent.action = "startRoute"
            // The intent names LauncherActivity explicitly and carries the route choice only in
            // its action and the destination extra.
            clickIntent.component = ComponentName(application.packageName, LauncherActivity::class.java.name)
            // The id is fixed, so each run describes the same home shortcut rather than a new one.
            val shortcutInfo = ShortcutInfo.Builder(application, "home_shortcut")
                .setShortLabel(application.getString(nl.talririx.R.string.common_home))
                .setLongLabel(application.getString(nl.talririx.R.string.long_press_start_route_home_long_label))
                .setIcon(Icon.createWithResource(application, nl.talririx.R.drawable.pin_home))
                .setIntent(clickIntent)
                .build()

            shortcuts.add(shortcutInfo)
        }

        // Find and add the work pin shortcut
        val workPinItem = database.destinationDao.getLatestByGroup(DestinationGroup.WORK.databaseEnum)

        if (workPinItem != null) {
            // Create an on click event
            val clickIntent = Intent()
            // Same intent shape as the home shortcut; only the extra value differs.
            clickIntent.putExtra("destination", "work")
            clickIntent.action = "startRoute"
            clickIntent.component = ComponentName(application.packageName, LauncherActivity::class.java.name)

            val shortcutInfo = ShortcutInfo.Builder(application, "work_shortcut")
                .setShortLabel(application.getString(nl.talririx.R.string.common_work))
                .setLongLabel(application.getString(nl.talririx.R.string.long_press_start_route_work_long_label))
                .setIcon(Icon.createWithResource(application, nl.talririx.R.drawable.pin_work))
                .setIntent(clickIntent)
                .build()

            shortcuts.add(shortcutInfo)
        }

        // Apply the shortcuts dynamically
        shortcutManager.dynamicShortcuts = shortcuts
    }
}
