package app.generated;

import dagger.hilt.internal.GeneratedComponent;

/**
 * Marks the hand-wired components (AppComponent and the activity, view-model and retained ones) as
 * generated components, which Hilt's EntryPoints casts to the entry point asked for.
 */
public interface ScopeMarker extends GeneratedComponent {
}
