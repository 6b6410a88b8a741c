/*
 * On a click, passes the clicked row's primary text and the shared selections map to
 * layout.setItems, then runs the entry's Runnable.
 */
package app.settings.ui

import android.view.View
import android.widget.TextView
import nl.talririx.R
import nl.talririx.views.settings.SettingsMultiCheckLayout

class MultiCheckClickListener(
    private val layout: SettingsMultiCheckLayout,
    private val selections: HashMap<String, Boolean>,
    private val entry: Map.Entry<String, Runnable>
) : View.OnClickListener {

    override fun onClick(v: View) {
        // Throws if the view holds no TextView with ID txtPrimary.
        val title: String = (v.findViewById<View>(R.id.txtPrimary) as TextView).text.toString()
        layout.setItems(title, selections)
        entry.value.run()
    }
}
