package achievements.ui2;

/**
 * Marker interface with no methods: the component HiltAchievementFragment casts to on first attach (the
 * fragment component, app.di.ActivityComponentBase, implements it). AchievementFragment has no injected field.
 */
public interface AchievementsEntryPoint {
}
