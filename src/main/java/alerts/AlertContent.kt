package alerts

import nl.talririx.controllers.fragments.signal.SignalBaseComponentFragment
import nl.talririx.fmcore.data.model.reports.BaseReport
import shared.app.ui.fragments.signal.SignalUserAction
import java.lang.ref.WeakReference

/**
 * What the dashboard's alert card shows for one report: the report and, held weakly, the listener
 * that hears what the user does on the card. Each subtype is one kind of card (a signal component
 * fragment), which [createFragment] makes.
 */
abstract class AlertContent {

    var report: BaseReport? = null

    var listener: WeakReference<((SignalUserAction) -> Unit)?>? = null

    protected abstract fun newFragment(): SignalBaseComponentFragment

    /** The card for this content, holding its report and listener. */
    fun createFragment(): SignalBaseComponentFragment {
        val fragment = newFragment()
        fragment.report = report
        fragment.userActionListener = listener?.get()?.let { WeakReference(it) }
        return fragment
    }
}
