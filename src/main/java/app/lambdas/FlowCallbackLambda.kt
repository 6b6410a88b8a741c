/*
 * Implements one Function1 callback whose branch is picked by kind, with target and state holding
 * the values each branch captured when the callback was built. Kinds 0, 2 and 4 react to UI
 * events: they save a preference and navigate, write a date-range description, or switch
 * search-layout visibility. Kind 3 groups trips into day-labelled lists for a MediatorLiveData,
 * and kind 1 passes a database connection to the parking-location DAO and returns its result. Any
 * other kind swaps a play icon drawable. Every branch except kind 1 returns Unit, and each cast
 * throws ClassCastException when the creator passed values of another type.
 */
package app.lambdas

import android.content.Context
import android.widget.ImageView
import androidx.core.content.ContextCompat
import androidx.lifecycle.MediatorLiveData
import androidx.navigation.NavHostController
import androidx.sqlite.SQLiteConnection
import app.util.navigateToRoute
import app.util.setVisibilityState
import app.dallario.TalveRaExportFragment
import quaradex.TripDetailViewModel
import quaradex.TripEndTimeComparator
import nl.talririx.features.bledevices.views.fragments.pairing.TalririxDevicePairingWarningsFragment
import nl.talririx.features.pribetra.views.fragments.PribeTraListFragment
import nl.talririx.parking.data.database.location.dao.ParkingLocationDao_Impl
import nl.talririx.parking.domain.navigation.PaymentMethodManagementDestinations
import nl.talririx.triphistory.domain.model.FMTrip
import app.binding.SearchLayoutBinding
import app.binding.SettingsTripleBinding
import app.preferences2.AppPreferences
import app.core.DateFormats
import app.locale.AppLocaleHelper
import java.text.SimpleDateFormat
import java.util.Calendar

internal class FlowCallbackLambda(
    val kind: Int,
    val target: Any?,
    val state: Any?,
) : Function1<Any?, Any?> {

    /**
     * Builds the kind 2 date-range callback; the context becomes target and the fragment becomes
     * state, the reverse of the parameter order.
     */
    constructor(fragment: TalveRaExportFragment, context: Context) : this(2, context, fragment)

    override fun invoke(p1: Any?): Any? {
        when (kind) {
            0 -> {
                // Only a true value acts and false does nothing; the preference is written through
                // the context in target, and the NavHostController comes from state.
                if (p1 as Boolean) {
                    val context = target as Context
                    AppPreferences.paymentMethodSelected.set(context, true)

                    val navController = state as NavHostController
                    navController.navigateToRoute(PaymentMethodManagementDestinations.SelectedPaymentMethod)
                }
            }
            1 -> {
                val connection = p1 as SQLiteConnection
                val list = state as List<*>
                // Returns whatever processLocations yields for this list on the given connection,
                // the only branch here whose result is not Unit.
                return ParkingLocationDao_Impl.processLocations(target as ParkingLocationDao_Impl, list, connection)
            }
            2 -> {
                // A null pair leaves the description as it was.
                if (p1 != null) {
                    val dates = p1 as Pair<Calendar, Calendar>
                    val fragment = state as TalveRaExportFragment
                    val startDate = dates.first
                    val endDate = dates.second
                    // The year is only left out of the start date when both dates fall in the same year
                    val startDateString =
                        if (startDate.get(Calendar.YEAR) != endDate.get(Calendar.YEAR)) {
                            DateFormats.dayMonthYearFormat.format(startDate.time)
                        } else {
                            DateFormats.dayMonthFormat.format(startDate.time)
                        }
                    // The end date always carries the year.
                    val endDateString = DateFormats.dayMonthYearFormat.format(endDate.time)
                    // When the fragment's binding is null no text is written; otherwise the
                    // description is the string resource filled with the start and end strings.
                    val binding = fragment.binding as SettingsTripleBinding?
                    if (binding != null) {
                        binding.firstSettings?.setDescription(
                            (target as Context).getString(
                                nl.talririx.R.string.start_date_till_end_date,
                                startDateString,
                                endDateString
                            )
                        )
                    }
                }
            }
            3 -> {
                val trips = p1 as Set<FMTrip>
                // Sorting first matters because mutableMapOf keeps insertion order, so both the
                // groups and the trips inside each group follow TripEndTimeComparator's order.
                val sortedTrips = trips.sortedWith(TripEndTimeComparator())
                val groupedTrips = mutableMapOf<String, MutableList<FMTrip>>()
                sortedTrips.forEach {
                    val locale =
                        AppLocaleHelper.getAppLocale((state as TripDetailViewModel).application).getLocale()

                    // The key is weekday, day of month and month name in the app locale with no
                    // year, so every trip ending on the same day and month lands in one group.
                    val key = SimpleDateFormat("EEEE dd MMMM", locale)
                        .format(it.endTime)
                    groupedTrips.getOrPut(key) { mutableListOf() }.add(it)
                }
                // Each group is copied into a read-only list before the map is posted as the
                // LiveData value; an empty set posts an empty map.
                val result = mutableMapOf<String, List<FMTrip>>()
                groupedTrips.forEach {
                    result[it.key] = it.value.toList()
                }
                (target as MediatorLiveData<Map<String, List<FMTrip>>>).value =
                    result
            }
            4 -> {
                val isExpanded = p1 as Boolean
                (target as PribeTraListFragment).let {
                    // A null hasResults means results are not known yet, so the views are set up
                    // with setupViews instead of toggled.
                    if (it.viewModel.hasResults.value == null) {
                        it.setupViews()
                    } else {
                        val searchLayoutBinding = state as SearchLayoutBinding
                        // Expanded: header hidden, footer shown, content hidden.
                        if (isExpanded) {
                            searchLayoutBinding.headerBinding.rootLayout.setVisibilityState(!isExpanded, false)
                            searchLayoutBinding.footerBinding.root.setVisibilityState(isExpanded, false)
                            searchLayoutBinding.contentBinding.rootLayout.setVisibilityState(false, false)
                        } else {
                            // Collapsed: the inner isExpanded is really the hasResults value, so
                            // true shows the header and hides the footer, false does the reverse,
                            // and content stays hidden either way.
                            it.viewModel.hasResults.value?.let { isExpanded ->
                                val fromBottomSheetState = searchLayoutBinding.headerBinding
                                val toBottomSheetState = searchLayoutBinding.footerBinding
                                val listState = searchLayoutBinding.contentBinding
                                fromBottomSheetState.rootLayout.setVisibilityState(isExpanded, false)
                                toBottomSheetState.root.setVisibilityState(!isExpanded, false)
                                listState.rootLayout.setVisibilityState(false, false)
                            }
                        }
                    }
                }
            }
            else -> {
                // The cast only checks that p1 is a Boolean and its value is not used; a null
                // state skips the icon change.
                p1 as Boolean
                (target as TalririxDevicePairingWarningsFragment).let {
                    val playIcon = state as ImageView?
                    playIcon?.setImageDrawable(
                        ContextCompat.getDrawable(
                            playIcon.context,
                            nl.talririx.R.drawable.ic_play_dark
                        )
                    )
                }
            }
        }
        return Unit
    }
}
