package nl.talririx.controllers.fragments.report

import achievements.ui.ClickHandler
import actions2.DeferredAction
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.os.bundleOf
import androidx.navigation.fragment.findNavController
import app.base.ui.BaseViewBindingFragment
import app.binding.MultiButtonPanelBinding
import app.callbacks6.ClickHandler2
import app.callbacks6.DispatchingClickListener
import app.report.nav.ReportWithDirectionFragmentDirections
import nl.talririx.R
import nl.talririx.controllers.activities.report.ReportBottomSheetActivity
import nl.talririx.fmcore.models.enums.ReportType

/**
 * The report page that asks in which direction the reported thing is: the report type comes in the
 * "reportType" argument (OTHER without one, as ReportWithDirectionFragmentDirections defaults it) and is
 * sent through ReportBottomSheetActivity.sendReport with the chosen direction. A ghost-driver report goes
 * on to ReportGhostDriverCall112Fragment (the action ReportWithDirectionFragmentDirections names), an
 * animal report to ReportAnimalBoogalooFragment; any other report closes the activity.
 *
 * Views (MultiButtonPanelBinding): frameLeft reports in the user's own direction (ClickHandler2),
 * frameRight in the other direction (DispatchingClickListener); frameBottom resets the action button and
 * goes back (achievements.ui.ClickHandler); the action button's countdown reports in the own direction
 * (DeferredAction kind 3). Which frame holds which listener is my reading: the pieces do not say.
 */
class ReportWithDirectionFragment : BaseViewBindingFragment<MultiButtonPanelBinding>() {

    private val reportType: ReportType
        get() = arguments?.get("reportType") as? ReportType ?: ReportType.OTHER

    override fun setBinding(layoutInflater: LayoutInflater, container: ViewGroup?): MultiButtonPanelBinding {
        val view = layoutInflater.inflate(R.layout.fragment_report_with_direction, container, false)
        return MultiButtonPanelBinding(
            view as ConstraintLayout, view.findViewById(R.id.frameBottom), view.findViewById(R.id.actionButton),
            view.findViewById(R.id.frameLeft), view.findViewById(R.id.frameRight), view.findViewById(R.id.iconBottom),
            view.findViewById(R.id.linearLeft), view.findViewById(R.id.captionText), view.findViewById(R.id.frameCenter),
            view.findViewById(R.id.iconRight), view.findViewById(R.id.linearRight), view.findViewById(R.id.titleText),
            view.findViewById(R.id.iconImage), view.findViewById(R.id.valueText)
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val binding = binding ?: return
        binding.iconImage.setImageResource(reportType.iconRes)
        binding.titleText.setText(reportType.stringRes)
        binding.captionText.setText(R.string.common_my_direction)
        binding.valueText.setText(R.string.common_other_direction)
        binding.frameLeft.setOnClickListener(ClickHandler2(this, 2))
        binding.frameRight.setOnClickListener(DispatchingClickListener(this, 2))
        binding.frameBottom.setOnClickListener(ClickHandler(this, 1))
        binding.actionButton.setText(R.string.action_report)
        val countdown = DeferredAction(this, 3)
        binding.actionButton.startCountdown { countdown() }
    }

    /** The user picked a direction: reports in it (forward = the user's own direction). */
    fun onReportClicked(context: Context, forward: Boolean) = submitReport(context, forward)

    /** The action button's countdown ran out: reports in the user's own direction. */
    fun submitReport() {
        submitReport(context ?: return, true)
    }

    /** Sends the report in the given direction, then opens the call page for a ghost driver or closes. */
    fun submitReport(context: Context, forward: Boolean) {
        val activity = activity as? ReportBottomSheetActivity ?: return
        binding?.actionButton?.reset()
        activity.sendReport(reportType, forward, null, null)
        if (reportType == ReportType.GHOST_DRIVER) {
            findNavController().navigate(ReportWithDirectionFragmentDirections(reportType))
        } else if (reportType == ReportType.ANIMAL_ON_ROAD) {
            // The animal page (call the police, or close) follows the sent report; it posts the reported event itself.
            findNavController().navigate(R.id.action_reportWithDirectionFragment_to_reportAnimalBoogalooFragment, bundleOf("reportType" to reportType))
        } else {
            activity.finish()
        }
    }
}
