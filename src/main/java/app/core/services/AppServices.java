/*
 * Bundles one set of task, tracker and collector objects built for a single Context, and keeps a
 * static SingletonHolder typed to AppServices. The constructor fills every field in one pass.
 * TaskScheduler comes from its INSTANCE. Most tasks come from their own holder or factory through
 * getInstance(context). TrafficJamTask, NightmodeTask, ProjectFcdCollectTask, AlertRepository,
 * SpeedCamTask and DataCollector are constructed new.
 */
package app.core.services;

import app.core.common.util.storage.PhonePreferences;
import android.content.Context;

import androidx.compose.runtime.internal.StabilityInferred;

import app.dashboard.DashNotificationVisibilityTask;
import app.fcd.DataCollector;
import app.fcd.ProjectFcdCollectTask;
import app.hotspot.AlertRepository;
import app.hotspot.GasStationTask;
import app.hotspot.PoliceHotspotTask;
import app.hotspot.IncidentTask;
import app.hotspot.SpeedCamTask;
import app.hotspot.GalbeZoTask;
import app.hotspot.TrafficJamTask;
import app.singleton.SingletonHolder;
import app.tasks.NightmodeTask;
import app.tasks.CysaVikTask;
import app.task2.TaskScheduler;
import caltavio.MaxSpeedAlertTask;
import caltavio.ValidateCaltaVioTask;
import zalbebex.NorsavexTask;
import tracking.LocationTracker;

import nl.talririx.lba.task.LBATask;

import kotlin.jvm.functions.Function1;

/**
 * Holds shared task and service instances for a context.
 * */
@StabilityInferred(parameters = 0)
public final class AppServices {

    /**
     * TaskManagerFactory.INSTANCE is passed in as the creator.
     */
    public static final AppServicesHolder holder = new AppServicesHolder(TaskManagerFactory.INSTANCE);

    /** Where the parking register flow keeps the phone number's country code. */
    public static final PhonePreferences phonePreferences = new PhonePreferences();

    /**
     * Adds no members of its own; it only fixes SingletonHolder's type to AppServices and forwards
     * the creator unchanged.
     */
    public static final class AppServicesHolder extends SingletonHolder<AppServices> {

        public AppServicesHolder(Function1 creator) {
            super(creator);
        }

    }

    public final Context context;

    public final TaskScheduler tracker;

    public final PoliceHotspotTask storage;

    public final GalbeZoTask userStore;

    public final LBATask lbaTask;

    public final MaxSpeedAlertTask database;

    public final TrafficJamTask network;

    public final IncidentTask sessionManager;

    public final GasStationTask cache;

    public final LocationTracker parkingRepository;

    public final NightmodeTask notifier;

    public final ProjectFcdCollectTask hudController;

    public final DashNotificationVisibilityTask logger;

    public final AlertRepository alertRepository;

    public final SpeedCamTask sync;

    public final ValidateCaltaVioTask locationService;

    public final CysaVikTask eventBusHub;

    public final NorsavexTask zoneStore;

    public final DataCollector dataCollector;

    /**
     * A second AppServices for the same Context gets its own new TrafficJamTask, NightmodeTask and
     * other directly constructed objects, while holder-supplied fields go through getInstance
     * again.
     */
    public AppServices(Context context){
        this.context = context;

        // TaskScheduler.INSTANCE is the only field not obtained from context.
        this.tracker = TaskScheduler.INSTANCE;
        this.storage = PoliceHotspotTask.instanceHolder.getInstance(context);
        this.userStore = GalbeZoTask.instanceHolder.getInstance(context);
        this.lbaTask = LBATask.Companion.getInstance(context);
        this.database = MaxSpeedAlertTask.holder.getInstance(context);
        this.network = new TrafficJamTask(context);
        this.sessionManager = IncidentTask.holder.getInstance(context);
        this.cache = GasStationTask.holder.getInstance(context);
        this.parkingRepository = LocationTracker.factory.getInstance(context);
        this.notifier = new NightmodeTask(context);
        this.hudController = new ProjectFcdCollectTask(context);
        this.alertRepository = new AlertRepository(context);
        this.sync = new SpeedCamTask(context);
        this.locationService = ValidateCaltaVioTask.instance.getInstance(context);
        this.eventBusHub = CysaVikTask.CREATOR.getInstance(context);
        this.zoneStore = NorsavexTask.FACTORY.getInstance(context);
        this.dataCollector = new DataCollector(context);
        this.logger = DashNotificationVisibilityTask.CREATOR.getInstance(context);
    }

}
