/*
 * Places an icon button at the top start, padded below the status bar; its click calls onBackClick
 * and its icon is drawn by OnboardingLoginSingletons.backIconLambda.
 */
package app.onboarding

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.material.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier

@Composable
fun LoginBackButtonContent(onBackClick: () -> Unit) {
    Box(
        contentAlignment = Alignment.TopStart,
    ) {
        IconButton(
            onClick = { onBackClick() },
            modifier = Modifier
                .statusBarsPadding()
                .align(Alignment.CenterStart),
        ) {
            OnboardingLoginSingletons.backIconLambda()
        }
    }
}
