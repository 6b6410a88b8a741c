/*
 * Logback server runner that hands each accepted client this runner's LoggerContext.
 */
package app.logging2;

import ch.qos.logback.classic.LoggerContext;
import ch.qos.logback.core.net.server.Client;
import ch.qos.logback.core.net.server.ConcurrentServerRunner;
import ch.qos.logback.core.net.server.ServerListener;

import java.util.concurrent.Executor;

public final class LogServerRunner extends ConcurrentServerRunner {
    @Override
    public final boolean configureClient(Client client) {
        ((ContextAwareClient) client).applyContext((LoggerContext) getContext());
        return true;
    }

    public LogServerRunner(ServerListener listener, Executor executor) {
        super(listener, executor);
    }
}
