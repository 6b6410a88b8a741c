package quaradex;

/**
 * Marker interface with no methods: the component BaseHiltFragment casts to on first attach (the activity
 * component, app.di.ActivityComponentBase, implements it).
 */
public interface OverviewEntryPoint {
}
