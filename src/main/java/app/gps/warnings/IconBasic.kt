package app.gps.warnings

import androidx.annotation.DrawableRes
import androidx.compose.foundation.Image
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource

/** A drawable shown as it is, in its own colours (the report button's plus badge). */
@Composable
fun IconBasic(modifier: Modifier = Modifier, @DrawableRes icon: Int, contentDescription: String?) {
    Image(painter = painterResource(icon), contentDescription = contentDescription, modifier = modifier)
}
