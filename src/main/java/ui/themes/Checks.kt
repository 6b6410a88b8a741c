package ui.themes

import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import app.checks.IconsLocal

/** The design system's check marks, drawn from the theme's check icons. */
object Checks {
    /** The strong check icon of the theme's current check icons (the pro feature rows' bullet). */
    @Composable
    fun GeneralCheck(modifier: Modifier) {
        val icon = IconsLocal.localIcons.current.checksState.value.checkStrong.intValue
        Icon(painterResource(icon), "Check", modifier)
    }
}
