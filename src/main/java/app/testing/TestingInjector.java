package app.testing;

/**
 * The test activity's entry point into its activity component: HiltContextListener casts the
 * component to it. HiltTestActivity has no injected fields, so it declares no inject method.
 */
public interface TestingInjector {
}
