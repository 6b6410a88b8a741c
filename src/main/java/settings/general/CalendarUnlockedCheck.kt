package settings.general

import android.content.Context
import java.time.Instant
import java.time.temporal.ChronoUnit

internal class CalendarUnlockedCheck(
    private val savedViewModel: SettingsNavigationViewModel,
    private val context: Context,
) {
    // Unlocked for plus users, or when the calendar was linked within the last year and is still linked.
    suspend operator fun invoke(): Boolean {
        // Plus users are unlocked before any link data is read.
        if (savedViewModel.featureAccessChecker.isPlusPlanActive(context)) return true
        val lastLinkTime = savedViewModel.linkRepository.lastCalendarLinkTime.read()
        return when {
            // A negative stored link time always counts as locked.
            lastLinkTime < 0L -> false
            // Uses a fixed 365 days; isAfter is strict, so a link exactly at the cutoff is locked.
            Instant
                .ofEpochMilli(lastLinkTime)
                .isAfter(Instant.now().minus(365, ChronoUnit.DAYS)) ->
                savedViewModel.linkRepository.calendarLinked.read()
            else -> false
        }
    }
}
