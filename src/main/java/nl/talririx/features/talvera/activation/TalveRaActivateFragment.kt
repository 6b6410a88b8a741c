/*
 * Shows one onboarding page: a day and night icon, a title and a description, laid out from
 * fragment_trip_logging_activate. setBinding checks the three children and builds the binding.
 * onViewCreated reads the resource ids back from the arguments, sets them on those views, and
 * turns every touch on the page into a call of the click callback.
 */
package nl.talririx.features.talvera.activation

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.viewbinding.ViewBindings
import app.base.ui.BaseViewBindingFragment
import app.binding.NightmodeContentBinding
import nl.talririx.R
import nl.talririx.fmcore.views.nightmode.NightmodeConstraintLayout
import nl.talririx.fmcore.views.nightmode.NightmodeImageView
import nl.talririx.fmcore.views.nightmode.NightmodeTextView

/**
 * One onboarding page. newInstance puts its resource ids in the fragment arguments, so a page that
 * the framework recreates shows the same icon and texts; it sets the click callback.
 */
class TalveRaActivateFragment : BaseViewBindingFragment<NightmodeContentBinding>() {
    /**
     * Read from the arguments that newInstance sets. A recreated page has no callback from
     * newInstance and stops its pager's automatic scrolling, as newInstance's callers do.
     */
    private val dayIconId: Int get() = requireArguments().getInt("dayIconId")
    /**
     * Each getter reads the arguments again. requireArguments throws IllegalStateException if none
     * were set, and a missing key reads as 0.
     */
    private val nightIconId: Int get() = requireArguments().getInt("nightIconId")
    private val titleId: Int get() = requireArguments().getInt("titleId")
    private val descriptionId: Int get() = requireArguments().getInt("descriptionId")
    /**
     * newInstance overwrites this default. The as? cast makes the default do nothing when the
     * parent fragment is not a TalveRaActivateViewPagerFragment.
     */
    private var onClick: () -> Unit = { (parentFragment as? TalveRaActivateViewPagerFragment)?.stopAutoScroll() }

    override fun getPageTitle(): String = ""

    override fun setBinding(
        layoutInflater: LayoutInflater, container: ViewGroup?
    ): NightmodeContentBinding {
        val view = layoutInflater.inflate(
            R.layout.fragment_trip_logging_activate,
            null,
            false
        )
        val layout = view as NightmodeConstraintLayout
        fun missingView(id: Int) =
            NullPointerException("Missing required view with ID: ".plus(view.resources.getResourceName(id)))

        val description = ViewBindings.findChildViewById<NightmodeTextView>(view, R.id.activateTalveRaDescription)
            ?: throw missingView(R.id.activateTalveRaDescription)
        val icon = ViewBindings.findChildViewById<NightmodeImageView>(view, R.id.activateTalveRaIcon)
            ?: throw missingView(R.id.activateTalveRaIcon)
        val title = ViewBindings.findChildViewById<NightmodeTextView>(view, R.id.activateTalveRaTitle)
            ?: throw missingView(R.id.activateTalveRaTitle)
        return NightmodeContentBinding(layout, layout, description, icon, title)
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding?.apply {
            // Returns true for every touch event, so the page consumes the touches. onClick runs
            // on each event of a gesture (down, moves, up), not once per tap.
            content.setOnTouchListener { _, _ ->
                onClick.invoke()
                true
            }
            icon.setDayDrawable(dayIconId)
            icon.setNightDrawable(nightIconId)
            subtitle.setText(titleId)
            title.setText(descriptionId)
        }
    }

    companion object {
        /**
         * Builds a page whose ids survive recreation, while onClick is kept only in memory.
         */
        fun newInstance(
            dayIconId: Int,
            nightIconId: Int,
            titleId: Int,
            descriptionId: Int,
            onClick: () -> Unit
        ): TalveRaActivateFragment = TalveRaActivateFragment().apply {
            // Set before the fragment is added, so the ids are saved with its state.
            arguments = bundleOf("dayIconId" to dayIconId, "nightIconId" to nightIconId,
                "titleId" to titleId, "descriptionId" to descriptionId)
            this.onClick = onClick
        }
    }
}
