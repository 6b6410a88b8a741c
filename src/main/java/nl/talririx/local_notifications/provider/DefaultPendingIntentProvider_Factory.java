/*
 * Builds DefaultPendingIntentProvider instances for Dagger from a Context provider. get reads the
 * provider and delegates to newInstance, so code that already holds a Context can call newInstance
 * directly and get the same construction.
 */
package nl.talririx.local_notifications.provider;

import android.content.Context;

import dagger.internal.Factory;

public final class DefaultPendingIntentProvider_Factory implements Factory {
    private final javax.inject.Provider<Context> contextProvider;

    public DefaultPendingIntentProvider_Factory(javax.inject.Provider<Context> provider) {
        this.contextProvider = provider;
    }

    public static DefaultPendingIntentProvider_Factory create(javax.inject.Provider<Context> provider) {
        return new DefaultPendingIntentProvider_Factory(provider);
    }

    public static DefaultPendingIntentProvider newInstance(Context context) {
        return new DefaultPendingIntentProvider(context);
    }

    @Override
    public DefaultPendingIntentProvider get() {
        // A new DefaultPendingIntentProvider is made on each call.
        return newInstance(this.contextProvider.get());
    }
}
