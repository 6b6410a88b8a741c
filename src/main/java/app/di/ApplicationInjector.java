package app.di;

/**
 * The application's entry point into the component: Hilt_TalririxApplication casts the component
 * to it in onCreate, so a component that does not serve the application fails at start.
 * TalririxApplication has no injected fields, so it declares no inject method.
 */
public interface ApplicationInjector {
}
