package app.core.services.modal

import android.content.Context
import android.content.Intent
import java.lang.ref.WeakReference
import app.core.views.modal.ModalView
import nl.talririx.controllers.activities.modal.ModalActivity

/**
 * Holds the modals waiting to be shown; ModalActivity shows the top one and pops it when it
 * finishes.
 */
class ModalManager private constructor(context: Context) {

    /** The screen that last asked for the manager, held weakly so that a finished one is not kept. */
    private var contextRef = WeakReference(context)

    class Stack {
        @JvmField val modals: MutableList<ModalView<*>> = ArrayList()
    }

    @JvmField val stack = Stack()

    /**
     * Called after the top modal was popped; with [showNext] the next modal on the stack, if any,
     * gets its own screen.
     */
    fun onModalRemoved(showNext: Boolean) {
        val context = contextRef.get() ?: return
        if (showNext && stack.modals.isNotEmpty()) {
            val appContext = context.applicationContext ?: context
            appContext.startActivity(
                Intent(appContext, ModalActivity::class.java).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            )
        }
    }

    companion object {
        @Volatile private var instance: ModalManager? = null

        fun getInstance(context: Context): ModalManager =
            (instance ?: synchronized(this) {
                // The caller may be an activity not yet attached: its application context is read later.
                instance ?: ModalManager(context).also { instance = it }
            }).also { it.contextRef = WeakReference(context) }
    }
}
