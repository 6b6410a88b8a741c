/*
 * Handles the result of a server call that resets one user statistic. On success it zeroes the
 * matching local preference and posts zero on that statistic's bus so observers can refresh. On
 * failure it logs the exception with the operation name. Only the top sprint and top speed
 * statistics have a success branch.
 */
package app.statistics;

import com.parse.FunctionCallback;
import com.parse.ParseException;

import app.core.AppPrefs;
import dagger.hilt.android.internal.managers.ViewComponentManager.FragmentContextWrapper;
import app.trips.warnings.TripStatisticsManager;

import kotlin.NoWhenBranchMatchedException;

import nl.talririx.fmcore.models.enums.UserStatistic;
import nl.talririx.fmcore.models.eventbuses.StatisticsBus;

public final class ResetStatisticCallback implements FunctionCallback {
    public final FragmentContextWrapper owner;
    public final UserStatistic statistic;

    @Override
    public final void done(Object obj, Throwable throwable) {
        // The generic entry casts the Throwable to ParseException, so any other throwable type
        // fails with ClassCastException.
        done(obj, (ParseException) throwable);
    }

    @Override
    public final void done(Object obj, ParseException parseException) {
        FragmentContextWrapper owner = this.owner;
        // A null exception signals success, and the returned object is not read on either path.
        if (parseException == null) {
            TripStatisticsManager manager = TripStatisticsManager.INSTANCE;
            UserStatistic statistic = this.statistic;
            // Any statistic other than the two cases below throws NoWhenBranchMatchedException.
            switch (statistic) {
                case TOP_SPRINT:
                    AppPrefs.topSprint.putFloat(owner, 0.0F);
                    // The sprint bus is given a long, hence 0L, while the speed bus below gets an
                    // int.
                    StatisticsBus.getBusSprintChanged().post(0L);
                    break;
                case TOP_SPEED:
                    AppPrefs.topSpeed.putInt(0, owner);
                    StatisticsBus.getBusHighestSpeedChanged().post(0);
                    break;
                default:
                    throw new NoWhenBranchMatchedException();
            }
        } else {
            // Failures change no preference and post nothing. The error and the string label go to
            // the shared handler with the owner.
            ParseErrorHandler.logParseError(owner, parseException, "resetStatistic");
        }
    }

    public ResetStatisticCallback(FragmentContextWrapper activityHost, UserStatistic userStatistic) {
        this.owner = activityHost;
        this.statistic = userStatistic;
    }
}
