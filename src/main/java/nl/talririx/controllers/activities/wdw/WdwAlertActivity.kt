/*
 * Shows an alert card full screen and drives a SpeedMonitor for as long as the activity lives.
 * createBinding checks four views in order before building the binding. onCreate starts the
 * monitor and wires the click listener, and onDestroy stops the monitor and leaves full screen.
 */
package nl.talririx.controllers.activities.wdw

import android.os.Bundle
import android.view.View
import android.view.WindowManager
import android.widget.ImageView
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import androidx.viewbinding.ViewBindings
import app.binding.TextCardBinding
import app.callbacks6.ParkingOrCloseClickListener
import nl.talririx.R
import nl.talririx.controllers.activities.base.BaseViewBindingActivity
import nl.talririx.fmcore.views.nightmode.NightmodeConstraintLayout
import nl.talririx.fmcore.views.nightmode.NightmodeTextView
import speed.SpeedMonitor
import app.talvera.ui.ValueDispatcher

class WdwAlertActivity : BaseViewBindingActivity<TextCardBinding>() {
    companion object {
        @JvmField
        val initialState = 0
    }

    var isAlertVisible = false
    var isDismissPending = false
    /**
     * Built together with the activity, and each value the monitor delivers goes to a fresh
     * ValueDispatcher created for that call.
     */
    val timer = SpeedMonitor(5) { ValueDispatcher(this, 10).invoke(it) }

    /**
     * image and wdwCenterText are only checked for presence and are not stored in the binding. id
     * names the first missing view of the four, and the root is cast only after all four are
     * found.
     */
    override fun createBinding(): TextCardBinding {
        val view = layoutInflater.inflate(R.layout.activity_wdw_alert, null, false)
        var id = R.id.image
        if (ViewBindings.findChildViewById<ImageView>(view, R.id.image) != null) {
            id = R.id.wdwCenterText
            if (ViewBindings.findChildViewById<TextView>(view, R.id.wdwCenterText) != null) {
                id = R.id.wdwCloseButton
                val closeButton = ViewBindings.findChildViewById<View>(view, R.id.wdwCloseButton)
                if (closeButton != null) {
                    id = R.id.wdwInstructionText
                    val instructionText = ViewBindings.findChildViewById<NightmodeTextView>(view, R.id.wdwInstructionText)
                    if (instructionText != null) {
                        return TextCardBinding(view as NightmodeConstraintLayout, closeButton, instructionText)
                    }
                }
            }
        }
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // onDestroy clears FLAG_FULLSCREEN again.
        window.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN)
        // Paired with stop in onDestroy, so the monitor runs only while the activity exists.
        timer.start()
        binding.divider.setOnClickListener(ParkingOrCloseClickListener(this, 1))
    }

    override fun onDestroy() {
        super.onDestroy()
        // Leaves full-screen mode before stopping the monitor.
        window.clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)
        timer.stop()
    }
}
