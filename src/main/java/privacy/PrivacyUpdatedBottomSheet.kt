/*
 * Builds a bottom sheet in code, with no layout file: a vertical column of a title, a text and an
 * OK button that closes the sheet.
 */
package privacy

import android.content.Context
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import com.google.android.material.bottomsheet.BottomSheetDialog
import nl.talririx.R

/** Tells that the privacy statement changed. */
class PrivacyUpdatedBottomSheet(context: Context) : BottomSheetDialog(context) {
    init {
        // 24 dp converted to pixels, used on all four sides. For example, a density of 2.0 gives
        // 48 px.
        val padding = (24 * context.resources.displayMetrics.density).toInt()
        val root = LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            setPadding(padding, padding, padding, padding)
        }
        root.addView(TextView(context).apply {
            setText(R.string.drawer_privacy_updated_title)
            textSize = 20f
        })
        root.addView(TextView(context).apply { setText(R.string.drawer_privacy_updated_text) })
        root.addView(Button(context).apply {
            setText(android.R.string.ok)
            setOnClickListener { dismiss() }
        })
        setContentView(root)
    }
}
