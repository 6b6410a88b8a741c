/*
 * Draws a back-arrow icon button in the top-start corner that forwards each tap to the caller's
 * onBack lambda, with no navigation logic of its own.
 */
package app.onboarding

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.material.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import app.language.stringResourceLocale
import nl.talririx.R

/**
 * The icon carries the localized back string as its content description, so screen readers
 * announce it as a back control.
 */
@Composable
internal fun OnboardingBackButton(
    onBack: () -> Unit
) {
    Box(
        contentAlignment = Alignment.TopStart
    ) {
        // statusBarsPadding pushes the button below the status bar so it is not drawn under system
        // icons. align(CenterStart) overrides the Box's TopStart default for this child.
        IconButton(
            onClick = onBack,
            modifier = Modifier
                .statusBarsPadding()
                .align(Alignment.CenterStart),
            content = {
                Image(
                    painterResource(R.drawable.ic_back_black_24dp),
                    contentDescription = stringResourceLocale(R.string.back)
                )
            }
        )
    }
}
