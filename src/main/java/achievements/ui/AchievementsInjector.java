package achievements.ui;

/**
 * Marker interface with no methods: the component ActivityContextListener casts to when
 * AchievementsActivity's context becomes available (the activity component, app.di.ComponentBase,
 * implements it). AchievementsActivity has no injected field.
 */
public interface AchievementsInjector {
}
