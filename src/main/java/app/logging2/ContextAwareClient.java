package app.logging2;

import ch.qos.logback.classic.LoggerContext;
import ch.qos.logback.core.net.server.Client;

/// A socket client that receives the logger context from the server runner.
public interface ContextAwareClient extends Client {

    /**
     * Called from LogServerRunner.configureClient with the runner's context cast to LoggerContext.
     */
    void applyContext(LoggerContext loggerContext);
}
