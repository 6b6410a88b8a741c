package app.cydetra;

/**
 * Marker interface with no methods: the component ViewBindingHiltFragment casts to on first attach (the activity
 * component, app.di.ActivityComponentBase, implements it).
 */
public interface TalveRaActivityEntry {
}
