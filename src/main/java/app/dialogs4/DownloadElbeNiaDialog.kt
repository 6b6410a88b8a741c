/*
 * Shows a dialog that downloads the sound pack given in the fragment arguments, reports its
 * progress and applies it when done. onAttach reads the pack, setBinding binds the layout, and
 * onViewCreated styles the views for that pack before it starts the download at once.
 * startDownload reads the pack's last stored modification time from a JSON map in shared
 * preferences and passes it to SoundPacksUtil.downloadElbeNia. Progress callbacks are posted to
 * the progress bar, and the result goes to handleDownloadResult. The downloading flag and
 * titleLabel are shared by those two methods: one sets them and the other clears or restores them.
 */
package app.dialogs4

import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.InsetDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView

import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.preference.PreferenceManager
import androidx.viewbinding.ViewBinding
import androidx.viewbinding.ViewBindings

import app.binding.CardProgressBinding
import app.dialogs6.BindingDialogFragment
import app.notification.PreferenceKeys
import app.notification.SoundPacksUtil
import app.services.ServiceLocator
import app.util.dpToPx
import solvotix.dialog.InformationDialog
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import text.Analytics

import nl.talririx.R
import nl.talririx.fmcore.data.model.StringParam
import nl.talririx.models.enums.SoundPacks
import nl.talririx.views.CircleBackgroundImageView
import nl.talririx.views.SimpleProgressBar

import java.lang.reflect.Type

/**
 * The generic type is plain ViewBinding, so onViewCreated and startDownload must cast binding to
 * the CardProgressBinding that setBinding returns.
 */
class DownloadElbeNiaDialog : BindingDialogFragment<ViewBinding>() {

    @JvmField
    var downloadState = 0
    /**
     * Pack to download; it is lateinit, so reading it before onAttach throws
     * UninitializedPropertyAccessException.
     */
    lateinit var elbenia: SoundPacks
    @JvmField
    var lastUpdateTime = 0L
    /**
     * True from the download call until handleDownloadResult runs; while it is set, startDownload
     * returns at once, so repeated clicks do not start a second download.
     */
    private var downloading = false
    /**
     * Button text saved by startDownload before the busy text replaces it, and restored in
     * handleDownloadResult; null until the first download starts.
     */
    private var titleLabel: CharSequence? = null

    override fun onAttach(context: Context) {
        super.onAttach(context)

        // Read on attach so elbenia is set before onViewCreated and startDownload use it. A
        // missing argument fails this cast here rather than later.
        elbenia = arguments?.getSerializable("ARGS_ELBENIA") as SoundPacks
        // Falls back to true both when the key is absent and when there are no arguments at all.
        restoreOrientationOnDestroy = arguments?.getBoolean("ARGS_RESET_ORIENTATION", true) ?: true
    }

    /**
     * Binds the layout by hand. Each required child is looked up in turn, and the first missing
     * one ends the chain. The elbeNiaDialogDownloadText view is only checked for presence and is
     * not passed to the binding.
     */
    override fun setBinding(inflater: LayoutInflater, container: ViewGroup?): ViewBinding {
        // Inflated without attaching to the container; the cast at the end requires the layout's
        // root to be a ConstraintLayout.
        val view = inflater.inflate(R.layout.dialog_sound_pack_background_download, container, false)
        // Tracks the view that is looked up, so a missing one can be reported by name
        var id = R.id.elbeNiaBackgroundImageDownload
        val iconImage = ViewBindings.findChildViewById<ImageView>(view, R.id.elbeNiaBackgroundImageDownload)
        if (iconImage != null) {
            id = R.id.elbeNiaDialogDownloadBackgroundCircle
            val circleImage = ViewBindings.findChildViewById<CircleBackgroundImageView>(
                view,
                R.id.elbeNiaDialogDownloadBackgroundCircle
            )
            if (circleImage != null) {
                id = R.id.elbeNiaDialogDownloadButton
                val titleText = ViewBindings.findChildViewById<TextView>(view, R.id.elbeNiaDialogDownloadButton)
                if (titleText != null) {
                    id = R.id.elbeNiaDialogDownloadCardView
                    val cardView = ViewBindings.findChildViewById<CardView>(view, R.id.elbeNiaDialogDownloadCardView)
                    if (cardView != null) {
                        id = R.id.elbeNiaDialogDownloadClose
                        val frameLayout = ViewBindings.findChildViewById<FrameLayout>(
                            view,
                            R.id.elbeNiaDialogDownloadClose
                        )
                        if (frameLayout != null) {
                            id = R.id.elbeNiaDialogDownloadDescription
                            val captionText = ViewBindings.findChildViewById<TextView>(
                                view,
                                R.id.elbeNiaDialogDownloadDescription
                            )
                            if (captionText != null) {
                                id = R.id.elbeNiaDialogDownloadProgressBar
                                val progressBar = ViewBindings.findChildViewById<SimpleProgressBar>(
                                    view,
                                    R.id.elbeNiaDialogDownloadProgressBar
                                )
                                if (progressBar != null) {
                                    id = R.id.elbeNiaDialogDownloadRootView
                                    val innerLayout = ViewBindings.findChildViewById<ConstraintLayout>(
                                        view,
                                        R.id.elbeNiaDialogDownloadRootView
                                    )
                                    if (innerLayout != null) {
                                        id = R.id.elbeNiaDialogDownloadStatusText
                                        val firstText = ViewBindings.findChildViewById<TextView>(
                                            view,
                                            R.id.elbeNiaDialogDownloadStatusText
                                        )
                                        if (firstText != null) {
                                            id = R.id.elbeNiaDialogDownloadText
                                            if (ViewBindings.findChildViewById<TextView>(
                                                    view,
                                                    R.id.elbeNiaDialogDownloadText
                                                ) != null
                                            ) {
                                                id = R.id.elbeNiaDialogDownloadTitle
                                                val secondText = ViewBindings.findChildViewById<TextView>(
                                                    view,
                                                    R.id.elbeNiaDialogDownloadTitle
                                                )
                                                if (secondText != null) {
                                                    return CardProgressBinding(
                                                        view as ConstraintLayout, iconImage, circleImage,
                                                        titleText, cardView, frameLayout, captionText,
                                                        progressBar, innerLayout, firstText, secondText
                                                    )
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // id now names the first lookup that returned null; for example, if only the progress bar
        // is missing, every earlier check passed and id is elbeNiaDialogDownloadProgressBar.
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        (binding!! as CardProgressBinding).apply {
            val imageView = iconImage
            // May be null; then the image is cleared and the root view gets the gradient built
            // below instead.
            val backgroundDrawable = elbenia.getBackground(view.context)
            imageView.setImageDrawable(backgroundDrawable)

            val secondTextView = secondText
            secondTextView.text = elbenia.getShortName(view.context)

            val titleText = titleText
            // getButtonColor gives a color resource id, which is resolved here to a color value.
            val buttonColor = ContextCompat.getColor(view.context, elbenia.getButtonColor())
            titleText.setTextColor(buttonColor)

            titleText.setOnClickListener {
                startDownload()
            }

            // Three packs have their own description text, and every other pack fills its short
            // name into the shared template.
            val googleAnalyticsText = when (elbenia) {
                SoundPacks.BRABO -> {
                    getString(R.string.sound_pack_dialog_description_brabo)
                }
                SoundPacks.OLAV_MOL -> {
                    getString(R.string.sound_pack_dialog_description_olav_mol)
                }
                SoundPacks.ENZO_KNOL -> {
                    getString(R.string.sound_pack_dialog_description_enzo_knol)
                }
                else -> {
                    val shortName = elbenia.getShortName(view.context)
                    getString(R.string.sound_pack_dialog_description, shortName)
                }
            }

            val captionText = captionText
            captionText.text = googleAnalyticsText

            val circleImage = circleImage

            // BRABO, JE_BROER and DEFAULT get a white circle at 10% opacity, OLAV_MOL and
            // ENZO_KNOL a black one at 50%; any other pack keeps what the layout sets.
            when (elbenia) {
                SoundPacks.BRABO,
                SoundPacks.JE_BROER,
                SoundPacks.DEFAULT -> {
                    circleImage.background = ContextCompat.getDrawable(view.context, R.drawable.white_circle_bg)
                    circleImage.alpha = 0.1f
                }
                SoundPacks.OLAV_MOL,
                SoundPacks.ENZO_KNOL -> {
                    circleImage.background = ContextCompat.getDrawable(view.context, R.drawable.black_circle_bg)
                    circleImage.alpha = 0.5f
                }
            }

            cardView.apply {
                val layoutParams = layoutParams as ViewGroup.MarginLayoutParams
                // The dimension is truncated to an Int before it is added; for example, if
                // 16.dpToPx() gives 32 and top_filler_height is 48.5 px, the margin is 32 + 48 =
                // 80.
                layoutParams.topMargin = (16.dpToPx() + view.context.resources.getDimension(R.dimen.top_filler_height).toInt()).toInt()
                setLayoutParams(layoutParams)
            }

            frameLayout.setOnClickListener {
                dismiss()
            }

            // The pack's own background wins; without one, the root gets a top-left to
            // bottom-right gradient of the pack's two gradient colors, with 10 dp corners and an
            // inset of 16 dp on every side.
            val drawable = if (elbenia.getBackground(view.context) != null) {
                elbenia.getBackground(view.context)
            } else {
                val gradientDrawable = GradientDrawable(
                    GradientDrawable.Orientation.TL_BR,
                    intArrayOf(
                        ContextCompat.getColor(
                            view.context,
                            elbenia.getGradientsRes().first
                        ),
                        ContextCompat.getColor(
                            view.context,
                            elbenia.getGradientsRes().second
                        )
                    )
                )
                gradientDrawable.cornerRadius = 10.dpToPx()
                InsetDrawable(gradientDrawable, 16.dpToPx().toInt())
            }

            innerLayout.background = drawable

            val firstTextView = firstText
            // A click here starts the download again, through the same downloading guard as the
            // title button.
            firstTextView.setOnClickListener {
                startDownload()
            }
            firstTextView.visibility = View.GONE

            // The download starts as soon as the view exists, without waiting for a click.
            startDownload()
        }
    }

    /**
     * Puts the views into the busy state, finds when the stored copy of the pack was last
     * modified, and starts the download with that time.
     */
    fun startDownload() {
        val binding = binding!! as CardProgressBinding
        // Checked after the cast, so calling this without a binding throws even while a download
        // is running.
        if (downloading) return

        binding.apply {

            titleLabel = titleText.text
            titleText.text = getString(R.string.busy_dotted)
            // Resets the bar to 0 of 1 so no progress from an earlier run stays on screen.
            progressBar.setProgress(0.0f, 1.0f)
            progressBar.visibility = View.VISIBLE
            firstText.visibility = View.GONE

            val context = context
            if (context == null) return@apply

            // Last modification time of the already downloaded pack, 0 when nothing is stored
            var lastModified = 0L
            val currentContext = getContext()
            // Only a pack that SoundPacksUtil reports as downloaded has a stored time to send;
            // otherwise lastModified stays 0.
            if (currentContext != null && SoundPacksUtil.isDownloaded(currentContext, elbenia)) {
                val pref = PreferenceKeys.elbeNiaModifiedSince
                // The preference holds one JSON object that maps each pack key to a time; when it
                // is unset, the default value is serialized, so parsing takes the same path.
                val json = PreferenceManager.getDefaultSharedPreferences(currentContext)
                    .getString(pref.key, Gson().toJson(pref.defaultValue))
                // Long::class.javaObjectType gives java.lang.Long, so Gson builds boxed Long
                // values for the map.
                val type: Type = TypeToken.getParameterized(
                    HashMap::class.java,
                    String::class.java,
                    Long::class.javaObjectType
                ).type
                // A null result from Gson is treated as an empty map, and a missing key leaves
                // lastModified at 0.
                val map: HashMap<String, Long>? = Gson().fromJson(json, type)
                val modifiedSince = (map ?: HashMap()).get(getModifiedSinceKey())
                if (modifiedSince != null) {
                    lastModified = modifiedSince
                }
            }

            // Set before the call, so a click during the download is ignored until
            // handleDownloadResult clears it.
            downloading = true
            // Progress updates are posted through the bar, so they run on the main thread whatever
            // thread calls the callback; the completion callback goes straight to
            // handleDownloadResult.
            SoundPacksUtil.downloadElbeNia(elbenia, context, lastModified, { success ->
                handleDownloadResult(elbenia, success)
            }, { progress, total ->
                progressBar.post(ProgressUpdateRunnable(progressBar, progress, total))
            })
        }
    }

    /**
     * Key for the modified-since map; for a pack with short name Foo it is "Foo_modified_since",
     * and without a context the short name is null, so the key becomes "null_modified_since".
     */
    fun getModifiedSinceKey(): String {
        val shortName = context?.let {
            elbenia.getShortName(it)
        }
        return "${shortName}_modified_since"
    }

    /**
     * Only leaves the busy state while the fragment is detached. Otherwise, success selects the
     * pack and failure shows an error dialog. Both outcomes are tracked with the same event name.
     */
    fun handleDownloadResult(elbeNia: SoundPacks, success: Boolean) {
        // Cleared before anything else, even when the view or context is gone, so a later
        // startDownload is not blocked.
        downloading = false
        (binding as? CardProgressBinding)?.apply {
            progressBar.visibility = View.GONE
            titleLabel?.let { titleText.text = it }
        }
        context?.let { context ->
            if (success) {
                val pref = PreferenceKeys.navigationInstructionElbeNia
                // Each preference is written only when its stored JSON differs from the pack
                // serialized by Gson, so an unchanged choice causes no write.
                if (PreferenceManager.getDefaultSharedPreferences(context).getString(pref.key, Gson().toJson(pref.defaultValue)) != Gson().toJson(elbeNia))
                    pref.putString(context, Gson().toJson(elbeNia))

                val spkPref = PreferenceKeys.spokenWarningsElbeNia
                if (PreferenceManager.getDefaultSharedPreferences(context).getString(spkPref.key, Gson().toJson(spkPref.defaultValue)) != Gson().toJson(elbeNia))
                    spkPref.putString(context, Gson().toJson(elbeNia))

                ServiceLocator.getConfigurationManager()
            } else {
                InformationDialog(
                    context = context,
                    titleRes = R.string.common_oops,
                    messageRes = R.string.sound_pack_download_dialog_error
                ).show()
            }

            // The status parameter is the only difference between the success and failure events.
            val gaIdentifier = if (success) {
                "success"
            } else {
                "failed"
            }

            val params = arrayOf(
                StringParam("status", gaIdentifier),
                StringParam("elbenia", "${elbenia.iapIdentifier}"),
                StringParam("whatsnew", "true")
            )

            Analytics.trackEvent(context, "elbenia_download", params)

            // Only success closes the dialog, with state loss allowed because the result can
            // arrive after the state is saved; on failure the dialog stays open so the user can
            // try again.
            if (success) dismissAllowingStateLoss()
        }
    }
}
