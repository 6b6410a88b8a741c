/*
 * Shows a sound pack's background, its name, a description and a buy button with the last known
 * price. Arguments are read in onAttach, which must run before onViewCreated fills the views from
 * that pack. BuyDialogClickListener handles both the buy button and the close control. The action
 * value it is given decides whether it starts the purchase or only dismisses. Opening the dialog
 * logs an analytics event and can play the pack's promotion sound.
 */
package nl.talririx.controllers.dialogs.whatsnew

import android.content.Context
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView

import androidx.cardview.widget.CardView

import text.Analytics
import lib.app.core.media.sound.SoundEffects
import lib.app.core.util.display.DisplayUtils
import lib.app.ui.dialogs.listeners.PurchaseCallback

import nl.talririx.R
import nl.talririx.controllers.dialogs.BaseFullScreenDialogFragment
import nl.talririx.fmcore.data.model.StringParam
import nl.talririx.models.enums.SoundPacks

/**
 * Shows a sound pack's background with its price and a buy button. The arguments must hold
 * "ARGS_ELBENIA" before the dialog is attached.
 */
class ElbeNiaBuyBackgroundWhatsnewDialog : BaseFullScreenDialogFragment(layoutResId = R.layout.dialog_elbenia_buy_background) {

    /**
     * Read from "ARGS_PLAY_SOUND" and false when it is missing; it decides whether onViewCreated
     * plays the promotion sound.
     */
    private var playSound: Boolean = false
    /**
     * Set in onAttach and read later by onViewCreated and by the click listener, so neither may
     * run before attach.
     */
    private lateinit var elbeNia: SoundPacks

    companion object {
        // Click action that starts the purchase; any other action closes the dialog
        const val BUY_ACTION = 0
    }

    /**
     * The nested class reads the dialog's private elbeNia, so one listener type serves every
     * control; the buy button passes BUY_ACTION and the close control passes 1.
     */
    class BuyDialogClickListener(private val action: Int, private val dialog: ElbeNiaBuyBackgroundWhatsnewDialog) : View.OnClickListener {
        override fun onClick(view: View?) {
            when (action) {
                BUY_ACTION -> {
                    val activity = dialog.activity
                    Analytics.trackEvent("elbenia banner - shown")
                    // The store item comes from the pack's iapIdentifier; the callback is built
                    // around this dialog.
                    DisplayUtils.startPurchase(activity, dialog.elbeNia.iapIdentifier, PurchaseCallback(dialog))
                }
                else -> dialog.dismissAllowingStateLoss()
            }
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)

        this.playSound = arguments?.getBoolean("ARGS_PLAY_SOUND") ?: false
        // A missing or null "ARGS_ELBENIA" makes this cast throw, so the dialog can't open
        // without a sound pack.
        this.elbeNia = arguments?.getSerializable("ARGS_ELBENIA") as SoundPacks
        // Missing flag falls back to true for the base class's resetOrientation.
        this.resetOrientation = arguments?.getBoolean("ARGS_RESET_ORIENTATION") ?: true
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        requireView().findViewById<ImageView>(R.id.elbeNiaBackgroundImage).setImageDrawable(elbeNia.getBackground(view.context))

        // BRABO gets the fixed free text; every other pack gets the buy text with its short name
        // filled in.
        if (elbeNia == SoundPacks.BRABO) {
            requireView().findViewById<TextView>(R.id.elbeNiaDialogDescription)?.text = getString(R.string.soundpacks_bottomsheet_text_free)
        } else {
            requireView().findViewById<TextView>(R.id.elbeNiaDialogDescription)?.text = getString(R.string.soundpacks_backgroundpage_text_buy, elbeNia.getShortName(view.context))
        }
        requireView().findViewById<TextView>(R.id.elbeNiaDialogTitle)?.text = elbeNia.getShortName(view.context)

        requireView().findViewById<TextView>(R.id.elbeNiaDialogButton)?.let {
            // The price shown is the pack's last known price.
            it.text = getString(R.string.soundpacks_text_button_buy, elbeNia.getLastKnownPrice(it.context))
            it.setOnClickListener(BuyDialogClickListener(BUY_ACTION, this))
        }

        // The toolbar height is truncated to whole pixels before the extra margin is added
        requireView().findViewById<CardView>(R.id.elbeNiaCardView).layoutParams = (requireView().findViewById<CardView>(R.id.elbeNiaCardView).layoutParams as ViewGroup.MarginLayoutParams).apply {
            // For example, a 56.7 px toolbar becomes 56, plus dpToPx(16) = 32 at density 2, giving
            // a 88 px top margin.
            topMargin = (view.context.resources.getDimension(R.dimen.toolbar_height).toInt() + DisplayUtils.dpToPx(16)).toInt()
        }

        requireView().findViewById<FrameLayout>(R.id.elbeNiaDialogClose)?.setOnClickListener(BuyDialogClickListener(1, this))

        // Sound plays only when the argument asked for it and the pack has a promotion sound.
        if (playSound) {
            elbeNia.promotionSound?.let {
                SoundEffects.getInstance(view.context).play(it.sound)
            }
        }

        // Logs the opening with the pack's identifier and marks it as coming from the what's new
        // flow.
        Analytics.trackEventWithParams("elbenia banner - shown", StringParam("status", "open banner"),
                StringParam("elbenia", "${elbeNia.iapIdentifier}"),
                StringParam("whatsnew", true.toString()))
    }

}
