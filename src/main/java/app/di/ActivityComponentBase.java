/*
 * Declares no members: it only combines the Hilt fragment-component type and the fragment entry
 * points into one abstract type, and ActivityInjector supplies the injection and factory methods
 * these interfaces require.
 */
package app.di;

import achievements.ui2.AchievementsEntryPoint;
import app.ble.pairing.ConnectedEntryPoint;
import app.ble.pairing.ConnectedFragmentEntryPoint;
import app.ble.pairing.ProDeviceEntryPoint;
import app.dashboard2.Marker2;
import app.dialogs4.DialogInjector;
import app.generated.ScopeMarker;
import app.map2.MapFragmentInjector;
import app.talvera.settings.FragmentInjector;
import app.talvera.settings.SettingsComponent;
import app.talvera.settings.SettingsEntryPoint;
import app.talvera.ui.EntryPointHolder;
import app.talvera.ui.FragmentComponent;
import app.dallario.TalveRaEntry;
import app.cydetra.TalveRaActivityEntry;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import nl.talririx.features.talvera.activation.TalveRaActivatedFragmentComponent;
import quaradex.OverviewEntryPoint;

/**
 * Two unrelated interfaces are named FragmentComponent; the Hilt one is written fully qualified
 * and the imported app.talvera.ui one plain, so editing imports must keep them apart.
 */
public abstract class ActivityComponentBase implements DefaultViewModelFactories.FragmentEntryPoint, dagger.hilt.android.components.FragmentComponent, ScopeMarker, DialogInjector,
        AchievementsEntryPoint, ConnectedFragmentEntryPoint, ProDeviceEntryPoint,
        ConnectedEntryPoint, TalveRaActivatedFragmentComponent,
        TalveRaEntry, SettingsEntryPoint, SettingsComponent, FragmentInjector,
        OverviewEntryPoint, TalveRaActivityEntry, Marker2,
        MapFragmentInjector,
        EntryPointHolder,
        FragmentComponent {
}
