/*
 * Holds four dependencies that the injector supplies through the @Inject constructor: an Android
 * Context, a TripRepositoryImpl, a VehicleProfileRepository and a CoroutineDispatcher. All fields
 * are final and public, so the holder is fixed after construction and callers read the fields
 * directly.
 */
package app.di3;

import android.content.Context;

import androidx.compose.runtime.internal.StabilityInferred;

import javax.inject.Inject;

import app.triphistory.data.TripRepositoryImpl;
import vehicle.profile.VehicleProfileRepository;
import kotlinx.coroutines.CoroutineDispatcher;

@StabilityInferred(parameters = 0)
public final class AppDependencies {

    public final Context context;

    public final TripRepositoryImpl repository;

    public final VehicleProfileRepository settingsStore;

    public final CoroutineDispatcher analytics;

    @Inject
    public AppDependencies(Context context, TripRepositoryImpl repository, VehicleProfileRepository settingsStore, CoroutineDispatcher analytics) {
        this.context = context;
        this.repository = repository;
        this.settingsStore = settingsStore;
        this.analytics = analytics;
    }
}
