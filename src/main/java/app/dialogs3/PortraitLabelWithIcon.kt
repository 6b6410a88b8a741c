/*
 * Lays out a label followed by an optional image in a vertically centered row with small themed
 * spacing. The label is 18 sp, at most two lines and labelLarge, and the image is drawn only when
 * a drawable resource id is given.
 */
package app.dialogs3

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.sp
import app.compose.wrappers2.AppTheme
import app.lambdas.ContentLambda
import app.lambdas.NavHostLambda
import composables.texts.ScalingText

@Composable
fun PortraitLabelWithIcon(text: String, iconRes: Int?) {
    Row(horizontalArrangement = Arrangement.spacedBy(AppTheme.dimensions().spacing().small()), verticalAlignment = Alignment.CenterVertically) {
        ScalingText(modifier = Modifier.semantics(false, NavHostLambda(2)::invoke), text = text, fontSize = 18.sp, maxLines = 2, textAlign = TextAlign.Center, style = AppTheme.typography().labelLarge)
        // A null iconRes skips this block, so the row holds only the text, and spacedBy adds no
        // trailing gap after it.
        iconRes?.let {
            // Inside let, iconRes is smart-cast to Int, because it is an unchanging function
            // parameter, so painterResource can take it directly.
            Image(
                painter = painterResource(id = iconRes),
                contentDescription = "",
                modifier = Modifier.semantics(false, ContentLambda(4) as SemanticsPropertyReceiver.() -> Unit)
            )
        }
    }
}
