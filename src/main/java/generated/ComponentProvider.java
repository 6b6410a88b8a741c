package generated;

import dagger.hilt.internal.GeneratedComponentManager;

/**
 * An Android entry point (the application, an activity) that hands out its generated component.
 * It is Hilt's GeneratedComponentManager, so Hilt's EntryPoints and EntryPointAccessors find the
 * component through it.
 */
public interface ComponentProvider extends GeneratedComponentManager<Object> {
}
