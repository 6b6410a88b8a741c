package app.hud.toast

import android.view.View
import nl.talririx.features.hud.views.custom.HUDToastView

/**
 * R8-merged end actions of the HUD toast's animations (first commit: androidx.profileinstaller.f and
 * androidx.compose.ui.text.input.a_2), told apart by [kind]; [target] is the toast: 1 starts the
 * toast's countdown once it has slid in; 3 hides it once it has slid out and reports it closed.
 */
class HudToastRunnable(private val target: Any, private val kind: Int) : Runnable {
    override fun run() {
        val toast = target as HUDToastView
        when (kind) {
            1 -> toast.countDownTimer?.start()
            3 -> {
                toast.visibility = View.GONE
                toast.onToastClosed?.invoke()
            }
        }
    }
}
