package nl.talririx.controllers.fragments.report

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import app.binding.CircleGridBinding
import app.callbacks6.ActionClickListener
import app.dispatch3.ReportSwitchTask
import app.location.cache.RoadInfo
import app.notification.SpeedOptions
import app.ui.listeners.ClickDispatcher
import app.views.SwitchClickListener
import nl.talririx.R
import nl.talririx.controllers.activities.report.ReportBottomSheetActivity
import nl.talririx.features.talvera.activation.TalveRaActivationClickListener
import nl.talririx.fmcore.models.enums.ReportType

/**
 * The max-speed page of ReportBottomSheetActivity's report flow: the user picks the speed limit the road
 * really has (the country's speed options without the limit the app knows, as the car's speed-limit grid
 * offers them) and reports it as ReportType.MAX_SPEED, the chosen limit in the report's speed slot.
 *
 * Views (CircleGridBinding): firstFrame steps the choice down, secondFrame up; thirdFrame reports the
 * choice at once and goes back; the action button reports it and closes after its countdown.
 */
class ReportMaxSpeedFragment : Fragment() {

    private var binding: CircleGridBinding? = null
    private var speedOptions: List<Int> = emptyList()
    private var selectedIndex = 0

    /** The chosen speed limit; -1 stands for "no limit". */
    val selectedSpeed: Int? get() = speedOptions.getOrNull(selectedIndex)

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.fragment_report_max_speed, container, false)
        binding = CircleGridBinding(
            view as ConstraintLayout, view.findViewById(R.id.iconImage), view.findViewById<FrameLayout>(R.id.firstFrame),
            view.findViewById(R.id.actionButton), view.findViewById<FrameLayout>(R.id.secondFrame), view.findViewById(R.id.titleText),
            view.findViewById(R.id.firstCircle), view.findViewById<FrameLayout>(R.id.thirdFrame), view.findViewById(R.id.secondCircle),
            view.findViewById<FrameLayout>(R.id.fourthFrame)
        )
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val binding = binding ?: return
        binding.iconImage.setImageResource(ReportType.MAX_SPEED.iconRes)
        binding.actionButton.setText(R.string.action_report)
        binding.actionButton.setOnClickListener(SwitchClickListener(this, 1))
        binding.firstFrame.setOnClickListener(ActionClickListener(this, 3))
        binding.secondFrame.setOnClickListener(TalveRaActivationClickListener(this, 1))
        binding.thirdFrame.setOnClickListener(ClickDispatcher(binding, this, 1))
        setupPositionMonitor()
    }

    override fun onDestroyView() {
        binding = null
        super.onDestroyView()
    }

    /** Offers the speed options without the limit the app knows for this road, starting at the nearest. */
    fun setupPositionMonitor() {
        val knownLimit = RoadInfo.lastSpeed
        speedOptions = SpeedOptions.getSpeedOptionsWithout(knownLimit)
        val nearest = speedOptions.indexOfFirst { it > knownLimit }
        selectedIndex = if (nearest >= 0) nearest else speedOptions.lastIndex
        showSelection()
    }

    /** Steps the chosen limit up (true) or down (false), staying inside the options. */
    fun stepSelectedSpeed(up: Boolean) {
        selectedIndex = (selectedIndex + if (up) 1 else -1).coerceIn(0, maxOf(0, speedOptions.lastIndex))
        showSelection()
    }

    /** Steps the chosen limit up. */
    fun onButtonClicked() = stepSelectedSpeed(true)

    /** Reports the chosen limit and closes the page after the button's countdown. */
    fun onReportButtonClick() {
        val speed = selectedSpeed ?: return
        (activity as? ReportBottomSheetActivity)?.sendReport(ReportType.MAX_SPEED, true, speed, null)
        val task = ReportSwitchTask(this, 3)
        binding?.actionButton?.startCountdown { task() }
    }

    /** Closes the report page once the report is sent. */
    fun onConfirm() {
        activity?.finish()
    }

    private fun showSelection() {
        val binding = binding ?: return
        val speed = selectedSpeed
        binding.titleText.text = when (speed) {
            null -> getString(ReportType.MAX_SPEED.stringRes)
            -1 -> getString(R.string.no_speed_limit)
            else -> "${getString(ReportType.MAX_SPEED.stringRes)}: $speed"
        }
    }
}
