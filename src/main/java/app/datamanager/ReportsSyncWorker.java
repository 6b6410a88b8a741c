/*
 * A ReportDataService whose overrides set the delay between runs, the retry limit and the
 * per-report work. That work is handed to UpdateDataForCountryCoroutine on the IO dispatcher.
 * Shared static state lives on the class: a flow of the latest report time, the current
 * WarningLevel, and lastRunMillis. DataWarningUpdater is the singleton holder that publishes
 * WarningLevel changes.
 */
package app.datamanager;

import android.content.Context;

import app.location.cache.CountrySettings;
import logging2.AppLogger;
import app.singleton.SingletonHolder;
import app.eventbus.EventBus;

import kotlin.coroutines.Continuation;

import di.ServiceHolder;
import di.WarningLevel;

import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlowKt;

import report.data.ReportDataService;

import kotlinx.coroutines.Dispatchers;

import kotlinx.coroutines.BuildersKt;

import kotlin.jvm.functions.Function1;

import java.util.concurrent.TimeUnit;

import nl.talririx.fmcore.data.databases.reports.DbReportsDatabase;

public final class ReportsSyncWorker extends ReportDataService {
    public static final DataWarningUpdater config = new DataWarningUpdater(DataServiceFactory.INSTANCE);
    /**
     * Starts at -1 so collectors see a value before any report time is stored. latestReportTimeRef
     * is the same flow object.
     */
    public static final MutableStateFlow latestReportTime = StateFlowKt.MutableStateFlow(-1L);
    public static final MutableStateFlow latestReportTimeRef = latestReportTime;

    /**
     * intervalMillis is 180000 and timeoutMillis is 70000.
     */
    public static final long intervalMillis = TimeUnit.MINUTES.toMillis(3L);
    public static final long timeoutMillis = TimeUnit.SECONDS.toMillis(70L);
    public static WarningLevel dataWarningState;
    public static long lastRunMillis;


    public final Context context;
    public final DbReportsDatabase reportsDatabase;
    public final int batchSize;

    
    static {
        // lastRunMillis starts at class-load time, not at zero.
        lastRunMillis = System.currentTimeMillis();
        dataWarningState = WarningLevel.NO_WARNING;
    }

    public ReportsSyncWorker(Context _context) {
        super(_context);
        this.context = _context;
        this.reportsDatabase = DbReportsDatabase.Provider2.getInstance(_context);
        this.batchSize = 10;
    }

    @Override
    public long getDelayMillis() {
        // Country 0 gives 15000 ms; any other value gives 30000 ms.
        return CountrySettings.country == 0
                ? TimeUnit.SECONDS.toMillis(15L)
                : TimeUnit.SECONDS.toMillis(30L);
    }

    @Override
    public int getMaxRetries() {
        return this.batchSize;
    }

    @Override
    public Object processReport(final int n, final Continuation continuation) {
        // n and this worker are passed to UpdateDataForCountryCoroutine. withContext suspends the
        // caller until that block finishes on Dispatchers.IO.
        return BuildersKt.withContext(Dispatchers.getIO(), new UpdateDataForCountryCoroutine(n,null,this), continuation);
    }

    public static final class DataWarningUpdater extends SingletonHolder<ReportsSyncWorker> {

        public static final void updateWarningState(DataWarningUpdater updater, WarningLevel state) {
            // Only a change is logged and sent, so setting the same WarningLevel twice logs and
            // sends it once. The event goes to the EventBus held by ServiceHolder.secondaryLazy.
            if (ReportsSyncWorker.dataWarningState != state) {
                ReportsSyncWorker.dataWarningState = state;
                AppLogger.logStub("[DATAMANAGER] DataWarning state: " + state);
                EventBus bus = (EventBus) ServiceHolder.secondaryLazy.getValue();
                bus.send(state);
            }
        }

       public DataWarningUpdater(final Function1 creator) {
            super(creator);
        }
    }
}
