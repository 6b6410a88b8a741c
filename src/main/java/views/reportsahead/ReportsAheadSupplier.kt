/*
 * Serves as a lazy initializer whose result depends on kind: 0 yields the user pin drawable as a
 * Bitmap, or null if it can't be loaded. Any other kind starts DashOnboardingActivity with
 * adjust_settings false and yields Unit.
 */
package views.reportsahead

import android.content.Context
import android.content.Intent
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.toBitmap
import nl.talririx.R
import nl.talririx.features.dash.onboarding.DashOnboardingActivity

class ReportsAheadSupplier(private val context: Context, private val kind: Int) : () -> Any? {
    override fun invoke(): Any? = when (kind) {
        0 -> ContextCompat.getDrawable(context, R.drawable.ic_user_reports_ahead)?.toBitmap()
        else -> {
            context.startActivity(Intent(context, DashOnboardingActivity::class.java).apply {
                putExtra("adjust_settings", false)
            })
        }
    }
}
