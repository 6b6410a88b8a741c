package nl.talririx.controllers.activities.main

import android.view.View
import nl.talririx.R
import nl.talririx.controllers.fragments.about.AboutFragment

/**
 * The drawer's delayed start tasks, by [kind]. Kind 0, posted 5 s after onStart for pro users:
 * the What's New check (showWhatsNewDialog), which nothing else starts. Kind 8 (first commit:
 * androidx.appcompat.app.g_2), posted 500 ms after the app came back to the foreground: the
 * cold-start notifications check. Kind 14 (g_2 too): the about screen's footer shows the hidden
 * test section (topSecret). Kind 15 (the left-out parking credit card screen's delayed number
 * check) gets its body when that screen builds.
 */
internal class MainDrawerTasks(private val target: Any, private val kind: Int) : Runnable {
    override fun run() {
        when (kind) {
            0 -> (target as MainDrawerActivity).let { if (!it.isFinishing) it.showWhatsNewDialog() }
            8 -> (target as MainDrawerActivity).showColdStartNotificationsIfNeeded()
            14 -> (target as AboutFragment).requireView().findViewById<View>(R.id.topSecret).visibility = View.VISIBLE
        }
    }
}
