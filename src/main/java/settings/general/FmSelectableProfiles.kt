package settings.general

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import nl.talririx.fmcore.models.enums.UserPin

/** The my-vehicle screen's map icon item: shows the chosen pin ([initValue]); a tap on the item opens the pin sheet. */
@Composable
fun FmSelectableProfiles(initValue: UserPin, modifier: Modifier = Modifier) {
    Box(modifier = modifier) {
        Image(
            painter = painterResource(initValue.bottomSheetContentIcon),
            contentDescription = null,
            modifier = Modifier.size(48.dp),
        )
    }
}
