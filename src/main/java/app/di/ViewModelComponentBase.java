/*
 * Marker base for the view-model component: declares no members and only combines Hilt's
 * view-model factories entry point with ScopeMarker.
 */
package app.di;

import app.generated.ScopeMarker;
import dagger.hilt.android.internal.lifecycle.HiltViewModelFactory;

public abstract class ViewModelComponentBase implements HiltViewModelFactory.ViewModelFactoriesEntryPoint, ScopeMarker,
        dagger.hilt.android.components.ViewModelComponent {
}
