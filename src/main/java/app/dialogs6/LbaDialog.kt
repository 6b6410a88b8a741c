/*
 * Shows an LBA as a full-screen dialog over a dark backdrop, with its logo, title and subtitle,
 * plus body text and an optional button for text content. Factory.create inflates the layout,
 * checks that each required child view exists, and returns a dialog with both binding and lba set.
 * onCreate then fills the views from the lba. A dialog whose lba was never set cancels itself
 * instead of showing.
 */
package app.dialogs6

import android.content.Context
import android.content.ContextWrapper
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.Window
import android.view.WindowManager
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.Guideline
import androidx.core.graphics.ColorUtils
import androidx.viewbinding.ViewBindings
import app.binding.NightmodeTextGridBinding2
import app.pribetra.ui.ScreenshotShareListener
import app.drararex.main.ReportMenuClickListener
import logging2.AppLogger
import nl.talririx.R
import nl.talririx.fmcore.views.nightmode.NightmodeConstraintLayout
import nl.talririx.fmcore.views.nightmode.NightmodeTextView
import nl.talririx.lba.model.LBA
import nl.talririx.models.enums.LBAImageType
import nl.talririx.lba.model.LBATextContent
import nl.talririx.lba.repository.LBAImageRepository
import ui.dialog.BaseBindingDialog

class LbaDialog(context: Context, themeResId: Int) : BaseBindingDialog<NightmodeTextGridBinding2>(context, themeResId) {

    /**
     * Must be assigned before the dialog is created. onCreate checks it with isInitialized.
     */
    lateinit var lba: LBA

    companion object {
        const val DEFAULT_VALUE = 0
    }

    object Factory {
        @JvmStatic
        fun create(context: ContextWrapper, lba: LBA ): LbaDialog {
            val view = LayoutInflater.from(context).inflate(R.layout.dialog_lba, null, false)
            ViewBindings.findChildViewById<Guideline>(view, R.id.guideline)
            // id of the view being looked up, reported if it is missing
            var missingId = R.id.lbaAdLabel
            val lbaAdLabel = ViewBindings.findChildViewById<NightmodeTextView>(view, R.id.lbaAdLabel)
            // Each lookup runs only if the previous one succeeded, and missingId is advanced just
            // before each one. The exception therefore names the first absent view; for example, a
            // missing lbaLogo reports R.id.lbaLogo.
            if (lbaAdLabel != null) {
                missingId = R.id.lbaCloseButton
                val lbaCloseButton = ViewBindings.findChildViewById<TextView>(view, R.id.lbaCloseButton)
                if (lbaCloseButton != null) {
                    missingId = R.id.lbaLogo
                    val lbaLogo = ViewBindings.findChildViewById<ImageView>(view, R.id.lbaLogo)
                    if (lbaLogo != null) {
                        missingId = R.id.lbaSubtitle
                        val lbaSubtitle = ViewBindings.findChildViewById<NightmodeTextView>(view, R.id.lbaSubtitle)
                        if (lbaSubtitle != null) {
                            missingId = R.id.lbaTextContentText
                            val lbaTextContentText = ViewBindings.findChildViewById<NightmodeTextView>(view, R.id.lbaTextContentText)
                            if (lbaTextContentText != null) {
                                missingId = R.id.lbaTextContentUrl
                                val lbaTextContentUrl = ViewBindings.findChildViewById<TextView>(view, R.id.lbaTextContentUrl)
                                if (lbaTextContentUrl != null) {
                                    missingId = R.id.lbaTitle
                                    val lbaTitle = ViewBindings.findChildViewById<NightmodeTextView>(view, R.id.lbaTitle)
                                    if (lbaTitle != null) {
                                        // The arguments are positional and must follow the binding
                                        // constructor's order.
                                        val binding = NightmodeTextGridBinding2(
                                                view as NightmodeConstraintLayout,
                                                lbaAdLabel,
                                                lbaCloseButton,
                                                lbaLogo,
                                                lbaSubtitle,
                                                lbaTextContentText,
                                                lbaTextContentUrl,
                                                lbaTitle
                                        )
                                        val dialog = LbaDialog(context, android.R.style.Theme_Light)
                                        dialog.binding = binding
                                        dialog.lba = lba
                                        return dialog
                                    }
                                }
                            }
                        }
                    }
                }
            }
            // Reached only when a lookup failed. getResourceName turns the id into its full
            // resource name for the message.
            throw NullPointerException("Missing required view with ID: ".plus(view.resources.getResourceName(missingId)))
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Requested before super.onCreate, because window features must be requested before any
        // content is added.
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        super.onCreate(savedInstanceState)
        // Covers a dialog built without Factory.create. cancel() also notifies any cancel
        // listener.
        if (!this::lba.isInitialized) {
            cancel()
            return
        }
        // An alpha of 225 out of 255 gives a nearly opaque black backdrop behind the match-parent
        // window.
        window?.setBackgroundDrawable(ColorDrawable(ColorUtils.setAlphaComponent(Color.BLACK, 225)))
        window?.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT)
        window?.setGravity(Gravity.CENTER)
        binding?.apply {
            // logo
            val logo = LBAImageRepository.getInstance(context).getDrawable(lba, LBAImageType.LOGO);
            iconImage.setImageDrawable(logo)
            footerText.text = lba.title
            valueText.text = lba.subtitle
            // primaryText is hidden for informative LBAs and shown for all others.
            primaryText.visibility = if (lba.informative) { View.GONE } else { View.VISIBLE }
            titleText.setOnClickListener(ReportMenuClickListener(this@LbaDialog, 3))
        }

        // Check for LBA content
        val lbaContent = lba.lbaContent
        // Only LBATextContent is rendered. Any other content leaves the body views unset and logs
        // an error.
        if (lbaContent is LBATextContent) {
            binding?.apply {
                unitText.text = lbaContent.text
                val hasBtnText = !lbaContent.btn_text.isNullOrEmpty()
                val hasBtnUrl = !lbaContent.btn_url.isNullOrEmpty()
                // The button is shown only when both text and URL are non-empty. For example, a
                // text with a null URL hides it, though its text and listener are still set.
                captionText.visibility = if (hasBtnText && hasBtnUrl) View.VISIBLE else View.GONE
                captionText.text = lbaContent.btn_text
                // The listener receives the content, presumably the source of the button URL,
                // along with the dialog it belongs to.
                captionText.setOnClickListener(
                        ScreenshotShareListener(
                                captionText,
                                lbaContent,
                                1,
                                this@LbaDialog
                        )
                )
            }
        }  else {
            AppLogger.e("LBA Content not supported!")
        }
    }


}
