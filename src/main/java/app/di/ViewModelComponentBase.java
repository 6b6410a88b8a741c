package app.di;

import app.generated.ScopeMarker;
import app.viewmodel.ViewModelFactoryHolder;

/**
 * Member-free; gathers the view-model entry point under the same scope marker.
 */
public abstract class ViewModelComponentBase implements ViewModelFactoryHolder.EntryPoint, ScopeMarker {
}
