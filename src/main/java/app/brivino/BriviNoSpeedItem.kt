/*
 * Renders two card rows styled from the shared theme. SpeedLimitsItem puts a country flag beside
 * one or more speed-limit signs. BorderFlagItem shows a fixed bordered card with an urban border
 * image and a 50 sign. SpeedLimitsItem picks the sign size from the length of its list: a single
 * limit is drawn Large, several are drawn Small side by side. BorderFlagItem reads
 * RoadWarningState.hmpAlerting while composing to choose which of two border drawables to show.
 */
package app.brivino

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import app.compose.wrappers2.AppTheme
import app.location.cache.RoadWarningState
import app.textstyles.SignStyle
import app.textstyles.SpeedSign
import app.textstyles.SuggestedSpeedSign
import logging2.AppLogger
import nl.talririx.R
import app.theme.itemPadding
import app.theme.screenPadding
import app.theme.themedBlock

/**
 * A Composable function that displays speed limits for a single country.
 *
 * @param modifier Custom application [Modifier]
 * @param flagRes flag of the country for which speed limits are applied
 * @param speedLimits speed limits that should be applied in the country
 * @param suggested whether the speed limits are shown as suggested speed signs
 */
@Composable
fun SpeedLimitsItem(
    modifier: Modifier = Modifier,
    flagRes: Int,
    speedLimits: List<Int>,
    suggested: Boolean = false,
) {
    // themedBlock wraps the caller's modifier, widened to full width, before the item background
    // is chained on after it.
    Box(
        modifier = themedBlock(modifier.fillMaxWidth())
            .background(AppTheme.colors().backgrounds().item()),
        contentAlignment = Alignment.TopStart,
    ) {
        val padding = itemPadding()
        // Vertical padding comes from itemPadding() and horizontal padding from the row spacing
        // dimension, so the two can differ.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = AppTheme.dimensions().spacing().rowHorizontal(), vertical = padding),
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // The flag and the sign group each get weight 0.5f, splitting the row's width in half.
            // The flag's height is set to the sign height so it lines up with the signs.
            Image(
                painter = painterResource(id = flagRes),
                contentDescription = null,
                modifier = Modifier
                    .height(AppTheme.dimensions().icons().signHeight())
                    .weight(0.5f),
            )
            // SpaceEvenly spreads several signs across the right half of the row, aligned to its
            // top.
            Row(
                modifier = Modifier.weight(0.5f),
                horizontalArrangement = Arrangement.SpaceEvenly,
                verticalAlignment = Alignment.Top,
            ) {
                // Two or more limits are each drawn Small, and exactly one is drawn Large. The
                // list must hold at least one entry, because an empty list falls to the else
                // branch, where first() throws NoSuchElementException.
                if (speedLimits.size > 1) {
                    // This runs on every composition of this branch, so each recomposition logs
                    // the list again.
                    AppLogger.logStubLabeled("Speed limits", "Speed limits are: ${speedLimits.joinToString()}")
                    speedLimits.forEach {
                        // SuggestedSpeedSign takes no style, so the Small/Large size only applies
                        // to regular signs.
                        if (suggested) {
                            SuggestedSpeedSign(speed = it)
                        } else {
                            SpeedSign(speed = it, style = SignStyle.Small)
                        }
                    }
                } else {
                    if (suggested) {
                        SuggestedSpeedSign(speed = speedLimits.first())
                    } else {
                        SpeedSign(speed = speedLimits.first(), style = SignStyle.Large)
                    }
                }
            }
        }
    }
}

@Composable
fun BorderFlagItem(modifier: Modifier) {
    // The card is fixed at 120 by 280 dp. Padding comes before border in the chain, so the rounded
    // border is drawn inset from the card's outer edge.
    Row(
        modifier = modifier
            .height(120.dp)
            .width(280.dp)
            .padding(AppTheme.dimensions().spacing().itemPadding())
            .border(
                AppTheme.dimensions().borders().width(),
                AppTheme.colors().base().border().regular(),
                RoundedCornerShape(AppTheme.dimensions().corners().radius()),
            ),
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // The night drawable is used while hmpAlerting is true and the regular one otherwise. The
        // image's end padding of screenPadding() keeps it apart from the sign.
        Image(
            painter =
                if (RoadWarningState.hmpAlerting) {
                    painterResource(id = R.drawable.border_urban_night)
                } else {
                    painterResource(id = R.drawable.border_urban)
                },
            contentDescription = null,
            modifier =
                Modifier
                    .height(AppTheme.dimensions().icons().signHeight())
                    .padding(
                        end = screenPadding(),
                    ),
        )
        // The speed is fixed at 50 rather than passed in. It uses ExtraLarge, a larger style than
        // any SpeedLimitsItem uses.
        SpeedSign(speed = 50, style = SignStyle.ExtraLarge)
    }
}
