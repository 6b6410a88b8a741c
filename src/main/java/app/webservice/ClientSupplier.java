package app.webservice;

import nl.talririx.route_guidance.webclient.WebserviceClient;

public final class ClientSupplier implements za.a_2 {
    public final int kind;

    public ClientSupplier(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke() {
        // Only kind 0 yields a webservice client; every other kind throws.
        switch (this.kind) {
            case 0:
                return WebserviceClient.create();
            default:
                throw new IllegalStateException("No dimensions provided");
        }
    }
}
