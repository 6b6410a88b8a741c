/*
 * Records when reports were passed and answers whether a report was passed within a time window,
 * 300 seconds by default. Entries are keyed by hashCode and hold the elapsed-realtime time of the
 * last put. Every access locks one private object, so calls may come from different threads.
 */
package nl.talririx.fmcore.data.model.reports;

import android.os.SystemClock;
import android.util.SparseLongArray;

import java.util.concurrent.TimeUnit;

import kotlin.Unit;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public class PassedReportsHelper {
    private final long maxMillisPassed;
    private final Object syncObject;
    private final SparseLongArray recentlyPassedReports;

    public PassedReportsHelper() {
        this(0L, 1, (DefaultConstructorMarker) null);
    }

    public final void reset() {
        synchronized (this.syncObject) {
            this.recentlyPassedReports.clear();
        }
    }

    public final boolean isRecentlyPassed(BaseReport baseReport) {
        Intrinsics.checkNotNullParameter(baseReport, "baseReport");
        synchronized (this.syncObject) {
            // An unseen key yields -1, so a report counts as recent only after putPassedReport.
            // Two reports with equal hash codes share one entry.
            long passedAt = this.recentlyPassedReports.get(baseReport.hashCode(), -1L);
            boolean recentlyPassed = false;
            if (passedAt <= 0L) {
                Unit unit = Unit.INSTANCE;
                return false;
            } else {
                // With 300 seconds, a report put at 10,000 ms and checked at 250,000 ms gives
                // 240,000 < 300,000, so true; checked at 320,000 ms it gives 310,000, so false. A
                // window of 0 makes every check false.
                boolean withinWindow = Math.abs(SystemClock.elapsedRealtime() - passedAt) < this.maxMillisPassed;
                if (withinWindow) {
                    recentlyPassed = true;
                }

                return recentlyPassed;
            }
        }
    }

    public final void putPassedReport(BaseReport baseReport) {
        Intrinsics.checkNotNullParameter(baseReport, "baseReport");
        synchronized (this.syncObject) {
            // Putting the same report again overwrites its time and restarts its window.
            this.recentlyPassedReports.put(baseReport.hashCode(), SystemClock.elapsedRealtime());
            Unit unit = Unit.INSTANCE;
        }
    }

    public PassedReportsHelper(long maxSecondsPassed) {
        this.syncObject = new Object();
        this.recentlyPassedReports = new SparseLongArray();
        this.maxMillisPassed = TimeUnit.SECONDS.toMillis(maxSecondsPassed);
    }

    // defaults maxSecondsPassed to 300 when bit 0 of the mask is set
    public PassedReportsHelper(long maxSecondsPassed, int mask, DefaultConstructorMarker marker) {
        this((mask & 1) != 0 ? 300L : maxSecondsPassed);
    }
}
