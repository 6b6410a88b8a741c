/*
 * Describes a centre-aligned Material 3 top app bar by an optional title, optional navigation and
 * action icon resources and a navigation callback, and draws it when invoked with an
 * AnimatedVisibilityScope receiver. Each slot is filled only when its value is non-null, so a null
 * title or icon leaves that slot empty. Icons carry their resource id in semantics, and the whole
 * bar forms one accessibility traversal group.
 */
package bottomsheet

import app.semantics.drawableId as drawableResId
import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.material3.CenterAlignedTopAppBar
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.semantics.isTraversalGroup
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp
import app.compose.wrappers2.AppTheme
import app.compose.wrappers2.AppTypography.LocalTypography
import app.theme.screenPadding
import app.theme.smallSpacing
import app.theme.textPrimaryColor
import app.theme.topBarColor

class TopBarContent(
  val title: String?,
  val navigationIconRes: Int?,
  val onNavigationClick: () -> Unit,
  val actionIconRes: Int?,
) {
  /**
   * CenterAlignedTopAppBar is experimental in Material 3, hence the opt-in.
   */
  @OptIn(ExperimentalMaterial3Api::class)
  @Composable
  operator fun AnimatedVisibilityScope.invoke() {
    // Bar height is 26dp plus the theme's bottom-navigation icon size, for example 26dp + 24dp =
    // 50dp. Sides get the screen padding and the bottom a small spacing. WindowInsets(left = 0.dp)
    // leaves every side at zero, so the bar applies no system insets.
    CenterAlignedTopAppBar(
      title = {
        title?.let { text ->
          Row(
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically,
          ) {
            // A fixed 26dp height followed by wrapContentHeight lets the text measure at its own
            // height and centres it vertically inside that 26dp box.
            Text(
              text = text,
              style = LocalTypography.current.titleMedium,
              modifier = Modifier.height(26.dp).wrapContentHeight(),
            )
          }
        }
      },
      navigationIcon = {
        navigationIconRes?.let { iconRes ->
          Row(
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically,
          ) {
            IconButton(
              onClick = onNavigationClick,
              modifier = Modifier.size(26.dp)
            ) {
              // The semantics block stores iconRes under the imported drawableId property, so the
              // node exposes which drawable it shows.
              Icon(
                painter = painterResource(iconRes),
                contentDescription = "navigation icon",
                modifier = Modifier.semantics { drawableResId = iconRes },
              )
            }
          }
        }
      },
      actions = {
        actionIconRes?.let { iconRes ->
          IconButton(
            onClick = {},
            modifier = Modifier
              .size(26.dp)
              .align(Alignment.CenterVertically)
          ) {
            // Same 26dp size and drawable-id semantics as the navigation icon, centred vertically
            // in the actions row.
            Icon(
              painter = painterResource(iconRes),
              contentDescription = "action icon",
              modifier = Modifier
                .align(Alignment.CenterVertically)
                .semantics { drawableResId = iconRes },
            )
          }
        }
      },
      modifier = Modifier
        .height(26.dp + AppTheme.dimensions.bottomNav.iconSize)
        .padding(
          horizontal = screenPadding(),
          vertical = 0.dp
        )
        .padding(bottom = smallSpacing())
        .semantics { isTraversalGroup = true },
      colors = TopAppBarDefaults.centerAlignedTopAppBarColors(
        containerColor = topBarColor(),
        titleContentColor = textPrimaryColor(),
        navigationIconContentColor = textPrimaryColor(),
        actionIconContentColor = textPrimaryColor(),
        scrolledContainerColor = topBarColor(),
      ),
      windowInsets = WindowInsets(left = 0.dp)
    )
  }
}
