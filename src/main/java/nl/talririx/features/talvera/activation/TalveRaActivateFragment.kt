package nl.talririx.features.talvera.activation

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.viewbinding.ViewBindings
import app.base.ui.BaseViewBindingFragment
import app.binding.NightmodeContentBinding
import kotlin.properties.Delegates
import nl.talririx.R
import nl.talririx.fmcore.views.nightmode.NightmodeConstraintLayout
import nl.talririx.fmcore.views.nightmode.NightmodeImageView
import nl.talririx.fmcore.views.nightmode.NightmodeTextView

/**
 * One onboarding page. Its resource ids and click callback are set only through newInstance, not
 * through fragment arguments.
 */
class TalveRaActivateFragment : BaseViewBindingFragment<NightmodeContentBinding>() {
    /**
     * Delegates.notNull throws IllegalStateException when read before assignment. An instance not
     * built by newInstance fails in onViewCreated.
     */
    private var dayIconId: Int by Delegates.notNull()
    private var nightIconId: Int by Delegates.notNull()
    private var titleId: Int by Delegates.notNull()
    private var descriptionId: Int by Delegates.notNull()
    private lateinit var onClick: () -> Unit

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
        // The same layout is passed as both the root and the content view.
        return NightmodeContentBinding(layout, layout, description, icon, title)
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding?.apply {
            // Returning true consumes every touch event, so onClick runs for each event of a
            // gesture, not once per tap.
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
        fun newInstance(
            dayIconId: Int,
            nightIconId: Int,
            titleId: Int,
            descriptionId: Int,
            onClick: () -> Unit
        ): TalveRaActivateFragment = TalveRaActivateFragment().apply {
            this.dayIconId = dayIconId
            this.nightIconId = nightIconId
            this.titleId = titleId
            this.descriptionId = descriptionId
            this.onClick = onClick
        }
    }
}
