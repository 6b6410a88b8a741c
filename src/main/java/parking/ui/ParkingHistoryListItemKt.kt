/*
 * Renders one row of a parking history list in Jetpack Compose. A stateless composable takes
 * ready-made strings and lays out the location code and price, the partner text, a start–stop time
 * line and the licence plate, with a trailing arrow when enabled. A second overload turns a
 * Parking4411Session into those strings. It also starts a keyed effect that is handed a location
 * state holder, and appends the street name to the partner text once that state holds a non-empty
 * one. sessionPrice supplies the cost text shown after the euro sign.
 */
@file:JvmName("ParkingHistoryListItemKt")
package parking.ui

import android.content.Context
import android.icu.text.SimpleDateFormat
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.Image
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.style.TextOverflow
import app.compose.wrappers2.AppTheme
import app.talrilio.applyThemePadding
import app.parking.licenseplate.LicensePlate
import app.util.StringUtils
import app.util.isSameDay
import nl.talririx.R
import nl.talririx.parking.domain.model.Parking4411Location
import nl.talririx.parking.domain.model.Parking4411Session
import java.util.Locale
import app.theme.accentColor
import app.theme.outlineColor

/**
 * Stateless layout: every value arrives already formatted, so callers decide locale, fallbacks and
 * concatenation, and the session overload below is one such caller.
 */
@Composable
fun ParkingHistoryListItem(
  modifier: Modifier,
  locationCode: String,
  price: String,
  partner: String,
  timeStart: String,
  timeStop: String,
  licensePlate: String,
  enabled: Boolean,
  onClick: (() -> Unit)?,
) {

  // The row reacts to taps only when enabled is true and a callback exists; the background and
  // theme padding cover both layers stacked inside the Box.
  Box(
    modifier = modifier
      .fillMaxWidth()
      .background(color = outlineColor())
      .clickable(
        enabled = enabled && onClick != null,
        onClick = { onClick?.invoke() },
      )
      .applyThemePadding(),
    contentAlignment = Alignment.TopStart,
  ) {

    // Box draws its children in order, so the arrow row sits beneath the text column and shares
    // its area rather than taking width of its own.
    if (enabled) {
      // Arrow pushed to the end of the item
      Row(
        modifier = Modifier
          .fillMaxWidth()
          .align(Alignment.CenterEnd),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top,
      ) {
        // The weighted spacer takes all free width, which pushes the arrow to the row's end.
        Spacer(modifier = Modifier.weight(1f))
        Image(
          painter = painterResource(id = R.drawable.ic_arrow_right), contentDescription = null,
          alignment = Alignment.CenterEnd,
        )
      }
    }

    Column(modifier = Modifier.fillMaxWidth()) {
      // Location code and price
      Row(
        modifier = Modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically,
      ) {
        Row(
          verticalAlignment = Alignment.CenterVertically,
        ) {
          Image(
            painter = painterResource(id = R.drawable.ic_zone_street), contentDescription = null,
            colorFilter = ColorFilter.tint(
              color = AppTheme.colors().content()
                .icon().accent.value,
            ),
          )

          Text(
            text = locationCode, style = AppTheme.typography().bodyMedium,
          )
        }

        // SpaceBetween in the parent row places the price at the far right, opposite the icon and
        // location code.
        Text(
          text = price,
          modifier = Modifier,
          style = AppTheme.typography().bodyMedium,
        )
      }

      // Partner and street name
      Text(
        text = partner,
        color = accentColor(),
        style = AppTheme.typography().bodyMedium,
        overflow = TextOverflow.Ellipsis,
        maxLines = 1,
      )

      // Space
      Spacer(
        modifier = Modifier.height(
          height = AppTheme.dimensions().spacing().small(),
        ),
      )

      // Hour
      Row(
        verticalAlignment = Alignment.CenterVertically,
      ) {
        Image(
          painter = painterResource(id = R.drawable.ic_clock), contentDescription = null,
          colorFilter = ColorFilter.tint(
            color = accentColor(),
          ),
        )

        Text(
          text = "$timeStart -> $timeStop",
          style = AppTheme.typography().bodyMedium,
        )
      }

      // License plate
      Row(
        horizontalArrangement = Arrangement.spacedBy(AppTheme.dimensions().spacing().small()),
        verticalAlignment = Alignment.CenterVertically,
      ) {
        Image(
          painter = painterResource(id = R.drawable.ic_car), contentDescription = null,
          colorFilter = ColorFilter.tint(
            color = accentColor(),
          ),
        )

        // The plate string is passed unchanged; the session overload passes an empty string when
        // the session has no details.
        LicensePlate(
          modifier = Modifier, licensePlateString = licensePlate,
        )
      }
    }
  }
}

@Composable
fun ParkingHistoryListItem(
  modifier: Modifier,
  onItemClicked: (session: Parking4411Session) -> Unit,
  session: Parking4411Session,
) {


  // Falls back to "0" when the session has no details.
  val locationCode = """${session.details?.locationCode ?: "0"}"""
  // Example: a cost of 1250 becomes "€ 12.50", or "€ 12,50" under a locale with a decimal comma;
  // with no cost, the unknown text follows the euro sign.
  val price = """€ ${sessionPrice(LocalContext.current, session)}"""

  // This is a var because a non-empty street name from the loaded location extends it below; it is
  // rebuilt from the session on every recomposition.
  var partner = session.details?.partner ?: ""

  val scope = rememberCoroutineScope()
  // Remembered across recompositions, it starts empty and is handed to the effect, and any write
  // to it recomposes this row.
  val parking4411Location = remember { mutableStateOf<Parking4411Location?>(null) }

  val context = LocalContext.current

  // Keyed on the session id, so the effect is cancelled and restarted only when the row shows a
  // different session, not on each recomposition.
  LaunchedEffect(session.id.toString()){
    ParkingHistoryLocationEffect(scope, parking4411Location, context, session)(this)
  }

  parking4411Location.value?.let {
    // Example: partner "P" with street name "S" shows as "P - S"; an empty street name leaves the
    // partner text as it was.
    if (StringUtils.isNotEmpty(it.street_name)) {
      partner = """${session.details!!.partner} - ${it.street_name}"""
    }
  }

  // Times use the device's default locale, while sessionPrice uses the configuration's first
  // locale.
  val timeFormat = SimpleDateFormat("HH:mm", Locale.getDefault())
  val timeStart = timeFormat.format(session.timeStart)
  val licensePlate = session.details?.licensePlate ?: ""

  // With no stop time, the start time is repeated, so an ongoing session reads like "10:15 ->
  // 10:15".
  val timeStopText = session.timeStop?.let { timeStop ->
    val timeStopFormattedForRow = timeFormat.format(timeStop)

    timeStopFormattedForRow.let {
      // When isSameDay reports a different day, the stop time also gets weekday, day and month, so
      // a stop on another day is not read as a later time on the start day.
      if (!isSameDay(session.timeStart, timeStop)) {
        """${SimpleDateFormat("EEE dd MMM HH:mm", Locale.getDefault()).format(timeStop)}"""
      } else {
        timeStopFormattedForRow
      }
    }
  } ?: timeStart

  // Always enabled with a non-null callback, so every session row shows the arrow and reports taps
  // with its own session.
  ParkingHistoryListItem(
    modifier = modifier,
    locationCode = locationCode,
    price = price,
    partner = partner,
    timeStart = timeStart,
    timeStop = timeStopText,
    licensePlate = licensePlate,
    enabled = true,
    onClick = {
      onItemClicked(session)
    },
  )
}

/**
 * The price a history row shows after the euro sign: the session's total cost (kept in cents) with
 * two decimals in the context's locale, or the "unknown" text while no cost is known.
 */
internal fun sessionPrice(context: Context, session: Parking4411Session): String =
  session.cost?.let { String.format(context.resources.configuration.locales[0], "%.2f", it / 100.0) }
    ?: context.getString(R.string.common_unknown)
