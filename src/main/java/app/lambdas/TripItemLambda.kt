/*
 * Runs one of four actions chosen by kind. Kind 0 writes a street value into the payment form
 * state with its flags, and kind 1 passes a connection and a list to a DAO insert and returns its
 * result. Kind 2 fills a trip detail fragment's binding from an FMTrip: dates, distance,
 * addresses, detour, odometer readings, amount, listeners, and an event list that is either set up
 * or hidden. Any other kind registers a nested navigation graph with route "menu" starting at
 * "home", built from view models read off the MenuActivity.
 */
package app.lambdas

import adapters.BaseListItemAdapter
import android.view.View
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavHostController
import androidx.navigation.compose.navigation
import app.binding.ScrollSettingsFormBinding
import app.bottomsheet2.CountryPickerViewModel
import app.bottomsheet2.GenderPickerViewModel
import app.dash.DashViewModel
import app.dialogs5.ConfirmationDialogViewModel
import app.dialogs5.EditBirthDateViewModel
import app.dialogs5.EditUsernameViewModel
import app.features.shared.PaymentMethod4411ViewModel
import app.locale.AppLocaleHelper
import app.menu.MenuViewModel
import app.menu.navigation.AppNavGraph
import app.profile.ProfileViewModel
import java.text.SimpleDateFormat
import java.util.Arrays
import java.util.Calendar
import java.util.Locale
import calnolor.CALNOLORState as CalnolorState
import kotlinx.coroutines.Dispatchers
import nl.talririx.R
import nl.talririx.fmx.activities.menu.MenuActivity
import nl.talririx.triphistory.domain.model.FMTrip

class TripItemLambda(val kind: Int, val primary: Any, val secondary: Any) : Function1<Any?, Any?> {
    override fun invoke(arg: Any?): Any? {
        when (kind) {
            0 -> {
                val value = arg as String
                val form = (secondary as androidx.compose.runtime.State<CalnolorState>).value
                val vm = primary as PaymentMethod4411ViewModel
                val fails = PaymentMethod4411ViewModel.hasLongStreet(value)
                // streetError comes from the special-character check, while streetShowCheck takes
                // the long-street result held in fails.
                vm.updateFormState(form.copy(street = value, streetError = PaymentMethod4411ViewModel.containsSpecialCharacter(value), streetShowCheck = fails))
                return Unit
            }
            1 -> {
                val connection = arg as androidx.sqlite.SQLiteConnection
                // The DAO call's return value is passed straight back to the caller.
                return nl.talririx.parking.data.database.location.geohash.ZoneGeoHashDao_Impl.insertZoneGeoHashesInConnection(
                    primary as nl.talririx.parking.data.database.location.geohash.ZoneGeoHashDao_Impl,
                    secondary as List<*>,
                    connection
                )
            }
            2 -> {
                // A null trip leaves the views untouched and still returns Unit.
                val trip = arg as FMTrip?
                if (trip != null) {
                val fragment = primary as app.trip.edit.TripDetailFragment
                // Read as nullable; when the fragment has no binding, every view update below is
                // skipped.
                val binding = fragment.binding as ScrollSettingsFormBinding?
                if (binding != null) {
                    // Read again only to guard attaching the logo click listener.
                    val binding2 = fragment.binding as ScrollSettingsFormBinding?
                    val ctx = secondary as android.content.Context
                    if (binding2 != null) {
                        val clickListener = app.trip.edit.TripDetailClickListener(trip, ctx, fragment)
                        binding2.logoImage.setOnClickListener(clickListener)
                    }
                    fragment.bindTripDates(trip)
                    binding.tertiaryText.setText(trip.tripDistanceRoundedString(ctx))
                    
                    val startCal = Calendar.getInstance()
                    startCal.setTime(trip.startTime)
                    // Only the day numbers are compared, not
                    // month or year.
                    val startDay = startCal.get(Calendar.DAY_OF_MONTH)
                    // Start day 30 and end day 2 take the range branch, showing "30 - 2" followed
                    // by the start's month and year; a trip ending on the same day number of
                    // another month takes the single-day branch.
                    val endCal = Calendar.getInstance()
                    endCal.setTime(trip.endTime)
                    val endDay = endCal.get(Calendar.DAY_OF_MONTH)
                    
                    if (startDay != endDay) {
                        var appLocale = AppLocaleHelper.getAppLocale(ctx).toLocale()
                        binding.subtitleText.setText("$startDay - $endDay ${SimpleDateFormat("MMMM yyyy", appLocale).format(trip.startTime)}")
                    } else {
                        var appLocale2 = AppLocaleHelper.getAppLocale(ctx).toLocale()
                        var formatted = SimpleDateFormat("EEEE d MMMM yyyy", appLocale2).format(trip.endTime)
                        // Only the first character is title-cased, because some locales give
                        // lowercase weekday names; an empty result is left unchanged.
                        if (formatted.length > 0) {
                            var sb = StringBuilder()
                            val first = formatted[0]
                            var firstStr: String
                            if (Character.isLowerCase(first)) {
                                var defaultLocale = Locale.getDefault()
                                // Title-casing uses the default locale, while the date itself was
                                // formatted with the app locale.
                                firstStr = first.titlecase(defaultLocale)
                            } else {
                                firstStr = first.toString()
                            }
                            sb.append(firstStr).append(formatted.substring(1))
                            formatted = sb.toString()
                        }
                        binding.subtitleText.setText(formatted)
                    }
                    
                    fragment.updateDetourCost(trip)
                    // The same helper is called with start and end swapped: the link text gets
                    // start to end and the title text gets end to start.
                    var startToEnd = app.talvera.TalveRaHelper.formatTripAddress(trip.startAddressObj, trip.endAddressObj, ctx)
                    binding.linkText.setText(startToEnd)
                    var endToStart = app.talvera.TalveRaHelper.formatTripAddress(trip.endAddressObj, trip.startAddressObj, ctx)
                    binding.titleText.setText(endToStart)
                    
                    // Whole distances use the fragment's integer format, e.g. 12.0 shows without
                    // decimals, while 12.5 is passed to the string resource as a Double.
                    val isWholeKm = trip.privateDetourDistanceKm % 1.0 == 0.0
                    val distVal: Any = if (isWholeKm) {
                        fragment.integerFormat.format(trip.privateDetourDistanceKm)
                    } else {
                        trip.privateDetourDistanceKm
                    }
                    binding.descriptionText.setText(ctx.getString(R.string.tripregistration_distance, distVal))

                    // toInt drops any fraction; the number format adds default-locale grouping,
                    // e.g. 12345 may become "12,345", and any formatting exception falls back to
                    // plain digits.
                    val startOdoInt = trip.odoMeterStart.toInt()
                    val startOdoStr = try {
                        var nf = java.text.NumberFormat.getNumberInstance(Locale.getDefault())
                        nf.format(Integer.valueOf(startOdoInt))
                    } catch (e: Exception) {
                        startOdoInt.toString()
                    }
                    binding.hintText.setText(startOdoStr)

                    val endOdoInt = trip.odoMeterStop.toInt()
                    val endOdoStr = try {
                        var nf = java.text.NumberFormat.getNumberInstance(Locale.getDefault())
                        nf.format(Integer.valueOf(endOdoInt))
                    } catch (e: Exception) {
                        endOdoInt.toString()
                    }
                    binding.footerText.setText(endOdoStr)

                    val amount = fragment.tripViewModel.amount
                    // Formats with two decimals in the default locale, e.g. 7.5 gives "7.50", and
                    // then prefixes a euro sign.
                    var amountStr = String.format("%.2f", *Arrays.copyOf(arrayOf<Any?>(amount), 1))
                    binding.actionText.setText("\u20AC$amountStr")
                    
                    val rootClickListener = app.dallario.ClickHandler(fragment, 1)
                    binding.rootLayout.setOnClickListener(rootClickListener)
                    
                    val focusListener = app.trip.edit.TripFocusListener(fragment, binding)
                    binding.inputText.setOnFocusChangeListener(focusListener)
                    
                    val tripCallback = app.trip.edit.TripDetailCallback(trip, fragment, 0, binding)
                    // Edits to the input text reach the trip callback through this watcher.
                    val textWatcher = clickspan.TextChangeListener(tripCallback, 0)
                    binding.inputText.addTextChangedListener(textWatcher)
                    
                    val binding3 = fragment.binding as ScrollSettingsFormBinding?
                    if (binding3 != null) {
                        val traps = trip.galbeZoEvents
                        // A null event list counts as empty.
                        val isEmpty = (traps ?: emptyList()).isEmpty()
                        val recyclerView = binding3.recyclerView
                        if (!isEmpty) {
                            val adapter = BaseListItemAdapter()
                            adapter.decorationsEnabled = false
                            
                            val startSso = trip.startAddressObj
                            val startCc = if (startSso != null) startSso.countryCode else null
                            val endSso = trip.endAddressObj
                            val endCc = if (endSso != null) endSso.countryCode else null
                            
                            // A trip is foreign only when both country codes are known and differ;
                            // a missing code counts as not foreign.
                            val isForeign = if (startCc != null && endCc != null) {
                                !startCc.equals(endCc)
                            } else {
                                false
                            }
                            
                            val rvCtx = recyclerView.getContext()
                            recyclerView.setLayoutManager(androidx.recyclerview.widget.LinearLayoutManager(rvCtx))
                            recyclerView.setAdapter(adapter)
                            // With nested scrolling disabled, the list does not take nested scroll
                            // gestures from its enclosing layout.
                            recyclerView.setNestedScrollingEnabled(false)
                            
                            // The list is filled synchronously, using the foreign flag computed
                            // above.
                            with(app.trip.edit.TripDetailFragment) { fragment.buildGalbeZoList(adapter, trip, isForeign) }
                            
                            // Further setup runs only for domestic trips and only while the
                            // fragment still has a context, on the Default dispatcher off the main
                            // thread.
                            if (!isForeign) {
                                val fragCtx = fragment.context
                                if (fragCtx != null) {
                                    val setupJob = app.trip.edit.GalbeZoListSetup(trip, fragCtx, fragment, adapter)
                                    app.coroutines.CoroutineLauncher.launch(Dispatchers.Default) { setupJob.run() }
                                }
                            }
                        } else {
                            // With no events, both the list and its header are hidden.
                            recyclerView.setVisibility(View.GONE)
                            binding3.headerLayout.setVisibility(View.GONE)
                        }
                    }
                }
                }
                return Unit
            }
            else -> {
                val navGraphBuilder = arg as NavGraphBuilder
                val activity = secondary as MenuActivity
                val menuViewModel: MenuViewModel = activity.menuViewModel
                val profileViewModel: ProfileViewModel = activity.profileViewModel
                val dashViewModel: DashViewModel = activity.dashViewModel
                val editUsernameDialogViewModel: EditUsernameViewModel = activity.editUsernameDialogViewModel
                val editBirthDateDialogViewModel: EditBirthDateViewModel = activity.editBirthDateDialogViewModel
                val genderPickerBottomSheetViewModel: GenderPickerViewModel = activity.genderPickerBottomSheetViewModel
                val countryPickerBottomSheetViewModel: CountryPickerViewModel = activity.countryPickerBottomSheetViewModel
                val confirmationDialogViewModel: ConfirmationDialogViewModel = activity.confirmationDialogViewModel
                // Only the presence of the extra matters, not its value.
                val openProfile = activity.intent.hasExtra("extraDeeplinkProfile")
                val navController = primary as NavHostController
                // AppNavGraph is passed as the builder for the nested graph, receiving the
                // controller, the deeplink flag and every view model read above.
                navGraphBuilder.navigation(
                    startDestination = "home",
                    route = "menu",
                    builder = AppNavGraph(
                        menuViewModel,
                        navController,
                        openProfile,
                        genderPickerBottomSheetViewModel,
                        countryPickerBottomSheetViewModel,
                        profileViewModel,
                        confirmationDialogViewModel,
                        editUsernameDialogViewModel,
                        editBirthDateDialogViewModel,
                        dashViewModel
                    )
                )
                return Unit
            }
        }
    }
}
