/*
 * Draws a single horizontal row confirming activation: an icon, the activated message and a check
 * mark. The caller's modifier is extended with 16 dp padding on all sides. Children are centred
 * vertically and spaced 8 dp apart.
 */
package norsavex

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.compose.wrappers2.AppTheme
import nl.talririx.R
import app.theme.labelColor

@Composable
public fun NorsavexAlertScreen(modifier: Modifier = Modifier) {
    Row(
        modifier = modifier.padding(horizontal = 16.dp, vertical = 16.dp),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.spacedBy(8.dp)
    ) {
        Image(
            painter = painterResource(id = R.drawable.ic_norsavex),
            contentDescription = "Norsavex icon",
            modifier = Modifier.size(40.dp)
        )
        
        // Weight 1 lets the text take all width left over by the two images, pushing the check
        // mark to the end.
        Text(
            text = stringResource(id = R.string.activated_norsavex),
            modifier = Modifier.weight(1f),
            color = labelColor(),
            style = AppTheme.typography.titleLarge,
        )
        
        // With no size modifier, the check mark is drawn at its drawable's intrinsic size, unlike
        // the 40 dp leading icon.
        Image(
            painter = painterResource(id = R.drawable.ic_check_norsavex),
            contentDescription = "Norsavex checkmark"
        )
    }
}
