/*
 * Renders a fixed-height rounded card for a home or work route, with a circular icon on the left
 * and state-dependent text on the right. MelsaVik picks the icon from the state's isHome flag and
 * then branches on the state's type. A loading state shows two grey bars from
 * LoadingContentContainer. Every other handled state goes to RouteContentContainer, and only a
 * found route fills its highlight and subtitle slots.
 */
@file:JvmName("MelsaVikKt")
package melsavik

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import modifiers.contentPadding
import nl.talririx.R
import modifiers.placeholder
import app.compose.wrappers2.AppTheme
import app.theme.bodyLineHeight
import app.theme.captionFontSize
import app.theme.onSurfaceColor
import app.theme.smallFontSize
import app.theme.smallSpacing

// Grey bars shown while a route suggestion is still loading.
@Composable
fun LoadingContentContainer(modifier: Modifier = Modifier) {
  // The spacing puts 8dp between the two bars, and the vertical alignment centres the pair within
  // whatever height the Column receives.
  val verticalArrangement =
    Arrangement.spacedBy(8.0f.dp, Alignment.CenterVertically)
  Column(modifier, verticalArrangement, Alignment.Start) {
    // The bars are 181dp and 133dp wide and 24dp tall, and CircleShape rounds their ends into
    // pills.
    Box(Modifier.width(181.0f.dp).height(24.0f.dp).placeholder(CircleShape, Color.LightGray))
    Box(Modifier.width(133.0f.dp).height(24.0f.dp).placeholder(CircleShape, Color.LightGray))
  }
}

// Title with an optional highlighted text in front of it and an optional single-line subtitle below.
@Composable
fun RouteContentContainer(
  modifier: Modifier = Modifier,
  highlightColor: Int? = null,
  subtitleText: String? = null,
  highlightText: String? = null,
  titleText: String,
) {
  Column(modifier, Arrangement.Center, Alignment.Start) {
    // With a highlight, the highlight and the title sit side by side 5dp apart. Without one, the
    // title is shown alone, and both branches use the same 22sp W700 style.
    if (highlightText != null) {
      Row(horizontalArrangement = Arrangement.spacedBy(5.0f.dp)) {
        Text(
          text = highlightText,
          fontSize = 22.sp,
          lineHeight = captionFontSize(),
          fontWeight = FontWeight.W700,
          color = highlightColor?.let { Color(it) } ?: onSurfaceColor(),
        )
        Text(
          text = titleText,
          fontSize = 22.sp,
          lineHeight = captionFontSize(),
          fontWeight = FontWeight.W700,
          color = onSurfaceColor(),
        )
      }
    } else {
      Text(
        text = titleText,
        fontSize = 22.sp,
        lineHeight = captionFontSize(),
        fontWeight = FontWeight.W700,
        color = onSurfaceColor(),
      )
    }
    // The subtitle is capped at one line with an ellipsis, so a long text cannot grow the column
    // vertically.
    if (subtitleText != null) {
      Text(
        text = subtitleText,
        fontSize = smallFontSize(),
        lineHeight = bodyLineHeight(),
        fontWeight = FontWeight.W700,
        overflow = TextOverflow.Ellipsis,
        maxLines = 1,
        color = AppTheme.colors.text.secondary,
      )
    }
  }
}

@Composable
fun MelsaVik(melsaVikState: MelsaVikState) {
  // Because background is applied before contentPadding, the rounded 16dp fill covers the full
  // 88dp-high row and the padding only insets the content.
  val modifier =
    Modifier.fillMaxWidth().height(88.0f.dp).background(AppTheme.colors.surface.card.icon, RoundedCornerShape(16.0f.dp)).contentPadding()
  val horizontalArrangement =
    Arrangement.spacedBy(smallSpacing(), Alignment.Start)
  val verticalAlignment =
    Alignment.CenterVertically
  Row(modifier, horizontalArrangement, verticalAlignment) {
    // This modifier shadows the outer one. Clipping to CircleShape before the background makes the
    // 56dp container fill circular.
    val modifier =
      Modifier.size(56.0f.dp).clip(CircleShape).background(AppTheme.colors.surface.iconContainer)
    val contentAlignment =
      Alignment.TopStart
    Box(modifier, contentAlignment) {
      // align(Center) overrides the Box's TopStart alignment for the icon, so the icon is centred
      // in the circle.
      val modifier =
        Modifier.align(Alignment.Center).size(AppTheme.dimensions.icon.medium)
      val painter =
        painterResource(if (melsaVikState.isHome) R.drawable.ic_home else R.drawable.ic_work)
      val contentDescription =
        ""
      Image(painter, contentDescription, modifier)
    }
    // The three empty-result states show only their title. RouteFound uses delayColor as the
    // highlight colour, routeDuration as the highlight text, and viaString as the subtitle.
    when (melsaVikState) {
      is MelsaVikState.Loading ->
        LoadingContentContainer()
      is MelsaVikState.NoHomeAdded ->
        RouteContentContainer(titleText = melsaVikState.titleText)
      is MelsaVikState.NoWorkAdded ->
        RouteContentContainer(titleText = melsaVikState.titleText)
      is MelsaVikState.NoRouteFound ->
        RouteContentContainer(titleText = melsaVikState.titleText)
      is MelsaVikState.RouteFound ->
        RouteContentContainer(
          highlightColor = melsaVikState.delayColor,
          subtitleText = melsaVikState.viaString,
          highlightText = melsaVikState.routeDuration,
          titleText = melsaVikState.titleText,
        )
    }
  }
}
