package app.map2;

/**
 * Called from HiltMapFragment.onAttach, at most once per fragment instance.
 */
public interface FragmentInjector {
    void inject(MapFragment mapFragment);
}
