/*
 * Opens a GET connection wrapped by Firebase Performance instrumentation and connects it before
 * returning. Status and body are read through the returned HttpErrorResponse, and closing that
 * object disconnects the connection.
 */
package app.network.http;

import androidx.annotation.NonNull;

import com.google.firebase.perf.network.FirebasePerfUrlConnection;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Opens an instrumented GET connection to a URL.
 */
public final class HttpFetcher {
    @NonNull
    public static HttpErrorResponse open(@NonNull String url) throws IOException {
        // The cast holds for http and https URLs and throws ClassCastException for other schemes.
        final var con = (HttpURLConnection) FirebasePerfUrlConnection.instrument(new URL(url).openConnection());
        con.setRequestMethod("GET");
        con.connect();
        return new HttpErrorResponse(con);
    }
}
