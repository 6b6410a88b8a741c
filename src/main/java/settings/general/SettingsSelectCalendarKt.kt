/*
 * Lets the user choose which calendars are selected, reading the calendars and the selected ids
 * from the view model's uiState flow. SettingsSelectCalendar collects that state, reports whether
 * the list is scrolled, and shows either the grouped list or an empty view. SettingsCalendarLists
 * draws one header and one rounded group per map key, and sends each toggle back through
 * onCalendarToggled. It keeps no local state, so a checkbox changes only after the view model
 * emits new state.
 */
@file:JvmName("SettingsSelectCalendarKt")

package settings.general

import android.content.res.ColorStateList
import androidx.compose.foundation.background
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import app.language.stringResourceLocale
import app.ui.items.StyledTextItem
import listitem.HeaderItem
import listitem.LeftCheckableItem
import nl.talririx.R
import nl.talririx.models.data.calendar.AppCalendar
import settings.clipWithRoundedCorners
import settings.themeColorValue
import settings.itemShape
import app.compose.theme.contentPadding

@Composable
fun SettingsCalendarLists(
    modifier: Modifier = Modifier,
    viewModel: SelectCalendarViewModel,
    appCalenderItems: Map<String, List<AppCalendar>>,
    selectedCalendarItems: Set<String>,
) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        appCalenderItems.forEach { (accountName, calendars) ->

            HeaderItem(
                modifier = Modifier,
                text = accountName
            )

            // The caller's modifier is applied here again before clipping, so it affects each
            // account group as well as the outer column.
            Column(
                horizontalAlignment = Alignment.Start,
                verticalArrangement = Arrangement.Top,
                modifier = modifier.clipWithRoundedCorners()
            ) {

                calendars.forEach { appVal ->
                    LeftCheckableItem(
                        modifier = Modifier,
                        text = appVal.name,
                        checked = selectedCalendarItems.contains(appVal.id.toString()),
                        containerColor = Color(
                            ColorStateList.valueOf(appVal.color).defaultColor
                        ),
                        contentColor = Color.White,
                        onCheckedChange = {
                            viewModel.onCalendarToggled(
                                appCalendar = appVal
                            )
                        }
                    )
                }
            }
        }

        // Adds 70dp of empty space below the last group, inside the scrolling column.
        Spacer(
            modifier = Modifier.height(70.dp)
        )
    }
}

@Composable
fun SettingsSelectCalendar(
    modifier: Modifier = Modifier,
    viewModel: SelectCalendarViewModel = hiltViewModel(),
    onUserIsScrolling: (Boolean) -> Unit
) {
    val scrollState = rememberScrollState()
    val uiState by viewModel.uiState.collectAsState()

    // Runs on every composition. Because scrollState.value is read here, scrolling triggers
    // recomposition, and the callback gets true once the offset is above zero pixels and false
    // back at the top.
    onUserIsScrolling(scrollState.value > 0)

    // Padding sits before verticalScroll, so the horizontal inset stays fixed while the content
    // scrolls inside it.
    Column(
        modifier = modifier
            .fillMaxSize()
            .background(color = themeColorValue())
            .padding(horizontal = contentPadding())
            .verticalScroll(scrollState),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // An empty map shows the empty view instead of any headers. The list call gets no modifier
        // from this Column, so it uses the default.
        if (uiState.allCalendars.isNotEmpty()) {
            SettingsCalendarLists(
                viewModel = viewModel,
                appCalenderItems = uiState.allCalendars,
                selectedCalendarItems = uiState.selectedCalenders,
            )
        } else {
            SettingsSelectCalendarEmptyView()
        }
    }
}

@Composable
fun SettingsSelectCalendarEmptyView(
    modifier: Modifier = Modifier
) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // Empty onClick and trailingContent lambdas make this row do nothing when tapped. The same
        // modifier also styles the enclosing Column.
        StyledTextItem(
            modifier = modifier.padding(top = contentPadding()).itemShape(),
            content = stringResourceLocale(R.string.no_calendars_found),
            trailingContent = {},
            onClick = {}
        )
    }
}
