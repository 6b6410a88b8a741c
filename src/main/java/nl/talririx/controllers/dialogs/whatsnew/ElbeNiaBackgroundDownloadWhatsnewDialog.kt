/*
 * Shows a full-screen dialog that downloads one sound pack, styled from the pack's background,
 * name and gradient colours. The download starts as soon as the view is created. startDownload
 * passes ElbeNiaDownloader the time of the last successful download, which is kept in a preference
 * map under cacheKey, and then reacts through a result callback and a progress callback. On
 * success it records the time, adds the pack to the downloaded list, marks it selected and active
 * through onDownloadFinished, then opens the completed dialog and closes itself. Failures show
 * retry controls until the third one, which reports an error and closes the dialog.
 */
package nl.talririx.controllers.dialogs.whatsnew

import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.InsetDrawable
import android.os.Bundle
import android.preference.PreferenceManager
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast

import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout

import com.google.gson.Gson

import app.shared.main.AppConfig
import app.shared.main.ElbeNiaDownloader
import app.shared.ui.dialogs.whatsnew.ListTypeToken
import app.shared.ui.dialogs.whatsnew.MapTypeToken
import app.shared.ui.dialogs.whatsnew.MapTypeToken2
import app.shared.ui.dialogs.whatsnew.ProgressRunnable
import app.shared.ui.dialogs.message.MessageDialog
import app.shared.core.util.FeatureFlags
import app.shared.core.util.ui.display.DisplayUtils
import text.Analytics

import nl.talririx.R
import nl.talririx.controllers.dialogs.BaseFullScreenDialogFragment
import nl.talririx.fmcore.data.model.StringParam
import nl.talririx.models.enums.SoundPacks
import nl.talririx.views.SimpleProgressBar

/**
 * Its arguments must carry the pack as a Serializable under "ARGS_ELBENIA", and the views looked
 * up below without a null check must exist in the layout passed to the base class.
 */
class ElbeNiaBackgroundDownloadWhatsnewDialog : BaseFullScreenDialogFragment(R.layout.whatsnew_screen_download_background_dialog) {
    companion object {}

    /**
     * Set in onAttach from the arguments, so it must not be read before the fragment is attached.
     */
    lateinit var elbenia: SoundPacks

    /**
     * Counts failed attempts for the life of this dialog instance; neither a retry nor a success
     * resets it.
     */
    var failureCount: Int = 0

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // There is no null fallback before the cast, so missing arguments or a value of another
        // type throw here.
        elbenia = (arguments?.getSerializable("ARGS_ELBENIA") as SoundPacks)
        fromBackground = (arguments?.getBoolean("ARGS_ELBENIA")) ?: true
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val background = requireView().findViewById<ImageView>(R.id.elbeNiaBackgroundImageDownload)
        background.setImageDrawable(elbenia.getBackground(view.context))

        val textView = requireView().findViewById<TextView>(R.id.elbeNiaDialogDownloadTitle)
        textView?.text = elbenia.getShortName(view.context)

        // A tap on this button only closes the dialog; startDownload and its failure branch switch
        // its label between continue_listening and download_again.
        requireView().findViewById<TextView>(R.id.elbeNiaDialogDownloadButton)?.setOnClickListener { dismissAllowingStateLoss() }

        requireView().findViewById<CardView>(R.id.elbeNiaDialogDownloadCardView).apply {
            val params = layoutParams as ViewGroup.MarginLayoutParams
            // The top margin is the dimension resource plus 16 dp, both in pixels; for example, a
            // dimension of 80 px on a 2x screen gives 80 + 32 = 112 px.
            params.topMargin = (view.context.resources.getDimension(R.dimen.whatsnew_screen_download_dialog_margin_top).toInt() + DisplayUtils.dpToPx(16)).toInt()
            layoutParams = params
        }

        requireView().findViewById<FrameLayout>(R.id.elbeNiaDialogDownloadClose)?.setOnClickListener { dismissAllowingStateLoss() }
        requireView().findViewById<ConstraintLayout>(R.id.elbeNiaDialogDownloadRootView)?.apply {
            // Uses the pack's own background drawable when it has one; otherwise builds a top-left
            // to bottom-right gradient from the pack's two colour resources, with 10 dp corners
            // and a 16 dp inset on every side.
            this.background = if (elbenia.getBackground(view.context) != null) {
                elbenia.getBackground(view.context)
            } else {
                GradientDrawable(GradientDrawable.Orientation.TL_BR, intArrayOf(view.context.getColor(elbenia.gradients.first), view.context.getColor(elbenia.gradients.second))).apply {
                    cornerRadius = DisplayUtils.dpToPx(10)
                }.let {
                    InsetDrawable(it, DisplayUtils.dpToPx(16).toInt())
                }
            }
        }

        // The status text doubles as the retry control: it stays hidden until a download fails,
        // and a tap on it restarts the download.
        requireView().findViewById<TextView>(R.id.elbeNiaDialogDownloadStatusText)?.apply {
            setOnClickListener { startDownload() }
            visibility = View.GONE
        }

        // Runs on every view creation, so recreating the view issues another download.
        startDownload()
    }

    // Preference key for the time of the last successful download of this sound pack
    val cacheKey: String get() = "${context?.let { elbenia.getShortName(it) }}_modified_since"

    /**
     * Does nothing once the fragment has no context. On success it stores the pack's JSON as both
     * the selected and the active pack; on failure it shows an error dialog. The analytics event
     * is sent in both cases, with the pack id taken from the elbenia field rather than the
     * parameter.
     */
    fun onDownloadFinished(elbeNia: SoundPacks, success: Boolean) {
        context?.let { context ->
            if (success) {
                // Compares serialised JSON, falling back to the serialised default when nothing is
                // stored, so an unchanged choice skips the write.
                if (PreferenceManager.getDefaultSharedPreferences(context).getString(AppConfig.selectedElbeNia.key, Gson().toJson(AppConfig.selectedElbeNia.defaultValue)) != Gson().toJson(elbeNia)) {
                    AppConfig.selectedElbeNia.save(context, Gson().toJson(elbeNia))
                }

                if (PreferenceManager.getDefaultSharedPreferences(context).getString(AppConfig.activeElbeNia.key, Gson().toJson(AppConfig.activeElbeNia.defaultValue)) != Gson().toJson(elbeNia)) {
                    AppConfig.activeElbeNia.save(context, Gson().toJson(elbeNia))
                }

                if (FeatureFlags.isDebug()) {
                    Toast.makeText(activity, "Elbenia set to: $elbeNia", Toast.LENGTH_LONG).show()
                }
            } else {
                MessageDialog(context, R.string.download_error_title, R.string.download_error_screen_message).show()
            }

            Analytics.trackEvent("elbenia download", StringParam("status", if (success) "success" else "failed"), StringParam("elbenia", "${elbenia.iapIdentifier}"), StringParam("whatsnew", "true"))
        }
    }

    /**
     * Resets the screen to the downloading state before each request, so a retry from the status
     * text starts from the same look as the first attempt.
     */
    fun startDownload() {
        view?.findViewById<TextView>(R.id.elbeNiaDialogDownloadButton)?.apply {
            text = getString(R.string.continue_listening)
        }

        view?.findViewById<SimpleProgressBar>(R.id.elbeNiaDialogDownloadProgressBar)?.apply {
            // Animates the bar from 0 to 1 before real progress arrives through the second
            // callback.
            animateProgress(0f, 1f)
            visibility = View.VISIBLE
        }

        view?.findViewById<TextView>(R.id.elbeNiaDialogDownloadStatusText)?.apply {
            visibility = View.GONE
        }

        context?.let {
            // Only a pack already on disk passes its stored time of last success; a pack not
            // downloaded, or one with no entry under cacheKey, passes 0L.
            val lastModified: Long = context?.let { context ->
                if (ElbeNiaDownloader.isDownloaded(elbenia, context)) {
                    AppConfig.elbeNiaModifiedSince.run {
                        (Gson().fromJson<HashMap<String, Long>>(PreferenceManager.getDefaultSharedPreferences(context).getString(key, Gson().toJson(defaultValue)), MapTypeToken().type) ?: hashMapOf())[cacheKey]
                    }
                } else null
            } ?: 0L

            ElbeNiaDownloader.download(elbenia, it, lastModified, { success ->
                if (success) {
                    if (System.currentTimeMillis() != 0L) {
                        context?.let { context ->
                            AppConfig.elbeNiaModifiedSince.run {
                                // Reads the whole map, sets this pack's entry to the current time
                                // and writes the map back only if its JSON changed, which keeps
                                // the other packs' times.
                                val modifiedSince: MutableMap<String, Long> = Gson().fromJson<HashMap<String, Long>>(PreferenceManager.getDefaultSharedPreferences(context).getString(key, Gson().toJson(defaultValue)), MapTypeToken2().type) ?: hashMapOf()
                                modifiedSince[cacheKey] = System.currentTimeMillis()
                                if (PreferenceManager.getDefaultSharedPreferences(context).getString(key, Gson().toJson(defaultValue)) != Gson().toJson(modifiedSince)) {
                                    save(context, Gson().toJson(modifiedSince))
                                }
                            }
                        }
                    }

                    context?.let { context ->
                        AppConfig.downloadedSoundPacks.run {
                            val json = PreferenceManager.getDefaultSharedPreferences(context).getString(key, Gson().toJson(defaultValue))
                            // Unreadable stored JSON yields an empty list, so a corrupt value is
                            // replaced by a list holding only this pack.
                            val downloadedPacks: ArrayList<SoundPacks> = try {
                                Gson().fromJson<ArrayList<SoundPacks>>(json, ListTypeToken().type) ?: ArrayList()
                            } catch (ex: Exception) {
                                ArrayList()
                            }
                            // The contains check keeps each pack in the list at most once.
                            if (!downloadedPacks.contains(elbenia))
                                downloadedPacks.add(elbenia)

                            if (PreferenceManager.getDefaultSharedPreferences(context).getString(key, Gson().toJson(defaultValue)) != Gson().toJson(downloadedPacks)) {
                                save(context, Gson().toJson(downloadedPacks))
                            }
                        }
                    }

                    // The pack is marked selected and active before the completed dialog opens.
                    onDownloadFinished(elbenia, true)
                    activity?.apply {
                        supportFragmentManager?.let { fragmentManager ->
                            ElbeNiaDownloadBackgroundCompletedWhatsnew().also { elbeNiaDownloadCompletedWhatsnew ->
                                elbeNiaDownloadCompletedWhatsnew.arguments = Bundle().apply {
                                    putSerializable("ARGS_ELBENIA", elbenia)
                                    putSerializable("ARGS_RESET_ORIENTATION", true)
                                }
                            }.show(fragmentManager, "ElbeNiaDownloadBackgroundCompletedWhatsnew")
                            // This dialog closes only when both the activity and its fragment
                            // manager are present; otherwise it stays open.
                            dismissAllowingStateLoss()
                        }
                    }
                } else {
                    // Because of the pre-increment, failures one and two leave the dialog open
                    // with retry controls, while the third reports the error and dismisses it.
                    if (++failureCount >= 3) {
                        onDownloadFinished(elbenia, false)
                        dismissAllowingStateLoss()
                    }
                    // Switches to the retry state: the button label changes, the status text
                    // becomes visible for a retry tap, and the progress bar is hidden.
                    view?.findViewById<TextView>(R.id.elbeNiaDialogDownloadButton)?.apply {
                        text = getString(R.string.download_again)
                    }

                    view?.findViewById<TextView>(R.id.elbeNiaDialogDownloadStatusText)?.apply {
                        visibility = View.VISIBLE
                    }

                    view?.findViewById<SimpleProgressBar>(R.id.elbeNiaDialogDownloadProgressBar)?.apply {
                        visibility = View.GONE
                    }
                }
            }, { old, new ->
                view?.findViewById<SimpleProgressBar>(R.id.elbeNiaDialogDownloadProgressBar)?.apply {
                    // Each update is posted to the bar's message queue, so ProgressRunnable runs
                    // on the UI thread whatever thread the downloader reports from.
                    post(ProgressRunnable(this, old, new))
                }
            })
        }
    }
}
