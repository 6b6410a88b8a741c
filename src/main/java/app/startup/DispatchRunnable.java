/*
 * Runs one of four startup or UI tasks chosen by an int kind against one target object. Kind 0
 * starts a button animator and kind 1 reconnects a route guidance socket. Kind 2 performs deferred
 * setup of a TransportController: it fills context, config, rate limiter, app-state subscription,
 * log transport and app-info builders. It then marks the controller initialized and hands every
 * queued event to its executor. Any other kind records that the HUD was opened and queues a menu
 * hint toast.
 */
package app.startup;

import android.content.Context;
import android.content.pm.PackageManager;

import androidx.media3.exoplayer.drm.j;

import app.drive.report.DriveReportViewModel;
import app.hud.HudToastConfig;
import app.prefs.PreferenceValue;

import appcore.AppContainer;

import appstate.AppStateTracker;

import com.google.firebase.perf.util.Optional;
import com.google.firebase.perf.util.Rate;
import com.google.protobuf.GeneratedMessageLite;

import config.ConfigProvider;
import config.LogSourceFlag;

import datatransport.TransportSource;

import java.lang.ref.WeakReference;
import java.util.Map;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.TimeUnit;

import app.notification.PreferenceKeys;

import metrics.AndroidInfo;
import metrics.AppInfo;

import nl.talririx.R;
import nl.talririx.features.hud.views.activities.HUDActivity;
import nl.talririx.fmcore.views.button.MultiButton;
import nl.talririx.route_guidance.managers.RouteGuidanceSocketManager;
import nl.talririx.route_guidance.managers.RouteGuidanceSocketManager$webSocketListener$1;

import transport.EventRateLimiter;
import transport.LogTransport;
import transport.PendingEvent;
import transport.TransportController;

import v4.ValueProvider;

public final class DispatchRunnable implements Runnable {
    /**
     * Selects the branch in run and decides which type target is cast to; a mismatch throws
     * ClassCastException.
     */
    public final int kind;
    public final Object target;

    public DispatchRunnable(Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.kind) {
            case 0:
                ((MultiButton) this.target).timeAnimator.start();
                return;
            case 1:
                RouteGuidanceSocketManager$webSocketListener$1.runReconnect((RouteGuidanceSocketManager) this.target);
                return;
            case 2:
                TransportController transportController = (TransportController) this.target;
                AppContainer app = transportController.app;
                app.ensureActive();
                transportController.context = app.context;
                transportController.packageName = transportController.context.getPackageName();
                transportController.configProvider = ConfigProvider.getInstance();
                Context context = transportController.context;
                TimeUnit timeUnit = TimeUnit.MINUTES;
                // The limiter allows 100 events per 1 minute.
                transportController.rateLimiter = new EventRateLimiter(context, new Rate(100L, 1L, timeUnit));
                transportController.appStateTracker = AppStateTracker.getInstance();
                Object shared = LogTransport.shared;
                ValueProvider<TransportSource> logSourceName = transportController.transportSourceProvider;
                ConfigProvider configProvider = transportController.configProvider;
                LogSourceFlag existing = LogSourceFlag.instance;
                LogSourceFlag shouldLog;
                // Creates the LogSourceFlag singleton lazily under the class monitor, so
                // concurrent callers end up sharing one instance.
                synchronized (LogSourceFlag.class) {
                    if (LogSourceFlag.instance == null) {
                        LogSourceFlag.instance = new LogSourceFlag();
                    }
                    shouldLog = LogSourceFlag.instance;
                }
                // Name resolution order: a remote id found in logSourceNames wins and is also
                // written to deviceCache. Otherwise the cached string is used, and with neither
                // the name is FIREPERF. Example: the default -1 with no mapping and an empty cache
                // gives FIREPERF.
                Long l = configProvider.remoteConfig.getRemoteConfigValueOrDefault("fpr_log_source", -1L);
                Map<Long, String> logSourceNames = LogSourceFlag.logSourceNames;
                String str;
                if (logSourceNames.containsKey(l) && (str = logSourceNames.get(l)) != null) {
                    configProvider.deviceCache.putString("com.google.firebase.perf.LogSourceName", str);
                } else {
                    Optional<String> cached = configProvider.getCachedString(shouldLog);
                    if (cached.isAvailable()) {
                        str = cached.get();
                    } else {
                        str = "FIREPERF";
                    }
                }
                transportController.logTransport = new LogTransport(logSourceName, str);
                AppStateTracker appStateTracker = transportController.appStateTracker;
                TransportController instance = TransportController.instance;
                // Subscribes the static TransportController.instance through a WeakReference, so
                // the tracker does not keep it alive. The add is synchronized on the subscriber
                // collection.
                WeakReference<TransportController> appStateUpdateHandler = new WeakReference<>(instance);
                synchronized (appStateTracker.subscribers) {
                    appStateTracker.subscribers.add(appStateUpdateHandler);
                }
                AppInfo.Builder appInfoBuilder = AppInfo.newBuilder();
                transportController.appInfoBuilder = appInfoBuilder;
                AppContainer app2 = transportController.app;
                app2.ensureActive();
                String str2 = app2.options.appId;
                appInfoBuilder.o();
                AppInfo.setAppId(appInfoBuilder.b_4, str2);
                GeneratedMessageLite.Builder androidInfoBuilder = AndroidInfo.newBuilder();
                String str3 = transportController.packageName;
                androidInfoBuilder.o();
                AndroidInfo.setPackageName((AndroidInfo) androidInfoBuilder.b_4, str3);
                androidInfoBuilder.o();
                AndroidInfo.setSdkVersion((AndroidInfo) androidInfoBuilder.b_4);
                Context context2 = transportController.context;
                String str4 = "";
                // versionName stays the empty string if the package lookup throws
                // NameNotFoundException or returns a null versionName.
                try {
                    PackageManager packageManager = context2.getPackageManager();
                    String str5 = packageManager.getPackageInfo(context2.getPackageName(), 0).versionName;
                    if (str5 != null) {
                        str4 = str5;
                    }
                } catch (PackageManager.NameNotFoundException unused) {
                }
                androidInfoBuilder.o();
                AndroidInfo.setVersionName((AndroidInfo) androidInfoBuilder.b_4, str4);
                appInfoBuilder.o();
                AppInfo.setAndroidInfo(appInfoBuilder.b_4, (AndroidInfo) androidInfoBuilder.m());
                // The flag is set before the queue is drained. The loop then polls until the queue
                // is empty and passes each event to the executor; a null from poll, which happens
                // when another thread emptied the queue first, is skipped.
                transportController.initialized.set(true);
                while (true) {
                    ConcurrentLinkedQueue<PendingEvent> concurrentLinkedQueue = transportController.pendingEvents;
                    if (!concurrentLinkedQueue.isEmpty()) {
                        PendingEvent poll = concurrentLinkedQueue.poll();
                        if (poll != null) {
                            transportController.executor.execute(new j(3, transportController, poll));
                        }
                    } else {
                        return;
                    }
                }
            default:
                int initialState = HUDActivity.INITIAL_STATE;
                PreferenceValue hudOpenedFirstTime = PreferenceKeys.hudOpenedFirstTime;
                HUDActivity hUDActivity = (HUDActivity) this.target;
                // Clears the first-time flag for this activity before showing the hint, so the
                // flag reads false afterward.
                hudOpenedFirstTime.putBoolean2(hUDActivity, false);
                DriveReportViewModel viewModel = hUDActivity.getViewModel();
                // The hint is queued as a warning on the view model rather than shown directly.
                viewModel.addWarning(new HudToastConfig(R.string.hud_menu_hint_toast, 0, 0, 2500, 0, 94));
                return;
        }
    }
}
