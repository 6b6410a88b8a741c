/*
 * Exposes the WdwService constructor as a Context-to-service function value.
 */
package app.callbacks

import android.content.Context

val ContextFactory: (Context) -> WdwService = ::WdwService
