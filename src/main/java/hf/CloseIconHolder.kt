package hf

import android.app.Activity
import android.view.View

/**
 * Click listener of a screen's close icon. Kind 0, the only one a caller creates (the
 * create-profile screens' logo), closes the activity; its finish() reports the result.
 */
class CloseIconHolder(private val target: Any, private val kind: Int) : View.OnClickListener {
    override fun onClick(view: View?) {
        (target as Activity).finish()
    }
}
