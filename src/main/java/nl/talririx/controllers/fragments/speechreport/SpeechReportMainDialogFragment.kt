/*
 * Shows a full-screen dialog that reads a report prompt aloud and then listens for the spoken
 * answer. After the view is created, showPrompt chooses a prompt by reportMode, writes it to the
 * title, fills the example list when online and passes the text to speakText. speakText builds a
 * TextToSpeech engine whose TtsInitListener speaks the text and, when the utterance ends, calls
 * toggleSpeech to start a SpeechPresenter. The presenter reports back through onSpeechStarted and
 * onSpeechStopped, which swap the inner circle drawable and start or cancel the pulse of the back
 * circle. Views are looked up through a per-view cache that is emptied when the view is destroyed.
 */
package nl.talririx.controllers.fragments.speechreport

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ValueAnimator
import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.location.Location
import android.os.Bundle
import android.speech.tts.TextToSpeech
import android.speech.tts.UtteranceProgressListener
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatButton
import androidx.core.content.ContextCompat
import androidx.core.widget.TextViewCompat
import androidx.fragment.app.DialogFragment
import app.notification.SoftInputHelper as KeyboardFocus
import shared.core.controllers.speech.report.SpeechCallback
import app.language.Language as LanguageOption
import text.Analytics
import app.modules.core.util.ConnectivityUtils
import shared.core.features.speech.recognition.SpeechPresenter
import shared.core.features.speech.recognition.SpeechReportView
import appinfo.AppInfo
import app.main.core.state.ReportState
import java.util.HashMap
import nl.talririx.R
import nl.talririx.fmcore.models.enums.ReportType
import nl.talririx.views.nightmode.NightmodeLinearLayout

class SpeechReportMainDialogFragment : DialogFragment(), SpeechReportView {

    /**
     * A new presenter is built on every start in toggleSpeech, so this holds only the latest
     * listening session and stays null before the first one.
     */
    private var speechPresenter: SpeechPresenter? = null
    /**
     * Set only by the presenter callbacks; it decides whether toggleSpeech stops or starts
     * listening and whether onDestroyView must stop the presenter.
     */
    private var isSpeaking: Boolean = false
    private var pulseAnimator: ValueAnimator? = null
    /**
     * 0 is the default prompt, 1 the report type prompt and 2 the direction prompt; each show
     * method stores its own mode, and showPrompt dispatches on it.
     */
    private var reportMode = DEFAULT_STATE
    /**
     * Filled only from saved state here, so every read must first check isInitialized, or the
     * lateinit access throws.
     */
    private lateinit var reportLocation: Location
    private var reportState: ReportState? = null
    /**
     * Pool of ten example phrases; showDefaultPrompt draws three different entries from it.
     */
    private val messageIds = intArrayOf(R.string.message_report_extra_1, R.string.message_report_extra_2, R.string.message_report_extra_3, R.string.message_report_extra_4, R.string.message_report_extra_5,R.string.message_report_extra_6,R.string.message_report_extra_7,R.string.message_report_extra_8,R.string.message_report_extra_9, R.string.message_report_extra_1_2)
    private var tts: TextToSpeech? = null
    /**
     * Maps a view id to its lookup result; findCachedView creates it on first use.
     */
    private var viewCache: HashMap<Int, View?>? = null

    companion object {
        const val DEFAULT_STATE = 0
    }

    /**
     * Stops a running recognition and releases the speech engine, so neither outlives the view.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        if (isSpeaking) {
            speechPresenter?.stop()
        }
        // Clearing the cache matters because the next view hierarchy has new view objects under
        // the same ids.
        viewCache?.clear()
        tts?.shutdown()
        // With tts null, a TtsInitListener that fires late skips all of its fragment.tts calls.
        tts = null
    }

    /**
     * When the view is gone, findCachedView returns null and the text is dropped.
     */
    override fun showText(text: String) {
        findCachedView(R.id.title)?.let {
            (it as TextView).text = text
        }
    }

    override fun onSaveInstanceState(savedInstance: Bundle)   {
        // Reading an uninitialized lateinit property would throw, so the location is saved only
        // once it has been set.
        if (::reportLocation.isInitialized) {
            savedInstance.putParcelable("keyReportLocation", reportLocation)
        }
        super.onSaveInstanceState(savedInstance)
    }

    override fun onSpeechStopped() {
        isSpeaking = false
        context?.let {
            (findCachedView(R.id.innerCircle) as LinearLayout).setBackgroundDrawable(ContextCompat.getDrawable(it, R.drawable.speech_report_circle_inactive))
        }
        // Cancelling runs the onAnimationCancel listener, which puts the circle back to its
        // resting size.
        pulseAnimator?.cancel()
    }

    override fun onSpeechStarted() {
        isSpeaking = true

        context?.let {
            (findCachedView(R.id.innerCircle) as LinearLayout).setBackgroundDrawable(ContextCompat.getDrawable(it, R.drawable.speech_report_circle_active))
        }
        // pulseAnimator stays null until onViewCreated has run, so this is a no-op before then.
        pulseAnimator?.start()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, R.style.SpeechReportTheme)
        savedInstanceState?.let {
            var runtimeOpt: Location? = null
            it.getParcelable<Location>("keyReportLocation")?.also { runtimeOpt = it }
            // When the key is missing, return@let leaves reportLocation uninitialized instead of
            // assigning null.
            reportLocation = runtimeOpt ?: return@let
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // ColorDrawable(0) is fully transparent, so only the inflated layout is visible, not the
        // dialog window frame.
        dialog?.window?.let { it.setBackgroundDrawable(ColorDrawable(0)) }
        return inflater.inflate(R.layout.fragment_speech_report, container, false)
    }

    override fun onViewStateRestored(savedInstanceState: Bundle?) {
        // Restores the same key as onCreate, so the location is also set when only the view state
        // is restored.
        super.onViewStateRestored(savedInstanceState)
        savedInstanceState?.let {
            it.getParcelable<Location>("keyReportLocation")
        }?.also {
            reportLocation = it
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        Analytics.trackEvent("Speech Report - Show Speech Report Page - Tapped")
        (findCachedView(R.id.btnCancelSpeechReport) as AppCompatButton).setOnClickListener(ClickListener(0, this))
        (findCachedView(R.id.backCircle) as NightmodeLinearLayout).setOnClickListener(ClickListener(1, this))
        // The pulse animates an integer pixel size from the circle's current layout width up to
        // 400.
        pulseAnimator = ValueAnimator.ofInt((findCachedView(R.id.backCircle) as NightmodeLinearLayout).layoutParams.width, 400)?.apply {
            addListener(object : AnimatorListenerAdapter() {
                override fun onAnimationCancel(animation: Animator?) {
                    super.onAnimationCancel(animation)
                    (findCachedView(R.id.backCircle) as NightmodeLinearLayout?)?.let {
                        val params = it.layoutParams
                        // On cancel, the circle snaps back to 92 dp. On a density
                        // of 2.0 that is 184 px for both width and height.
                        params.width = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 92.0f, this@SpeechReportMainDialogFragment.resources.displayMetrics).toInt()
                        params.height = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 92.0f, this@SpeechReportMainDialogFragment.resources.displayMetrics).toInt()
                        it.layoutParams = params
                    }
                }
            })
            (findCachedView(R.id.backCircle) as NightmodeLinearLayout).let {
                // 900 ms per half cycle, played forward then backward without end until cancel is
                // called.
                duration = 900
                repeatMode = ValueAnimator.REVERSE
                repeatCount = ValueAnimator.INFINITE
                // The update listener applies each animated value to both width and height, so the
                // circle stays square.
                addUpdateListener(AnimationUpdateListener(it))
            }
        }
        // reportMode is still DEFAULT_STATE here, so the first prompt shown is always the default
        // one.
        showPrompt(false)
    }

    /**
     * Draws a random index and retries by recursion while that id is already in existingIds; with
     * ten ids and three picks, the third pick succeeds with chance 8/10 on each try.
     */
    private fun pickUniqueMessageId(existingIds: IntArray): Int {
        val r = (0 until messageIds.size).toList().shuffled()[0]
        return if (existingIds.contains(messageIds[r])) {
            pickUniqueMessageId(existingIds)
        } else {
            messageIds[r]
        }
    }

    private fun toggleSpeech() {
        // While listening, a tap only stops the presenter; isSpeaking is cleared later by
        // onSpeechStopped.
        if (isSpeaking) {
            speechPresenter?.stop()
        } else {
            // Hide the soft keyboard of the last focused view before listening
            KeyboardFocus.lastFocusedView?.get()?.let { focused ->
                val inputMethodManager = focused.context?.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager
                inputMethodManager?.hideSoftInputFromWindow(focused.windowToken, InputMethodManager.HIDE_NOT_ALWAYS)
            }
            // The reference is cleared so the same view is not handled again on the next start.
            KeyboardFocus.lastFocusedView = null
            // With no attached activity, the presenter becomes null and start is skipped.
            speechPresenter = activity?.let {
                SpeechPresenter(it, this, SpeechCallback(this))
            }
            speechPresenter?.start()
        }
    }

    private fun showDirectionPrompt(isSuccess: Boolean) {
        reportMode = 2
        val state = reportState
        val type = state?.reportType
        // Without a report type there is nothing to ask about, so the default prompt is shown
        // instead.
        if (type != null) {
            (findCachedView(R.id.title) as TextView?)?.let {
                val speedLimitText = if (isSuccess) {
                    getString(R.string.message_report_success)
                } else {
                    var postFix = getString(R.string.speech_report_in_your_own_direction)
                    // A nonzero direction, for example 1, picks the other-direction phrase; null
                    // or 0 keeps the own-direction phrase.
                    if ((reportState?.direction ?: 0) != 0) {
                        postFix = getString(R.string.speech_report_in_the_other_direction)
                    }
                    // The phrase is passed with a leading space, so it follows the report type
                    // name in the formatted guide text.
                    getString(R.string.message_report_guide, getString(ReportType.fromTypeId(type.typeId).stringRes), " $postFix")
                }
                it.text = speedLimitText
                // Uniform autosize lets the text shrink from 26 down to 1 in steps of 1, with unit
                // 1 being dip, to fit the view.
                TextViewCompat.setAutoSizeTextTypeUniformWithConfiguration(findCachedView(R.id.title) as TextView, 1, 26, 1, 1)
                // The example list and its header are only changed when connected; offline they
                // keep what they showed before.
                if (ConnectivityUtils.isConnected(context)) {
                    TextViewCompat.setAutoSizeTextTypeUniformWithConfiguration(findCachedView(R.id.speechReportExamples) as TextView, 1, 26, 1, 1)
                    (findCachedView(R.id.txtInfoHeader) as TextView).text = getString(R.string.message_report_intro)
                    (findCachedView(R.id.speechReportExamples) as TextView).text = "Ja\nNee\n"
                }

                // The prompt is spoken and the method returns, so the fallback default prompt
                // below is skipped.
                speakText(it.text.toString())
                return
            }
        }
        showDefaultPrompt(false)
    }

    private fun showReportTypePrompt(forceReset: Boolean) {
        reportMode = 1
        val type = reportState?.reportType
        if (type != null) {
            (findCachedView(R.id.title) as TextView?)?.let {
                val speedLimitText = if (forceReset) {
                    getString(R.string.message_report_success)
                } else {
                    getString(R.string.message_report_guide_type, getString(ReportType.fromTypeId(type.typeId).stringRes))
                }
                it.text = speedLimitText
                TextViewCompat.setAutoSizeTextTypeUniformWithConfiguration(findCachedView(R.id.title) as TextView, 1, 26, 1, 1)
                if (ConnectivityUtils.isConnected(context)) {
                    TextViewCompat.setAutoSizeTextTypeUniformWithConfiguration(findCachedView(R.id.speechReportExamples) as TextView, 1, 26, 1, 1)

                    (findCachedView(R.id.txtInfoHeader) as TextView).text = getString(R.string.message_report_intro)
                    (findCachedView(R.id.speechReportExamples) as TextView).text = "Ja\nNee\n"
                }
                speakText(it.text.toString())
                return
            }
        }
        showDefaultPrompt(false)
    }

    private fun showDefaultPrompt(angry: Boolean) {
        // Mode 0 has no requirements, so this prompt is the fallback for the other two.
        reportMode = DEFAULT_STATE
        (findCachedView(R.id.title) as TextView?)?.let {
            val speedLimitText = if (angry) {
                getString(R.string.message_report_success)
            } else {
                getString(R.string.message_report_guide_new)
            }
            it.text = speedLimitText
            TextViewCompat.setAutoSizeTextTypeUniformWithConfiguration(findCachedView(R.id.title) as TextView, 1, 26, 1, 1)
            if (ConnectivityUtils.isConnected(context)) {
                TextViewCompat.setAutoSizeTextTypeUniformWithConfiguration(findCachedView(R.id.speechReportExamples) as TextView, 1, 26, 1, 1)
                (findCachedView(R.id.txtInfoHeader) as TextView).text = getString(R.string.message_report_extra_title)

                // Each slot is filled with an id that is not yet in the array, so the three
                // example lines are all different.
                val random = IntArray(3)
                for (i in 0.. 2) {
                    random[i] = pickUniqueMessageId(random)
                }
                (findCachedView(R.id.txtInfoHeader) as TextView).text = getString(R.string.message_report_extra_title)

                (findCachedView(R.id.speechReportExamples) as TextView).text = "${getString(random[0])}\n${getString(random[1])}\n${getString(random[2])}"
            }
            // Speaking always follows, even offline, where only the title has changed.
            speakText(it.text.toString())
        }
    }

    /**
     * The previous engine is shut down first, so a new prompt never overlaps an older one.
     */
    private fun speakText(text: String) {
        tts?.shutdown()
        tts = null
        context?.let {
            val languageCode = AppInfo.getLanguageOption(it)
            // tts was cleared just above, so status is null here, and the check below holds.
            val status = tts?.isLanguageAvailable(languageCode.locale)
            // The constants compared are LANG_AVAILABLE (0), LANG_COUNTRY_AVAILABLE (1),
            // LANG_COUNTRY_VAR_AVAILABLE (2) and LANG_MISSING_DATA (-1).
            if ((status == null || status != 0) && ((status == null || status != 1) && ((status == null || status != 2) && (status == null || status != -1)))) {
                // The engine starts asynchronously; the text is spoken in TtsInitListener once it
                // is ready.
                tts = TextToSpeech(it, TtsInitListener(languageCode, this, text))
            } else {
                toggleSpeech()
            }
        }
    }

    /**
     * The flag is passed on unchanged; in every prompt, true shows the success message instead of
     * the guide text.
     */
    private fun showPrompt(reportDirectionsVisible: Boolean) {
        when (reportMode) {
            1 -> showReportTypePrompt(reportDirectionsVisible)
            2 -> showDirectionPrompt(reportDirectionsVisible)
            0 -> showDefaultPrompt(reportDirectionsVisible)
        }
    }

    /**
     * Resizes the back circle on every animation frame.
     */
    private class AnimationUpdateListener(private val layout: NightmodeLinearLayout) : ValueAnimator.AnimatorUpdateListener {

        override fun onAnimationUpdate(animation: ValueAnimator) {
            val offset = animation.animatedValue as Int
            val params = layout.layoutParams
            params.width = offset
            params.height = offset
            layout.layoutParams = params
        }
    }

    /**
     * Holds the fragment, language and text until the engine is ready, then speaks the text and
     * starts listening when done.
     */
    class TtsInitListener(private val languageProvider: LanguageOption, private val fragment: SpeechReportMainDialogFragment, private val text: String) : TextToSpeech.OnInitListener {

        override fun onInit(status: Int) {
            // 0 is TextToSpeech.SUCCESS.
            if (status == 0) {
                fragment.tts?.let {
                    it.setLanguage(languageProvider.locale)
                }
                fragment.tts?.let {
                    it.setOnUtteranceProgressListener(object : UtteranceProgressListener() {
                        override fun onDone(utteranceId: String) {
                            // onDone is called off the main thread, so toggleSpeech, which touches
                            // views and the presenter, is posted to the UI thread.
                            fragment.activity?.runOnUiThread { fragment.toggleSpeech() }
                        }

                        // After an error, listening is not started, because only onDone calls
                        // toggleSpeech.
                        override fun onError(utteranceId: String) {}

                        override fun onStart(utteranceId: String) {}
                    })
                }
                fragment.tts?.let {
                    // Queue mode 0 flushes anything already queued, and the fragment hash code
                    // serves as the utterance id.
                    it.speak(text, 0, null, fragment.hashCode().toString())
                }
                return
            }
            // If the engine fails to start, the prompt is skipped and listening starts at once.
            fragment.toggleSpeech()
        }
    }

    /**
     * Index 0 is the cancel button and index 1 the back circle, as wired up in onViewCreated.
     */
    private class ClickListener(private val index: Int, private val target: SpeechReportMainDialogFragment) : View.OnClickListener {

        override fun onClick(view: View) {
            when (index) {
                0 -> {
                    Analytics.trackEvent("Speech Report - User closes Speech Report Page - Tapped")
                    // Speech and recognition are both stopped before dismissing, so no callback
                    // arrives after the dialog closes.
                    target.tts?.stop()
                    target.speechPresenter?.stop()
                    target.dismiss()
                }
                1 -> target.toggleSpeech()
                else -> throw NullPointerException()
            }
        }
    }

    /**
     * Returns the cached view for an id, or looks it up in the fragment's view; returns null when
     * there is no view yet.
     */
    private fun findCachedView(viewId: Int): View? {
        if (viewCache == null) {
            viewCache = HashMap()
        }
        var v = this.viewCache?.get(Integer.valueOf(viewId))
        if (v != null) {
            return v
        }
        v = view
        if (v == null) {
            return null
        }
        val findViewById = v.findViewById<View>(viewId)
        // A null result is stored as well, but get then returns null, so that id is searched again
        // on the next call.
        this.viewCache?.set(Integer.valueOf(viewId), findViewById)
        return findViewById
    }
}
