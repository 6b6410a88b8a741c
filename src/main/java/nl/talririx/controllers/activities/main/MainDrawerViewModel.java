/*
 * Gives the main drawer screen the fleet company as LiveData and the current internet connection
 * state. The constructor takes shared FleetCompanyManager and FleetRepository instances, then
 * subscribes to InternetConnectionMonitor and keeps the subscription in a SubscriptionManager so
 * onCleared can cancel it. Until the first update arrives the connection reads as NO_INTERNET.
 */
package nl.talririx.controllers.activities.main;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;

import app.core.common.data.network.InternetConnection;
import app.core.common.data.network.InternetConnectionMonitor;
import app.core.common.data.subscriptions.SubscriptionManager;
import app.core.repositories.FleetRepository;
import app.core.services.fleet.FleetCompanyManager;

import kotlin.jvm.internal.Intrinsics;

import nl.talririx.models.fleet.FleetCompany;

import rx.Subscription;
import rx.functions.Action1;

public final class MainDrawerViewModel extends AndroidViewModel {
    private final FleetCompanyManager fleetCompanyManager;
    private final LiveData<FleetCompany> fleetCompany;
    private final FleetRepository fleetRepository;
    private InternetConnection internetConnection;
    /**
     * Starts true; the screen reads and writes it through the getter and setter below, and this
     * class itself never changes it afterwards.
     */
    private boolean shouldShowFleetConnectionErrorMessage;
    /**
     * Holds every subscription opened by this model so that onCleared releases them together.
     */
    private final SubscriptionManager subscriptionManager = new SubscriptionManager();

    public MainDrawerViewModel(Application application) {
        super(application);
        Intrinsics.checkNotNullExpressionValue(application, "application");
        this.fleetCompanyManager = FleetCompanyManager.holder.getInstance(application);
        this.fleetRepository = FleetRepository.holder.getInstance(application);
        this.internetConnection = InternetConnection.NO_INTERNET;
        this.shouldShowFleetConnectionErrorMessage = true;
        // Holds the repository's own LiveData object, so observers of getFleetCompany see the
        // repository's updates directly.
        this.fleetCompany = this.fleetRepository.fleetCompany;
        Subscription subscription = InternetConnectionMonitor.observe().a(new Action1<InternetConnection>() {
            @Override
            public final void call(InternetConnection connection) {
                MainDrawerViewModel.this.setInternetConnection(connection);
            }
        });
        // Without this registration, onCleared would leave the monitor still calling
        // setInternetConnection on a cleared model.
        this.subscriptionManager.subscriptions.add(subscription);
    }

    public final void checkFleetConnection() {
        FleetCompanyManager.checkConnectionWithDefaults(this.fleetCompanyManager, null, true, 1);
    }

    public final LiveData<FleetCompany> getFleetCompany() {
        return this.fleetCompany;
    }

    public final boolean getHasInternetConnection() {
        // True only for INTERNET, so NO_INTERNET and any other state both give false.
        return this.internetConnection == InternetConnection.INTERNET;
    }

    public final InternetConnection getInternetConnection() {
        return this.internetConnection;
    }

    public final boolean getShouldShowFleetConnectionErrorMessage() {
        return this.shouldShowFleetConnectionErrorMessage;
    }

    @Override
    public void onCleared() {
        super.onCleared();
        // Stops the connection updates once the model is no longer in use.
        this.subscriptionManager.unsubscribeAll();
    }

    public final void setInternetConnection(InternetConnection internetConnection) {
        Intrinsics.checkNotNullExpressionValue(internetConnection, "<set-?>");
        this.internetConnection = internetConnection;
    }

    public final void setShouldShowFleetConnectionErrorMessage(boolean shouldShowFleetConnectionErrorMessage) {
        this.shouldShowFleetConnectionErrorMessage = shouldShowFleetConnectionErrorMessage;
    }
}
