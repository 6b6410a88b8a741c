package nl.talririx.controllers.activities.route;

import a1.ViewFinder;

import kotlinx.coroutines.channels.ChannelKt;

import android.app.Application;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.MutableLiveData;

import app.main.ui.LiveDataFunctionObserver;

import java.util.List;

import javax.inject.Inject;

import rx.Subscription;

import kotlin.collections.EmptyList;

import nl.talririx.fmcore.data.databases.DestinationDatabase;
import nl.talririx.fmcore.data.model.StringParam;
import nl.talririx.fmcore.models.data.destinations.Destination;

import kotlinx.coroutines.channels.BufferOverflow;

import kotlin.jvm.internal.Intrinsics;

import text.Analytics;

import app.permissions.PermissionChecker;

import prostatus.ProStatus;

import app.contacts.ContactDestinationSource;
import app.lookup.ChainedLookup;
import app.lookup.NavigationDestinationsSource;

import kotlinx.coroutines.Job;


import kotlinx.coroutines.channels.Channel;

import kotlinx.coroutines.flow.Flow;

public final class RouteActivityViewModel extends ViewModel {
    public final Application application;
    public final NavigationDestinationsSource contactsRepository;
    public final MutableLiveData<List<Destination>> destinationsLiveData;
    public final MutableLiveData<Boolean> hasContactsPermission;
    public final NavigationDestinationsSource recentRepository;

    public boolean routeRequested;
    public Subscription routeSubscription;
    public final MutableLiveData<Integer> selectedIndex;
    public final MediatorLiveData<DefaultList> uiState;
    public boolean pinEnabled;
    public boolean pinClicked;
    public boolean recentsTracked;
    public boolean contactsTracked;
    public final PermissionChecker permissionsManager;
    public final ProStatus proStatus;
    public final MutableLiveData<List<Destination>> recentDestinations;
    public final Channel<Object> searchChannel;
    public final Flow<Object> searchFlow;
    public final MutableLiveData<Boolean> isLoading;
    public final MutableLiveData<Boolean> isSearching;
    /** Set while the location-settings dialog of the search screen is open, so it is shown again after recreation. */
    public boolean isSettingsDialogPending;
    /** Set while the contacts consent dialog of the search screen is open, so it is shown again after recreation. */
    public boolean isConsentDialogPending;
    /** Whether the search screen logs its first result click; that click is logged once (isSearchClickTracked). */
    public boolean isSearchTrackingEnabled;
    public boolean isSearchClickTracked;
    /** Width of the search screen's results sheet, for the screens laid out beside it. */
    public final MutableLiveData<Integer> bottomSheetWidth = new MutableLiveData<>();
    /** The running search of the route screen's search field (RouteActivity cancels it for each new text). */
    public Job searchJob;

    @Inject
    public RouteActivityViewModel(Application application, ContactDestinationSource contactsRepository, ChainedLookup recentRepository, ProStatus proStatusChecker) {
        this.application = application;
        this.contactsRepository = contactsRepository;
        this.recentRepository = recentRepository;
        this.permissionsManager = PermissionChecker.INSTANCE;
        this.proStatus = proStatusChecker;
        // The contacts entry is enabled only if READ_CONTACTS is granted and the user is pro. Both
        // are read once here, at construction.
        hasContactsPermission = new MutableLiveData<>(Boolean.valueOf(permissionsManager.hasPermission(application, "android.permission.READ_CONTACTS") && proStatusChecker.isPro(application)));
        MutableLiveData<List<Destination>> recentList = new MutableLiveData<>(EmptyList.INSTANCE);
        this.recentDestinations = recentList;
        // destinationsLiveData and recentDestinations are the same object, so a value posted to
        // one is seen through the other.
        this.destinationsLiveData = recentList;
        this.selectedIndex = new MutableLiveData<>(Integer.valueOf(0));
        // Combines the contacts permission and the recent destinations into one list state.
        MediatorLiveData<DefaultList> mediator = new MediatorLiveData<>();
        mediator.addSource(this.hasContactsPermission, new LiveDataFunctionObserver(new PermissionObserver(mediator)));
        // Both sources feed the same mediator, so uiState is rebuilt when either the permission
        // flag or the stored recent destinations change.
        mediator.addSource(DestinationDatabase.Companion.getInstance(application).destinationDao().observeRecent(), new LiveDataFunctionObserver(new RecentObserver(mediator)));
        this.uiState = mediator;
        this.searchChannel = ChannelKt.Channel(-2, BufferOverflow.SUSPEND, null);
        this.searchFlow = ViewFinder.toFlow(this.searchChannel);
        this.isLoading = new MutableLiveData<>(Boolean.FALSE);
        this.isSearching = new MutableLiveData<>(Boolean.FALSE);
    }

    /** The default list state (uiState), under the name the search screen observes it by. */
    public final MediatorLiveData<DefaultList> getSearchState() {
        return this.uiState;
    }

    /** The one-off events of the search channel, as a flow (the search screen collects them as events). */
    public final Flow<Object> getEvents() {
        return this.searchFlow;
    }

    /** The contacts entry's check (pro, as the constructor reads it), under the name the search screen asks it by. */
    public final ProStatus getContactsSettings() {
        return this.proStatus;
    }

    public final Application getContext() {
        return this.application;
    }

    /** A quick route was asked for from the search screen. */
    public final void onRouteRequested() {
        this.routeRequested = true;
    }

    public final void onPinClicked() {
        // The pin click is tracked at most once per view model, and only while pinEnabled is set;
        // later clicks do nothing.
        if (this.pinEnabled && !this.pinClicked) {
            Analytics.track("route search", new StringParam("pin clicked", "true"));
            this.pinClicked = true;
        }
    }

    /**
     * Value holder for the list state. Two instances are equal when both fields match, which lets
     * observers tell a real change from a repeat.
     */
    public static final class DefaultList {
        public final boolean contactsListItemEnabled;
        public final List<Destination> recentDestinations;

        public DefaultList(boolean contactsListItemEnabled, List<Destination> recentDestinations) {
            // recentDestinations must not be null; pass an empty list when there are no recents.
            Intrinsics.checkNotNullParameter(recentDestinations, "recentDestinations");
            this.contactsListItemEnabled = contactsListItemEnabled;
            this.recentDestinations = recentDestinations;
        }

        @Override
        public final String toString() {
            StringBuilder sb = new StringBuilder();
            sb.append("DefaultList(contactsListItemEnabled=").append(this.contactsListItemEnabled).append(", recentDestinations=");
            sb.append(this.recentDestinations).append(')');
            return sb.toString();
        }

        @Override
        public final boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof DefaultList)) {
                return false;
            }
            DefaultList defaultList = (DefaultList) obj;
            if (this.contactsListItemEnabled != defaultList.contactsListItemEnabled) {
                return false;
            }
            return Intrinsics.areEqual(this.recentDestinations, defaultList.recentDestinations);
        }

        @Override
        public final int hashCode() {
            int enabled = this.contactsListItemEnabled ? 1 : 0;
            // The factor is always 0 or 1, so the hash is the list hash plus 31 when enabled and
            // the list hash alone otherwise. For example, a list hash of 100 gives 131 or 100.
            // This matches equals.
            int result = (enabled != 0 ? 1 : enabled) * 31;
            return this.recentDestinations.hashCode() + result;
        }
    }

    /**
     * The states are singletons, so they can be compared by identity.
     */
    public abstract static class ListState {

        public static final class Empty extends ListState {
            public static final Empty INSTANCE = new Empty();
        }

        public static final class Loading extends ListState {
            public static final Loading INSTANCE = new Loading();
        }
    }
}
