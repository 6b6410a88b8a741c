package popups

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.LayoutInflater
import android.view.ViewGroup
import android.view.Window
import androidx.viewbinding.ViewBinding

/** The main screen's popups (the pro-expired message) under the name that screen gives them. */
typealias PopupView<B> = BindingPopupDialog<B>

/**
 * A dialog over a dimmed screen that shows the view binding [content] makes, centred and as wide
 * as the screen. [kind] is the popup kind the caller passes (the main screen's popups pass 3).
 */
open class BindingPopupDialog<B : ViewBinding>(
    context: Context,
    private val content: PopupContent<B>,
    val kind: Int = 0,
) : Dialog(context) {

    val binding: B = content.inflate(LayoutInflater.from(context), null)

    init {
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        setContentView(binding.root)
        window?.apply {
            setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        }
        content.bind(binding, this)
    }
}
