package app.elbenia

import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import app.theme.iconColor
import app.language.LocaleStringResources
import nl.talririx.R

/** The sound-pack dialog's close icon, tinted as the theme's primary icons. */
internal val closeIconLambda: @Composable () -> Unit = {
    Icon(
        painter = painterResource(R.drawable.ic_action_close),
        contentDescription = LocaleStringResources.stringResourceLocale(R.string.close),
        tint = iconColor(),
    )
}
