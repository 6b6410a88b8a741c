/*
 * Marker base for the activity-retained component; it declares nothing, and ApplicationComponent
 * supplies the activity-component builder and the retained lifecycle these entry points require.
 */
package app.di;

import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint;
import app.generated.ScopeMarker;

public abstract class ApplicationComponentBase implements ActivityComponentManager.ActivityComponentBuilderEntryPoint,
        HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint, ScopeMarker, ActivityRetainedComponent {
}
