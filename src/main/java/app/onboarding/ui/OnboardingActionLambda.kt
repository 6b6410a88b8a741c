/*
 * A single function object stands in for several callbacks, and type chooses which one runs. Type
 * 0 sends a pro purchase result to OnboardingActivity. Type 1 forwards a route error to
 * EventsAheadService. Type 2 stops playback of one warning type. Any other type handles a swipe on
 * a licence plate row. Each branch casts owner and arg to the types it needs, and p1 is the
 * argument of the call.
 */
package app.onboarding.ui

import app.ble.warnings.WarningsViewModel
import app.route2.TalririxRoute
import androidx.compose.material3.SwipeToDismissBoxValue
import nl.talririx.features.onboarding.composables.OnboardingActivity
import nl.talririx.fmcore.service.lookahead.EventsAheadService
import nl.talririx.fmx.activities.pro.ProType
import nl.talririx.parking.domain.model.LicensePlate

class OnboardingActionLambda(
    private val type: Int,
    private val owner: Any?,
    private val arg: Any?,
) : (Any?) -> Any?
{
    override fun invoke(p1: Any?): Any?
    {
        return when (type)
        {
            0 ->
            {
                owner as OnboardingActivity

                owner.handleProPurchaseResult(
                    purchaseResultCode = p1 as Int,
                    proType = arg as ProType.ProTypePro
                )
            }

            1 ->
            {
                EventsAheadService.onRouteError(
                    owner as TalririxRoute,
                    arg as EventsAheadService, p1 as Throwable
                )
            }

            2 ->
            {
                // This only checks that p1 is a Boolean; its value is ignored, so the warning is
                // always set to not playing.
                p1 as Boolean
                owner as WarningsViewModel
                owner.setWarningPlaying(
                    warningTypes = arg as WarningsViewModel.WarningType,
                    enabled = false
                )
            }

            else ->
            {
                // A swipe in either direction passes the plate to the owner; Settled does nothing,
                // and both cases return false.
                when (p1 as SwipeToDismissBoxValue)
                {
                    SwipeToDismissBoxValue.StartToEnd,
                    SwipeToDismissBoxValue.EndToStart ->
                        (owner as (LicensePlate) -> Unit).invoke(arg as LicensePlate)

                    SwipeToDismissBoxValue.Settled -> Unit
                }

                false
            }
        }
    }
}
