package app.bottomsheet2

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.widget.Toast
import app.notification.CustomTabsHelper
import nl.talririx.fmx.activities.pro.ProPricingActivity

class MapActionCallback(val context: Context, val kind: Int) : Function0<Unit> {
    override operator fun invoke() {
        when (kind) {
            0 -> CustomTabsHelper.openCustomTab(context, null, Uri.parse("http://www.openstreetmap.org/copyright"))
            1 -> Toast.makeText(context, "Back", Toast.LENGTH_SHORT).show()
            else -> context.startActivity(Intent(context, ProPricingActivity::class.java))
        }
    }
}
