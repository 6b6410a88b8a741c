/*
 * Shows the parking onboarding as a horizontal pager of ONBOARDING_PAGES pages above a full-width
 * activate button. The pager draws each page through ParkingOnboardingComposables.pagerLambda.
 * ParkingOnboardingPage picks a page's content from its zero-based index. Activation is only
 * reported through onActivateClicked; this code keeps no state beyond the pager's own.
 */
@file:JvmName("ParkingOnboardingKt")

package parking.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.material3.Button
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.compose.wrappers2.AppTheme
import nl.talririx.R

/** The onboarding pages: the introduction, the free licence plates, the pricing (as the account's intro screens). */
private const val ONBOARDING_PAGES = 3

/**
 * The parking onboarding in the main screen's parking sheet: the pages to swipe through
 * (ParkingOnboardingComposables.pagerLambda) and the button that activates parking.
 */
@Composable
fun ParkingOnboardingScreen(modifier: Modifier, onActivateClicked: () -> Unit) {
    Column(modifier = modifier.fillMaxWidth().padding(16.dp), verticalArrangement = Arrangement.spacedBy(16.dp)) {
        // rememberPagerState takes the page count as a lambda, so the pager reads it when needed.
        // With 3 pages, the indices run from 0 to 2.
        HorizontalPager(
            state = rememberPagerState { ONBOARDING_PAGES },
            modifier = Modifier.fillMaxWidth(),
            pageContent = ParkingOnboardingComposables.pagerLambda,
        )
        // The button sits outside the pager, so it stays visible and works on every page, not only
        // the last.
        Button(onClick = onActivateClicked, modifier = Modifier.fillMaxWidth()) {
            Text(text = stringResource(R.string.parking_onboarding_activate))
        }
    }
}

/** One onboarding page ([page] from 0): its picture and text. */
@Composable
fun ParkingOnboardingPage(page: Int) {
    Column(modifier = Modifier.fillMaxWidth(), horizontalAlignment = Alignment.CenterHorizontally, verticalArrangement = Arrangement.spacedBy(8.dp)) {
        // Only 0 and 1 have their own branches. Page 2, and any larger index, falls to the else
        // branch and shows the pricing message.
        when (page) {
            0 -> {
                // With a null contentDescription, accessibility services skip the picture, and the
                // texts below carry the meaning.
                Image(painter = painterResource(R.drawable.ic_parking_intro_day), contentDescription = null, modifier = Modifier.height(160.dp))
                Text(text = stringResource(R.string.parking_intro_message), style = AppTheme.typography().titleMedium, textAlign = TextAlign.Center)
                Text(text = stringResource(R.string.parking_intro_description), style = AppTheme.typography().bodyMedium, textAlign = TextAlign.Center)
            }
            // Page 1 shows only its picture, with no text under it.
            1 -> Image(painter = painterResource(R.drawable.ic_parking_free_plates_day), contentDescription = null, modifier = Modifier.height(160.dp))
            else -> Text(text = stringResource(R.string.parking_pricing_message), style = AppTheme.typography().titleMedium, textAlign = TextAlign.Center)
        }
    }
}
