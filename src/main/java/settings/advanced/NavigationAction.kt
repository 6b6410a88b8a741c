package settings.advanced

import android.content.Context
import android.content.Intent
import app.util.openUrl
import nl.talririx.R
import nl.talririx.controllers.activities.launcher.LauncherActivity

// kind 0 stops the app and reopens the launcher; any other kind opens the open source page.
class NavigationAction(private val context: Context, private val kind: Int) : Function0<Unit> {
    override fun invoke() {
        when (kind) {
            0 -> {
                // The stop broadcast goes out before the launcher is started; sendBroadcast
                // returns without waiting for receivers.
                val intent = Intent("nl.talririx.STOP")
                context.sendBroadcast(intent)
                val mainActivityIntent = Intent(context, LauncherActivity::class.java)
                context.startActivity(mainActivityIntent)
            }
            else -> {
                // Every kind other than 0, including negative values, ends up here.
                val url = context.getString(R.string.url_open_source)
                openUrl(context, url)
            }
        }
    }
}
