/*
 * Shows a modal bottom sheet with a test menu: a round close icon, a greeting that counts the test
 * items, a demo route speed control, a pair of location buttons, the item categories and a bottom
 * close button. The composable keeps no state of its own. It reads testLocationIsExternal and
 * demoRouteSpeed and reports changes only through setTestLocationIsExternal and
 * handleDemoRouteSpeed, so the caller must pass new values back before the buttons or speed change
 * on screen. Each close path in the sheet calls the same onDismiss: the dismiss request, the icon,
 * the categories' onClose and the "Close" button.
 */
package app.callbacks2

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.requiredHeight
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.SheetState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import app.compose.wrappers2.AppTheme
import app.map.incidents.TestMeisterItem
import app.notification.SwitchMapHolder
import app.ui.buttons.fmButton
import app.util.dpToPxInt
import app.semantics.pxToDp
import app.theme.accentColor
import app.theme.fieldColor
import app.theme.largeSpacing
import app.theme.onSurfaceColor
import app.theme.textPrimaryColor

/**
 * sheetState belongs to the caller, so the caller also controls showing and hiding the sheet
 * programmatically; onDismiss is the single exit callback used everywhere below.
 */
@Composable
fun TestMeisterView(
    testMeisterItems: List<TestMeisterItem>,
    testLocationIsExternal: Boolean,
    setTestLocationIsExternal: (Boolean) -> Unit,
    demoRouteSpeed: Int,
    handleDemoRouteSpeed: (Float) -> Unit,
    sheetState: SheetState,
    onDismiss: () -> Unit,
) {
    // Zero insets below mean the sheet adds no system bar padding of its own, so the top padding
    // here is the only gap above the sheet. Any SwitchMapHolder.version of zero or below, negative
    // values included, falls back to dpToPxInt(24). The chosen int is then passed through pxToDp.
    // The two-argument RoundedCornerShape rounds only the top corners and leaves the bottom ones
    // square. The drag handle slot is filled by calling TestMeisterViewComposables.viewDemoLambda
    // directly inside the current composition.
    ModalBottomSheet(
        onDismissRequest = onDismiss,
        // Stored top inset, or a default one when none is set
        modifier = Modifier
            .padding(top = SwitchMapHolder.version.let { if (it <= 0) dpToPxInt(24) else it }.pxToDp())
            .semantics { },
        sheetState = sheetState,
        shape = RoundedCornerShape(AppTheme.dimensions().corners().sheet(), AppTheme.dimensions().corners().sheet()),
        containerColor = AppTheme.colors().backgrounds().sheet().primary(),
        contentColor = onSurfaceColor(),
        tonalElevation = 0.dp,
        dragHandle = { TestMeisterViewComposables.viewDemoLambda.invoke(androidx.compose.runtime.currentComposer, 0) },
        contentWindowInsets = { WindowInsets(0, 0, 0, 0) }
    ) {
        Box(
            modifier = Modifier,
            contentAlignment = Alignment.TopStart
        ) {
            // Every section below is stacked in this one scrolling column, so a long category list
            // scrolls together with the header and the buttons rather than on its own.
            Column(
                modifier = Modifier
                    .fillMaxSize()
                    .verticalScroll(
                        state = rememberScrollState()
                    )
                    ,
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {

                // This header block holds the close icon and the greeting, with 20dp side insets
                // that match the rows further down.
                Column(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(
                            start = 20.dp,
                            top = 30.dp,
                            end = 20.dp,
                            bottom = 10.dp
                        )
                    ,
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {

                    // The 35dp box is clipped with a 30dp corner radius. That radius is more than
                    // half the box size, so the box is drawn as a full circle. clip comes before
                    // background and clickable, so both the fill and the press ripple stay inside
                    // the circle. The fillMaxWidth after width(35.dp) leaves the size at 35dp.
                    Box(
                        modifier = Modifier
                            .width(35.dp)
                            .height(35.dp)
                            .fillMaxWidth()
                            .clip(RoundedCornerShape(30.dp))
                            .background(AppTheme.colors().backgrounds().button().primary())
                            .clickable(
                                onClick = onDismiss
                            )
                        ,
                        contentAlignment = Alignment.Center
                    ) {
                        // "Sluiten" is the text that screen readers announce for this icon-only
                        // close control.
                        Icon(
                            imageVector = Icons.Filled.Close,
                            contentDescription = "Sluiten",
                            tint = textPrimaryColor(),
                            modifier = Modifier
                                .fillMaxWidth()
                        )
                    }

                    // This column places the greeting 30dp below the close icon.
                    Column(
                        modifier = Modifier
                            .padding(
                                top = 30.dp
                            )
                        ,
                        verticalArrangement = Arrangement.Top,
                        horizontalAlignment = Alignment.Start
                    ) {

                        Text(
                            text = "Hallo Testmeister",
                            color = accentColor() ,
                            style = AppTheme.typography().labelMedium
                        )

                        // Only the count part gets the bold fieldColor span. With three items the
                        // text reads "We hebben 3 testjes voor je klaar staan!", with "3 testjes"
                        // emphasised. An empty list shows "0 testjes".
                        val label = buildAnnotatedString {
                            append("We hebben ")
                            withStyle(SpanStyle(
                                fontWeight = FontWeight.Bold,
                                color = fieldColor()
                            )) {
                                append("${testMeisterItems.size} testjes")
                            }
                            append(" voor je klaar staan!")
                        }

                        // The color argument applies only where no span sets a color, so the bold
                        // count keeps fieldColor and the rest uses the secondary title color.
                        Text(
                            text = label
                            ,
                            color = AppTheme.colors().texts().title().secondary(),
                            style = AppTheme.typography().titleMedium
                            ,
                            modifier = Modifier
                                .padding(
                                    top = largeSpacing()
                                )
                        )

                    }

                }

                // The speed control gets the current Int speed, and its Float callback goes
                // straight to the caller, which decides how to store the value.
                TestMeisterDemoRouteSpeed(speed = demoRouteSpeed, handleDemoRouteSpeed = handleDemoRouteSpeed)


                // padding comes before height, so this divider takes 11dp of layout: a 1dp line
                // with 5dp of space above and below it.
                Box(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(
                            horizontal = 0.dp,
                            vertical = 5.dp
                        )
                        .height(1.dp)
                        .background(
                            AppTheme.colors().lines().divider.value
                        )
                )

                // Both buttons use weight(1f), so they split the row width equally after the 10dp
                // spacer.
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(
                            horizontal = 20.dp
                            ,
                            vertical = 10.dp
                        ),
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.Top
                ) {

                    // Only one of the two buttons is enabled at a time, the one for the location
                    // that is not selected now. Tapping "Binnenland" while external is true sends
                    // false. Once the caller passes false back, this button is disabled and
                    // "Buitenland" becomes enabled.
                    fmButton(
                        modifier = Modifier
                            .semantics { }
                            .requiredHeight(AppTheme.dimensions().buttons().height())
                            .weight(1f)
                        ,
                        label = "Binnenland",
                        enabled = testLocationIsExternal,
                        onClick = fun() {
                            setTestLocationIsExternal(
                                false
                            )
                        }

                    )

                    Spacer(
                        modifier = Modifier
                            .width(10.dp)
                    )

                    // This is the mirror of the button above: it is enabled only while
                    // testLocationIsExternal is false, and it sends true.
                    fmButton(
                        modifier = Modifier
                            .semantics { }
                            .requiredHeight(AppTheme.dimensions().buttons().height())
                            .weight(1f)
                        ,
                        label = "Buitenland",
                        enabled = !testLocationIsExternal,
                        onClick = fun() {
                            setTestLocationIsExternal(
                                true
                            )
                        }
                    )

                }

                // Here the 20dp padding is applied on every side, which differs from the header
                // and the buttons, so the categories sit indented on all four sides.
                Column(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(20.dp)
                    ,
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {

                    Column (
                        verticalArrangement = Arrangement.Top,
                        horizontalAlignment = Alignment.Start
                    ) {

                        // onDismiss is passed as onClose, so the categories can close the sheet
                        // through the same path as every other close control.
                        TestMeisterCategories(
                            testMeisterItems = testMeisterItems,
                            onClose = onDismiss
                        )

                    }

                }

                // The 40dp bottom padding keeps the last button clear of the sheet's lower edge,
                // since no window insets are applied.
                Column(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(
                            start = 20.dp,
                            top = 20.dp,
                            end = 20.dp,
                            bottom = 40.dp
                        )
                    ,
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {

                    // This button has the same effect as the round icon at the top and is placed
                    // at the end of the content for people who have scrolled down.
                    fmButton(
                        modifier = Modifier
                            .fillMaxWidth()
                            .requiredHeight(AppTheme.dimensions().buttons().height())
                            .semantics { }
                        ,
                        label = "Close",
                        onClick = onDismiss,
                    )

                }

            }
        }
    }

}
