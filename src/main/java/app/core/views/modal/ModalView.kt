package app.core.views.modal

import android.content.MutableContextWrapper
import android.widget.FrameLayout

/**
 * A view shown on its own screen by ModalActivity. It is built on [contextWrapper] before that
 * screen exists; the activity re-bases the wrapper on itself before adding the view.
 */
open class ModalView<T>(@JvmField val contextWrapper: MutableContextWrapper) : FrameLayout(contextWrapper) {
    /** Run when the modal is taken off the stack (its screen finishes). */
    var onClose: (() -> Unit)? = null
}
