/*
 * Builds two list items on top of DefaultItem: a fixed-height header showing one decorative image,
 * and a clickable card with an optional centered title, a wrapping row of caller-supplied
 * composables and an optional switch. The card keeps its own checked state, so a row click and the
 * switch both update that state and then report the new value through onCheckedChange. Without a
 * switch, a row click calls onFallback instead.
 */
@file:JvmName("IconHeaderItemKt")

package listitem

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Switch
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.compose.wrappers2.AppTheme
import app.ui.items.DefaultItem

/*
 * Item composables with a centered header above their content
 */

@Composable
fun iconHeaderItem(modifier: Modifier, painter: Painter) {
    // The item is fixed at 160dp high with no horizontal padding or gap, so the image, padded top
    // and bottom, fills the rest; a null content description marks it as decorative.
    DefaultItem(
        modifier = modifier.padding(top = AppTheme.spacing.small).height(160.dp)
            .background(AppTheme.colors.background.primary),
        horizontalPadding = 0.dp,
        itemGap = 0.dp,
        content = {
            Image(
                painter = painter,
                contentDescription = null,
                modifier = Modifier.padding(top = AppTheme.spacing.small, bottom = AppTheme.spacing.small)
                    .fillMaxSize()
            )
        },
        // An empty slot replaces the item's default end content
        endContent = {}
    )
}

@OptIn(ExperimentalLayoutApi::class)
@Composable
fun checkableIconHeaderItem(
    modifier: Modifier = Modifier,
    onCheckedChange: ((Boolean) -> Unit)? = null,
    onFallback: (() -> Unit)? = null,
    items: List<@Composable () -> Unit>,
    title: String? = null,
    showSwitch: Boolean = false,
    enabled: Boolean = true,
    checked: Boolean = false
) {

    // Seeded from checked only on first composition because remember has no key; after that this
    // item owns the value, and both the row click and the switch write it.
    var checkedState by remember { mutableStateOf(checked) }

    // Clipping the outer column to the small shape rounds the corners of everything drawn inside
    // it, including backgrounds.
    val itemModifier = modifier.clip(AppTheme.shapes.small)
    Column(modifier = itemModifier) {
        val itemGap = AppTheme.spacing.large
        // Without a switch a click falls back; with an enabled switch it toggles the switch
        val onClick: () -> Unit = remember(showSwitch, enabled, onCheckedChange, onFallback) {
            {
                if (!showSwitch) {
                    onFallback?.invoke()
                } else if (enabled) {
                    // checkedState is a state object read at call time, so the remembered lambda
                    // sees the current value even though it is not a key; for example, false flips
                    // to true and true is passed on.
                    checkedState = !checkedState
                    onCheckedChange?.invoke(checkedState)
                }
            }
        }
        DefaultItem(
            modifier = Modifier,
            onItemClick = onClick,
            itemGap = itemGap,
            topText = {
                if (title != null) {
                    // The title is centered across the full width; with a null title the top slot
                    // stays empty.
                    Text(
                        title,
                        color = AppTheme.colors.primary,
                        fontWeight = FontWeight.Medium,
                        fontSize = AppTheme.fontSizes.large,
                        lineHeight = 30.sp,
                        modifier = Modifier.fillMaxWidth(),
                        textAlign = TextAlign.Center
                    )
                }
            },
            // An empty slot replaces the item's default end content
            endContent = {},
            bottomTextContent = {
                FlowRow(
                    modifier = Modifier.padding(top = AppTheme.spacing.medium, bottom = AppTheme.spacing.small)
                        .align(Alignment.CenterHorizontally),
                    horizontalArrangement = Arrangement.spacedBy(
                        AppTheme.spacing.small,
                        Alignment.CenterHorizontally
                    ),
                    verticalArrangement = Arrangement.spacedBy(AppTheme.spacing.small)
                ) {
                    // Items are laid out in caller order, wrapping onto new lines and centered,
                    // with small spacing both ways.
                    items.forEach { content ->
                        content.invoke()
                    }
                }
            },
            footerContent = {
                if (showSwitch) {
                    // Remembered only on onCheckedChange because it writes checkedState directly;
                    // when enabled is false the switch takes no input and is drawn at 0.2 alpha.
                    Switch(
                        checked = checkedState,
                        onCheckedChange = remember(onCheckedChange) {
                            { value: Boolean ->
                                checkedState = value
                                // The switch passes the value it wants, so that value is stored as
                                // is rather than flipped as in the row click.
                                onCheckedChange?.invoke(value)
                            }
                        },
                        modifier = Modifier.alpha(if (enabled) 1f else 0.2f)
                            .padding(
                                start = AppTheme.spacing.medium,
                                top = AppTheme.spacing.medium,
                                end = AppTheme.spacing.medium
                            )
                            .align(Alignment.CenterHorizontally),
                        enabled = enabled,
                        colors = AppTheme.switchColors
                    )
                }
            }
        )
    }
}
