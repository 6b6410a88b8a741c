package app.menu;

/**
 * The injector of MenuActivity that the activity component implements (app.di.ComponentBase).
 * MenuActivity has no injected fields, so it declares no members: MenuContextListener only casts
 * the component to it.
 */
public interface MenuEntryPoint {
}
