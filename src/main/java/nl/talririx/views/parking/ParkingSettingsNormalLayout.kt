/*
 * A parking settings row that shows either an entry to the running parking session, with time
 * counted from its start, or an entry to start one. The constructor inflates the row, requires
 * five child views and binds three of them with the root. Each attach asks Parking4411Service for
 * the active session and sets the texts; detach stops the tracker and clears the title, so the
 * countdown runs only while the row is attached.
 */
package nl.talririx.views.parking

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.viewbinding.ViewBindings
import app.binding.DetailRowBinding
import nl.talririx.R
import nl.talririx.fmcore.views.nightmode.NightmodeImageView
import nl.talririx.fmcore.views.nightmode.NightmodeView
import nl.talririx.services.parking.Parking4411Service
import nl.talririx.views.settings.SettingsLayout
import app.time.PassedTimeTracker
import app.parking2.TimerTextUpdater

class ParkingSettingsNormalLayout : SettingsLayout {
    /**
     * Counts time from a session's start; started on attach when a session exists and stopped on
     * detach.
     */
    private val sessionCountdown = PassedTimeTracker()
    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        val root = LayoutInflater.from(context).inflate(R.layout.view_settings_parking, this, false)
        addView(root)

        var missingId = R.id.activeParkingSessionTime
        val sessionTime = ViewBindings.findChildViewById<TextView>(root, R.id.activeParkingSessionTime)
        if (sessionTime != null) {
            missingId = R.id.arrow
            if (ViewBindings.findChildViewById<NightmodeImageView>(root, R.id.arrow) != null) {
                missingId = R.id.mainLayout
                val mainLayout = ViewBindings.findChildViewById<RelativeLayout>(root, R.id.mainLayout)
                if (mainLayout != null) {
                    missingId = R.id.topSeparator
                    if (ViewBindings.findChildViewById<NightmodeView>(root, R.id.topSeparator) != null) {
                        missingId = R.id.txtPrimary
                        val primaryText = ViewBindings.findChildViewById<TextView>(root, R.id.txtPrimary)
                        if (primaryText != null) {
                            binding = DetailRowBinding(root as LinearLayout, sessionTime, mainLayout, primaryText)
                            return
                        }
                    }
                }
            }
        }
        val resourceName = root.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    public lateinit var binding: DetailRowBinding

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()

        // Read once per attach, so a session begun or ended while the row stays attached shows
        // only after the next attach.
        Parking4411Service.getInstance(context).getActiveParkingSession()?.let { session ->
            binding.valueText.text = context.getString(R.string.view_park_session_action)
            // Stopped and the title cleared before starting, so a countdown from an earlier attach
            // does not carry over.
            sessionCountdown.stop()
            binding.titleText.text = ""
            sessionCountdown.start(session.timeStart, TimerTextUpdater(this))
        } ?: run {
            // With no session only valueText changes; titleText is left as it is.
            binding.valueText.text = context.getString(R.string.start_park_session_action)
        }

    }

    override fun onDetachedFromWindow() {
        sessionCountdown.stop()
        binding.titleText.text = ""
        super.onDetachedFromWindow()
    }

    public override fun setOnClickListener(l: OnClickListener?) {
        binding.detailLayout.setOnClickListener(l)
    }
}
