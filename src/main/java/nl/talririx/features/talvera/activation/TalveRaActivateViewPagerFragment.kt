/*
 * Shows the onboarding pages in a ViewPager with a page indicator. onViewCreated builds the pages,
 * hands a copy of the list to FragmentListPagerAdapter, and starts a coroutine that changes the
 * current page. It also wires up the indicator and the button. That coroutine's Job lives in
 * autoScrollJob. Page touches, the button and onStop end it through stopAutoScroll, which cancels
 * and clears it.
 */
package nl.talririx.features.talvera.activation

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.viewbinding.ViewBindings
import androidx.navigation.fragment.findNavController
import androidx.viewpager.widget.ViewPager
import app.base.ui.BaseFragment
import app.base.ui.BaseViewBindingFragment
import app.binding.ViewPagerBinding
import app.coroutines.CoroutineLauncher
import fragments.FragmentListPagerAdapter
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import nl.talririx.R
import nl.talririx.fmcore.views.button.MultiButton
import nl.talririx.fmcore.views.nightmode.NightmodeConstraintLayout
import nl.talririx.views.nightmode.NightmodeCirclePageIndicator

/**
 * Four-page onboarding pager that advances automatically. Its button moves on to the privacy
 * policy step.
 */
class TalveRaActivateViewPagerFragment : BaseViewBindingFragment<ViewPagerBinding>() {

    /**
     * Delay in milliseconds between automatic page changes: 8000 ms, so eight seconds per page.
     */
    val autoScrollIntervalMillis = 8000L
    /**
     * Non-null only while the auto-scroll coroutine has been started and not yet stopped through
     * stopAutoScroll.
     */
    var autoScrollJob: Job? = null

    /**
     * Filled in onViewCreated; reading either lateinit field before that throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var fragments: ArrayList<BaseFragment>
    private lateinit var onboardingPagerAdapter: FragmentListPagerAdapter

    override fun getPageTitle(): String = ""

    override fun setBinding(
        layoutInflater: LayoutInflater, container: ViewGroup?
    ): ViewPagerBinding {
        val view = layoutInflater.inflate(
            R.layout.fragment_trip_logging_activate_view_pager, null, false
        )
        fun missingView(id: Int) =
            NullPointerException("Missing required view with ID: ".plus(view.resources.getResourceName(id)))

        val button = ViewBindings.findChildViewById<MultiButton>(view, R.id.activateNowButton)
            ?: throw missingView(R.id.activateNowButton)
        val pager = ViewBindings.findChildViewById<ViewPager>(view, R.id.activateTripViewPager)
            ?: throw missingView(R.id.activateTripViewPager)
        val layout = view as NightmodeConstraintLayout
        val indicator = ViewBindings.findChildViewById<NightmodeCirclePageIndicator>(view, R.id.pageIndicator)
            ?: throw missingView(R.id.pageIndicator)
        return ViewPagerBinding(layout, button, pager, indicator)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Prepare fragments and the adapter that holds them
        fragments = ArrayList<BaseFragment>().apply {
            // Touching any page stops the automatic scrolling.
            add(
                TalveRaActivateFragment.newInstance(
                    R.drawable.icon_day_save_trip_automatically,
                    R.drawable.icon_night_save_trip_automatically,
                    R.string.trip_logging_save_trip_automatically_title,
                    R.string.trip_logging_save_trip_automatically_description,
                    { stopAutoScroll() }
                )
            )
            add(
                TalveRaActivateFragment.newInstance(
                    R.drawable.icon_day_check_speed_at_speedcam,
                    R.drawable.icon_night_check_speed_at_speedcam,
                    R.string.trip_logging_check_speed_at_speedcams_title,
                    R.string.trip_logging_check_speed_at_speedcams_description,
                    { stopAutoScroll() }
                )
            )
            add(
                TalveRaActivateFragment.newInstance(
                    R.drawable.icon_day_download_overview,
                    R.drawable.icon_night_download_overview,
                    R.string.trip_logging_download_overview_title,
                    R.string.trip_logging_download_overview_description,
                    { stopAutoScroll() }
                )
            )
            add(
                TalveRaActivateFragment.newInstance(
                    R.drawable.icon_day_your_data_is_safe,
                    R.drawable.icon_night_your_data_is_safe,
                    R.string.trip_logging_your_data_is_safe_title,
                    R.string.trip_logging_your_data_is_safe_description,
                    { stopAutoScroll() })
            )
        }

        // The adapter gets its own copy of the list, so later changes to fragments do not reach
        // it. childFragmentManager ties the pages to this fragment.
        onboardingPagerAdapter = FragmentListPagerAdapter(childFragmentManager, ArrayList(fragments))

        binding?.apply {
            pager.also {
                // The adapter is set before its count is read and before the indicator is
                // attached.
                it.adapter = onboardingPagerAdapter

                it.offscreenPageLimit
                it.adapter?.also { adapter ->
                    val count = adapter.count
                    // Move to the next page every interval, wrapping around after the last one
                    autoScrollJob = CoroutineLauncher.launch(Dispatchers.Main) {
                        while (true) {
                            // delay is a suspension point, so cancelling the job ends the loop
                            // here.
                            delay(autoScrollIntervalMillis)
                            // Example: from page 3 of pages 0..3, (3 + 1) % 4 gives 0, back to the
                            // first page; from page 1 it gives 2.
                            it.currentItem = (it.currentItem + 1) % count
                        }
                    }
                }
            }
            pageIndicator.setViewPager(pager)
            button.setOnClickListener {
                // Stopped before navigating, so the coroutine does not keep changing pages of a
                // screen that is being left.
                stopAutoScroll()
                findNavController().navigate(R.id.action_talveRaActivateViewPagerFragment_to_talveRaAcceptPrivacyPolicyFragment)
            }
        }
    }

    override fun onStop() {
        super.onStop()
        // The job is started only in onViewCreated, so after this the pages stay put if the
        // fragment starts again without a new view.
        stopAutoScroll()
    }

    fun stopAutoScroll() {
        // The ?. skips a null job, so repeated calls from several pages and from onStop do nothing
        // more.
        autoScrollJob?.cancel()
        autoScrollJob = null
    }
}
