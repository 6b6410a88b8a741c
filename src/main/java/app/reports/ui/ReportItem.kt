/*
 * Draws one tappable report row as a card and picks the colours of the road sign inside it.
 * ReportItem reads its BackgroundStyle to choose corner rounding, outer padding and whether a gap
 * follows, so a row can stand alone or be the top, middle or bottom of a group. The report's road,
 * if any, becomes a RoadType, and roadSignColors supplies its colours, overriding them per country
 * for Other and OtherDash roads. Delay text and a hectometer marker appear only for TrafficJam and
 * GalbeZo reports.
 */
package app.reports.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import nl.talririx.R
import nl.talririx.fmcore.data.model.reports.BaseReport
import nl.talririx.fmcore.data.model.reports.GalbeZo
import nl.talririx.fmcore.data.model.reports.TrafficJam
import nl.talririx.fmx.models.data.country.Country
import nl.talririx.fmx.models.data.report.RoadSignColors
import nl.talririx.fmx.models.data.report.RoadType
import app.overlay.anchor.rippleClickable
import app.compose.wrappers2.AppTheme
import app.core.RoadNameParser
import app.location.cache.RoadWarningState
import app.textstyles.TextSizeSpec
import app.textstyles.RoadSign
import app.textstyles.HectometerMarker
import app.theme.ColorResources
import app.language.currentLanguage
import app.language.Language

/** Shows one report row. */
@Composable
fun ReportItem(
  modifier: Modifier = Modifier,
  backgroundStyle: BackgroundStyle,
  report: BaseReport,
  headerText: String,
  subtitle: String?,
  onReportClickCallback: () -> Unit,
) {

  // Only a TrafficJam gets delay text, e.g. minutesDelay 12 gives "12 min"; for any other report
  // this stays null and the Text that shows it is skipped.
  val description = when (report) {
    is TrafficJam -> report.minutesDelay.toString() + " min"
    else -> null
  }

  val radius = AppTheme.dimensions.corners.medium
  // SINGLE rounds all corners with the medium radius and CENTER all of them with the small one,
  // while TOP and BOTTOM round only the two corners on the group's outer edge and leave the others
  // square.
  val shape = when (backgroundStyle) {
    BackgroundStyle.SINGLE -> RoundedCornerShape(radius)
    BackgroundStyle.CENTER -> RoundedCornerShape(AppTheme.dimensions.corners.small)
    BackgroundStyle.TOP -> RoundedCornerShape(
      topStart = radius, topEnd = radius, bottomStart = 0.dp, bottomEnd = 0.dp
    )

    BackgroundStyle.BOTTOM -> RoundedCornerShape(
      topStart = 0.dp, topEnd = 0.dp, bottomStart = radius, bottomEnd = radius
    )
  }

  // Horizontal padding is the same for every style; vertically a row keeps 0.5.dp on each side
  // that meets a neighbour and 0 elsewhere, so a TOP row above a CENTER row leaves 0.5 + 0.5 = 1dp
  // between their cards.
  val padding = when (backgroundStyle) {
    BackgroundStyle.SINGLE -> PaddingValues(
      horizontal = AppTheme.dimensions.spacing.medium
    )

    BackgroundStyle.TOP -> PaddingValues(
      start = AppTheme.dimensions.spacing.medium,
      top = 0.dp,
      end = AppTheme.dimensions.spacing.medium,
      bottom = 0.5.dp
    )

    BackgroundStyle.CENTER -> PaddingValues(
      horizontal = AppTheme.dimensions.spacing.medium, vertical = 0.5.dp
    )

    BackgroundStyle.BOTTOM -> PaddingValues(
      start = AppTheme.dimensions.spacing.medium,
      top = 0.5.dp,
      end = AppTheme.dimensions.spacing.medium,
      bottom = 0.dp
    )
  }

  // Null when the report has no road, which drops the road sign from the row; otherwise the road
  // class from RoadNameParser and the country looked up from the report's index pick the type and
  // its theme colours.
  val roadType =
    report.road?.let {
      RoadType.RoadTypeHelper.createRoadType(
        id = RoadNameParser.roadClassOf(it),
        country = Country.CountryLookup.fromIndex(report.country),
        colorTheme = AppTheme.colors
      )
    }

  // The outer padding comes before clip, background and click handling, so that margin stays
  // unpainted and outside the tappable area; the second padding then insets the content inside the
  // card.
  Box(
    modifier = modifier
      .semantics(properties = reportSemantics(report = report))
      .fillMaxWidth()
      .padding(padding)
      .clip(shape = shape)
      .background(color = AppTheme.colors.card.background)
      .rippleClickable(AppTheme.colors.card.background, onReportClickCallback)
      .padding(
        horizontal = AppTheme.dimensions.spacing.large, vertical = AppTheme.dimensions.spacing.small
      )
  ) {
    Column(
      verticalArrangement = Arrangement.Top,
      horizontalAlignment = Alignment.Start
    ) {

      Row(
        modifier = Modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.spacedBy(AppTheme.dimensions.spacing.extraSmall),
        verticalAlignment = Alignment.CenterVertically
      ) {
        roadType?.let {
          val roadSignColors =
            roadSignColors(country = report.country, roadType = it)

          // Signs with this background get an outline unless the setting is on
          val borderColor =
            if (roadSignColors.backgroundColor == AppTheme.colors.roadSigns.light && !RoadWarningState.hmpAlerting)
              AppTheme.colors.roadSigns.outline
            else
              roadSignColors.borderColor

          // headerText is shown only as this sign's title, so a report without a road shows no
          // header.
          RoadSign(
            backgroundColor = roadSignColors.backgroundColor,
            roadSignTitle = headerText,
            textColor = roadSignColors.textColor,
            borderColor = borderColor,
            textSizeSpec = TextSizeSpec.Medium()
          )
        }

        (report as? GalbeZo)?.hectometer?.let {
          // Shown only for GalbeZo reports whose hectometer is set; useComma is true only when the
          // current language is Dutch.
          HectometerMarker(
            distance = it, useComma = currentLanguage() == Language.DUTCH,
            textSizeSpec = TextSizeSpec.Medium()
          )
        }

        if (description != null) {
          Text(
            text = description,
            color = AppTheme.colors.card.title,
            fontSize = AppTheme.dimensions.textSizes.large,
            fontWeight = FontWeight.W700,
            lineHeight = 31.2.sp,
            maxLines = 1
          )
        }
      }
      // The spacer and the subtitle row are left out together when subtitle is null, so no empty
      // gap remains.
      if (subtitle != null) {
        Spacer(Modifier.height(AppTheme.dimensions.sizes.small))
        Row(
          horizontalArrangement = Arrangement.Start, verticalAlignment = Alignment.Top
        ) {
          // The end padding keeps a long subtitle from running under the chevron, which the Box
          // draws over the end of the content.
          Text(
            modifier = Modifier
              .fillMaxWidth()
              .padding(end = AppTheme.dimensions.spacing.extraLarge),
            text = subtitle,
            color = AppTheme.colors.card.subtitle,
            fontSize = AppTheme.dimensions.textSizes.medium,
            fontFamily = FontFamily(Font(R.font.inter_medium)),
            lineHeight = 30.sp,
            fontWeight = FontWeight.W500
          )
        }

      }
    }

    // Placed in the Box rather than the Column, so it sits centred on the end edge however many
    // lines the content takes.
    Image(
      painter = painterResource(R.drawable.ic_chevron_right_gray),
      contentDescription = "",
      modifier = Modifier
        .align(Alignment.CenterEnd)
        .size(
          AppTheme.dimensions.sizes.icon
        ),
      colorFilter = ColorFilter.tint(AppTheme.colors.icons.tint)
    )
  }

  // Only a lone row or the last row of a group gets this large spacer, which separates it from
  // whatever follows.
  if (backgroundStyle == BackgroundStyle.BOTTOM || backgroundStyle == BackgroundStyle.SINGLE) {
    Spacer(Modifier.height(AppTheme.dimensions.sizes.large))
  }
}

/** Picks the sign colours for a road type in a country. */
@Composable
fun roadSignColors(country: Int, roadType: RoadType): RoadSignColors = when (Country.CountryLookup.fromIndex(country)) {
  is Country.Germany -> {
    // In Germany, Other and OtherDash roads get only a neutral background, with the remaining
    // colours left at the RoadSignColors defaults; every other road type keeps its own colours
    // here and in the branches below.
    if (roadType is RoadType.OtherDash || roadType is RoadType.Other) {
      RoadSignColors(
        backgroundColor = ColorResources.LocalColors.current.roadSigns.neutral
      )
    } else {
      roadType.roadSignColors
    }
  }

  is Country.Belgium -> {
    // Belgium adds a neutral border to the neutral background for the same two road types.
    if (roadType is RoadType.OtherDash || roadType is RoadType.Other) {
      RoadSignColors(
        backgroundColor = AppTheme.colors.roadSigns.neutral,
        borderColor = AppTheme.colors.roadSigns.neutralBorder
      )
    } else {
      roadType.roadSignColors
    }
  }

  else -> {
    // Any other country shows these two road types as white text on the dark background.
    if (roadType is RoadType.OtherDash || roadType is RoadType.Other) {
      RoadSignColors(
        textColor = Color.White,
        backgroundColor = ColorResources.LocalColors.current.roadSigns.dark
      )
    } else {
      roadType.roadSignColors
    }
  }
}
