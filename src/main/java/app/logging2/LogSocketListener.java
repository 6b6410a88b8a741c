/*
 * Logback server socket listener that wraps each accepted socket in a LogSocketClient, passing the
 * given string along unchanged.
 */
package app.logging2;

import ch.qos.logback.core.net.server.Client;
import ch.qos.logback.core.net.server.ServerSocketListener;

import java.net.ServerSocket;
import java.net.Socket;

public final class LogSocketListener extends ServerSocketListener {

    @Override
    public final Client createClient(String line, Socket socket) {
        return new LogSocketClient(line, socket);
    }

    public LogSocketListener(ServerSocket serverSocket) {
        super(serverSocket);
    }
}
