/*
 * Injects fields into TalveRaSettingsFragment, ReportOnTwoWhatsNewDialog and MapFragment, and
 * passes view-model factory requests on to the owning ActivityComponent. It keeps the two
 * components given to its constructor and builds nothing else.
 */
package app.di;

import androidx.annotation.NonNull;

import app.dialogs4.ReportOnTwoWhatsNewDialog;
import app.map2.MapFragment;
import app.featureflags.FeatureAccessChecker;
import app.talvera.settings.TalveRaSettingsFragment;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

public final class ActivityInjector extends ActivityComponentBase {
    @NonNull
    public final AppComponent component;

    @NonNull
    public final ActivityComponent activityComponent;

    @Override
    public final void injectFragment(@NonNull TalveRaSettingsFragment instance) {
        // A new FeatureAccessChecker per fragment, separate from the one given to
        // LauncherActivity.
        instance.proStatusProvider = new FeatureAccessChecker();
    }

    @Override
    public final void inject(@NonNull ReportOnTwoWhatsNewDialog instance) {
        instance.preferencesRepository = this.component.getSource();
    }

    @Override
    public final void inject(@NonNull MapFragment instance) {
        instance.proFeatureProvider = this.component.createSchedulerService();
    }

    @Override
    @NonNull
    public final DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
        // Delegates instead of building its own, so fragments get a factory built from the same
        // key names as their activity.
        return this.activityComponent.getHiltInternalFactoryFactory();
    }

    public ActivityInjector(@NonNull final AppComponent appComponent, @NonNull final ActivityComponent activityComponent) {
        super();
        this.component = appComponent;
        this.activityComponent = activityComponent;
    }
}
