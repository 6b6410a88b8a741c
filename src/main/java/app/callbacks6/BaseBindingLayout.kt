package app.callbacks6

import android.content.Context
import android.widget.RelativeLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import norsavex.DestinationLambda

/**
 * Abstract base [RelativeLayout] for views built on a [ViewBinding].
 *
 * Owns:
 * 1. Binding creation ([createBinding]) — the subclass returns its concrete [VB].
 * 2. A close callback ([callback]) that can be replaced.
 * 3. Access to an optional [RecyclerView].
 *
 * @param VB  the [ViewBinding] type created by [createBinding]
 * @param context  the Android context used to inflate the layout
 */
abstract class BaseBindingLayout<VB : ViewBinding>(context: Context) : RelativeLayout(context) {

    /**
     * This default stays until setCallback replaces it. A subclass can keep its own callback by
     * overriding both accessors.
     */
    @JvmField var callback: () -> Unit = { DestinationLambda(1).invoke() }
    /**
     * createBinding runs while the base constructor runs, before subclass property initializers.
     * Implementations must not read subclass fields set in their own constructors.
     */
    @JvmField
    val binding = createBinding()

    /** Subclasses must provide their [ViewBinding] instance. */
    abstract fun createBinding(): VB

    open fun getRecyclerView(): RecyclerView? = null
    open fun getCallback(): () -> Unit = callback
    open fun setCallback(c: () -> Unit) {
        callback = c
    }

    /** Tells the owner the view is done: runs the current close callback (the buttons' dismiss). */
    fun callDismissListeners() = getCallback().invoke()

    /** The view's host is done with it (KeyboardHidingClickListener after a saved entry): the close callback runs. */
    fun close() = callDismissListeners()
}
