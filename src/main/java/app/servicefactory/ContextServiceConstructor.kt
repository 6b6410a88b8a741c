/*
 * A function object that builds a TripPreferencesRegistry from a given context, for use as a
 * factory.
 */
package app.servicefactory

import android.content.Context

internal object ContextServiceConstructor : (Context) -> TripPreferencesRegistry {
    override fun invoke(context: Context) = TripPreferencesRegistry(context = context)
}
