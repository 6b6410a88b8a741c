package tasks

import com.google.android.material.bottomsheet.BottomSheetBehavior
import nl.talririx.controllers.activities.report.ReportBottomSheetActivity

/**
 * Posted when the report sheet's screen resumes: opens the sheet, which starts hidden. [kind] is
 * the compiled lambda's case number; this runnable has the one case.
 */
class ShowSheetRunnable(private val activity: ReportBottomSheetActivity, private val kind: Int) : Runnable {
    override fun run() {
        activity.bottomSheetBehavior?.state = BottomSheetBehavior.STATE_EXPANDED
    }
}
