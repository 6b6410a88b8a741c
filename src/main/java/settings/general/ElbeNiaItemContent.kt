/*
 * Shows a banner for one sound pack with 15 dp top padding; tapping it passes that same pack to
 * onElbeNiaSelected, and it is only callable inside an AnimatedVisibilityScope.
 */
package settings.general

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.elbenia.ElbeNiaBanner
import nl.talririx.models.enums.SoundPacks

@Composable
internal fun AnimatedVisibilityScope.ElbeNiaItemContent(
    elbeNia: SoundPacks,
    onElbeNiaSelected: (SoundPacks) -> Unit,
) {
    ElbeNiaBanner(modifier = Modifier.padding(top = 15.dp), elbeNia = elbeNia) { onElbeNiaSelected(elbeNia) }
}
