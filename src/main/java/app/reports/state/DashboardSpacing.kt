package app.reports.state

import android.content.Context
import android.content.Intent
import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.Dp
import app.compose.wrappers2.FMXTheme
import nl.talririx.fmx.activities.pro.ProPricingActivity

/** The rounding of the dashboard header's lower corners. */
@Composable
internal fun currentSpacing(): Dp = FMXTheme.dimensions.corners.card

/** The space under the dashboard's pro banner. */
@Composable
internal fun bottomSpacing(): Dp = FMXTheme.dimensions.spacing.bottom

/** A tap on the dashboard's pro banner opens the pro pricing screen, as the settings' banner does. */
internal class ProBannerClick(private val context: Context) : () -> Unit {
    override fun invoke() {
        context.startActivity(Intent(context, ProPricingActivity::class.java))
    }
}
