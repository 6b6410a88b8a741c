package about

import android.content.Context
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ContentCopy
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.navigation.NavController
import app.compose.wrappers2.AppTheme
import app.theme.themedBlock
import nl.talririx.R

/** The about screen's blocks: a group of rows drawn as one block with rounded corners. */
fun Modifier.roundedBlock(): Modifier = themedBlock(this)

/** Opens a web page outside the app (custom tab or browser, see launchUrl). */
fun Context.externalUrl(url: String) = launchUrl(this, url)

/** The about graph's sub-screens the home screen opens. */
enum class AboutRoute(val destination: AboutDestination) {
    cits_chooser(AboutDestination.AboutCitsEnvironmentDestination),
    android_auto(AboutDestination.AboutAndroidAutoDestination),
}

/** Navigates the about graph to a sub-screen. */
fun NavController.goTo(route: AboutRoute) = navigate(route.destination)

/** Trailing icon of a row that opens a web page. */
@Composable
fun RowScope.ExternalLinkIcon() {
    Icon(
        painter = painterResource(R.drawable.ic_open_in_new),
        contentDescription = null,
        modifier = Modifier.size(24.dp),
        tint = AppTheme.colors.textPrimary,
    )
}

/** Trailing icon of a row that opens another screen. */
@Composable
fun RowScope.ChevronIcon() {
    Icon(
        painter = painterResource(R.drawable.ic_chevron_right),
        contentDescription = null,
        modifier = Modifier.size(24.dp),
        tint = AppTheme.colors.textPrimary,
    )
}

/** Trailing icon of a row that copies its value. */
@Composable
fun RowScope.CopyIcon() {
    Icon(
        imageVector = Icons.Filled.ContentCopy,
        contentDescription = null,
        modifier = Modifier.size(24.dp),
        tint = AppTheme.colors.textPrimary,
    )
}
