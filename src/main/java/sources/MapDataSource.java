package sources;

import javax.inject.Inject;

/** The map screen's data source, injected into its view model (MapboxMapViewModel). */
public final class MapDataSource {
    @Inject
    public MapDataSource() {
    }
}
