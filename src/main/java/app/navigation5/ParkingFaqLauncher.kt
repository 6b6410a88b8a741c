/*
 * A zero-argument function whose result depends on variant. A variant of 0 returns the source from
 * the SourceProvider Hilt entry point. Any other value makes sure the service locator is set up,
 * opens the parking FAQ address from resources in a custom tab, and returns Unit.
 */
package app.navigation5

import android.content.Context
import android.net.Uri
import app.datasource.SourceProvider
import app.notification.CustomTabsHelper
import app.services.ServiceLocator
import nl.talririx.R

// Holds two separate actions; variant picks which one runs.
internal class ParkingFaqLauncher(private val context: Context, private val variant: Int) : Function0<Any?> {
    override fun invoke(): Any? {
        return when (this.variant) {
            0 -> {
                dagger.hilt.android.EntryPointAccessors.fromApplication(this.context, SourceProvider::class.java).getSource()
            }

            else -> {
                ServiceLocator.ensureInitialized()

                val uri = Uri.parse(this.context.getString(R.string.url_parking_faq))

                CustomTabsHelper.openCustomTab(this.context, null, uri)

                Unit
            }
        }
    }
}
