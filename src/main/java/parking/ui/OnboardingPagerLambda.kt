/*
 * Pager content that renders the onboarding page for each page index.
 */
package parking.ui

import androidx.compose.foundation.pager.PagerScope
import androidx.compose.runtime.Composable

val OnboardingPagerLambda: @Composable PagerScope.(page: Int) -> Unit = { page ->
    ParkingOnboardingPage(page = page)
}
