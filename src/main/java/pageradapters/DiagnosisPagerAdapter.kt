/*
 * Builds the diagnosis screen's pager. The adapter makes one DiagnosisPageFragment per pair,
 * passes it the logger name taken from the pair's page entry, and titles the tab with the pair's
 * string. Each page is a scrollable, selectable TextView. On each resume it reads its log through
 * the activity-scoped DiagnosisViewModel on the IO dispatcher, then shows the text on the main
 * thread. With BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT only the visible page is resumed, so only
 * that page reads its log.
 */
package pageradapters

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ScrollView
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import diagnosis.DiagnosisViewModel
import diagnosismodels.DiagnosisPage
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/** The diagnosis screen's pages, one fragment per log, titled by the second of each pair. */
class DiagnosisPagerAdapter(
    fragmentManager: FragmentManager,
    private val pages: List<Pair<DiagnosisPage, String>>,
) : FragmentStatePagerAdapter(fragmentManager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {

    override fun getCount(): Int = pages.size

    override fun getItem(position: Int): Fragment = DiagnosisPageFragment().apply {
        // Only the logger name goes into the arguments, so a page that the state adapter recreates
        // after a restore still knows which log to read.
        arguments = Bundle().apply { putString(DiagnosisPageFragment.LOGGER_NAME, pages[position].first.entry.second) }
    }

    override fun getPageTitle(position: Int): CharSequence = pages[position].second
}

/** One log of the diagnosis screen: its lines, read again each time the page shows. */
class DiagnosisPageFragment : Fragment() {
    private val viewModel: DiagnosisViewModel by activityViewModels()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        ScrollView(inflater.context).apply {
            addView(TextView(context).apply {
                id = View.generateViewId()
                setTextIsSelectable(true)
                // This is 16 dp in pixels; at a density of 2.0 it gives 32 px on each side.
                val padding = (16 * resources.displayMetrics.density).toInt()
                setPadding(padding, padding, padding, padding)
            })
        }

    override fun onResume() {
        super.onResume()
        val loggerName = requireArguments().getString(LOGGER_NAME).orEmpty()
        // The TextView is the only child that onCreateView adds, and view is set in onResume.
        val text = ((view as ScrollView).getChildAt(0) as TextView)
        // The view lifecycle scope cancels the read if the view is destroyed first; a missing
        // argument becomes an empty logger name.
        viewLifecycleOwner.lifecycleScope.launch {
            text.text = withContext(Dispatchers.IO) { viewModel.readLog(loggerName) }
        }
    }

    companion object {
        const val LOGGER_NAME = "loggerName"
    }
}
