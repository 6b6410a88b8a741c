/*
 * Sets the service's proStatusProvider to a new FeatureAccessChecker;
 * Hilt_AutoStartDetectionService calls this default method once, before onCreate, through the
 * application's entry point.
 */
package nl.talririx.services.autostart

import app.featureflags.FeatureAccessChecker
import dagger.hilt.EntryPoint
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent

/** Member injection of AutoStartDetectionService, which the application component provides. */
@EntryPoint
@InstallIn(SingletonComponent::class)
interface AutoStartDetectionService_GeneratedInjector {
    fun injectAutoStartDetectionService(service: AutoStartDetectionService) {
        service.proStatusProvider = FeatureAccessChecker()
    }
}
