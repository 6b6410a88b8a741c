/*
 * A one-argument callable with two unrelated jobs, chosen by branch, and each constructor argument
 * is reinterpreted per branch. Branch 0 takes a TalveRaWarningStatus and reconfigures the main
 * fragment's tab pager screen: title text, tab and bottom bar visibility, bottom bar click target
 * and the adapter's export-only flag. Any other branch treats the argument as a SQLite connection.
 * It forwards a query string, a List<Long> and the DAO to SessionDao_Impl.runQuery and returns
 * that result.
 */
package app.drararex.main

import android.content.Context
import android.graphics.Typeface
import android.text.style.StyleSpan
import androidx.sqlite.SQLiteConnection
import app.binding.TabPagerBinding
import app.callbacks5.DispatchAction
import app.notification.PreferenceKeys
import app.dialogs2.ActionDialog
import app.core.DateFormats
import nl.talririx.R
import nl.talririx.features.talvera.main.TalveRaMainFragment
import nl.talririx.fmcore.models.data.sealed.StringOrRes
import nl.talririx.models.enums.TalveRaWarningStatus
import nl.talririx.parking.data.database.session.dao.SessionDao_Impl
import org.joda.time.DateTime
import app.dialog.CustomViewDialog as ActionPopup
import app.dialog.DialogPosition as PopupPosition
import app.util.setVisibilityState
import app.util.withSpans

/**
 * In branch 0 the arguments are a Context, a TalveRaMainFragment and a TabPagerBinding. In every
 * other branch they are a String, a List<Long> and a SessionDao_Impl.
 */
class TalveRaWarningHandler(
    private val contextOrSql: Any,
    private val fragmentOrArgs: Any,
    private val branch: Int,
    private val bindingOrDao: Any
) : (Any?) -> Any? {
    override fun invoke(warningStatus: Any?): Any? {
        return when (branch) {
            0 -> {
                val ws = warningStatus as TalveRaWarningStatus?
                val context = contextOrSql as Context
                val self = fragmentOrArgs as TalveRaMainFragment
                val binding = bindingOrDao as TabPagerBinding
                val titleText = binding.titleText
                val tabLayout = binding.tabLayout
                val bottomLayout = binding.bottomLayout
                // A null status falls into the else branch, like any unhandled status, which
                // restores the tabs and hides the bottom bar.
                when (ws) {
                    TalveRaWarningStatus.SUBSCRIPTION_ENDED_TRIP_LOGGING -> {
                        val proSubscriptionExpireDate =
                            PreferenceKeys.proSubscriptionExpireDate.get(context)
                        // The shown export deadline is two calendar months after the stored
                        // expiry. Joda's plusMonths clamps to the target month's last valid day,
                        // and the result is then formatted as day-month-year.
                        val savedAutoExportUntilDateTime =
                            DateTime(proSubscriptionExpireDate).plusMonths(2)
                        val dateUntilString =
                            DateFormats.dayMonthYearFormat.format(savedAutoExportUntilDateTime.millis)
                        val dialog = ActionDialog(
                            context,
                            StringOrRes.invoke(R.string.trip_logging_subscription_ended),
                            StringOrRes.invoke(
                                withSpans(
                                    self.getString(
                                        R.string.trip_logging_export_available_until_date,
                                        dateUntilString
                                    ),
                                    listOf(StyleSpan(Typeface.BOLD))
                                )
                            ),
                            StringOrRes.invoke(R.string.activate_again),
                            TalveRaLaunchAction(0, context, self)
                        )
                        // The dialog appears only while the fragment has an activity, and
                        // dismissing it runs DispatchAction kind 1 on the fragment. The title, tab
                        // hiding and click listener below are applied regardless.
                        self.activity?.let { activity ->
                            ActionPopup(activity, dialog, PopupPosition.CENTER)
                                .apply {
                                    onDismiss = DispatchAction(self, 1)
                                }
                                .show()
                        }
                        titleText.text = self.getString(R.string.warning_subscription_is_ended)
                        // Hides the tabs. The bottom layout's visibility is not set in this
                        // branch; it only gets a new click listener.
                        tabLayout.setVisibilityState(false, false)
                        bottomLayout.setOnClickListener(
                            DestinationClickListener(
                                0,
                                context,
                                self
                            )
                        )
                        // Only the else branch resets exportOnly to false. The
                        // TURNED_OFF_LOGGING_TRIPS branch leaves it as it was.
                        self.fragmentPagerAdapter.exportOnly = true
                    }

                    TalveRaWarningStatus.TURNED_OFF_LOGGING_TRIPS -> {
                        titleText.text =
                            self.getString(R.string.warning_trips_will_not_be_tracked)
                        bottomLayout.setVisibilityState(true, false)
                        tabLayout.setVisibilityState(true, false)
                        bottomLayout.setOnClickListener(
                            TalveRaActivateClickListener(
                                context,
                                self
                            )
                        )
                    }

                    else -> {
                        self.fragmentPagerAdapter.exportOnly = false
                        bottomLayout.setVisibilityState(false, false)
                        tabLayout.setVisibilityState(true, false)
                    }
                }
                Unit
            }

            else -> {
                val dao = bindingOrDao as SessionDao_Impl
                val connection = warningStatus as SQLiteConnection
                SessionDao_Impl.runQuery(
                    contextOrSql as String,
                    fragmentOrArgs as List<Long>,
                    dao,
                    connection
                )
            }
        }
    }
}
