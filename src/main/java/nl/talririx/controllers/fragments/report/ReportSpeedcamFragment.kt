package nl.talririx.controllers.fragments.report

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import app.base.ui.BaseViewBindingFragment
import app.binding.ContentCardBinding
import app.db.queries.ActionLambda
import app.report.nav.DispatchClickListener
import app.report.nav.PopBackStackClickListener
import app.report.nav.SpeedcamCheckedChangeListener
import nl.talririx.R
import nl.talririx.controllers.activities.report.ReportBottomSheetActivity
import nl.talririx.fmcore.models.enums.ReportType

/**
 * The speed-cam page of ReportBottomSheetActivity's report flow. The action button counts down and then
 * reports ReportType.SPEED_CAM (ActionLambda kind 2 → confirmReport); ticking the check box sets
 * speedcamEnabled and restarts that countdown (SpeedcamCheckedChangeListener), and a tap on the details
 * row ticks the box (DispatchClickListener kind 0). iconFrame resets the button and goes back
 * (PopBackStackClickListener); which frame holds it is my reading, the pieces do not say.
 */
class ReportSpeedcamFragment : BaseViewBindingFragment<ContentCardBinding>() {

    /** Set by the check box; no piece of the tree shows what the report does with it. */
    @JvmField
    var speedcamEnabled = false

    override fun setBinding(layoutInflater: LayoutInflater, container: ViewGroup?): ContentCardBinding {
        val view = layoutInflater.inflate(R.layout.fragment_report_speedcam, container, false)
        return ContentCardBinding(
            view as ConstraintLayout, view.findViewById(R.id.contentLayout), view.findViewById(R.id.iconFrame),
            view.findViewById(R.id.actionButton), view.findViewById(R.id.separator), view.findViewById(R.id.checkBox),
            view.findViewById(R.id.detailsLayout), view.findViewById(R.id.iconImage), view.findViewById(R.id.titleText),
            view.findViewById(R.id.avatarImage), view.findViewById(R.id.avatarFrame), view.findViewById(R.id.badgeImage),
            view.findViewById(R.id.badgeFrame), view.findViewById(R.id.subtitleText)
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val binding = binding ?: return
        binding.iconImage.setImageResource(ReportType.SPEED_CAM.iconRes)
        binding.titleText.setText(ReportType.SPEED_CAM.stringRes)
        binding.checkBox.isChecked = speedcamEnabled
        binding.checkBox.setOnCheckedChangeListener(SpeedcamCheckedChangeListener(this))
        binding.detailsLayout.setOnClickListener(DispatchClickListener(binding, 0))
        binding.iconFrame.setOnClickListener(PopBackStackClickListener(binding, this))
        binding.actionButton.setText(R.string.action_report)
        val countdown = ActionLambda(this, 2)
        binding.actionButton.startCountdown { countdown() }
    }

    /** A tap that reports at once, without waiting for the countdown (ClickHandler kind 2). */
    fun onReportClicked() = confirmReport()

    /** Sends the speed-cam report in the user's direction and closes the report sheet. */
    fun confirmReport() {
        val activity = activity as? ReportBottomSheetActivity ?: return
        activity.sendReport(ReportType.SPEED_CAM, true, null, null)
        activity.finish()
    }
}
