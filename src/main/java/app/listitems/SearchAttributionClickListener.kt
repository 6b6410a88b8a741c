/*
 * Opens the attribution item's URL in a custom tab on click, using the stored text view's context
 * instead of the clicked view's.
 */
package app.listitems

import android.net.Uri
import android.view.View
import android.widget.TextView
import app.notification.CustomTabsHelper
import nl.talririx.models.listitems.simple.SearchAttributionListItem

class SearchAttributionClickListener(val textView: TextView, val item: SearchAttributionListItem) : View.OnClickListener {

    override fun onClick(view: View) {
        CustomTabsHelper.openCustomTab(textView.context, null, Uri.parse(item.url))
    }
}
