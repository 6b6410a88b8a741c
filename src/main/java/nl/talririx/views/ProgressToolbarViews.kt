package nl.talririx.views

import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import nl.talririx.R

/**
 * The views of view_progress_toolbar that ParkingRegisterActivity reads through
 * ProgressToolbar.binding: the toolbar, the row of step items and the three step labels.
 */
class ProgressToolbarViews(val root: View) {
    val toolbar: CenteredToolbar = root.findViewById(R.id.progressToolbar)
    val progressItems: LinearLayout = root.findViewById(R.id.progressItems)
    val firstStep: TextView = root.findViewById(R.id.firstProgressText)
    val secondStep: TextView = root.findViewById(R.id.secondProgressText)
    val thirdStep: TextView = root.findViewById(R.id.thirdProgressText)
}
