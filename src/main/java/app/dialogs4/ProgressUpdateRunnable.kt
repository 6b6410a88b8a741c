/*
 * Holds one progress update for posting; run casts the view to SimpleProgressBar and sets both
 * values.
 */
package app.dialogs4

import android.view.View

import nl.talririx.views.SimpleProgressBar

class ProgressUpdateRunnable(
    private val view: View,
    private val progress: Float,
    private val secondaryProgress: Float
) : Runnable {
    override fun run() {
        (view as SimpleProgressBar).setProgress(progress, secondaryProgress)
    }
}
