/*
 * Holds a final o_2 reference and a Config. Each instance also starts an empty ConcurrentHashMap,
 * keyed by ClassId, that several threads can update at once.
 */
package registry;

import app.geo.o_2;
import java.util.concurrent.ConcurrentHashMap;
import kotlin.reflect.jvm.internal.impl.name.ClassId;
import yc.j;

public final class ServiceRegistry {
    public final o_2 client;
    public final Config config;

    public final ConcurrentHashMap<ClassId, j> handlers;

    public ServiceRegistry(o_2 client, Config config) {
        this.client = client;
        this.config = config;
        handlers = new ConcurrentHashMap<>();
    }
}
