/*
 * Holds the parking toast's loading content: a 24 dp spinner in the label color, with a stroke 0.5
 * dp thinner than the theme line width, next to localized loading text.
 */
package app.parking.toast2

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.size
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.compose.wrappers2.AppTheme
import app.language.stringResourceLocale
import nl.talririx.R
import app.theme.labelColor

internal object ParkingToastComposables {

    /**
     * Declared as a RowScope lambda, so the toast lays the spinner and the text side by side in
     * its row.
     */
    val loadingToastContent2: @Composable RowScope.() -> Unit = {
        CircularProgressIndicator(
            modifier = Modifier.size(24.dp),
            color = labelColor(),
            strokeWidth = AppTheme.current().dimens().lineWidth.value - 0.5.dp
        )

        Text(text = stringResourceLocale(R.string.parking_toast_content))
    }

}
