package popup

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.View
import android.view.ViewGroup
import android.view.Window

/** Where a [Popup] sits on the screen. */
enum class PopupGravity(val gravity: Int) {
    CENTER(android.view.Gravity.CENTER),
}

/**
 * A dialog that shows [content] (a message view such as RequestFailedDialog) over the screen at
 * [gravity], as wide as the screen. [defaults] and [flags] are the arguments compiled callers pass
 * for the options they leave at their defaults (the export screen passes 8 and 0); they change nothing.
 */
class Popup(
    context: Context,
    private val content: View,
    private val gravity: PopupGravity,
    defaults: Int = 0,
    flags: Int = 0,
) : Dialog(context) {
    init {
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        setContentView(content)
        window?.apply {
            setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            setGravity(gravity.gravity)
        }
    }
}
