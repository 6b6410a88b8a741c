package nl.talririx.controllers.fragments.report

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import app.base.ui.BaseViewBindingFragment
import app.binding.DualActionBinding
import app.dallario.MultiActionClickListener
import nl.talririx.R
import nl.talririx.fmcore.models.enums.ReportType

/**
 * The page ReportWithDirectionFragment opens after a ghost-driver report
 * (R.id.action_reportWithDirectionFragment_to_reportGhostDriverCall112Fragment): it offers to call the
 * alarm number. ReportBottomSheetActivity's back press closes the activity on this page.
 *
 * Views (DualActionBinding): iconImage shows the report type; secondButton resets itself, opens the dialer
 * with the alarm number and finishes the activity (MultiActionClickListener kind 3).
 */
class ReportGhostDriverCall112Fragment : BaseViewBindingFragment<DualActionBinding>() {

    override fun setBinding(layoutInflater: LayoutInflater, container: ViewGroup?): DualActionBinding {
        val view = layoutInflater.inflate(R.layout.fragment_report_ghost_driver_call112, container, false)
        return DualActionBinding(
            view as ConstraintLayout, view.findViewById(R.id.firstFrame), view.findViewById(R.id.firstButton),
            view.findViewById(R.id.secondButton), view.findViewById(R.id.iconImage)
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val binding = binding ?: return
        val reportType = arguments?.get("reportType") as? ReportType ?: ReportType.GHOST_DRIVER
        binding.iconImage.setImageResource(reportType.iconRes)
        binding.secondButton.setText(R.string.call_alarmnumber)
        binding.secondButton.setOnClickListener(MultiActionClickListener(this, 3))
    }

    /** The call action (PickerClickHandler's other kind): dials the alarm number as the call button does. */
    fun callIfPermitted() = MultiActionClickListener(this, 3).onClick(view)
}
