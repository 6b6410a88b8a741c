/*
 * Kotlin Function0 whose invoke returns WebserviceClient.create() when kind is 0 and throws
 * IllegalStateException for any other kind.
 */
package app.webservice;

import kotlin.jvm.functions.Function0;
import nl.talririx.route_guidance.webclient.WebserviceClient;

public final class ClientSupplier implements Function0 {
    public final int kind;

    public ClientSupplier(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return WebserviceClient.create();
            default:
                throw new IllegalStateException("No dimensions provided");
        }
    }
}
