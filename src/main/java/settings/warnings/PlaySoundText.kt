/*
 * Shows a bold, uppercase "playing" label while isPlaying is true. Otherwise it shows empty text,
 * so the Text stays in the layout with the same modifier.
 */
package settings.warnings

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import app.language.stringResourceLocale
import nl.talririx.R
import app.compose.wrappers2.AppTheme
import app.theme.textSecondaryColor

@Composable
fun PlaySoundText(
	modifier: Modifier,
	isPlaying: Boolean
) {
	Text(
		text = if (isPlaying) stringResourceLocale(R.string.test_audio_playing).uppercase() else "",
		modifier = modifier,
		color = textSecondaryColor(),
		fontSize = AppTheme.current().fontSizes.label,
		fontWeight = FontWeight.Bold,
	)
}
