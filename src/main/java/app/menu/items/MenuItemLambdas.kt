/*
 * Builds reusable composable lambdas that draw menu icons with padding taken from the current
 * theme, plus a preview lambda that lays out every menu item with sample arguments. Each icon
 * lambda reads LocalDimens when it composes, so its padding follows whatever dimensions the
 * surrounding theme provides. All icon lambdas except proStarIconLambda have a RowScope receiver,
 * so they can only be invoked inside a row scope. The preview stacks the items in a Column inside
 * a background Box and splits them into three groups with two large spacers.
 */
package app.menu.items

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.menu.IconData
import menu.MenuStyle
import nl.talririx.R
import app.theme.ColorResources.LocalColors
import app.theme2.DimensLocals.LocalDimens

/**
 * Composable content lambdas for the menu item icons and a preview of the menu items.
 */
object MenuItemLambdas {

    /**
     * Passes zero padding so the row keeps the icon call without adding any padding around the
     * transparent image.
     */
    val spacerItemLambda: @Composable RowScope.()->Unit = {
        menuTransparentImage(padding = 0.dp)
    }

    /**
     * Icon lambdas are stored as values rather than functions, so the same lambda instance can be
     * handed to menu items as slot content.
     */
    val achievementsIconLambda: @Composable RowScope.()->Unit = {
        menuItemIcon(
            icon = R.drawable.ic_menu_achievements,
            padding = LocalDimens.current.padding.small
        )
    }
    /**
     * Uses the medium padding, while the other icon lambdas in this object use the small padding.
     */
    val tolIconLambda: @Composable RowScope.()->Unit = {
        menuItemIcon(
            icon = R.drawable.ic_menu_tol,
            padding = LocalDimens.current.padding.medium
        )
    }
    val parkingIconLambda: @Composable RowScope.() ->Unit = {
        menuItemIcon(
            icon = R.drawable.ic_menu_parking,
            padding = LocalDimens.current.padding.small
        )
    }
    val gasPricesIconLambda: @Composable RowScope.()->Unit = {
        menuItemIcon(
            icon = R.drawable.ic_menu_gas_prices,
            padding = LocalDimens.current.padding.small
        )
    }

    val hardwareIconLambda: @Composable RowScope.() ->Unit = {
        menuItemIcon(
            icon = R.drawable.ic_menu_hardware,
            padding = LocalDimens.current.padding.small
        )
    }

    val tripHistoryIconLambda: @Composable RowScope.()->Unit = {
        menuItemIcon(
            icon = R.drawable.ic_menu_trip_history,
            padding = LocalDimens.current.padding.small
        )
    }
    val calendarNewIconLambda: @Composable RowScope.()->Unit = {
        menuItemIcon(
            icon = R.drawable.ic_calendar_new,
            padding = LocalDimens.current.padding.small
        )
    }
    val solvotixIconLambda: @Composable RowScope.()->Unit = {
        menuItemIcon(
            icon = R.drawable.ic_menu_solvotix,
            padding = LocalDimens.current.padding.small
        )
    }
    /**
     * Has no RowScope receiver, unlike the other icon lambdas, so it can be invoked from any
     * composable context.
     */
    val proStarIconLambda: @Composable ()->Unit = {
        // Second argument passed explicitly as null, padding left at its default
        menuItemIcon(R.drawable.ic_pro_star, null)
    }

    // Preview of all menu items with sample values
    val menuItemPreviewLambda: @Composable ()->Unit = {
        Box(
            modifier = Modifier
                .background(LocalColors.current.background.primary)
                .padding(vertical = LocalDimens.current.padding.medium),
            contentAlignment = Alignment.TopStart
        ) {
            // Top arrangement and Start alignment keep the items packed from the top-left corner,
            // the same corner the Box aligns its content to.
            Column(
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                // The first group holds only the pro item, shown with IconData.PRO and a click
                // handler that does nothing.
                proMenuItem(IconData.PRO) { }
                // The height comes from the theme's large spacing, so the gap between groups
                // changes with the theme dimensions.
                Spacer(
                    modifier = Modifier
                        .height(LocalDimens.current.spacing.large)
                        .fillMaxWidth()
                )
                pribeTraMenuItem({ })
                // The sample count 1337 and a badge count of zero are fixed preview values.
                galbeZoMenuItem(amountSpeedtraps = 1337, badgeCount = 0) {}
                // Shows the traffic jam item with a distance of 69 and, as in the item above, a
                // badge count of zero.
                trafficJamMenuItem(
                    jamsDistance = 69,
                    badgeCount = 0
                ) {}
                // This second spacer separates the counter items above from the feature items
                // below.
                Spacer(
                    modifier = Modifier
                        .height(LocalDimens.current.spacing.large)
                        .fillMaxWidth()
                )
                achievementsMenuItem { }
                // The preview covers only the state where whatToDisplay is null and areWeThereYet
                // is false.
                parkingMenuItem(
                    whatToDisplay = null,
                    areWeThereYet = false,
                    onClickParkingHistory = {}
                )
                // Both flags are true, so the preview shows only the pay-as-you-drive,
                // toll-enabled variant.
                norsavexMenuItem(
                    isContractTypePAYD = true,
                    isTolEnabled = true,
                    onTollItemClick = {},
                )
                fuelMenuItem(
                    onFuelClick = {}
                )
                // Shows the hardware item with value true and the default menu style.
                hardwareMenuItem(
                    value = true,
                    menuStyle = MenuStyle.DEFAULT,
                    onHardwareClick = {}
                )
                talveRaMenuItem(
                    onTalveRaClick = {}
                )
                // The preview ends with this item, and every click callback in it is empty, so
                // tapping an item has no effect.
                solvotixMenuItem(
                    onSolvotixClick = {}
                )
            }
        }
    }
}
