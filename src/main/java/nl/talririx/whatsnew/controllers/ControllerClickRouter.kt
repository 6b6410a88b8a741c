package nl.talririx.whatsnew.controllers

import android.view.View
import list.ListItemInfo
import viewholders.BaseViewHolder

/**
 * Click listener of a list row, chosen by [kind]. Kind 1 (the route search's icon-text rows): a
 * short click hands the row's item to the holder's click handler, if the adapter set one.
 */
class ControllerClickRouter(val kind: Int, val target: Any, val payload: Any) : View.OnClickListener {
    override fun onClick(view: View?) {
        when (kind) {
            1 -> (target as BaseViewHolder<*>).actions?.handle(payload as ListItemInfo)
        }
    }
}
