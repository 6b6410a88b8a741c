/*
 * Shows a purchase dialog for one SoundPacks value read from the fragment arguments. onAttach
 * reads the pack and two flags. setBinding inflates the layout and builds a ProfileCardBinding,
 * throwing if a required child view is absent. onViewCreated then fills that binding with the
 * pack's background, description, circle styling, short name and price button. Clicks on the price
 * button and the close container go to DispatchingClickListener and DisplayTestClickListener, each
 * given this fragment and an index; a promotion sound may be spoken, and an analytics event is
 * sent each time the view is set up.
 */
package app.dialogs4

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.compose.runtime.internal.StabilityInferred
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.viewbinding.ViewBinding
import androidx.viewbinding.ViewBindings
import app.audio.AppSettingsProvider
import text.Analytics
import app.binding.ProfileCardBinding
import app.callbacks6.DisplayTestClickListener
import app.dialogs2.DispatchingClickListener
import app.dialogs6.BindingDialogFragment
import app.util.dpToPx
import nl.talririx.R
import nl.talririx.fmcore.data.model.StringParam
import nl.talririx.models.enums.SoundPacks
import nl.talririx.views.CircleBackgroundImageView

/**
 * Expects ARGS_ELBENIA in its arguments; ARGS_PLAY_SOUND and ARGS_RESET_ORIENTATION are
 * optional.
 */
@StabilityInferred(parameters = 0)
class ElbeNiaBuyBackgroundDialog : BindingDialogFragment<ViewBinding>() {
    /**
     * Stays false unless ARGS_PLAY_SOUND is true; onViewCreated speaks the promotion sound only
     * when it is set.
     */
    private var playSound: Boolean = false
    /**
     * Assigned in onAttach and read in onViewCreated; reading it before onAttach has run throws
     * UninitializedPropertyAccessException.
     */
    lateinit var elbenia: SoundPacks

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // With no arguments bundle or no ARGS_PLAY_SOUND key, this yields false.
        playSound = arguments?.getBoolean("ARGS_PLAY_SOUND") ?: false
        // A missing bundle or key gives null, and the cast to the non-null SoundPacks then throws
        // NullPointerException, so the dialog cannot be shown without ARGS_ELBENIA.
        elbenia = arguments?.getSerializable("ARGS_ELBENIA") as SoundPacks
        // Defaults to true both when the key is absent and when there are no arguments at all.
        restoreOrientationOnDestroy = arguments?.getBoolean("ARGS_RESET_ORIENTATION", true) ?: true
    }

    override fun setBinding(inflater: LayoutInflater, container: ViewGroup?): ViewBinding {
        // Inflated without attaching to the container; the root must be a ConstraintLayout,
        // because both return paths cast it.
        val view = inflater.inflate(R.layout.dialog_sound_pack_buy_background, container, false)
        // The id that is checked last is reported when a required view is missing
        var id = R.id.elbeNiaBackgroundImage
        // Each lookup below runs only after the previous view was found, so the first missing view
        // stops the chain with id still pointing at it.
        val backgroundImage = ViewBindings.findChildViewById<ImageView>(view, R.id.elbeNiaBackgroundImage)
        if (backgroundImage != null) {
            id = R.id.elbeNiaCardView
            val cardView = ViewBindings.findChildViewById<CardView>(view, R.id.elbeNiaCardView)
            if (cardView != null) {
                id = R.id.elbeNiaDialogBackgroundCircle
                val backgroundCircle =
                    ViewBindings.findChildViewById<CircleBackgroundImageView>(view, R.id.elbeNiaDialogBackgroundCircle)
                if (backgroundCircle != null) {
                    id = R.id.elbeNiaDialogButton
                    val button = ViewBindings.findChildViewById<TextView>(view, R.id.elbeNiaDialogButton)
                    if (button != null) {
                        id = R.id.elbeNiaDialogClose
                        val close = ViewBindings.findChildViewById<FrameLayout>(view, R.id.elbeNiaDialogClose)
                        if (close != null) {
                            id = R.id.elbeNiaDialogDescription
                            val description = ViewBindings.findChildViewById<TextView>(view, R.id.elbeNiaDialogDescription)
                            if (description != null) {
                                id = R.id.elbeNiaDialogTitle
                                val title = ViewBindings.findChildViewById<TextView>(view, R.id.elbeNiaDialogTitle)
                                if (title != null) {
                                    // The binding receives the seven found children in this fixed
                                    // constructor order.
                                    return ProfileCardBinding(view as ConstraintLayout, backgroundImage, cardView, backgroundCircle, button, close, description, title)
                                }
                            }
                        }
                    }
                }
                // Reached with a non-null circle only when the first chain stopped at button,
                // close, description or title. This chain repeats those lookups and also requires
                // elbeNiaDialogCircleBackground, elbeNiaDialogRootView and
                // elbeNiaDialogElbeNiaText, so a failure here overwrites id and the reported name
                // comes from this chain.
                if (backgroundCircle != null) {
                    id = R.id.elbeNiaDialogButton
                    val button = ViewBindings.findChildViewById<TextView>(view, R.id.elbeNiaDialogButton)
                    if (button != null) {
                        id = R.id.elbeNiaDialogCircleBackground
                        if (ViewBindings.findChildViewById<CircleBackgroundImageView>(
                                view,
                                R.id.elbeNiaDialogCircleBackground,
                            ) != null
                        ) {
                            id = R.id.elbeNiaDialogClose
                            val close = ViewBindings.findChildViewById<FrameLayout>(view, R.id.elbeNiaDialogClose)
                            if (close != null) {
                                id = R.id.elbeNiaDialogDescription
                                val description =
                                    ViewBindings.findChildViewById<TextView>(view, R.id.elbeNiaDialogDescription)
                                if (description != null) {
                                    id = R.id.elbeNiaDialogRootView
                                    if (ViewBindings.findChildViewById<ConstraintLayout>(
                                            view,
                                            R.id.elbeNiaDialogRootView,
                                        ) != null
                                    ) {
                                        id = R.id.elbeNiaDialogElbeNiaText
                                        if (ViewBindings.findChildViewById<TextView>(
                                                view,
                                                R.id.elbeNiaDialogElbeNiaText,
                                            ) != null
                                        ) {
                                            id = R.id.elbeNiaDialogTitle
                                            val title =
                                                ViewBindings.findChildViewById<TextView>(view, R.id.elbeNiaDialogTitle)
                                            if (title != null) {
                                                // The three extra views are checked for presence
                                                // only and are not passed to the binding.
                                                return ProfileCardBinding(
                                                    view as ConstraintLayout,
                                                    backgroundImage,
                                                    cardView,
                                                    backgroundCircle,
                                                    button,
                                                    close,
                                                    description,
                                                    title,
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
        // getResourceName gives the package:type/entry form. For example, if elbeNiaCardView is
        // absent, id was last set to it and the message names that entry.
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        super.onViewCreated(view, savedInstanceState)
        // binding must be the ProfileCardBinding that setBinding returned; a null binding throws
        // at the !! and any other type fails the cast below.
        binding!!.let {
            it as ProfileCardBinding
            val background = elbenia.getBackground(view.context)
            it.iconImage.setImageDrawable(background)
            it.subtitleText.run {
                // Three packs have their own description string, while JE_BROER and DEFAULT share
                // a format string filled with the pack's short name. Because this when is an
                // expression with no else, a new SoundPacks constant will not compile until it
                // gets a branch here.
                text =
                    when (elbenia) {
                        SoundPacks.BRABO -> getString(R.string.sound_pack_dialog_description_brabo)
                        SoundPacks.OLAV_MOL -> getString(R.string.sound_pack_dialog_description_olav_mol)
                        SoundPacks.ENZO_KNOL -> getString(R.string.sound_pack_dialog_description_enzo_knol)
                        SoundPacks.JE_BROER, SoundPacks.DEFAULT ->
                            getString(
                                R.string.sound_pack_dialog_description,
                                elbenia.getShortName(view.context),
                            )
                    }
            }
            it.circleImage.let {
                // OLAV_MOL and ENZO_KNOL get a black circle at half opacity; the other three get a
                // white circle at 10% opacity.
                when (elbenia) {
                    SoundPacks.OLAV_MOL, SoundPacks.ENZO_KNOL -> {
                        it.background = ContextCompat.getDrawable(view.context, R.drawable.black_circle_bg)
                        it.alpha = 0.5f
                    }
                    SoundPacks.BRABO, SoundPacks.JE_BROER, SoundPacks.DEFAULT -> {
                        it.background = ContextCompat.getDrawable(view.context, R.drawable.white_circle_bg)
                        it.alpha = 0.1f
                    }
                }
            }
            it.detailText.text = elbenia.getShortName(view.context)
            val button = it.titleText
            // The price text inserts the value from getLastKnownPrice into the cost format string,
            // and its color comes from the pack's button color resource.
            button.text =
                getString(
                    R.string.sound_pack_dialog_cost,
                    elbenia.getLastKnownPrice(button.context),
                )
            button.setTextColor(ContextCompat.getColor(view.context, elbenia.getButtonColor()))
            // Button clicks go to DispatchingClickListener with this fragment and index 2; the
            // close container below uses DisplayTestClickListener with index 1.
            button.setOnClickListener(DispatchingClickListener(this, 2))
            // Pushes the card below the top filler. The dimension is truncated to whole pixels
            // before 16 dp is added: for example, 120.7 px plus 48 px from 16.dpToPx() gives 168.
            it.card.layoutParams =
                (it.card.layoutParams as ViewGroup.MarginLayoutParams).apply {
                    topMargin =
                        (view.context.resources.getDimension(R.dimen.top_filler_height).toInt() + 16.dpToPx()).toInt()
                }
            it.badgeContainer.setOnClickListener(DisplayTestClickListener(this, 1))
            // Sound needs both the ARGS_PLAY_SOUND flag and a non-null promotion sound; if either
            // is missing, nothing is spoken.
            if (playSound) {
                elbenia.getPromotionSound()?.apply {
                    AppSettingsProvider.getInstance(view.context).speak(this.fileName, message = null)
                }
            }

            // Sent on every view creation, including recreation. The pack's iapIdentifier is sent
            // as text, and the status and whatsnew values are fixed.
            Analytics.track(
                view.context,
                "elbenia_banner_shown",
                StringParam("status", "open banner"),
                StringParam("elbenia", elbenia.iapIdentifier.toString()),
                StringParam("whatsnew", "true"),
            )
        }
    }
}
