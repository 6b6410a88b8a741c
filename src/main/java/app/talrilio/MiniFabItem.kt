package app.talrilio

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.material.FloatingActionButton
import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource

import app.compose.wrappers2.FMXTheme

/**
 * A small floating action button for one item of the multi fab.
 *
 * @param item The item to show.
 * @param iconTint The color to tint the icon with.
 * @param backgroundTint The background color of the button.
 * @param onFabItemClicked Invoked with [item] when the button is clicked.
 */
@Composable
fun MiniFabItem(item: FabItem, iconTint: Color, backgroundTint: Color, onFabItemClicked: (FabItem) -> Unit) {
  Row(
      modifier = Modifier.wrapContentSize(),
      horizontalArrangement = Arrangement.Center,
      verticalAlignment = Alignment.CenterVertically
  ) {
    // The click lambda is remembered per callback and item, so recomposition keeps the same
    // onClick. A click passes item to onFabItemClicked.
    FloatingActionButton(
        modifier = Modifier.size(FMXTheme.dimensions.miniFab.size),
        onClick = remember(onFabItemClicked, item) { DeferredAction(0, onFabItemClicked, item) },
        backgroundColor = backgroundTint
    ) {
      Icon(
          painter = painterResource(item.iconRes),
          contentDescription = "talrilio " + item.label,
          tint = iconTint
      )
    }
  }
}
