/*
 * Hands out a new ClientBuilder tied to the given ClientComponent on each get call, so separate
 * sessions never share builder settings.
 */
package ble.scan;

import javax.inject.Provider;

public final class ClientProvider implements Provider {
    public final BleComponent.ClientComponent componentParam;

    public ClientProvider(BleComponent.ClientComponent componentParam) {
        this.componentParam = componentParam;
    }

    @Override
    public final Object get() {
        return this.componentParam.new ClientBuilder();
    }
}
