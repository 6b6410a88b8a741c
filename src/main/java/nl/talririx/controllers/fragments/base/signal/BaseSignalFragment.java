/*
 * Base for fragments that hold a report of type T and react to live signals such as speed,
 * accuracy, device connection and road info. From onStart to onStop it subscribes to three event
 * buses. Road info goes straight to onRoadInfo, while the other two buses use subscriber objects
 * that are given this fragment. The report survives fragment recreation through the saved state
 * under the key "report", which requires T to be Parcelable. The fragment owns a single-thread
 * executor and shuts it down in onDestroy.
 */
package nl.talririx.controllers.fragments.base.signal;

import android.location.Location;
import android.os.Bundle;

import lib.core.common.events.bus.RxBus;
import lib.core.ui.controllers.fragments.signal.BusSubscriber;
import lib.core.ui.controllers.fragments.signal.DeviceButtonSubscriber;

import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import nl.talririx.controllers.fragments.base.BaseFragment;
import nl.talririx.fmcore.data.model.reports.BaseReport;
import nl.talririx.fmcore.models.data.roadinfo.RoadInfoBundle;
import nl.talririx.fmcore.models.eventbuses.RoadInfoBus;
import nl.talririx.models.eventbuses.ConnectedDeviceBusKt;

public abstract class BaseSignalFragment<T extends BaseReport> extends BaseFragment {

    /**
     * With one thread, submitted tasks run one at a time in submission order.
     */
    public Executor executor = Executors.newSingleThreadExecutor();

    public abstract Location getLocation();

    public T report;

    public float minDistance = Float.MAX_VALUE;
    public boolean shouldUpdate = true;

    public abstract void updateUi();

    public abstract void onSpeedUpdate(float speed);

    public abstract void onDeviceConnectionChanged(boolean isConnected);

    public abstract void onRoadInfo(RoadInfoBundle roadInfo);

    public abstract void onAccuracyUpdate(float accuracy);

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if(savedInstanceState != null) {
            // The key is absent on first creation, so report stays null until a subclass sets it.
            if(savedInstanceState.containsKey("report")) {
                //noinspection unchecked
                this.report = (T)savedInstanceState.getParcelable("report");
            }
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // This stores null when no report has been set yet.
        outState.putParcelable("report", report);
    }

    @Override
    public void onStart() {
        super.onStart();

        addSubscription(RxBus.getInstance().subscribe(new BusSubscriber(this)));
        addSubscription(RoadInfoBus.getBusRoadInfo().subscribe(this::onRoadInfo));
        addSubscription(ConnectedDeviceBusKt.getBusDeviceButton().subscribe(new DeviceButtonSubscriber(this)));
    }

    @Override
    public void onStop() {
        super.onStop();
        // Clearing here pairs with subscribing in onStart, so a stop and restart does not stack
        // duplicate subscriptions.
        subscriptions.clear();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The public field is typed as Executor and may hold one that cannot be shut down.
        // shutdown lets queued tasks finish but rejects new ones.
        if (executor instanceof ExecutorService) {
            ((ExecutorService) executor).shutdown();
        }
    }
}
