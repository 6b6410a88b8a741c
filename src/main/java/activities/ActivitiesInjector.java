package activities;

/**
 * The injector of NorsavexActivity that the activity component implements (app.di.ComponentBase).
 * The activity has no injected fields, so it declares no members: the activity's Hilt base only
 * checks that the component is one.
 */
public interface ActivitiesInjector {
}
