/*
 * Holds reusable RowScope slots for settings rows: one draws the pro label and two draw row
 * titles. Being RowScope lambdas, they can be passed to a row composable and run inside its Row.
 * The two titles share one text style read from the dimens composition local, and differ only in
 * their string resource.
 */
package app.autostart

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.sp
import app.language.stringResourceLocale
import app.theme2.DimensLocals.LocalDimens
import app.theme2.DimensLocals.LocalDimens as LocalStyle
import composables.texts.FontSpec
import composables.texts.ProLabel
import nl.talririx.R

/**
 * Draws ProLabel in the small custom font, with gridSize2 end padding, to keep a gap between the
 * label and whatever follows it in the row.
 */
val SwitchItemSpacerLambda: @Composable (RowScope.() -> Unit) = { ProLabel(Modifier.padding(end = LocalDimens.current.gridSize2), FontSpec.CustomFont.Size2.Small) }

/**
 * Ellipsis only takes effect when the row's constraints cut the text off. The fixed 21.78 sp line
 * height keeps the row's text height tied to that value, not to the font's own metrics.
 */
val AutoCloseToggleLabelLambda: @Composable (RowScope.() -> Unit) = {
    Text(
        text = stringResourceLocale(R.string.setting_autoclose_toggle),
        color = LocalStyle.current.backgroundFirstBlack,
        fontSize = LocalStyle.current.largeMulti.fontSizeLarge,
        fontWeight = FontWeight.W500,
        textAlign = TextAlign.Start,
        lineHeight = 21.78.sp,
        overflow = TextOverflow.Ellipsis,
    )
}

/**
 * Same styling as AutoCloseToggleLabelLambda except for the string resource. A style change must
 * be made in both places to keep the two titles matching.
 */
val ActiveServiceTitleLabelLambda: @Composable (RowScope.() -> Unit) = {
    Text(
        text = stringResourceLocale(R.string.setting_bluetooth_active_service_title),
        color = LocalStyle.current.backgroundFirstBlack,
        fontSize = LocalStyle.current.largeMulti.fontSizeLarge,
        fontWeight = FontWeight.W500,
        textAlign = TextAlign.Start,
        lineHeight = 21.78.sp,
        overflow = TextOverflow.Ellipsis,
    )
}
