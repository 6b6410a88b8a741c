/*
 * Holds one visibility flag and, when invoked as a composable, shows the shared header content
 * from VmsHeaderComposables, fading it in and out as that flag changes.
 */
package app.valsadex

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.runtime.Composable

public class SettingsVmsHeaderItemContent(
    private val visible: Boolean,
) {
    @Composable
    public operator fun invoke(
        scope: BoxScope,
    ) {
            AnimatedVisibility(
                visible,
                enter = fadeIn(),
                exit = fadeOut(),
                content = VmsHeaderComposables.headerContent,
            )
    }
}
