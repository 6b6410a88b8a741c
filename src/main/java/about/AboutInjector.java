package about;

/**
 * The injector of the menu's AboutActivity that the activity component implements
 * (app.di.ComponentBase). The activity has no injected fields, so it declares no members: the
 * activity's context listener (activities.ContextAvailableListener, kind 1) only casts the
 * component to it.
 */
public interface AboutInjector {
}
