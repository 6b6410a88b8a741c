package app.norsavex.ui

import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import app.compose.wrappers2.AppTheme

/** The list group's style on the payment-method screens: its rows clipped to the theme's rounded corners. */
fun Modifier.applyListStyle(): Modifier = clip(RoundedCornerShape(AppTheme.dimens.radius.medium))
