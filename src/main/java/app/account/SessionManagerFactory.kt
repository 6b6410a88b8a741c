/*
 * Hands out AccountManager instances through the single shared FACTORY function object, building a
 * new one from the Context on each call.
 */
package app.account

import android.content.Context

class SessionManagerFactory private constructor() : (Context) -> AccountManager {
    override fun invoke(p1: Context): AccountManager {
        return AccountManager(p1)
    }

    companion object {
        val FACTORY: SessionManagerFactory = SessionManagerFactory()
    }
}
