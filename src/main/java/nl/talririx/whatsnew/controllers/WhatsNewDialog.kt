/*
 * Shows one WhatsNewItem as a full-screen dialog: localised title, subtitle and description
 * rendered as Markdown, an optional call-to-action button, a day image with an optional night
 * image, and optional confetti. The item should be set before the view is created, since setupView
 * reads it once to fill the views. onCreateView builds the binding, and onViewCreated then fills
 * the views, tracks the open event and lets the window draw behind the system bars. The two images
 * load through Picasso into two targets that share the doneLoading flag, so the loader is swapped
 * for the image only once every image it waits for has arrived. A night mode bus subscription
 * lives as long as the view and sets status bar icon contrast, and dismiss tracks a close unless
 * the call to action caused it.
 */
package nl.talririx.whatsnew.controllers

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Bundle
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.ProgressBar
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Guideline
import androidx.core.content.ContextCompat
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsControllerCompat
import androidx.fragment.app.DialogFragment
import androidx.viewbinding.ViewBindings
import logging2.AppLogger
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.squareup.picasso.Picasso
import com.squareup.picasso.Target
import dagger.hilt.android.EntryPointAccessors
import databinding.WhatsNewDialogBinding
import io.noties.markwon.AbstractMarkwonPlugin
import io.noties.markwon.Markwon
import io.noties.markwon.MarkwonSpansFactory
import io.noties.markwon.core.CorePlugin
import java.io.File
import app.language.Language
import logging.LogCategory
import alerts2.LoggerProvider
import nl.talririx.R
import nl.talririx.fmcore.models.eventbuses.NightmodeBus
import nl.talririx.fmcore.views.button.MultiButton
import nl.talririx.fmcore.views.nightmode.NightmodeConstraintLayout
import nl.talririx.fmcore.views.nightmode.NightmodeImageView
import nl.talririx.fmcore.views.nightmode.NightmodeTextView
import nl.talririx.whatsnew.models.CallToAction
import nl.talririx.whatsnew.models.WhatsNewItem
import org.slf4j.Logger
import app.location.cache.RoadWarningState
import org.commonmark.node.StrongEmphasis
import app.services.ServiceLocator as ServiceLocatorAlias
import logsetup.LogSetup
import viewutils.createConfetti
import viewutils.runAfterLayout
import whatsnew2.WhatsNewImageCache
import whatsnew.api.WhatsNewDependencies
import kotlin.Pair

class WhatsNewDialog: DialogFragment() {

    /**
     * The JvmName overrides keep the property's generated accessors from clashing on the JVM with
     * the explicit setWhatsNewItem and getWhatsNewItem functions below, which have the same
     * signatures.
     */
    @get:JvmName("getWhatsNewItemValue")
    @set:JvmName("setWhatsNewItemValue")
    var whatsNewItem: WhatsNewItem? = null

    /**
     * Set only by onContinueClicked, before it calls dismiss, so that the dismiss override skips
     * the close event and only the call-to-action event is tracked.
     */
    private var isFromContinue: Boolean = false

    /**
     * Shared by both image targets as a "first image arrived" flag and never reset. With both
     * images present, whichever callback runs first only sets it, and the second sees true and
     * reveals the image.
     */
    private var doneLoading: Boolean = false

    /**
     * Holds the disposer of the current bus subscription, so onDestroyView can release it and then
     * forget it.
     */
    private var disposeNightmodeBus: (() -> Unit)? = null

    /**
     * Assigned in onCreateView; the targets, setupView and onNightModeStatusChanged all read it,
     * so any use before the view exists throws UninitializedPropertyAccessException.
     */
    private lateinit var binding: WhatsNewDialogBinding

    /**
     * Targets are kept in fields because Picasso holds targets only weakly, and a local object
     * could be collected before its callback runs.
     */
    private val nightModeTarget = object : Target {
        // A failed load still counts toward the reveal, so the light image is shown on its own.
        override fun onBitmapFailed(e: Exception?, errorDrawable: Drawable?) {
            if(doneLoading) doneLoadingImage()
            doneLoading = true
        }

        override fun onPrepareLoad(placeHolderDrawable: Drawable?) {}

        // Example: the light image arrives first and sets doneLoading to true, then this callback
        // stores nightBitmap, sees true and reveals the image.
        override fun onBitmapLoaded(bitmap: Bitmap?, from: Picasso.LoadedFrom?) {
            binding.image.apply {
                nightBitmap = bitmap
                updateNightMode(RoadWarningState.hmpAlerting)
            }
            if(doneLoading) doneLoadingImage()
            doneLoading = true
        }
    }
    private val dayTimeTarget = object : Target {
        // A failed light load neither reveals the image nor sets doneLoading.
        override fun onBitmapFailed(e: Exception?, errorDrawable: Drawable?) {}

        override fun onPrepareLoad(placeHolderDrawable: Drawable?) {}

        override fun onBitmapLoaded(
            bitmap: Bitmap?,
            from: Picasso.LoadedFrom?
        ) {
            // With a dark image the view holds both bitmaps and waits for the night target.
            // Without one, the bitmap is set directly and shown at once, because no second
            // callback will come.
            if(whatsNewItem?.image?.dark != null) {
                binding.image.apply {
                    dayBitmap = bitmap
                    updateNightMode(RoadWarningState.hmpAlerting)
                }
                if(doneLoading) doneLoadingImage()
            } else {
                binding.image.apply {
                    setImageBitmap(bitmap)
                }
                doneLoadingImage()
            }
            doneLoading = true
        }
    }

    /**
     * Swaps the progress bar for the image. It runs at most once per pair of loads, since only the
     * second arrival or the single light-only load calls it.
     */
    private fun doneLoadingImage() {
        binding.image.visibility = View.VISIBLE
        binding.loader.visibility = View.GONE
    }

    /**
     * Builds the single analytics parameter. A null flurryTag still sends the key, for example
     * mapOf(getAnalyticsID()) becomes {"id": ""}.
     */
    private fun getAnalyticsID(): Pair<String, String> {
        return Pair(
            "id",
            whatsNewItem?.flurryTag ?: ""
        )
    }

    /**
     * Prefers an existing cached file and falls back to the web image. If the item has neither,
     * nothing loads, and the light target then reveals the image alone because the dark field is
     * null.
     */
    private fun loadDarkImage(context: Context) {
        val imageFiles = whatsNewItem?.let {
            WhatsNewImageCache.cacheHolder.getInstance(context).getImageFiles(it)
        }
        val darkImageFile: File? = imageFiles?.dark
        if(darkImageFile != null && darkImageFile.exists()) {
            val message = "dark image of ".plus(whatsNewItem?.id)
                .plus(" loaded from cache")
            val logger: Logger? = AppLogger.getLogger()
            logger?.info(message)
            try {
                FirebaseCrashlytics.getInstance().log(message)
            } catch (e: IllegalStateException) {
                AppLogger.error("Exception logging to firebase crashlytics", e)
            }
            // Either source ends in nightModeTarget, so cache and web loads reach the view the
            // same way.
            Picasso.get().load(darkImageFile).into(nightModeTarget)
        } else whatsNewItem?.image?.dark?.let { dark ->
            val message = "dark image of ".plus(whatsNewItem?.id)
                .plus(" loaded from web")
            val logger: Logger? = AppLogger.getLogger()
            logger?.info(message)
            try {
                FirebaseCrashlytics.getInstance().log(message)
            } catch (e: IllegalStateException) {
                AppLogger.error("Exception logging to firebase crashlytics", e)
            }
            Picasso.get().load(dark.getCorrectImage(context)).into(nightModeTarget)
        }
    }

    /**
     * Works like loadDarkImage, except that the web branch runs even when the item has no light
     * image.
     */
    private fun loadLightImage(context: Context) {
        val imageFiles = whatsNewItem?.let {
            WhatsNewImageCache.cacheHolder.getInstance(context).getImageFiles(it)
        }
        val lightImageFile: File? = imageFiles?.light
        if(lightImageFile != null && lightImageFile.exists()) {
            val message = "light image of ".plus(whatsNewItem?.id)
                .plus(" loaded from cache")
            val logger: Logger? = AppLogger.getLogger()
            logger?.info(message)
            try {
                FirebaseCrashlytics.getInstance().log(message)
            } catch (e: IllegalStateException) {
                AppLogger.error("Exception logging to firebase crashlytics", e)
            }
            Picasso.get().load(lightImageFile).into(dayTimeTarget)
        } else {
            val message = "light image of ".plus(whatsNewItem?.id)
                .plus(" loaded from web")
            val logger: Logger? = AppLogger.getLogger()
            logger?.info(message)
            try {
                FirebaseCrashlytics.getInstance().log(message)
            } catch (e: IllegalStateException) {
                AppLogger.error("Exception logging to firebase crashlytics", e)
            }
            Picasso.get().load(whatsNewItem?.image?.light?.getCorrectImage(context)).into(dayTimeTarget)
        }

    }

    /**
     * FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS together with setDecorFitsSystemWindows(false) lets the
     * dialog content draw behind the status and navigation bars.
     */
    private fun makeDialogFullscreen() {
        dialog?.also { dialog ->
            dialog.window?.also { window ->
                window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
                WindowCompat.setDecorFitsSystemWindows(window, false)
            }
        }
    }

    internal fun onNightModeStatusChanged(it: Boolean) {
        dialog?.also { dialog ->
            dialog.window?.also { window ->
                WindowInsetsControllerCompat(window, binding.root).isAppearanceLightStatusBars = it.not()
            }
        }
    }

    /**
     * Called from every setupView, so each created view gets one subscription, which onDestroyView
     * disposes.
     */
    private fun setupNightmodeBus() {
        val subscription = NightmodeBus.getBusNightmodeActive()
            .subscribe { onNightModeStatusChanged(it) }
        disposeNightmodeBus = { subscription.dispose() }
    }

    override fun onDestroyView() {
        // Disposing before super.onDestroyView keeps later bus events from reaching a binding
        // whose view is gone.
        disposeNightmodeBus?.invoke()
        disposeNightmodeBus = null
        super.onDestroyView()
    }

    private fun setupView() {
        binding.apply {
            context?.also { context ->
                val whatsNewConfig = EntryPointAccessors
                    .fromApplication(context, WhatsNewDependencies::class.java)
                    .whatsNewConfig()
                // The title renderer colours strong text (**bold** in Markdown) with a
                // primary-colour foreground span from this factory instead of the default style.
                // The description renderer below uses the core plugin only.
                val markwonTitle = Markwon.builder(context)
                    .usePlugins(
                        listOf(
                            CorePlugin.create(),
                            object : AbstractMarkwonPlugin() {
                                override fun configureSpansFactory(builder: MarkwonSpansFactory.Builder) {
                                    builder.setFactory(StrongEmphasis::class.java) { _, _ ->
                                        ForegroundColorSpan(
                                            ContextCompat.getColor(
                                                whatsNewConfig.context,
                                                R.color.primaryColor
                                            )
                                        )
                                    }
                                    super.configureSpansFactory(builder)
                                }
                            }
                        )
                    )
                    .build()
                val markwonDescription = Markwon.builder(context)
                    .usePlugin(CorePlugin.create())
                    .build()
                // Colours come from whatsNewConfig.context, not from the fragment context.
                val primaryColor = ContextCompat.getColor(whatsNewConfig.context, R.color.primaryColor)
                subtitle.apply {
                    setTextColor(primaryColor)
                    // Each localised map is read in the same order: the user's language code, then
                    // English, then an empty string. For example, a map with only an English entry
                    // shows that entry to a user with any other language code.
                    whatsNewItem?.subtitle?.also { subtitle ->
                        this.text = subtitle[ServiceLocatorAlias.getUserSession().languageCode()] ?: subtitle[Language.ENGLISH.languageCode()] ?: ""
                        visibility = View.VISIBLE
                    } ?: kotlin.run {
                        visibility = View.GONE
                    }
                }
                whatsNewItem?.title?.apply {
                    val localisedTitle = get(ServiceLocatorAlias.getUserSession().languageCode()) ?: get(Language.ENGLISH.languageCode()) ?: ""
                    title.text = localisedTitle
                    // setMarkdown replaces the plain text set on the line above with the rendered
                    // spans.
                    markwonTitle.setMarkdown(title, localisedTitle)
                }
                whatsNewItem?.description?.apply {
                    val localisedDescription = get(ServiceLocatorAlias.getUserSession().languageCode()) ?: get(Language.ENGLISH.languageCode()) ?: ""
                    description.text = localisedDescription
                    markwonDescription.setMarkdown(description, localisedDescription)
                }
                val cta = whatsNewItem?.callToAction
                continueBottom.also { continueBottom ->
                    cta?.also { cta ->
                        continueBottom.setText(cta.label[ServiceLocatorAlias.getUserSession().languageCode()] ?: cta.label[Language.ENGLISH.languageCode()] ?: "")
                        continueBottom.setOnClickListener { onContinueClicked(cta, it) }
                    } ?: kotlin.run {
                        continueBottom.visibility = View.GONE
                    }
                }
                // This path goes through the dismiss override, so it counts as a close.
                closeButton.setOnClickListener { dismiss() }
                // The dark load starts first, but both loads run at the same time, and their
                // callbacks may arrive in either order. The doneLoading flag handles both orders.
                loadDarkImage(context)
                loadLightImage(context)
                // Confetti runs only when the item asks for it, and is started through
                // runAfterLayout on confettiLayout.
                whatsNewItem?.also { whatsNewItem ->
                    if (whatsNewItem.confetti) runAfterLayout(confettiLayout) { createConfetti(confettiLayout).start() }
                }
            }
        }
        setupNightmodeBus()
    }

    private fun onContinueClicked(cta: CallToAction, view: View) {
        // Must be set before dismiss, which reads it.
        isFromContinue = true
        startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(cta.link)))
        dismiss()
        // Tracked after dismiss with the clicked view's context, since the fragment's own context
        // may no longer be there.
        ServiceLocatorAlias.trackEvent(view.context, "dynamic_whatsnew_cta_tapped", mapOf(getAnalyticsID()))
    }

    override fun dismiss() {
        super.dismiss()
        // Only calls to dismiss() reach this tracking. Without a context no event is sent.
        if (!isFromContinue)
            context?.let { ServiceLocatorAlias.trackEvent(it, "dynamic_whatsnew_closed", mapOf(getAnalyticsID())) }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The style must be set in onCreate, before the dialog is built.
        setStyle(STYLE_NORMAL, R.style.TransparentCustomBottomSheetDialogTheme)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflated with no parent and attachToRoot false, so the root keeps its own layout params
        // and the dialog window attaches it.
        val view = layoutInflater.inflate(R.layout.whats_new_dialog, null, false)
        // Resolves every required child view; the id of the first missing one is reported below
        var id = R.id.closeButton
        val closeButton = ViewBindings.findChildViewById<NightmodeTextView>(view, R.id.closeButton)
        if (closeButton != null) {
            id = R.id.confettiLayout
            val confettiLayout = ViewBindings.findChildViewById<ConstraintLayout>(view, R.id.confettiLayout)
            if (confettiLayout != null) {
                id = R.id.constraintLayout
                // constraintLayout and guideline5 must exist but are only checked, not kept in the
                // binding.
                if (ViewBindings.findChildViewById<ConstraintLayout>(view, R.id.constraintLayout) != null) {
                    id = R.id.continueBottom
                    val continueBottom = ViewBindings.findChildViewById<MultiButton>(view, R.id.continueBottom)
                    if (continueBottom != null) {
                        id = R.id.description
                        val description = ViewBindings.findChildViewById<NightmodeTextView>(view, R.id.description)
                        if (description != null) {
                            id = R.id.guideline5
                            if (ViewBindings.findChildViewById<Guideline>(view, R.id.guideline5) != null) {
                                id = R.id.image
                                val image = ViewBindings.findChildViewById<NightmodeImageView>(view, R.id.image)
                                if (image != null) {
                                    id = R.id.loader
                                    val loader = ViewBindings.findChildViewById<ProgressBar>(view, R.id.loader)
                                    if (loader != null) {
                                        id = R.id.subtitle
                                        val subtitle = ViewBindings.findChildViewById<TextView>(view, R.id.subtitle)
                                        if (subtitle != null) {
                                            id = R.id.title
                                            val title = ViewBindings.findChildViewById<NightmodeTextView>(view, R.id.title)
                                            if (title != null) {
                                                // The cast requires the layout's root to be a
                                                // NightmodeConstraintLayout.
                                                val root = view as NightmodeConstraintLayout
                                                binding = WhatsNewDialogBinding(
                                                    root,
                                                    closeButton,
                                                    confettiLayout,
                                                    continueBottom,
                                                    description,
                                                    image,
                                                    loader,
                                                    subtitle,
                                                    title
                                                )
                                                return root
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
        // Reached only when a lookup returned null. At that point id holds the view that failed,
        // which is named in the exception.
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun onStart() {
        super.onStart()
        // Logging is set up before the logger is requested, and the logger may still be null.
        LogSetup.ensureInitialized()
        val logger: Logger? = LoggerProvider.getLogger(LogCategory.WHATS_NEW)
        val message = "[WhatsNewDialog] Whats new dialog shown for item ".plus(this.whatsNewItem?.id)
        logger?.info(message)
        // The catch keeps a Crashlytics IllegalStateException from escaping onStart. It is logged
        // through AppLogger instead.
        try {
            FirebaseCrashlytics.getInstance().log(message)
        } catch (e: IllegalStateException) {
            AppLogger.error("Exception logging to firebase crashlytics", e)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // setupView needs the binding from onCreateView, so it cannot run earlier than this
        // callback.
        setupView()
        ServiceLocatorAlias.trackEvent(view.context, "dynamic_whatsnew_opened", mapOf(getAnalyticsID()))
        // Goes through dialog?.also and window?.also, so it does nothing if the dialog or its
        // window is missing.
        makeDialogFullscreen()
    }

    /**
     * Used to hand the item to the dialog before it is shown. Because the item is not saved in any
     * Bundle, a dialog recreated by the system starts with null.
     */
    fun setWhatsNewItem(item: WhatsNewItem?) {
        this.whatsNewItem = item
    }

    fun getWhatsNewItem(): WhatsNewItem? {
        return whatsNewItem
    }

    companion object {
        /** The close button (ClickDispatcher kind 2): closes the dialog, and dismiss tracks the close. */
        @JvmStatic
        fun onCloseClicked(dialog: WhatsNewDialog, view: View) = dialog.dismiss()

        /** The night mode bus's step (setupNightmodeBus): the status bar icons follow the mode. */
        fun onNightmodeBusEvent(dialog: WhatsNewDialog, active: Boolean) = dialog.onNightModeStatusChanged(active)

        /** Ends a confetti burst over the dialog: the particle view leaves the (otherwise empty) confetti layout. */
        @JvmStatic
        fun stopConfetti(binding: WhatsNewDialogBinding): Any {
            binding.confettiLayout.removeAllViews()
            // Unit is returned as Any, so callers get a value of the declared type.
            return Unit
        }
    }
}
