/*
 * Builds the rounded, bordered settings header cards, and every other function here ends up in
 * SettingsHeaderItem. The three SettingsHeaderMapItem overloads collect the dark-theme flow and
 * hand their slot content to SettingsHeaderMapContent. The report and signal variants build a
 * SettingsSmallSignalItem and fill the map slot with SignalHeaderAnimatedVisibility.
 */
package settings.warnings

import androidx.annotation.DrawableRes
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import nl.talririx.fmcore.data.model.reports.BaseReport
import nl.talririx.fmcore.models.eventbuses.DarkThemeFlow
import app.compose.wrappers2.AppTheme
import app.theme.dividerColor

/**
 * The fixed 300dp height comes after the caller's modifier, so a height constraint placed earlier
 * in that modifier wins over it. clip keeps the background and the content inside the 16dp rounded
 * corners.
 */
@Composable
@Suppress("FunctionParameterNaming")
fun SettingsHeaderItem(
  modifier: Modifier,
  content: @Composable BoxScope.() -> Unit
) {
  Box(
    modifier = modifier
      .fillMaxWidth()
      .height(300.dp)
      .clip(RoundedCornerShape(16.dp))
      .border(1.dp, AppTheme.colors.border().primary().color(), RoundedCornerShape(16.dp))
      .background(color = dividerColor()),
    contentAlignment = Alignment.TopStart,
    content = content
  )
}

/**
 * bottomOffset is passed on as its raw dp number through .value, while the other overloads pass
 * 0f.
 */
@Composable
@Suppress("FunctionParameterNaming")
fun SettingsHeaderMapItem(
  modifier: Modifier,
  // Accepted but not used by the layout.
  enabled: Boolean = true,
  visible: Boolean,
  item: SettingsSmallSignalItem,
  bottomOffset: Dp = 0.dp,
  content: @Composable BoxScope.() -> Unit
) {
  // collectAsState turns the dark-theme flow into State, and the State object itself, not its
  // current value, is what reaches SettingsHeaderMapContent.
  val darkTheme = DarkThemeFlow.darkThemeFlow.collectAsState()

  // SettingsHeaderMapContent returns a BoxScope function, which is invoked at once with the card's
  // Box scope.
  SettingsHeaderItem(
    modifier = modifier,
    content = { SettingsHeaderMapContent(content, bottomOffset.value, item, visible, darkTheme)(this) }
  )
}

/**
 * The map header in the form the trajectory headers call it: the small signal item (none for
 * null) shows while [showHeader] is true; [height] replaces the card's 300dp.
 */
@Composable
fun SettingsHeaderMapItem(
  modifier: Modifier,
  showHeader: Boolean,
  smallSignalItem: SettingsSmallSignalItem?,
  height: Dp? = null,
  content: @Composable BoxScope.() -> Unit
) {
  val darkTheme = DarkThemeFlow.darkThemeFlow.collectAsState()

  // Because this height sits before SettingsHeaderItem's own 300dp, a non-null value sets the card
  // height, and null leaves it at 300dp.
  SettingsHeaderItem(
    modifier = if (height != null) modifier.height(height) else modifier,
    content = { SettingsHeaderMapContent(content, 0f, smallSignalItem, showHeader, darkTheme)(this) }
  )
}

/**
 * The map header with [item] drawn over the map preview instead of a pin, at least [minHeight]
 * tall; it reacts to taps only when [isClickable] and [onClick] is set.
 */
@Composable
fun SettingsHeaderMapItem(
  modifier: Modifier,
  isClickable: Boolean,
  onClick: (() -> Unit)?,
  minHeight: Dp,
  item: @Composable BoxScope.() -> Unit
) {
  val darkTheme = DarkThemeFlow.darkThemeFlow.collectAsState()
  // Taps are handled only when both conditions hold; otherwise the empty Modifier adds no click
  // handling.
  val clickModifier = if (isClickable && onClick != null) Modifier.clickable(onClick = onClick) else Modifier

  // heightIn sets only a lower bound, so the inner 300dp still applies. For example, a minHeight
  // of 200dp gives 300dp, and 400dp gives 400dp.
  SettingsHeaderItem(
    modifier = modifier.heightIn(min = minHeight).then(clickModifier),
    content = { SettingsHeaderMapContent(item, 0f, null, false, darkTheme)(this) }
  )
}

/**
 * The small item is built from the report's icon and its title text, resolved with the
 * composition's Context, and pinIcon comes from the report. The four flags and the callback pass
 * through unchanged.
 */
@Composable
@Suppress("FunctionParameterNaming")
fun SettingsReportHeaderItem(
  modifier: Modifier,
  report: BaseReport,
  visible: Boolean,
  headerVisible: Boolean,
  showIcon: Boolean,
  dismissable: Boolean,
  onSoundClicked: () -> Unit
) {
  val context = LocalContext.current
  SettingsSignalHeaderItem(
    modifier,
    SettingsSmallSignalItem(report.icon, report.reportTitleText(context)),
    report.pinIcon,
    visible,
    headerVisible,
    showIcon,
    dismissable,
    onSoundClicked
  )
}

@Composable
@Suppress("FunctionParameterNaming")
fun SettingsSignalHeaderItem(
  modifier: Modifier,
  item: SettingsSmallSignalItem,
  @DrawableRes pinIcon: Int,
  visible: Boolean,
  headerVisible: Boolean,
  showIcon: Boolean,
  dismissable: Boolean,
  onSoundClicked: () -> Unit
) {
  // This uses the overload that takes visible and item, with bottomOffset left at 0dp.
  // headerVisible drives only the signal header content, not the small item.
  SettingsHeaderMapItem(
    modifier = modifier,
    visible = visible,
    item = item,
  ) { SignalHeaderAnimatedVisibility(headerVisible, null, pinIcon, showIcon, dismissable, onSoundClicked)(this) }
}
