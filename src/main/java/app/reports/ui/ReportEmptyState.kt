/*
 * Shows the centred empty view for the report list: a day or night illustration, then a message
 * naming the report category. The illustration follows the dark-theme flow and updates when it
 * emits. The message depends on the road filter. With no roads it says no reports are known in the
 * selected country, and otherwise that none were found on the user's roads.
 */
package app.reports.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import app.compose.wrappers2.AppTheme
import app.dispatch2.ReportCategory
import app.language.stringResourceLocale
import app.language.stringResourceLocaleFormat
import nl.talririx.R
import nl.talririx.fmcore.data.enums.UserCountries
import nl.talririx.fmcore.models.eventbuses.DarkThemeFlow
import nl.talririx.fmx.models.data.country.Country
import nl.talririx.fmx.models.data.report.Road

@Composable
internal fun ReportEmptyState(
  selectedCountry: Country,
  reportType: ReportCategory,
  roadFilter: List<Road>
) {
  // Collected with lifecycle awareness, so collection pauses while the owner is below the started
  // state.
  val darkThemeEnabled by DarkThemeFlow.darkThemeFlow.collectAsStateWithLifecycle()

  Column(
    modifier = Modifier
      .fillMaxSize(),
    verticalArrangement = Arrangement.Center,
    horizontalAlignment = Alignment.CenterHorizontally
  ) {
    Image(
      painter = painterResource(
        when (darkThemeEnabled) {
          // Only true picks the night image; false falls to the day illustration.
          true -> R.drawable.ic_reports_empty_night
          else -> R.drawable.ic_reports_empty_day
        }
      ),
      contentDescription = "Report list empty state",
    )

    Spacer(Modifier.height(AppTheme.dimensions().sizes().small()))

    // This when is an expression with no else, so it must cover every ReportCategory. A new
    // category will not compile until a branch is added.
    val category = when (reportType) {
      ReportCategory.SPEED_TRAPS -> stringResourceLocale(R.string.common_speed_traps)
      ReportCategory.TRAFFIC_JAMS -> stringResourceLocale(R.string.common_traffic_jams)
    }

    // An empty roadFilter is treated as no reports in the whole country, so the country display
    // name from selectedCountry.toIndex() is added. A non-empty filter leaves it out.
    val text = if (roadFilter.isEmpty()) {
      // No reports in country
      stringResourceLocaleFormat(R.string.no_reports_known_in_country_x, category, UserCountries.getCountryDisplayName(selectedCountry.toIndex()))
    } else {
      // Reports in country, but not for your roads
      stringResourceLocaleFormat(R.string.no_reports_found_on_your_roads, category)
    }

    Text(
      text = text,
      color = AppTheme.colors().neutral().text().primary,
      fontSize = 22.sp,
      fontWeight = FontWeight.W600,
      textAlign = TextAlign.Center
    )

    // In a vertically centred column, this bottom spacer pushes the visible content up by half its
    // height, 60 dp.
    Spacer(Modifier.height(120.dp))
  }
}
