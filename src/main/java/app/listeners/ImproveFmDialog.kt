/*
 * Shows a two-step consent dialog about sharing extra trip information, driven by the step that
 * ImproveFmViewModel emits. Each emitted step switches the visible view groups and rebinds the
 * close and continue buttons. On DEFAULT, continue moves to EXTRA_INFORMATION. On
 * EXTRA_INFORMATION, continue accepts. Close on either step records "maybe later" and a false
 * consent, and only the second step also reports DENIED through onChoiceCallback. The dialog
 * forces portrait while started, and it styles the second paragraph with bold and underline from #
 * and _ markers in the string resource.
 */
package app.listeners

import app.account.AccountManager
import text.Analytics
import android.content.pm.ActivityInfo
import android.graphics.Typeface
import android.os.Build
import android.os.Bundle
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.StyleSpan
import android.text.style.UnderlineSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.core.view.ViewCompat
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.Lifecycle
import consent.ImproveFmChoice
import databinding.DialogImproveFmBinding
import app.geo.isLandscape
import improvefm.ImproveFmViewModel
import nl.talririx.R
import nl.talririx.fmcore.data.model.StringParam
import lifecycleflow.LifecycleFlowCollector
import app.notification.PreferenceKeys
import app.util.dpToPxInt
import app.util.setViewBottomMargin
import androidx.core.text.toSpannable

/**
 * Dialog that asks the user whether extra trip information may be shared.
 */
public class ImproveFmDialog : DialogFragment() {
    /**
     * Built directly on first access, so it belongs to this fragment instance, and a recreated
     * dialog starts with a new one.
     */
    val viewModel by lazy { ImproveFmViewModel() }

    /**
     * Assigned in onCreateView. dismissWithDecision and setPrivacyConsent read it, so they must
     * run only after the view exists.
     */
    private lateinit var binding: DialogImproveFmBinding
    /**
     * Set by the host. It is invoked with ACCEPTED on accept and with DENIED on close from the
     * second step, but never on close from the first step.
     */
    public var onChoiceCallback: ((choice: ImproveFmChoice) -> Unit)? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, R.style.TransparentCustomBottomSheetDialogTheme)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        // Inflates with the fragment's own layoutInflater rather than the inflater passed in, and
        // with no parent.
        binding = DialogImproveFmBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun onStart() {
        super.onStart()

        if (context.isLandscape()) {
            // this dialog is only available in portrait, so force it
            activity?.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        }
    }

    override fun onStop() {
        // release the forced portrait orientation
        super.onStop()
        // Reset on every stop, even when onStart did not force portrait, so any orientation the
        // activity had requested before becomes unspecified.
        activity?.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Lets the dialog draw behind the system bars. The insets handling below keeps the close
        // button clear of the navigation bar.
        dialog?.window?.run {
            addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
            WindowCompat.setDecorFitsSystemWindows(this, false)
        }

        // Collects steps only between ON_START and ON_STOP of the view lifecycle. Each step
        // received swaps the visible groups and replaces both button listeners.
        LifecycleFlowCollector(
            viewLifecycleOwner.lifecycle,
            viewModel.model,
            Lifecycle.Event.ON_START,
            Lifecycle.Event.ON_STOP,
        ) { model ->
            val closeButton = binding.closeButton
            val fade = binding.fade
            val extraInformationGroup = binding.extraInformationGroup
            val defaultGroup = binding.defaultGroup
            val continueBottom = binding.continueBottom

            when (model) {
                ImproveFmViewModel.Step.DEFAULT -> {
                    defaultGroup.visibility = View.VISIBLE
                    extraInformationGroup.visibility = View.GONE
                    fade.visibility = View.GONE

                    continueBottom.text = getString(R.string.more_information)

                    closeButton.setOnClickListener {
                        dismissWithDecision(ImproveFmViewModel.Step.DEFAULT)
                    }
                    continueBottom.setOnClickListener {
                        handleAction(ImproveFmViewModel.Step.DEFAULT)
                    }
                }
                ImproveFmViewModel.Step.EXTRA_INFORMATION -> {
                    defaultGroup.visibility = View.GONE
                    extraInformationGroup.visibility = View.VISIBLE
                    fade.visibility = View.VISIBLE

                    // Update button text to Accept
                    continueBottom.text = getString(R.string.yes_i_agree)

                    closeButton.setOnClickListener {
                        dismissWithDecision(ImproveFmViewModel.Step.EXTRA_INFORMATION)
                    }
                    continueBottom.setOnClickListener {
                        // User selected agree.
                        handleAction(ImproveFmViewModel.Step.EXTRA_INFORMATION)
                    }
                }
            }
        }

        val closeButton = binding.closeButton
        // On API 30 and above, the bottom margin follows the navigation bar inset each time insets
        // are applied. Older versions get a fixed 60dp margin instead.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            ViewCompat.setOnApplyWindowInsetsListener(closeButton) { buttonView, insets ->
                val bottomInset = insets.getInsets(WindowInsetsCompat.Type.navigationBars()).bottom
                setViewBottomMargin(buttonView, bottomInset)
                insets
            }
        } else {
            setViewBottomMargin(closeButton, 60.dpToPxInt())
        }

        // These are the same handlers the DEFAULT step sets, so the buttons work before any step
        // has been collected.
        closeButton.setOnClickListener {
            dismissWithDecision(ImproveFmViewModel.Step.DEFAULT)
        }

        binding.continueBottom.setOnClickListener {
            handleAction(ImproveFmViewModel.Step.DEFAULT)
        }

        binding.backButton.setOnClickListener {
            // Back only returns the model to the first step. Views and listeners are updated when
            // that step is collected.
            viewModel.select(ImproveFmViewModel.Step.DEFAULT)
        }

        // Splits on single spaces. Two spaces in a row give an empty word, which is appended with
        // its own space, so the spacing survives.
        val separator = " "

        val paragraph1 = getString(R.string.help_improve_fm_extra_info)
        val boldParagraph1 = paragraph1.toSpannable()
        binding.extraInformation.text = boldParagraph1

        val p2String = getString(R.string.help_improve_fm_extra_info_2)
        val words = p2String.split(separator.toRegex())

        // Words from one starting with # up to one ending with # are bold,
        // words from one starting with _ up to one ending with _ are underlined.
        val builder = SpannableStringBuilder()
        // Trace for "see #our policy# now": "#our" turns bold on and appends "our" in bold,
        // "policy#" is still bold and then clears it, and "now" stays plain. A word like "#x#" is
        // bold on its own, and an opening marker with no closing one keeps the style to the end.
        var bold = false
        var underline = false
        for (word in words) {
            if (word.startsWith("#")) {
                bold = true
            }
            if (word.startsWith("_")) {
                underline = true
            }
            if (bold && underline) {
                // When both styles are active, both markers are removed and both spans cover the
                // whole word.
                val plainWord = word.replace("#", "").replace("_", "")
                val styledWord = SpannableString(plainWord)
                styledWord.setSpan(UnderlineSpan(), 0, plainWord.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
                styledWord.setSpan(StyleSpan(Typeface.BOLD), 0, plainWord.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
                builder.append(styledWord)
            } else if (bold) {
                // Only # is removed here, so a stray _ inside a bold-only word stays visible.
                builder.append(word.replace("#", ""), StyleSpan(Typeface.BOLD), Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
            } else if (underline) {
                builder.append(word.replace("_", ""), UnderlineSpan(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
            } else {
                builder.append(word)
            }
            // Added after every word, including the last one, so the built text ends with a space.
            builder.append(" ")
            // The flags are cleared only after the word is appended, so the closing word itself is
            // still styled.
            if (word.endsWith("#")) {
                bold = false
            }
            if (word.endsWith("_")) {
                underline = false
            }
        }
        val p2 = SpannableString.valueOf(builder)

        binding.extraInformation2.text = p2

        binding.extraInformation3.text = getString(R.string.help_improve_fm_extra_info_3).toSpannable()

        binding.checkPrivacy.setOnClickListener(PrivacyPolicyClickListener(this, binding))
    }

    fun dismissWithDecision(model: ImproveFmViewModel.Step) {
        // Written for both steps before dismissal, together with a false consent in preferences
        // and on the signed-in user.
        PreferenceKeys.helpImproveFmMaybeLater.putBoolean(binding.root.context, true)
        setPrivacyConsent(false)
        dismiss()

        // If the fragment no longer has a context, analytics and the second step's DENIED callback
        // are skipped, but the preferences are already written.
        val context = context ?: return
        when (model) {
            ImproveFmViewModel.Step.DEFAULT -> {
                Analytics.logEvent(
                    context,
                    "privacy_whatsnew",
                    StringParam("screen", "screen one"),
                    StringParam("action", "maybe later"),
                )
            }
            ImproveFmViewModel.Step.EXTRA_INFORMATION -> {
                onChoiceCallback?.invoke(ImproveFmChoice.DENIED)
                Analytics.logEvent(
                    context,
                    "privacy_whatsnew",
                    StringParam("screen", "screen two"),
                    StringParam("action", "maybe later"),
                )
            }
        }
    }

    fun handleAction(model: ImproveFmViewModel.Step) {
        when (model) {
            ImproveFmViewModel.Step.DEFAULT -> {
                // Continue on the first step only advances to the second step. Nothing about
                // consent is stored yet.
                viewModel.select(ImproveFmViewModel.Step.EXTRA_INFORMATION)
                // Log the event
                context?.let {
                    Analytics.logEvent(
                        it,
                        "privacy_whatsnew",
                        StringParam("screen", "screen one"),
                        StringParam("action", "more info"),
                    )
                }
            }
            ImproveFmViewModel.Step.EXTRA_INFORMATION -> {
                // The callback runs before consent is written and before dismissal. The analytics
                // event is logged only if a context is still available.
                onChoiceCallback?.invoke(ImproveFmChoice.ACCEPTED)
                setPrivacyConsent(true)
                dismiss()
                // Log the event button clicked
                context?.let {
                    Analytics.logEvent(
                        it,
                        "privacy_whatsnew",
                        StringParam("screen", "screen two"),
                        StringParam("action", "accepted"),
                    )
                }
            }
        }
    }

    private fun setPrivacyConsent(decision: Boolean) {
        // Uses the root view's context. When no user is signed in, only the preference is written.
        val applicationContext = binding.root.context
        PreferenceKeys.sentExtraInformation.putBoolean(applicationContext, decision)
        AccountManager.getInstance(applicationContext).run {
            user?.setShareTripInformation(decision)
        }
    }
}
