package nl.talririx.controllers.activities.main

/**
 * The drawer's delayed start tasks, by [kind]. Kind 0, posted 5 s after onStart for pro users:
 * the What's New check (showWhatsNewDialog), which nothing else starts. Kind 8 (first commit:
 * androidx.appcompat.app.g_2), posted 500 ms after the app came back to the foreground: the
 * cold-start notifications check.
 */
internal class MainDrawerTasks(private val activity: MainDrawerActivity, private val kind: Int) : Runnable {
    override fun run() {
        when (kind) {
            0 -> if (!activity.isFinishing) activity.showWhatsNewDialog()
            8 -> activity.showColdStartNotificationsIfNeeded()
        }
    }
}
