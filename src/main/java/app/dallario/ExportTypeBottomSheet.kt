/*
 * Builds a bottom-sheet view with a title, a close icon and a list of option labels. Each label is
 * wired to a DeferredCallbackRunnable that holds the caller's callback, the label and this sheet.
 * createBinding inflates the layout and checks its required children. The init block then reads
 * that binding, fills in the title and items, and wires the close icon to the current close
 * callback.
 */
package app.dallario

import android.view.LayoutInflater
import androidx.fragment.app.FragmentActivity
import androidx.viewbinding.ViewBinding
import androidx.viewbinding.ViewBindings
import app.binding.CheckSettingBinding
import app.callbacks6.BaseBindingLayout
import nl.talririx.R
import nl.talririx.fmcore.views.nightmode.NightmodeConstraintLayout
import nl.talririx.fmcore.views.nightmode.NightmodeImageView
import nl.talririx.fmcore.views.nightmode.NightmodeTextView
import nl.talririx.fmcore.views.nightmode.NightmodeView
import nl.talririx.views.settings.SettingsMultiCheckLayout

class ExportTypeBottomSheet(context: FragmentActivity, title: String, currentText: String, list: ArrayList<String>, callback: (String) -> Any?) : BaseBindingLayout<ViewBinding>(context) {

    val closeIcon: NightmodeImageView
    val multiCheck: SettingsMultiCheckLayout

    /** Closes the sheet through its current close callback (DeferredCallbackRunnable runs it after a pick). */
    @JvmField
    val onDismiss: () -> Unit = { getCallback().invoke() }

    /**
     * Kotlin runs initialisers in declaration order, so this runs after onDismiss is set and the
     * runnables created here receive a sheet whose onDismiss is ready.
     */
    init {
        val root = binding as CheckSettingBinding
        multiCheck = root.checkLayout
        closeIcon = root.iconImage

        root.textLabel.text = title

        // Labels become map keys, so duplicate labels collapse into one entry and the later one
        // wins.
        multiCheck.setItems(currentText, list.map {
            it to DeferredCallbackRunnable(callback, it, this)
        }.toMap(HashMap()))

        closeIcon.setOnClickListener {
            getCallback().invoke()
        }
    }

    override fun createBinding(): ViewBinding {
        val view = LayoutInflater.from(context).inflate(R.layout.fragment_trip_logging_export_bottomsheet, this, false)
        addView(view)
        // Tracks which required child is being looked up, for the error message
        var missingId = R.id.closeIcon
        val closeIconView = ViewBindings.findChildViewById<NightmodeImageView>(view, R.id.closeIcon)
        if (closeIconView != null) {
            missingId = R.id.multiCheck
            val multiCheckView = ViewBindings.findChildViewById<SettingsMultiCheckLayout>(view, R.id.multiCheck)
            if (multiCheckView != null) {
                missingId = R.id.separator
                if (ViewBindings.findChildViewById<NightmodeView>(view, R.id.separator) != null) {
                    missingId = R.id.titleText
                    val titleView = ViewBindings.findChildViewById<NightmodeTextView>(view, R.id.titleText)
                    if (titleView != null) {
                        // The inflated layout root must be a NightmodeConstraintLayout, or this
                        // cast fails.
                        return CheckSettingBinding(view as NightmodeConstraintLayout, closeIconView, multiCheckView, titleView)
                    }
                }
            }
        }
        // If closeIcon and multiCheck are found but separator is not, the message names the
        // separator resource. The separator is checked but not kept in the binding.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }
}
