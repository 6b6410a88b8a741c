/*
 * Gathers the application-wide entry points, among them parking repositories, trip history,
 * scheduled notifications, the boot receiver registry and What's New dependencies, into one
 * abstract singleton-scoped type. It declares no members of its own; a concrete subclass must
 * implement every accessor and inject method these interfaces declare, and callers reach those
 * through the listed entry-point interfaces.
 */
package app.di;

import javax.inject.Singleton;

import dagger.hilt.android.flags.FragmentGetContextFix;
import app.boot.BootReceiverRegistry;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint;
import dagger.hilt.android.internal.managers.ServiceComponentManager;
import app.data.source.DataSourceProvider;
import app.datasource.SourceProvider;
import app.generated.ScopeMarker;
import app.providers.DataProvider;
import app.suggest.SuggestDataProvider;
import app.norsavex.NorsavexPreferencesProvider;
import app.talvera.notifications.TripActionReceiverCallback;
import nl.talririx.lba.di.LBAEntryPoints;
import nl.talririx.local_notifications.di.ScheduledNotificationsEntryPoints;
import nl.talririx.services.autostart.AutoStartDetectionService_GeneratedInjector;
import nl.talririx.parking.di.CustomerRepositoryEntryPoint;
import nl.talririx.parking.di.LicensePlateRepositoryEntryPoint;
import nl.talririx.parking.di.LocationRepositoryEntryPoint;
import nl.talririx.parking.di.ParkingDatabaseEntryPoint;
import nl.talririx.parking.di.SessionRepositoryEntryPoint;
import nl.talririx.triphistory.di.TripHistoryEntryPoints;
import whatsnew.api.WhatsNewDependencies;

@Singleton
public abstract class AppComponent2 implements FragmentGetContextFix.FragmentGetContextFixEntryPoint,
        HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint,
        ServiceComponentManager.ServiceComponentBuilderEntryPoint,
        ScopeMarker,
        ApplicationInjector, SuggestDataProvider, SourceProvider, DataSourceProvider, NorsavexPreferencesProvider, DataProvider, TripActionReceiverCallback,
        LBAEntryPoints,
        ScheduledNotificationsEntryPoints,
        CustomerRepositoryEntryPoint,
        LicensePlateRepositoryEntryPoint,
        LocationRepositoryEntryPoint,
        ParkingDatabaseEntryPoint,
        SessionRepositoryEntryPoint,
        BootReceiverRegistry,
        TripHistoryEntryPoints, WhatsNewDependencies,
        AutoStartDetectionService_GeneratedInjector {
}
