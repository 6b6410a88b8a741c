package app.brivino

import android.content.Context
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.sp
import nl.talririx.fmcore.data.enums.UserCountries

/** The flag of the country with index [countryId] (UserCountries), large and centred. */
@Composable
fun FlagEmoji(countryId: Int) {
    Text(
        text = UserCountries.getFlag(countryId),
        fontSize = 56.sp,
        fontWeight = FontWeight.W700,
        textAlign = TextAlign.Center,
    )
}

/** The welcome message of the country with index [countryId], in the theme's title size. */
@Composable
fun WelcomeText(countryId: Int, context: Context) {
    val titleSize = MaterialTheme.typography.titleLarge.fontSize
    Text(
        text = UserCountries.getWelcomeMessage(countryId, context),
        fontSize = titleSize,
        fontWeight = FontWeight.W800,
        textAlign = TextAlign.Center,
        lineHeight = titleSize,
    )
}
