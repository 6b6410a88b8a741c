/*
 * Injection target that HiltMapFragment casts its generated component to.
 */
package app.map2;

public interface MapFragmentInjector {
    void inject(MapFragment mapFragment);
}
