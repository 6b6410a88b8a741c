/*
 * Fills a lazy list item with an empty Spacer sized from a pixel IntSize, converting each axis to
 * dp with pxToDp; the LazyItemScope argument is not read.
 */
package app.pro.pricing

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.DpSize
import androidx.compose.ui.unit.IntSize
import app.semantics.pxToDp

class SellingPointsItemLambda(
    private val size: IntSize,
) {
  @Composable
  operator fun invoke(
    scope: LazyItemScope,
  ) {
    Spacer(Modifier.size(DpSize(size.width.pxToDp(), size.height.pxToDp())))
  }
}
