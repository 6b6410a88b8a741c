package nl.talririx.fmcore.data.databases

import android.content.Context
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/** Opens the navigation databases (the destinations) off the main thread, so a screen finds them ready. */
class NavigationDatabasesManager(context: Context) {
    init {
        val appContext = context.applicationContext
        CoroutineScope(Dispatchers.IO).launch { DestinationDatabase.getInstance(appContext).openHelper.writableDatabase }
    }
}
