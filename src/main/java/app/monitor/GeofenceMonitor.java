/*
 * Connects three update sources to the client callback: a TripTracker reports entered and left
 * areas and sensor updates, a MessageLocationController's tracker reports warnings, and an
 * optional PushService delivers server messages that are parsed and fed back into the location
 * controller. Inner listener classes receive these events, keep the current area in the shared
 * AreaState, build telemetry JSON from sensor updates and submit notifier Runnables to one cached
 * thread pool, so every client callback runs off the event thread. stopMonitoring detaches the
 * listeners, location updates and location thread, and notifyError calls it after queueing the
 * error.
 */
package app.monitor;

import android.content.Context;
import android.os.HandlerThread;

import api.ClientCallback;
import api.PushConfig;
import api.SdkError;
import api.Warning;
import logging.Logger2;
import parsing.ServerMessageParser;
import push.PushService;
import app.push.RemoveListenerTask;
import app.push.TokenReceiver;
import sensor.SensorSample;
import sensor.SensorUpdate;
import telemetry.TelemetryJson;
import telemetry.DataSource;
import telemetry.Observation;
import telemetry.TripMeta;
import telemetry.TripUpload;
import app.trip.TripId;
import app.trip.TripListener;
import app.trip.TripTracker;
import app.wrongway.LocationForwarder;
import app.wrongway.MessageLocationController;
import app.wrongway.WrongWayListener;
import app.wrongway.WrongWayTracker;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

import org.json.JSONException;

/**
 * Monitors areas and forwards area, warning and telemetry updates to the client callback.
 */
public final class GeofenceMonitor {

    public static final Logger2 LOG = Logger2.instance;
    public static final String TAG = GeofenceMonitor.class.getSimpleName();

    /** Monitoring started; to avoid starting multiple times. */
    public boolean monitoring;

    public final StartupChecker startupChecker;
    /**
     * A cached pool hands each notifier to an idle or new thread, so notifications can run
     * concurrently and may reach the client in a different order than they were submitted.
     */
    public final ExecutorService executor = Executors.newCachedThreadPool();

    /**
     * State and data of current area.
     */
    public final AreaState areaState;

    public final TripTracker areaMonitor;
    /**
     * Kept as fields so stopMonitoring can remove exactly these instances from the providers'
     * listener lists.
     */
    public final AreaListener areaListener = new AreaListener();

    /** Update provider for warnings. */
    public final MessageLocationController locationSource;
    public final WarningListener warningListener = new WarningListener();

    /** Push service; only created if push is configured. */
    public PushService pushService;
    public final ServerMessageListener serverMessageListener = new ServerMessageListener();

    /**
     * App interface for area, warning, error and data callbacks.
     */
    public final ClientCallback callback;

    /**
     * @param config Configuration provided by app.
     */
    public GeofenceMonitor(
            final Context context, final Config2 config) {

        // The checker only stores context and config here; no check runs in the constructor.
        startupChecker = new StartupChecker(context, config);

        // better be strict on app API NullPointerException than risking to notify an unknown client
        config.getClass();
        areaState = new AreaState();

        callback = config.callback;

        // Copies the array so later changes to config.supportedCountries do not reach the
        // TripTracker.
        String[] countries = config.supportedCountries.clone();
        areaMonitor = new TripTracker(context, countries);

        locationSource = new MessageLocationController(context);

        PushConfig pushConfig = config.pushConfig;

        // Without push config pushService stays null, which stopMonitoring and StartupChecker both
        // test before using it.
        if(pushConfig != null) {
            pushService = new PushService(context, pushConfig);
        }
    }


    /**
     * Notifies the app about an error and stops the SDK.
     */
    public void notifyError(final SdkError error) {
        LOG.logError(TAG, "Notifying about error: " + error);

        // The error callback is only queued here while stopMonitoring below runs on this thread at
        // once, so the client may be called before or after monitoring has stopped.
        executor.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    callback.onError(error);

                } catch (Exception e) {
                    LOG.logErrorWithException(TAG, "Notifying error failed", e);
                }
            }
        });

        // stop SDK after notifying about error
        LOG.logError(TAG, "SDK will be stopped.");
        // If monitoring is already false this only logs a warning.
        stopMonitoring();
    }


    /**
     * Stops geofence monitoring.
     */
    public synchronized void stopMonitoring() {

        // The flag makes a second call harmless: it logs a warning and touches nothing.
        if (monitoring) {
            if (LOG.level <= 4) {
                LOG.logInfo(TAG, "Stopping to monitor");
            }

            areaMonitor.stop();
            areaMonitor.listeners.remove(areaListener);

            locationSource.tracker.listeners.remove(warningListener);

            // stop location updates and the location thread
            LocationForwarder forwarder = locationSource.locationListener;
            // Null checks allow stopping when location updates or the thread were never set up;
            // nulling the fields makes a later stop skip them.
            if (forwarder != null) {
                locationSource.locationManager.removeUpdates(forwarder);
                locationSource.locationListener = null;
            }

            HandlerThread thread = locationSource.handlerThread;
            if (thread != null) {
                thread.quit();
                locationSource.handlerThread = null;
            }

            locationSource.state = 1;

            if(pushService != null) {
                if(pushService.started) {
                    // Listener removal runs on its own thread, and only for a started service, so
                    // this synchronized method does not wait for it.
                    new Thread(new RemoveListenerTask(pushService)).start();
                }

                pushService.listeners.remove(serverMessageListener);
            }

            monitoring = false;

        } else {
            LOG.logWarning(
                    TAG, "WDW-SDK is already stopped. Please call startMonitoring() first.");
        }
    }


    /////////////////////////// Callbacks from providers ///////////////////////////

    public final class AreaListener implements TripListener {

        public final String tag = TripListener.class.getSimpleName();


        @Override
        public void onTripStarted(
                final TripId area, final String location, final String code) {

            if(LOG.level <= 4) {
                LOG.logInfo(tag, "Update area entered: " + area);
            }

            // notify about new area
            executor.execute(new AreaEnteredNotifier(GeofenceMonitor.this, area));

            // The area is added and obsolete trips are pruned, using the current time in ms,
            // inside one lock on the trips list, so other code locking it sees both changes
            // together.
            WrongWayTracker tracker = locationSource.tracker;
            synchronized (tracker.trips) {
                tracker.trips.add(area);
                tracker.removeObsoleteTrips(System.currentTimeMillis());
            }

            // store current area to be used within telemetry
            areaState.area = area;
            areaState.location = location;
            areaState.code = code;
            // Resetting sequence and firstUpdate restarts telemetry numbering and the time base
            // for the new area.
            areaState.sequence = 0;
            areaState.firstUpdate = null;
        }

        @Override
        public void onTripEnded(final TripId area) {

            if(LOG.level <= 4) {
                LOG.logInfo(tag, "Update area left: " + area);
            }

            // reset all data of the area
            areaState.sequence = 0;
            // The area fields are cleared before the left notifier is queued, so a sensor update
            // arriving afterwards produces no telemetry for the old area.
            areaState.area = null;
            areaState.location = null;
            areaState.code = null;
            areaState.firstUpdate = null;

            // notify about left area
            executor.execute(new AreaLeftNotifier(GeofenceMonitor.this, area));
        }

        @Override
        public void onError(final SdkError error) {
            // Any tracker error stops monitoring through notifyError.
            notifyError(error);
        }

        @Override
        public void onSensorChanged(final SensorUpdate update) {

            if(LOG.level <= 4) {
                LOG.logInfo(tag, "Updated Rotation: " + update.rotations);
                LOG.logInfo(tag, "Updated Acc: " + update.accelerations);
                LOG.logInfo(tag, "Updated Loc: " + update.location);
            }

            // Stays null when no area is active, and then nothing is sent.
            TripUpload payload = null;

            // Telemetry needs all three fields set by onTripStarted; onTripEnded clears them.
            if(areaState.area != null && areaState.location != null && areaState.code != null) {
                // The body runs once and leaves at the break.
                for (;;) {
                    // The first update in an area becomes the time base for all later timestamps
                    // there.
                    if(areaState.firstUpdate == null) {
                        areaState.firstUpdate = update;
                    }

                    // keep both lists in sync
                    int n = Math.min(update.accelerations.size(), update.rotations.size());

                    // n is the smaller list size, e.g. 10 accelerations and 8 rotations give n =
                    // 8, and Observation receives it alongside both copied lists.
                    ArrayList<SensorSample> accs = new ArrayList<>();
                    ArrayList<SensorSample> gyrs = new ArrayList<>();

                    // Each element is cast to SensorSample; any other element type throws
                    // ClassCastException out of this method.
                    for (Object acc : update.accelerations) {
                        accs.add((SensorSample) acc);
                    }

                    for (Object gyr : update.rotations) {
                        gyrs.add((SensorSample) gyr);
                    }

                    // time of the first update within the current area
                    long time = areaState.firstUpdate.location.getTime();


                    // add delta-t from first update location to current location in ms
                    time += TimeUnit.NANOSECONDS.toMillis(
                            update.location.getElapsedRealtimeNanos()
                                    - areaState.firstUpdate.location.getElapsedRealtimeNanos());

                    // create timestamp
                    Date date = new Date(time);
                    // The time is the first location's wall-clock time plus the elapsed-realtime
                    // delta: first at getTime 1_000_000 ms and 5_000_000_000 ns, current at
                    // 7_500_000_000 ns, gives 1_002_500 ms; the formatted date is cut to 23
                    // characters and Z appended.
                    String timestamp = areaState.dateFormat.format(date).substring(0, 23) + "Z";


                    // The sequence numbers observations within one area as 0, 1, 2 and so on.
                    Observation observation =
                            new Observation(
                                    timestamp, areaState.sequence, n, update.location, gyrs, accs);


                        TripMeta meta = new TripMeta(
                                areaState.area.uniqueTripId.toString(),
                                    areaState.fleetId, areaState.location, areaState.code);

                        payload = new TripUpload(
                                meta, DataSource.DEFAULT,
                                Arrays.asList(observation));


                    // Incremented only once a payload has been built.
                    areaState.sequence++;
                    break;
                }
            }

            if (payload != null) {
                try {
                    // JSON conversion runs on the sensor thread and only delivery goes to the
                    // executor; on JSONException this update is dropped, and since sequence was
                    // already incremented the next observation skips a number.
                    String message = TelemetryJson.toJson(payload);
                    executor.execute(new DataNotifier(GeofenceMonitor.this, message));

                } catch (JSONException e) {
                    LOG.logError(
                            tag, "Failed to generate JSON output: " + e.getMessage());
                }
            }
        }
    }

    /**
     * Callbacks from warning provider.
     */
    public final class WarningListener implements WrongWayListener {

        @Override
        public void onStateChanged(Warning warning) {
            // Each warning state change gets its own notifier on the executor.
            executor.execute(new WarningNotifier(GeofenceMonitor.this, warning));
        }
    }

    /**
     * Callbacks from push service.
     */
    public final class ServerMessageListener implements TokenReceiver {

        public final String tag = TokenReceiver.class.getSimpleName();

        @Override
        public void receiveToken(String message) {

            if(LOG.level <= 4) {
                LOG.logInfo(tag, "Update serverMessage: " + message);
            }

            try {
                // The parsed message goes to the location controller with a null second argument;
                // invalid JSON is logged and the message dropped.
                locationSource.handleUpdate(ServerMessageParser.parse(message), null);

            } catch(JSONException e) {
                LOG.logError(tag, "Servermessage contains invalid JSON format");
            }
        }
    }
}
