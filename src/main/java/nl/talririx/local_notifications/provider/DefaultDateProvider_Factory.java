/*
 * Hands Dagger DefaultDateProvider instances through one shared factory object, since the provider
 * takes no dependencies.
 */
package nl.talririx.local_notifications.provider;

import dagger.internal.Factory;

public final class DefaultDateProvider_Factory implements Factory {

    public static final class InstanceHolder {
        /**
         * The nested holder class delays creating this instance until getInstance first runs, and
         * JVM class initialization makes exactly one.
         */
        private static final DefaultDateProvider_Factory INSTANCE = new DefaultDateProvider_Factory();

        private InstanceHolder() {
        }

        public static DefaultDateProvider_Factory getInstance() {
            return INSTANCE;
        }
    }

    public static DefaultDateProvider_Factory create() {
        return InstanceHolder.getInstance();
    }

    public static DefaultDateProvider newInstance() {
        return new DefaultDateProvider();
    }

    @Override
    public DefaultDateProvider get() {
        // Returns a new DefaultDateProvider on every call; only the factory is shared.
        return newInstance();
    }
}
