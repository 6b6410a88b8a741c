/*
 * Onboarding screen for parking that copies an electric-vehicle flag from its launch intent into
 * the view model. It renders the view model's state through a lifecycle-bound collector and reacts
 * to window insets and night-mode events. The view model is resolved lazily from three small
 * providers that read this activity's store, factory and creation extras, so nothing is looked up
 * until onCreate first asks for it.
 */
package nl.talririx.controllers.activities.parking.onboarding;

import a1.ViewFinder;

import android.content.Intent;
import android.os.BaseBundle;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.ViewModelLazy;

import androidx.core.view.ViewCompat;

import nl.talririx.controllers.activities.roadassist.BusValueAction;

import databinding.ParkingOnboardingBinding;

import kotlinx.coroutines.flow.StateFlow;

import helpers.ActivityHelper;

import lifecycleflow.LifecycleFlowCollector;

import nl.talririx.R;
import nl.talririx.controllers.activities.base.BaseViewBindingActionBarActivity;
import nl.talririx.fmcore.models.eventbuses.NightmodeBus;
import nl.talririx.fmcore.views.nightmode.NightmodeConstraintLayout;
import nl.talririx.views.nightmode.NightmodeToolbar;

import onboardingui.InsetsListener;
import onboardingui.OnboardingCollector;

import app.eventbus.EventBusSubscription;

import onboarding.ParkingOnboardingViewModel;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;

import androidx.viewbinding.ViewBinding;

public final class ParkingOnboardingActivity extends BaseViewBindingActionBarActivity {
    public static final int DEFAULT_INDEX = 0;

    /**
     * Resolves the view model on the first getValue and caches it, so later calls return the same
     * instance from this activity's store.
     */
    public final ViewModelLazy viewModelLazy;
    public ActivityHelper activityHelper;

    public ParkingOnboardingActivity() {
        ViewModelFactoryProvider factoryProducer = new ViewModelFactoryProvider(this);
        // The providers only hold this activity and are invoked on first access, so the store and
        // the factory are not touched during construction.
        this.viewModelLazy = new ViewModelLazy<>(Reflection.getOrCreateKotlinClass(ParkingOnboardingViewModel.class), new ViewModelStoreProvider(this), factoryProducer, new CreationExtrasProvider(this));
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // isEv is set on every create, including recreations, from the same launch intent.
        ParkingOnboardingViewModel viewModel = (ParkingOnboardingViewModel) this.viewModelLazy.getValue();
        Intent intent = getIntent();
        // Stays false when there is no intent, no extras or no isEV entry.
        boolean isEv = false;
        if (intent != null) {
            BaseBundle extras = intent.getExtras();
            if (extras != null) {
                isEv = extras.getBoolean("isEV", false);
            }
        }
        viewModel.isEv = isEv;
        StateFlow stateFlow = ((ParkingOnboardingViewModel) this.viewModelLazy.getValue()).state;
        OnboardingCollector onboardingCollector = new OnboardingCollector(this, null);
        Lifecycle lifecycle = getLifecycle();
        Intrinsics.checkNotNullExpressionValue(lifecycle, "lifecycleOwner.lifecycle");
        // Collects the view model state bound to this activity's lifecycle
        new LifecycleFlowCollector<>(lifecycle, stateFlow, onboardingCollector);
        // getBinding is cast to the type that createBinding returns, and insets that reach the
        // root are passed to InsetsListener.
        NightmodeConstraintLayout root = ((ParkingOnboardingBinding) getBinding()).getRoot();
        Intrinsics.checkNotNullExpressionValue(root, "binding.root");
        ViewCompat.setOnApplyWindowInsetsListener(root, new InsetsListener(this));
        EventBusSubscription subscribe = NightmodeBus.getBusNightmodeActive().subscribe(new BusValueAction(this, 3));
        Intrinsics.checkNotNullExpressionValue(subscribe, "busNightmodeActive.subsc…e\n            }\n        }");
        // Handing the subscription to addSubscription gives the activity ownership of it, instead
        // of leaving it in a local variable.
        addSubscription(subscribe);
    }

    @Override
    public final ViewBinding createBinding() {
        // Inflated without a parent, so the inflated view becomes the binding's root.
        View inflate = getLayoutInflater().inflate(R.layout.activity_parking_onboarding, null, false);
        int id = R.id.parkingOnboardingToolbar;
        NightmodeToolbar nightmodeToolbar = (NightmodeToolbar) ViewFinder.find(inflate, id);
        // The toolbar is the one required child; if it is absent, its resource name goes into the
        // exception message.
        if (nightmodeToolbar != null) {
            return new ParkingOnboardingBinding((NightmodeConstraintLayout) inflate, nightmodeToolbar);
        }
        String resourceName = inflate.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final Toolbar getToolbar() {
        NightmodeToolbar nightmodeToolbar = ((ParkingOnboardingBinding) getBinding()).parkingOnboardingToolbar;
        Intrinsics.checkNotNullExpressionValue(nightmodeToolbar, "binding.parkingOnboardingToolbar");
        return nightmodeToolbar;
    }
}
