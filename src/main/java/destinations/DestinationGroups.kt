package destinations

import android.content.Context
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import nl.talririx.TalririxApplication

/**
 * After a destination was put in a group (home, work), the launcher's home and work shortcuts
 * follow the stored groups again (TalririxApplication.updateShortcuts, which reads the latest
 * destination of each group).
 */
fun syncDestinationGroups(context: Context) {
    val application = context.applicationContext as? TalririxApplication ?: return
    CoroutineScope(Dispatchers.IO).launch { application.updateShortcuts() }
}
