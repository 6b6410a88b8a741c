/*
 * Builds the plain alert card. newFragment copies the three override resources into a
 * SignalComponent2Fragment, and AlertContent.createFragment then adds the report and listener.
 * create is the static entry point for Java callers; it wraps the listener weakly, so the card
 * keeps the lambda only while something else holds it.
 */
package alerts

import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import nl.talririx.controllers.fragments.signal.SignalBaseComponentFragment
import nl.talririx.controllers.fragments.signal.SignalComponent2Fragment
import nl.talririx.fmcore.data.model.reports.BaseReport
import shared.app.ui.fragments.signal.SignalUserAction
import java.lang.ref.WeakReference

/**
 * Any other alert: the plain card without verify buttons. The colours and icon, when set (not 0),
 * replace the report's own on the card.
 */
class GenericAlertContent : AlertContent() {

    @ColorRes
    var backgroundColorRes: Int = 0

    @ColorRes
    var textColorRes: Int = 0

    @DrawableRes
    var iconRes: Int = 0

    override fun newFragment(): SignalBaseComponentFragment {
        val fragment = SignalComponent2Fragment()
        fragment.backgroundColorRes = backgroundColorRes
        fragment.textColorRes = textColorRes
        fragment.iconRes = iconRes
        return fragment
    }

    companion object {
        @JvmStatic
        fun create(report: BaseReport, listener: ((SignalUserAction) -> Unit)?): GenericAlertContent {
            val content = GenericAlertContent()
            content.report = report
            // A null listener still gets a WeakReference, whose get returns null, so
            // createFragment then sets no user action listener.
            content.listener = WeakReference(listener)
            return content
        }
    }
}
