/*
 * Renders one settings row. Clicking it hands the select-calendar destination to the caller's
 * onClose callback, so the caller decides how to navigate.
 */
package settings.general

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.language.stringResourceLocale
import app.navigation4.SettingsDestination
import app.navigation4.SettingsDestination.AdvancedDestination.CalendarDestination.SelectCalendarDestination.INSTANCE as CalendarDismissAction
import app.ui.items.StyledTextItem
import nl.talririx.R
import settings.itemShape
import settings.sectionPadding

@Composable
fun AnimatedVisibilityScope.SettingsCalendarVisibilityContent(onClose: (SettingsDestination) -> Unit) {
    // The row gets top section padding before itemShape is applied. Its label is looked up through
    // stringResourceLocale rather than a plain resource call.
    StyledTextItem(
        modifier = Modifier
            .padding(top = sectionPadding())
            .itemShape(),
        content = stringResourceLocale(R.string.select_calendars),
        onClick = { onClose(CalendarDismissAction) }
    )
}
