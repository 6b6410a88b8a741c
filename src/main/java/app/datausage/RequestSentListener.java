package app.datausage;

import android.net.Uri;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import nl.talririx.models.data.datausage.Host;

/**
 * The data usage service's listener on the "RequestSent" bus (CarSessionHolder.buildRequest sends
 * each request's URL): counts the request for its host, which the high-usage event reports.
 */
public final class RequestSentListener implements Function1<Object, Unit> {
    public final DataUsageService service;

    public RequestSentListener(DataUsageService service) {
        this.service = service;
    }

    @Override
    public Unit invoke(Object url) {
        String hostname = url != null ? Uri.parse(url.toString()).getHost() : null;
        if (hostname == null) {
            return Unit.INSTANCE;
        }
        synchronized (service.hosts) {
            for (Host host : service.hosts) {
                if (host.getHostname().equals(hostname)) {
                    host.setAmountOfRequests(host.getAmountOfRequests() + 1);
                    return Unit.INSTANCE;
                }
            }
            service.hosts.add(new Host(hostname, 1));
        }
        return Unit.INSTANCE;
    }
}
