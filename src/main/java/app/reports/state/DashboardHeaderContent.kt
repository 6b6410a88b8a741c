/*
 * Draws one dashboard header row with a single-line scrolling title on the left and a clickable
 * group on the right holding an icon and a count. The secondary constructor wraps a plain title
 * and count in the reference and state holders the primary constructor takes, so both ways of
 * building it render identically. The variant picks the icon, and the count text follows
 * countState.
 */
package app.reports.state

import androidx.compose.foundation.Image
import androidx.compose.foundation.basicMarquee
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.draw.drawWithContent
import androidx.compose.ui.graphics.CompositingStrategy
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.sp
import app.countries.Country2 as DashboardIconHolder
import kotlin.jvm.internal.Ref
import nl.talririx.R
import app.compose.wrappers2.AppTheme
import app.theme.fieldColor
import app.theme.mediumSpacing
import app.theme.screenPadding

/**
 * titleRef is a plain holder that is read during composition without state tracking, so writing a
 * new title into it does not on its own trigger recomposition, while countState is observed. A
 * null title or null count renders as empty text, and the secondary constructor turns a count that
 * is not an Int into null.
 */
internal class DashboardHeaderContent(
    private val onClick: () -> Unit,
    private val titleRef: Ref.ObjectRef<String>,
    private val variant: Int,
    private val iconHolder: DashboardIconHolder,
    private val countState: State<Int?>,
) : (@Composable () -> Unit) {
    /** The header as DashboardHeader builds it: the road name and the users-ahead count as plain values. */
    constructor(onClick: () -> Unit, title: String?, variant: Int, iconHolder: DashboardIconHolder, count: Any?) :
        this(onClick, Ref.ObjectRef<String>().also { it.element = title }, variant, iconHolder, mutableStateOf(count as? Int))

    @Composable
    override fun invoke() {
        // The outer row spans the full width and uses SpaceBetween, which puts the title box at
        // the start and the clickable group at the end.
        Row(
            modifier = androidx.compose.ui.Modifier
                .fillMaxWidth()
                .padding(
                    horizontal = screenPadding(),
                    vertical = AppTheme.dimensions().spacing().verticalPadding(),
                ),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // As the only weighted child, the box takes all width left after the right-hand group
            // is measured, so a long title scrolls instead of pushing the count off the row. The
            // offscreen layer with a pass-through drawWithContent draws the title into its own
            // layer.
            Box(
                modifier = androidx.compose.ui.Modifier
                    .weight(0.9f)
                    .graphicsLayer(compositingStrategy = CompositingStrategy.Offscreen)
                    .drawWithContent { drawContent() },
                contentAlignment = Alignment.TopStart,
            ) {
                // basicMarquee scrolls the title sideways when it is wider than the box, and
                // maxLines = 1 keeps it on one line.
                Text(
                    text = titleRef.element ?: "",
                    modifier = androidx.compose.ui.Modifier.basicMarquee(),
                    color = AppTheme.colors().text().primary(),
                    fontSize = 22.sp,
                    fontWeight = FontWeight.SemiBold,
                    lineHeight = 28.sp,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1,
                )
            }
            // Remembered so the same interaction source survives recompositions; with indication =
            // null, a click shows no ripple.
            val interactionSource = remember { MutableInteractionSource() }
            Row(
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.End,
                modifier = androidx.compose.ui.Modifier
                    .padding(start = AppTheme.dimensions().spacing().startPadding())
                    .clickable(
                        interactionSource = interactionSource,
                        indication = null,
                        onClick = { onClick() },
                    ),
            ) {
                // Variant 0 shows the users-ahead vector icon tinted with fieldColor(). Any other
                // value shows the flag drawable from iconHolder.flagResId, so iconHolder matters
                // only in that branch.
                when (variant) {
                    0 -> Icon(
                        imageVector = ImageVector.vectorResource(R.drawable.fmx_ic_users_ahead),
                        contentDescription = "",
                        modifier = androidx.compose.ui.Modifier.size(AppTheme.dimensions().iconSizes().header()),
                        tint = fieldColor(),
                    )
                    else -> Image(
                        modifier = androidx.compose.ui.Modifier.size(AppTheme.dimensions().iconSizes().header()),
                        painter = painterResource(id = iconHolder.flagResId),
                        contentDescription = "",
                    )
                }
                Spacer(androidx.compose.ui.Modifier.padding(horizontal = mediumSpacing()))
                // A null count renders as empty text, and reading countState.value here makes this
                // text follow changes to that state.
                Text(
                    text = countState.value?.toString() ?: "",
                    color = AppTheme.colors().text().primary(),
                    fontSize = 22.sp,
                    fontWeight = FontWeight.SemiBold,
                    lineHeight = 28.sp,
                )
            }
        }
    }
}
