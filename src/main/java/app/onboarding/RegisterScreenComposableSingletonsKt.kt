/*
 * Holds composable lambdas for the register screen as top-level values, so every caller shares one
 * instance instead of building a new lambda each time. They cover a back icon, a short-password
 * error text, and the register content with its link handlers wired in.
 */
package app.onboarding

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.role
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.compose.wrappers2.AppTheme
import app.language.stringResourceLocale
import nl.talririx.R

/**
 * The icon is tinted with the theme's primary icon color. It is 24dp plus small padding on every
 * side, and the tap handling lives wherever the lambda is placed.
 */
val backIconLambda: @Composable () -> Unit = {
    Image(
        painter = painterResource(id = R.drawable.ic_back_rounded),
        contentDescription = "",
        modifier = Modifier
            .padding(AppTheme.dimens.small)
            .size(24.dp)
            .semantics { role = Role.Button },
        colorFilter = ColorFilter.tint(AppTheme.colors.icon.primary)
    )
}

/**
 * The clickable uses an empty handler and no indication, so taps on the text are consumed silently
 * with no ripple.
 */
val passwordErrorLambda: @Composable () -> Unit = {
    Text(
        text = stringResourceLocale(R.string.password_to_small_error),
        modifier = Modifier
            .clickable(
                interactionSource = remember { MutableInteractionSource() },
                indication = null,
                onClick = {}
            )
            .semantics { role = Role.Button },
        color = AppTheme.colors.error,
        fontSize = AppTheme.typography.bodyMedium.fontSize,
        fontWeight = FontWeight.W700,
        fontFamily = FontFamily(Font(R.font.inter)),
        lineHeight = 21.sp
    )
}

/**
 * isLoading is always false here. The context is captured once per composition, and each link
 * handler opens its page with it.
 */
val registerActionsLambda: @Composable () -> Unit = {
    val context = LocalContext.current
    OnboardingRegisterContent(
        isLoading = false,
        onPrivacyClick = { openPrivacyStatement(context) },
        onTermsClick = { openTermsAndConditions(context) },
        onHelpClick = { openHelp(context) }
    )
}
