package app.di;

import app.components.ActivityComponents;
import app.components.RetainedComponents;
import app.generated.ScopeMarker;

/**
 * Member-free; ApplicationComponent supplies every implementation these interfaces require.
 */
public abstract class ApplicationComponentBase implements ActivityComponents.Module, RetainedComponents.LifecycleEntry, ScopeMarker {
}
