package app.ui.items

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp
import app.theme2.DimensLocals.LocalDimens

/**
 * The item in the slot form the header items (listitem/IconHeaderItemKt) call: a text on top, a row of
 * [content] and [endContent] spaced by [itemGap], then [bottomTextContent] and [footerContent] below.
 * [itemGap] has no default, so calls in the other form keep resolving to the other DefaultItem.
 */
@Composable
fun DefaultItem(
    modifier: Modifier = Modifier,
    onItemClick: (() -> Unit)? = null,
    horizontalPadding: Dp = LocalDimens.current.padding.radius,
    itemGap: Dp,
    topText: @Composable (ColumnScope.() -> Unit)? = null,
    content: @Composable (RowScope.() -> Unit)? = null,
    endContent: @Composable (RowScope.() -> Unit)? = null,
    bottomTextContent: @Composable (ColumnScope.() -> Unit)? = null,
    footerContent: @Composable (ColumnScope.() -> Unit)? = null,
) {
    Column(
        modifier = modifier
            .then(if (onItemClick != null) Modifier.clickable(onClick = onItemClick) else Modifier)
            .padding(horizontal = horizontalPadding),
        verticalArrangement = Arrangement.Center,
    ) {
        topText?.invoke(this)
        Row(
            modifier = Modifier.fillMaxWidth(),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.spacedBy(itemGap),
        ) {
            content?.invoke(this)
            endContent?.invoke(this)
        }
        bottomTextContent?.invoke(this)
        footerContent?.invoke(this)
    }
}
