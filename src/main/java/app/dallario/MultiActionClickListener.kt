/*
 * Handles clicks in four ways chosen by kind, casting target per kind. The actions are opening the
 * export date range picker, swapping a header for a footer, toggling or collapsing the main sheet,
 * and opening the dialer for the alarm number.
 */
package app.dallario

import android.content.Intent
import android.net.Uri
import android.view.View
import app.binding.DualActionBinding
import app.binding.OptionalSectionBinding
import nl.talririx.R
import nl.talririx.controllers.fragments.report.ReportGhostDriverCall112Fragment
import nl.talririx.fmx.activities.main.MainActivity
import nl.talririx.fmx.activities.main.MainViewModel

class MultiActionClickListener(val target: Any, val kind: Int) : View.OnClickListener {
    override fun onClick(p0: View?) {
        when (kind) {
            0 -> target.let {
                (it as TalveRaExportFragment).activity?.let { activity ->
                    with (it.dateRangePicker) {
                        // The picker is shown only while the fragment has an activity, tagged with
                        // the picker's own toString.
                        show(activity.supportFragmentManager, toString())
                    }
                }
            }
            1 -> target.let {
                with (it as OptionalSectionBinding) {
                    // When headerInclude is null, only the footer is shown.
                    headerInclude?.root?.visibility = View.GONE
                    footerInclude.root.visibility = View.VISIBLE
                }
            }
            2 -> target.let {
                if ((it as MainActivity).mainViewModel.currentScreenSize.value == MainViewModel.ScreenSize.Idle) {
                    it.mainViewModel.setScreenSize(MainViewModel.ScreenSize.Overview)
                } else {
                    // Unlike ClickHandler, a non-Idle size collapses the bottom sheet to its
                    // default state instead of changing the screen size.
                    it.mainBottomSheetBehavior.state = it.defaultCollapsedState()
                }
            }
            else -> target.let {
                with (it as ReportGhostDriverCall112Fragment) {
                    (binding as DualActionBinding?)?.secondButton?.reset()

                    // ACTION_DIAL only fills in the dialer, and the user still places the call;
                    // the activity is finished afterwards.
                    startActivity(Intent(Intent.ACTION_DIAL).apply {
                        data = Uri.parse(getString(R.string.call_alarmnumber_action))
                    })

                    activity?.finish()
                }
            }
        }
    }
}
