/*
 * Supplies a reusable factory function that builds a CarSessionHolder from an Android Context.
 */
package app.network

import android.content.Context

class ContextConstructor: (Context) -> CarSessionHolder {
    override fun invoke(context: Context): CarSessionHolder {
        return CarSessionHolder(context)
    }


    companion object {
        val CONSTRUCTOR = ContextConstructor()
    }
}
