/*
 * Renders a paged list of history entries, each showing a road badge, location, time, licence
 * plate and three cost lines. NorsavexHistoryScreen reads the paging refresh state and item count
 * to choose one of three layouts: two placeholder boxes while a refresh loads, an illustration
 * with a message when there are no items, or a lazy list. In the list, a day header goes above an
 * entry whenever its formatted day differs from the entry before it, and norsavexHistoryItem then
 * draws the entry's card. Whether the list is scrolled away from the top is passed back to the
 * caller through onUserIsScrolling.
 */
package app.norsavex.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.paging.LoadState
import androidx.paging.compose.LazyPagingItems
import androidx.compose.foundation.lazy.rememberLazyListState
import app.compose.wrappers2.AppTheme
import app.language.stringResourceLocale
import app.galbezo.LicensePlate
import app.galbezo.PlateSize
import nl.talririx.R
import nl.talririx.parking.domain.model.session.NorsavexHistoryItem
import nl.talririx.parking.domain.util.LicensePlateUtil
import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.Locale

/**
 * Draws one history entry as a rounded card: a row with the road badge and location, a row with
 * the time and plate, a divider, and then the cost rows.
 */
@Composable
fun norsavexHistoryItem(item: NorsavexHistoryItem) {

    // The pattern HH uses a 24-hour clock, so 2:05 pm shows as 14:05. The formatter is built on
    // each composition with the device's default locale.
    val timeFormatter: DateFormat = SimpleDateFormat("HH:mm", Locale.getDefault())

    // Bottom padding comes before clip and background, so the gap between cards stays outside the
    // coloured rounded shape.
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .padding(bottom = AppTheme.dimens.spacing.sm)
            .clip(RoundedCornerShape(AppTheme.dimens.corners.large))
            .background(AppTheme.colors.surface.primary)

    ) {
        // Only horizontal padding is set here; each row below adds its own vertical spacing.
        Column(modifier = Modifier.padding(horizontal = AppTheme.dimens.spacing.l)) {
            Row(
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically,
                modifier = Modifier.padding(vertical = AppTheme.dimens.spacing.l),
            ) {
                // Highway badge
                Box(
                    modifier = Modifier
                        .padding(end = AppTheme.dimens.spacing.ml)
                        .clip(RoundedCornerShape(AppTheme.dimens.corners.small))
                        .background(AppTheme.colors.highwayBadge)
                ) {
                    // The badge's vertical padding is a fixed 2.5dp, not a theme value, so the
                    // badge height follows the label text size.
                    Text(
                        text = item.highwayName,
                        modifier = Modifier.padding(horizontal = AppTheme.dimens.spacing.xs, vertical = 2.5.dp),
                        style = AppTheme.typography.labelSmall.copy(
                            color = AppTheme.colors.onHighwayBadge,
                            fontWeight = FontWeight.W700
                        )
                    )
                }
                // Sits to the right of the badge in the same row, centred vertically with it.
                Text(
                    text = item.locationName,
                    modifier = Modifier.padding(AppTheme.dimens.spacing.xs),
                    style = AppTheme.typography.labelSmall.copy(color = AppTheme.colors.textPrimary)
                )
            }
            Row(
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically,
                modifier = Modifier.padding(bottom = AppTheme.dimens.spacing.s),
            ) {
                // Both icons have no content description, so accessibility services skip them; the
                // time text and the plate carry the information.
                Image(
                    painter = painterResource(id = R.drawable.ic_clock),
                    contentDescription = null,
                    colorFilter = ColorFilter.tint(AppTheme.colors.onSurface),
                    modifier = Modifier.padding(end = AppTheme.dimens.spacing.m)
                )
                // Only hours and minutes are shown here; in the list, the day appears in the
                // header above the card.
                Text(
                    text = timeFormatter.format(item.date),
                    modifier = Modifier
                        .padding(end = AppTheme.dimens.spacing.l),
                    style = AppTheme.typography.bodyMedium.copy(color = AppTheme.colors.textPrimary)
                )
                Image(
                    painter = painterResource(id = R.drawable.ic_car),
                    contentDescription = null,
                    colorFilter = ColorFilter.tint(AppTheme.colors.onSurface),
                    modifier = Modifier.padding(end = AppTheme.dimens.spacing.sm)
                )
                // The plate text is formatted by LicensePlateUtil from both number and country,
                // and the country is passed again as the plate type.
                LicensePlate(
                    licensePlate = LicensePlateUtil.formatLicensePlateString(item.licensePlateNumber, item.licensePlateCountry),
                    type = item.licensePlateCountry,
                    size = PlateSize.SMALL
                )
            }

            // Divider
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .background(AppTheme.colors.outline.primary.default)
                    .height(AppTheme.dimens.spacing.xxs)
            )

            // Each cost row puts its label on the left and its amount on the right through
            // SpaceBetween, with a fixed theme row height.
            Row(
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.SpaceBetween,
                modifier = Modifier
                    .padding(top = AppTheme.dimens.spacing.l, bottom = AppTheme.dimens.spacing.ml)
                    .fillMaxWidth()
                    .height(AppTheme.dimens.rowHeight),
            ) {
                Text(
                    text = stringResourceLocale(R.string.norsavex_history_cost_toll),
                    style = AppTheme.typography.bodyMedium.copy(color = AppTheme.colors.onSurface)
                )
                // The amount is placed after a euro sign by string templating, so it shows
                // whatever the value's string form is, with no rounding or locale formatting done
                // here.
                Text(
                    text = "€ ${item.sessionCost}",
                    style = AppTheme.typography.bodyMedium.copy(color = AppTheme.colors.onSurface)
                )
            }

            Row(
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.SpaceBetween,
                modifier = Modifier
                    .padding(bottom = AppTheme.dimens.spacing.xs)
                    .fillMaxWidth()
                    .height(AppTheme.dimens.rowHeight),
            ) {
                Text(
                    text = stringResourceLocale(R.string.common_transaction_cost),
                    style = AppTheme.typography.bodyMedium.copy(color = AppTheme.colors.onSurface)
                )
                Text(
                    text = "€ ${item.transactionCost}",
                    style = AppTheme.typography.bodyMedium.copy(color = AppTheme.colors.onSurface)
                )
            }

            Row(
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.SpaceBetween,
                modifier = Modifier
                    .padding(bottom = AppTheme.dimens.spacing.s)
                    .fillMaxWidth()
                    .height(AppTheme.dimens.rowHeight),
            ) {
                // The total row uses the primary text colour and bold weight to stand out. Its
                // amount is read from item.totalCost and is not summed from the two rows above.
                Text(
                    text = stringResourceLocale(R.string.common_total_cost), style = AppTheme.typography.bodyMedium.copy(
                        color = AppTheme.colors.textPrimary,
                        fontWeight = FontWeight.W700
                    )
                )
                Text(
                    text = "€ ${item.totalCost}",
                    style = AppTheme.typography.bodyMedium.copy(
                        color = AppTheme.colors.textPrimary,
                        fontWeight = FontWeight.W700
                    )
                )
            }
        }
    }
}

/**
 * Chooses between the loading, empty and list layouts, and reports the list's scroll position to
 * the caller.
 */
@Composable
internal fun NorsavexHistoryScreen(
    modifier: Modifier,
    items: LazyPagingItems<NorsavexHistoryItem>,
    onUserIsScrolling: (Boolean) -> Unit
) {

    // Produces the weekday name, two-digit day, month name and four-digit year. The same output is
    // used both as the header text and to test whether two entries fall on the same day, so
    // entries match only when these strings are equal.
    val dateFormatter = SimpleDateFormat("EEEE dd MMMM yyyy", Locale.getDefault())

    // Remembered across recompositions and handed to the LazyColumn below, so the scroll check
    // reads the list's live position.
    val listState = rememberLazyListState()
    // This runs on every recomposition of the screen and reports true only while the list is
    // scrolled away from the top.
    onUserIsScrolling(listState.firstVisibleItemIndex > 0 || listState.firstVisibleItemScrollOffset > 0)

    // Recomputed whenever the loadState object changes. Only a refresh in progress counts, so
    // loading more pages at the end keeps the list on screen.
    val isLoading by remember(items.loadState) {
        mutableStateOf(items.loadState.refresh is LoadState.Loading)
    }

    // Keyed on items.itemCount, so the value is replaced each time the paged count changes.
    val itemCount by remember(items.itemCount) {
        mutableIntStateOf(items.itemCount)
    }

    Box(
        modifier = modifier
            .fillMaxSize()
            .background(AppTheme.colors.background.primary)
    ) {
        // The order of the branches matters. Loading is checked first, so a refresh shows
        // placeholders even when items already exist. The empty layout appears only when nothing
        // is loading and the count is zero.
        when {
            isLoading -> {
                Column(
                    modifier = Modifier
                        .fillMaxSize()
                        .padding(horizontal = AppTheme.dimens.spacing.l),
                    verticalArrangement = Arrangement.spacedBy(AppTheme.dimens.spacing.m)
                ) {
                    // Two fixed 60dp placeholder boxes, spaced by the theme's m spacing, stand in
                    // for cards while the refresh runs.
                    Box(
                        modifier = Modifier
                            .fillMaxWidth()
                            .height(60.dp)
                            .clip(RoundedCornerShape(AppTheme.dimens.corners.large))
                            .background(AppTheme.colors.surfaceVariant)
                    )
                    Box(
                        modifier = Modifier
                            .fillMaxWidth()
                            .height(60.dp)
                            .clip(RoundedCornerShape(AppTheme.dimens.corners.large))
                            .background(AppTheme.colors.surfaceVariant)
                    )
                }
            }

            // spacedBy with CenterVertically centres the image and the text as a group, with 24dp
            // between them.
            itemCount == 0 -> Column(
                modifier = Modifier
                    .fillMaxSize()
                    .padding(horizontal = AppTheme.dimens.spacing.l),
                verticalArrangement = Arrangement.spacedBy(24.dp, Alignment.CenterVertically),
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                // The image is fixed at 238dp wide, and FillWidth scales its height to keep the
                // drawable's aspect ratio.
                Image(
                    painter = painterResource(id = R.drawable.ic_norsavex_history_empty_state),
                    contentDescription = null,

                    contentScale = ContentScale.FillWidth,
                    modifier = Modifier.width(238.dp)
                )
                Text(
                    text = stringResource(R.string.norsavex_history_empty_description),
                    textAlign = TextAlign.Center,
                    color = AppTheme.colors.onSurface,
                    style = AppTheme.typography.bodyMedium
                )
            }

            else -> LazyColumn(
                state = listState,
                modifier = Modifier
                    .fillMaxSize()
                    .padding(horizontal = AppTheme.dimens.spacing.l),
                verticalArrangement = Arrangement.Top
            ) {
                // The count is read straight from the paging items, not from the remembered
                // itemCount above.
                items(count = items.itemCount) { index ->
                    val item = items[index] ?: return@items
                    val day = dateFormatter.format(item.date)
                    // Date header above the first item of each day
                    val previous = if (index > 0) items.peek(index - 1) else null
                    // peek reads the previous entry without asking paging to load anything. A
                    // header is drawn for index 0, or when the previous slot is null, or when its
                    // day string differs. For example, if entries 0 and 1 share a day and entry 2
                    // falls on the next day, headers appear above entries 0 and 2 only.
                    if (previous == null || dateFormatter.format(previous.date) != day) {
                        Text(
                            text = day,
                            modifier = Modifier.padding(vertical = AppTheme.dimens.spacing.s),
                            style = AppTheme.typography.bodyMedium.copy(fontWeight = FontWeight.W700)
                        )
                    }
                    // The card is drawn in the same lazy item as its optional header, so the
                    // header scrolls with the first card of its day.
                    norsavexHistoryItem(item = item)
                }
            }
        }
    }
}
