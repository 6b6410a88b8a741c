/*
 * Declares the single call that Hilt_MainDrawerActivity.inject makes on its generated component.
 */
package nl.talririx.controllers.activities.main;

public interface MainDrawerActivity_GeneratedInjector {
    void injectMainDrawerActivity(MainDrawerActivity mainDrawerActivity);
}
