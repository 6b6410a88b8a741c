/*
 * Shows the selected country next to an arrow inside a rounded, clickable box; tapping it opens a
 * menu listing the items, and picking one reports that item through the callback and closes the
 * menu. One remembered boolean drives both the menu's expanded state and the arrow's rotation.
 * Opening, dismissing and selecting all work by flipping that flag. How the selected country and
 * each menu entry look is left to the caller's factory lambdas.
 */
@file:JvmName("DropDownMenuKt")
package countrydropdown

import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.tween
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.painterResource
import app.compose.wrappers2.AppTheme
import app.countries.Country2 as Country
import nl.talririx.R

/**
 * The displayed country comes only from the country parameter, so the caller must update it from
 * onItemSelected for a new choice to show.
 */
@Composable
fun DefaultDropDownMenu(
    modifier: Modifier,
    menuModifier: Modifier,
    selectedItemModifier: Modifier = Modifier,
    items: List<Country>,
    country: Country,
    onItemSelected: (Country) -> Unit,
    divider: (@Composable () -> Unit)? = null,
    selectedItemFactory: @Composable (modifier: Modifier, country: Country) -> Unit,
    dropdownItemFactory: @Composable (country: Country, index: Int) -> Unit,
) {
    // Starts closed. A tap on the box sets it to true, and a dismiss request or an item click sets
    // it back to false.
    var dropdownVisibility by remember { mutableStateOf(false) }
    // Animates from 0 to 180 degrees over 150 ms with linear easing, so the arrow flips while the
    // menu is open and turns back once it closes.
    val rotation by animateFloatAsState(
        targetValue = if (dropdownVisibility) 180f else 0f,
        animationSpec = tween(150, easing = LinearEasing),
        label = "rotate",
    )
    // Clip comes before clickable and background, so the touch ripple and the fill both stay
    // inside the rounded corners. Padding comes last, so the padded area still reacts to taps.
    Box(
        modifier = modifier
            .clip(RoundedCornerShape(AppTheme.dimensions().corners().medium()))
            .clickable { dropdownVisibility = true }
            .background(MaterialTheme.colorScheme.background)
            .padding(
                horizontal = AppTheme.dimensions().spacing().medium(),
                vertical = AppTheme.dimensions().spacing().small(),
            ),
        contentAlignment = Alignment.Center,
    ) {
        Row(
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.spacedBy(AppTheme.dimensions().spacing().small()),
        ) {
            // selectedItemModifier reaches only this factory call, not the arrow or the outer box.
            selectedItemFactory(selectedItemModifier, country)
            Image(
                painter = painterResource(id = R.drawable.ic_arrow_down),
                contentDescription = null,
                modifier = Modifier.rotate(rotation),
                colorFilter = ColorFilter.tint(MaterialTheme.colorScheme.primary),
            )
        }

        // The menu is anchored to the surrounding Box, so it opens relative to the selected-item
        // area.
        DropdownMenu(
            expanded = dropdownVisibility,
            onDismissRequest = { dropdownVisibility = false },
            modifier = menuModifier
                .wrapContentSize(Alignment.Center)
                .background(MaterialTheme.colorScheme.background),
        ) {
            // The lambda's country shadows the parameter, and items[index] in onClick is that same
            // element.
            items.forEachIndexed { index, country ->
                DropdownMenuItem(
                    text = {
                        dropdownItemFactory(country, index)
                    },
                    onClick = {
                        onItemSelected.invoke(items[index])
                        dropdownVisibility = false
                    },
                )
                // Dividers go between items only, not after the last one
                if (index != items.lastIndex)
                    // With a null divider nothing is drawn, and a single-item list gets no divider
                    // at all.
                    divider?.invoke()
            }
        }
    }
}
