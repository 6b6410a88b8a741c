package appstate

import android.content.Context
import app.singleton.SingletonHolder

/**
 * The app-wide holder AppComponent.provideAppStateHolder hands out: one shared instance per
 * process, obtained through the companion SingletonHolder (the only member its callers use).
 */
class AppStateHolder private constructor(val context: Context) {
    companion object : SingletonHolder<AppStateHolder>(::AppStateHolder)
}
