package nl.talririx.controllers.activities.main

/**
 * The drawer's delayed start tasks, by [kind]. Kind 0, posted 5 s after onStart for pro users:
 * the What's New check (showWhatsNewDialog), which nothing else starts.
 */
internal class MainDrawerTasks(private val activity: MainDrawerActivity, private val kind: Int) : Runnable {
    override fun run() {
        when (kind) {
            0 -> if (!activity.isFinishing) activity.showWhatsNewDialog()
        }
    }
}
