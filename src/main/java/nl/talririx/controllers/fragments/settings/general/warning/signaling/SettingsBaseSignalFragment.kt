/*
 * Builds the settings page for the signal screens passed in as navigation arguments. setBinding
 * inflates the layout and checks that every required view exists. onViewCreated then configures
 * the shared header from the screen list, adds the first screen's content layout, sets the bottom
 * divider and wires the test-sound button. The first screen in the list drives the title, header
 * description, enable switch, content and test sound. The test-sound text is shown on click and
 * hidden again by the two callback objects handed to playTestSound.
 */
package nl.talririx.controllers.fragments.settings.general.warning.signaling

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ScrollView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.children
import androidx.navigation.fragment.navArgs
import androidx.viewbinding.ViewBindings
import base.BaseBindingFragment
import databinding.FragmentBaseSignalBinding
import nl.talririx.R
import nl.talririx.models.enums.SignalScreens
import nl.talririx.views.RoundedView
import nl.talririx.views.signal.SignalHeader
import app.common.preferences.SignalScreenPreferences.getFeatureChecker as signalPreferenceFor
import app.util.setVisibilityState as showIf
import app.util.dpToPx

// Settings page for one or more signal screens, which share a single layout.
class SettingsBaseSignalFragment : BaseBindingFragment<FragmentBaseSignalBinding>() {
    companion object {
        const val initialIndex = 0
    }

    /**
     * Empty while the fragment has no context; otherwise the title of the first screen, so the
     * screens argument must not be empty when this is read.
     */
    override val pageTitle: String
        get() = context?.let {
            viewModel.screens.first().getTitle(it)
        } ?: ""

    /**
     * Navigation arguments for this page, read lazily from the fragment's arguments on first
     * access.
     */
    val viewModel: SettingsBaseSignalFragmentArgs by navArgs()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding?.apply {
            val header = signalHeader
            val screenList = viewModel.screens.toCollection(ArrayList())
            // Compares the screens element by element in order; when the header already holds the
            // same screens, the whole header setup below is skipped.
            if (header.screens != screenList) {
                header.screens = screenList
                if (screenList.isNotEmpty()) {
                    // Larger header icons when fewer than four screens share the header
                    val largeIcons = header.screens.size < 4
                    // Only direct ImageView children of the header's root layout are resized. With
                    // 3 screens each becomes 64 dp square, and with 4 or more each becomes 48 dp,
                    // converted to pixels and truncated to an int.
                    for (child in header.binding.rootLayout.children) {
                        if (child is ImageView) {
                            // The cast throws if an ImageView child does not carry
                            // ConstraintLayout parameters, so these icons must sit directly in a
                            // ConstraintLayout.
                            val params = child.layoutParams as ConstraintLayout.LayoutParams
                            params.width = dpToPx(if (largeIcons) 64 else 48).toInt()
                            params.height = dpToPx(if (largeIcons) 64 else 48).toInt()
                            // Assigning the parameters back makes the view request a new layout
                            // with the changed size.
                            child.layoutParams = params
                        }
                    }
                    header.updateIcons()
                    header.binding.signalHeaderDescription.text = header.screens.first().getDescriptionText(header.context)
                    val screen = header.screens.first()
                    // Only MAXIMUM_SPEED makes the enable switch visible here; for any other first
                    // screen its visibility is left as the layout sets it.
                    when (screen) {
                        SignalScreens.MAXIMUM_SPEED -> header.binding.signalEnabledSwitch.visibility = View.VISIBLE
                        else -> {}
                    }
                    val headerBinding = header.binding
                    // When no preference checker exists for the screen, the switch is neither
                    // initialised nor wired. Otherwise it starts from the stored state, and each
                    // click stores the new checked state, because the switch has already toggled
                    // when its click listener runs.
                    signalPreferenceFor(screen)?.let { preference ->
                        headerBinding.signalEnabledSwitch.isChecked = preference.isEnabled(header.context)
                        headerBinding.signalEnabledSwitch.setOnClickListener {
                            preference.setEnabled(header.context, headerBinding.signalEnabledSwitch.isChecked)
                        }
                    }
                }
            }

            val context = view.context
            // The first screen's content view, if it has one, is appended to the container; a null
            // result adds nothing.
            binding?.let { contentBinding ->
                if (viewModel.screens.isNotEmpty()) {
                    viewModel.screens.first().getContentLayouts(context)?.let {
                        contentBinding.containerView.addView(it)
                    }
                }
            }

            // The bottom divider's visibility is driven by the showDivider navigation argument.
            binding?.activityRouteBottomDivider?.showIf(viewModel.showDivider, false)

            // The test-sound text is shown before playback starts, and both callbacks passed to
            // playTestSound hide it again, so whichever one the screen calls ends the indication.
            playSound.setOnClickListener {
                testSoundText.visibility = View.VISIBLE
                viewModel.screens.first().playTestSound(
                    view.context,
                    HideSpinnerAction(this@apply),
                    HideProgressAction(this@apply)
                )
            }
        }
    }

    /**
     * Inflates the layout without attaching it to the container, then looks up each required view
     * in turn and fails on the first one that is absent.
     */
    override fun setBinding(inflater: LayoutInflater, container: ViewGroup?): FragmentBaseSignalBinding {
        val view = inflater.inflate(R.layout.fragment_base_signal, container, false)
        // Id of the view that is looked up last, reported when it is missing
        var missingId = R.id.activityRouteBottomDivider
        val activityRouteBottomDivider = ViewBindings.findChildViewById<View>(view, R.id.activityRouteBottomDivider)
        if (activityRouteBottomDivider != null) {
            // Each step moves missingId to the next id before that lookup, so if containerView is
            // absent the exception names containerView.
            missingId = R.id.containerView
            val containerView = ViewBindings.findChildViewById<LinearLayout>(view, R.id.containerView)
            if (containerView != null) {
                missingId = R.id.divider
                val divider = ViewBindings.findChildViewById<View>(view, R.id.divider)
                if (divider != null) {
                    missingId = R.id.playSound
                    val playSound = ViewBindings.findChildViewById<RoundedView>(view, R.id.playSound)
                    if (playSound != null) {
                        // The layout's root must be a ScrollView, otherwise this cast throws.
                        val root = view as ScrollView
                        missingId = R.id.signalHeader
                        val signalHeader = ViewBindings.findChildViewById<SignalHeader>(view, R.id.signalHeader)
                        if (signalHeader != null) {
                            missingId = R.id.testSoundText
                            val testSoundText = ViewBindings.findChildViewById<TextView>(view, R.id.testSoundText)
                            if (testSoundText != null) {
                                return FragmentBaseSignalBinding(
                                    root,
                                    activityRouteBottomDivider,
                                    containerView,
                                    divider,
                                    playSound,
                                    signalHeader,
                                    testSoundText
                                )
                            }
                        }
                    }
                }
            }
        }
        val resourceName = view.resources.getResourceName(missingId)
        // Reached when any lookup returns null, naming the resource of the view that was not
        // found.
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

}
