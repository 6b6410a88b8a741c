/*
 * Builds composable content for a parking top notification: a close-countdown text, plus four
 * lambdas that each call parkingTopNotificationContent with a fixed state and empty callbacks. The
 * states are StartParking, ActiveParking and StoppedParking. The ActiveParking and StoppedParking
 * states wrap a Parking4411Session built inline, with timestamps taken from the clock at
 * composition. Two lambdas set the orientation on the LocalConfiguration object before rendering.
 * The lambdas share no state, and each can be invoked independently wherever its composable type
 * is accepted.
 */
package parking.topnotification

import android.content.res.Configuration
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalConfiguration
import nl.talririx.R
import nl.talririx.parking.domain.model.Parking4411Session
import nl.talririx.parking.domain.model.Parking4411SessionDetails
import java.util.Date
import kotlin.time.Duration
import kotlin.time.DurationUnit
import kotlin.time.toDuration

/**
 * Groups the lambdas as read-only properties, so each is created once per object, not per call.
 */
object ParkingTopNotificationLambdas {

    /**
     * Runs with a BoxScope receiver and formats the close-countdown string resource with one
     * argument, the whole seconds of the duration. The conversion truncates, so 4.9 seconds shows
     * as 4.
     */
    val closeCountdownLambda: @Composable (BoxScope.(Duration) -> Unit) = { duration: Duration ->
        Text(
            text = app.language.stringResourceLocaleFormat(
                R.string.action_close_countdown,
                arrayOf<Any>(
                    duration.toLong(DurationUnit.SECONDS)
                )
            )
        )
    }

    /**
     * Renders the StartParking state, which carries no session data; the three callbacks do
     * nothing.
     */
    val notificationStateLambda: @Composable (() -> Unit) = {
        parkingTopNotificationContent(
            state = StartParking,
            onJoiningDefaultAccountClicked = {},
            onCameBackFromBrowserTab = {},
            onStopTapped = {},
        )
    }

    /**
     * Wraps the active-session content in a Box aligned to the top start.
     */
    val boxSessionLambda: @Composable (() -> Unit) = {
        Box(
            modifier = Modifier,
            contentAlignment = Alignment.TopStart
        ) {

            val configuration = LocalConfiguration.current
            // Assigns portrait to the Configuration object read from LocalConfiguration, changing
            // that object in place rather than providing a new local value.
            configuration.orientation = Configuration.ORIENTATION_PORTRAIT

            val parking =
                Parking4411Session(
                    vendor = "easy",
                    durationMinutes = 1,
                    durationOption = "0",
                    startTime = Date(),
                    endTime = null,
                    status = "running",
                    balance = 123,
                    amount = 321,
                    signUpTransactionFee = 0,
                    details = Parking4411SessionDetails(
                        vendor = 1,
                        vendorProfileId = "easy",
                        expires = Date().apply {
                            // Moves the new Date forward by 3 days, which is 259,200,000 ms, so
                            // the expiry is three days after composition time.
                            time += 3.toDuration(DurationUnit.DAYS).inWholeMilliseconds
                        },
                        licenseplate = "12-AB-CD",
                        bankAccountIban = "",
                        bankAccountName = "",
                        bankAccountMask = "",
                        durationOption = 1,
                        autoRenew = false,
                        talririxPaysFee = false,
                        location = "73027",
                        rateInfo = "rateInfo"
                    )
                )
            // The three strings are passed in order ahead of the session and are shown here as
            // given.
            val state = ActiveParking("00", "01", "49", parking)

            parkingTopNotificationContent(
                state = state,
                onJoiningDefaultAccountClicked = {},
                onCameBackFromBrowserTab = {},
                onStopTapped = {},
            )
        }
    }

    /**
     * Same session as boxSessionLambda, with three differences: landscape orientation, no Box
     * wrapper, a null expiry and a different location value.
     */
    val landscapeSessionLambda: @Composable (() -> Unit) = {
        val configuration = LocalConfiguration.current
        configuration.orientation = Configuration.ORIENTATION_LANDSCAPE

        val parking =
            Parking4411Session(
                vendor = "easy",
                durationMinutes = 1,
                durationOption = "0",
                startTime = Date(),
                endTime = null,
                status = "running",
                balance = 123,
                amount = 321,
                signUpTransactionFee = 0,
                details = Parking4411SessionDetails(
                    vendor = 1,
                    vendorProfileId = "easy",
                    expires = null,
                    licenseplate = "12-AB-CD",
                    bankAccountIban = "",
                    bankAccountName = "",
                    bankAccountMask = "",
                    durationOption = 1,
                    autoRenew = false,
                    talririxPaysFee = false,
                    location = "759209",
                    rateInfo = "rateInfo"
                )
            )
        val state = ActiveParking("00", "01", "49", parking)

        parkingTopNotificationContent(
            state = state,
            onJoiningDefaultAccountClicked = {},
            onCameBackFromBrowserTab = {},
            onStopTapped = {},
        )
    }

    val columnStateLambda: @Composable (() -> Unit) = {
        Column(
            modifier = Modifier.fillMaxSize(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {

            // remember keeps one MutableState across recompositions. Because of this, startTime
            // and endTime are computed only at first composition instead of being rebuilt with
            // fresh clock values on every recomposition.
            val parking = remember {
                mutableStateOf(
                    Parking4411Session(
                        vendor = "easy",
                        durationMinutes = 1,
                        durationOption = "0",
                        startTime = Date(),
                        endTime = Date().apply {
                            // Sets endTime one hour (3,600,000 ms) after the current time.
                            time += 1.toDuration(DurationUnit.HOURS).inWholeMilliseconds
                        },
                        status = "running",
                        balance = 123,
                        amount = 321,
                        signUpTransactionFee = 0,
                        details = Parking4411SessionDetails(
                            vendor = 1,
                            vendorProfileId = "easy",
                            expires = Date().apply {
                                time += 3.toDuration(DurationUnit.DAYS).inWholeMilliseconds
                            },
                            licenseplate = "12-AB-CD",
                            bankAccountIban = "",
                            bankAccountName = "",
                            bankAccountMask = "",
                            durationOption = 1,
                            autoRenew = false,
                            talririxPaysFee = false,
                            location = "73027",
                            rateInfo = "rateInfo"
                        )
                    )
                )
            }


            // copy builds a new session that differs only in status "stopped". The remembered
            // session keeps status "running", so each recomposition derives the stopped state from
            // the same source.
            val state = StoppedParking(
                parking = parking.value.copy(
                    status = "stopped"
                )
            )

            // Renders the stopped state inside the full-size Column; the callbacks do nothing.
            parkingTopNotificationContent(
                state = state,
                onJoiningDefaultAccountClicked = {},
                onCameBackFromBrowserTab = {},
                onStopTapped = {},
            )
        }

    }
}
