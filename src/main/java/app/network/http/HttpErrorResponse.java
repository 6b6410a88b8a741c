/*
 * Holds an opened HttpURLConnection and turns a non-2xx response into readable text.
 * getErrorMessage checks the status with safeGetOK. Only on failure does it build a message from
 * the URL, the status code and the error-stream body. close disconnects the connection, so
 * try-with-resources ends it after the message has been read.
 */
package app.network.http;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import logging.DebugLog;

import java.io.BufferedReader;
import java.io.Closeable;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;

/**
 * Wraps an opened connection and describes its failure, including the content of the error
 * stream, when the response code is not 2xx.
 */
public final class HttpErrorResponse implements Closeable {

    @NonNull
    public final HttpURLConnection connection;

    public HttpErrorResponse(@NonNull HttpURLConnection connection) {
        this.connection = connection;
    }

    @Nullable
    public String getErrorMessage() {
        // A status that cannot be read counts as failure, so getErrorInfo is still called and
        // tries getResponseCode again.
        final var ok = safeGetOK(connection);
        final var msg = ok ? null : getErrorInfo(connection);
        return msg;
    }

    @Override
    public void close() {
        this.connection.disconnect();
    }

    /**
     * Reads the error stream of the connection line by line.
     */
    public static String readErrorStream(HttpURLConnection connection) throws IOException {
        var result = "";

        final var errorStream = connection.getErrorStream();
        // No error body gives an empty string, not null.
        if (errorStream == null) {
            return result;
        }
        final var rd = new BufferedReader(new InputStreamReader(errorStream));
        var sb = new StringBuilder();
        try {
            String line;
            while ((line = rd.readLine()) != null) {
                // Each line gets a trailing newline, so a body of lines a and b comes back as a,
                // newline, b, newline; CRLF endings become plain newlines.
                sb.append(line);
                sb.append('\n');
            }
            result = sb.toString();
        } finally {
            // A failure on close is swallowed, so it cannot replace the text already read or an
            // exception from the loop.
            try {
                rd.close();
            } catch (Exception e) {
                // Intentionally ignored
            }
        }

        return result;
    }

    private String getErrorInfo(HttpURLConnection connection) {
        var msg = "";
        try {
            // A 503, for example, gives "Unable to fetch " plus the URL, ". Failed with 503", a
            // newline and then the error body.
            msg = "Unable to fetch " + connection.getURL() + ". Failed with " + connection.getResponseCode()
                    + "\n" + readErrorStream(connection);
        } catch (IOException e) {
            DebugLog.warning("get error failed ", e);
            // The exception's own message replaces the text and may be null.
            msg = e.getMessage();
        }
        return msg;
    }

    /**
     * Whether the response code is 2xx; false when it cannot be read.
     */
    private static boolean safeGetOK(HttpURLConnection connection) {
        try {
            final var code = connection.getResponseCode();
            // Integer division maps 200 to 299 onto 2; for example, 204 / 100 is 2 and 301 / 100
            // is 3.
            return code / 100 == 2;
        } catch (IOException e) {
            return false;
        }
    }
}
