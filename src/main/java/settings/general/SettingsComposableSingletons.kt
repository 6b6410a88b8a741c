package settings.general

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import app.language.stringResourceLocale
import nl.talririx.R

/** The fixed contents of the route information header item: its icon and its title. */
object SettingsComposableSingletons {
    val itemLeadingContent: @Composable RowScope.() -> Unit = {
        Icon(painterResource(R.drawable.ic_user_reports_ahead), contentDescription = null)
    }
    val itemContent: @Composable RowScope.() -> Unit = {
        Text(text = stringResourceLocale(R.string.settings_route_information_title))
    }
}
