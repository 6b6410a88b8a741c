/*
 * Runs as a background service that watches the app's own network traffic and logs an analytics
 * event when too much moves in one minute. The constructor takes a first byte count for the app's
 * uid. onStart starts a timer that compares the current received-plus-sent total with that
 * baseline each minute and then moves the baseline forward. When a minute is over the limit, the
 * event names the active screen and the host in hosts with the most requests. onStop cancels the
 * timer and empties hosts.
 */
package app.datausage;

import app.ui.settings.ValueHandler;
import android.content.Context;
import android.net.TrafficStats;

import androidx.compose.runtime.internal.StabilityInferred;

import app.eventbus.EventBus;
import app.notification.PreferenceKeys;
import app.service2.BackgroundService;
import app.singleton.SingletonHolder;

import app.util4.SharedSingletons;
import text.Analytics;
import kotlin.jvm.functions.Function1;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.Timer;
import java.util.TimerTask;

import nl.talririx.fmcore.data.model.StringParam;
import nl.talririx.models.data.datausage.Host;

@StabilityInferred(parameters = 0)
public final class DataUsageService extends BackgroundService {
    /**
     * Decimal megabytes: limitMegabytes times this gives 15 * 1,000,000 = 15,000,000 bytes per
     * check.
     */
    public final int bytesPerMegabyte;
    public final Context context;
    /**
     * Hosts with request counts; scanned for the largest count when the limit is exceeded, and
     * cleared in onStop.
     */
    public final ArrayList<Host> hosts;
    /**
     * Received plus sent bytes at the last check; each timer run measures its interval from here.
     */
    public long lastTotalBytes;
    public final int limitMegabytes;
    public Timer timer;
    public final int uid;
    public final String serviceName = "DataUsageService";
    public static final DataUsageServiceFactory FACTORY = new DataUsageServiceFactory(WrapperCtorRef.Companion.getInstance());

    public DataUsageService(Context ctx) {
        this.context = ctx;
        this.uid = ctx.getApplicationInfo().uid;
        this.bytesPerMegabyte = 1000000;
        // Baseline taken at construction, so the first check counts traffic from construction
        // onward.
        this.lastTotalBytes = TrafficStats.getUidRxBytes(this.uid) + TrafficStats.getUidTxBytes(this.uid);
        this.hosts = new ArrayList<>();
        this.limitMegabytes = 15;
    }

    @Override
    public final String getName() {
        return this.serviceName;
    }

    @Override
    public final void onStart() {
        // Cancelling an earlier timer keeps a repeated onStart from running two checks side by
        // side.
        Timer timer2 = this.timer;
        if (timer2 != null) {
            timer2.cancel();
        }
        Timer timer3 = new Timer();
        // Every minute, report when more than the limit was transferred since the previous check
        timer3.schedule(new TimerTask() {
            @Override
            public final void run() {
                long totalBytes = TrafficStats.getUidRxBytes(uid) + TrafficStats.getUidTxBytes(uid);
                long usedBytes = totalBytes - lastTotalBytes;
                // The int product is 15,000,000, well inside int range; e.g. 20,000,000 bytes in a
                // minute logs the event, while exactly 15,000,000 does not.
                if (usedBytes > limitMegabytes * bytesPerMegabyte) {
                    int screen = PreferenceKeys.ACTIVE_SCREEN.getInt(context);
                    // 0 maps to Reports, 1 to Dashboard, and any other value to Map.
                    String activeScreen = screen != 0 ? screen != 1 ? "Map" : "Dashboard" : "Reports";
                    Host mostRequested = null;
                    Iterator<Host> iterator = hosts.iterator();
                    if (iterator.hasNext()) {
                        mostRequested = iterator.next();
                        if (iterator.hasNext()) {
                            int maxRequests = mostRequested.getAmountOfRequests();
                            do {
                                Host next = iterator.next();
                                int requests = next.getAmountOfRequests();
                                // Strict comparison keeps the earlier host when counts tie.
                                if (maxRequests < requests) {
                                    mostRequested = next;
                                    maxRequests = requests;
                                }
                            } while (iterator.hasNext());
                        }
                    }
                    StringParam screenParam = new StringParam("active_screen", activeScreen);
                    String hostname = mostRequested != null ? mostRequested.getHostname() : null;
                    StringParam hostParam = new StringParam("most_requests", hostname);
                    // With no hosts, the hostname is null and String.valueOf of the null Integer
                    // gives the text "null".
                    Integer requestCount = mostRequested != null ? Integer.valueOf(mostRequested.getAmountOfRequests()) : null;
                    StringParam[] params = new StringParam[3];
                    params[0] = screenParam;
                    params[1] = hostParam;
                    params[2] = new StringParam("amount_of_requests", String.valueOf(requestCount));
                    Analytics.logEvent(context, "Hoog_dataverbruik", params);
                }
                // Advanced on every run, logged or not, so each check covers one minute.
                lastTotalBytes = totalBytes;
            }
        }, 60000L, 60000L);
        this.timer = timer3;
        addSubscription(((EventBus) SharedSingletons.eventBus.getValue()).subscribe((kotlin.jvm.functions.Function1) new ValueHandler(this, 8)));
    }

    @Override
    public final void onStop() {
        Timer timer2 = this.timer;
        if (timer2 != null) {
            timer2.cancel();
        }
        // Cleared so the next onStart finds no timer to cancel.
        this.timer = null;
        this.hosts.clear();
    }

    public static final class DataUsageServiceFactory extends SingletonHolder<DataUsageService> {
        public DataUsageServiceFactory(Function1 function1) {
            super(function1);
        }
    }
}
