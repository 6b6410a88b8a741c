/*
 * Single-method contract that injects dependencies into a TalveRaMainActivity instance.
 */
package app.drararex.main;

import nl.talririx.features.talvera.main.TalveRaMainActivity;

public interface TalveRaInjector {
    void inject(TalveRaMainActivity talveRaMainActivity);
}
