package app.dallario;

/**
 * Marker interface with no methods: the component InjectableFragment casts to on first attach (the activity
 * component, app.di.ActivityComponentBase, implements it).
 */
public interface TalveRaEntry {
}
