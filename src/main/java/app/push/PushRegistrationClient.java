/*
 * Registers and deregisters a device with a REST registry over HTTP, using a Basic Authorization
 * header built from the PushConfig username and password. registerDevice POSTs a JSON device
 * description to baseUri plus "/rest/registry/device" and requires status 200. deregisterDevice
 * sends DELETE to that path plus the token and requires 204. Both wrap the connection with
 * FirebasePerfUrlConnection.instrument and set a 30-second connect timeout. In finally, both close
 * any error stream and disconnect. Failures reach the caller as exceptions.
 */
package app.push;

import android.os.Build;
import android.util.Base64;

import com.google.firebase.perf.network.FirebasePerfUrlConnection;

import java.io.BufferedWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.net.HttpURLConnection;
import java.net.URI;
import java.net.URL;
import java.nio.charset.Charset;

import logging.Logger2;
import config.PushConfig;

import org.json.JSONException;
import org.json.JSONObject;

public final class PushRegistrationClient {
    
    public static final Logger2 logger = Logger2.instance;
    public static final String tag = PushRegistrationClient.class.getSimpleName();
    
    /**
     * The body holds the device type, the given registration id as deviceToken, an alias, the OS
     * name and Build.VERSION.RELEASE. A JSONException or IOException is logged with its stack and
     * rethrown unchanged.
     */
    public static void registerDevice(String registrationId, PushConfig config) throws
            IOException, JSONException {
        
        JSONObject data = new JSONObject();
        
        data.put("deviceType", "ANDROID");
        data.put("deviceToken", registrationId);
        data.put("alias", "");
        data.put("operatingSystem", "android");
        data.put("osVersion", Build.VERSION.RELEASE);
        
        // config.baseUri is cast to URI, so it must hold a URI instance or a ClassCastException is
        // thrown before any request is made.
        String urlStr = ((URI) config.baseUri).toString() + "/rest/registry/device";
        URL url;
        HttpURLConnection urlConnection = null;
        OutputStream os = null;
        BufferedWriter writer = null;
        
        try {
            // Logged only when logger.level is at most 4. The logged body includes the device
            // token.
            if (logger.level <= 4)
                logger.logInfo(tag, "Object for registration: " + data.toString());
            url = new URL(urlStr);
            urlConnection = (HttpURLConnection) FirebasePerfUrlConnection.instrument(url.openConnection());
            urlConnection.setDoOutput(true);
            urlConnection.setRequestProperty("Content-Type", "application/json");
            urlConnection.setRequestProperty("Accept", "application/json");
            urlConnection.setRequestProperty("Authorization", basicAuth((String) config.username, (String) config.password));
            urlConnection.setRequestMethod("POST");
            urlConnection.setConnectTimeout(30000);
            
            urlConnection.connect();
            
            os = urlConnection.getOutputStream();
            writer = new BufferedWriter(new OutputStreamWriter(os, "UTF-8"));
            writer.write(data.toString());
            writer.flush();
            if (logger.level <= 4)
                logger.logInfo(tag, "Registration response: " + urlConnection.getResponseCode());
            // Any status other than 200, including 201 or 204, becomes an IOException without a
            // message, which the catch below logs and rethrows.
            if (urlConnection.getResponseCode() != HttpURLConnection.HTTP_OK)
                throw new IOException();
            urlConnection.getInputStream().close();
        } catch (JSONException | IOException e) {
            logger.logErrorWithException(tag, "Push registration error", e);
            throw e;
        } finally {
            // Closing the BufferedWriter also closes the OutputStreamWriter and os beneath it.
            if (writer != null) writer.close();
            if (os != null) os.close();
            if (urlConnection != null) {
                // getErrorStream is non-null only after an error response, and closeQuietly
                // ignores both null and close failures.
                closeQuietly(urlConnection.getErrorStream());
                
                urlConnection.disconnect();
            }
        }
    }
    
    public static void deregisterDevice(String token, PushConfig config) throws IOException {
        // The token is appended to the path exactly as given.
        String urlStr = ((URI) config.baseUri).toString() + "/rest/registry/device/" + token;
        HttpURLConnection urlConnection = null;
        
        try {
            URL url = new URL(urlStr);
            
            urlConnection = (HttpURLConnection) FirebasePerfUrlConnection.instrument(url.openConnection());
            urlConnection.setRequestProperty("Content-Type", "application/json");
            urlConnection.setRequestProperty("Accept", "application/json");
            urlConnection.setRequestProperty("Authorization", basicAuth((String) config.username, (String) config.password));
            urlConnection.setRequestMethod("DELETE");
            urlConnection.setConnectTimeout(30000);
            
            urlConnection.connect();
            
            int status = urlConnection.getResponseCode();
            if (logger.level <= 4)
                logger.logInfo(tag, "Deregistration response code: " + status);
            // Only 204 counts as success; for example, a 200 reply is logged and thrown as an
            // IOException carrying the code.
            if (status != 204) {
                logger.logError(tag, "Device deregistration failed: " + status);
                throw new IOException("Response code: " + status);
            }
            if (logger.level <= 4)
                logger.logInfo(tag, "Device deregisterd: ResponseCode " + urlConnection.getResponseCode() +
                        " ResponseMessage: " + urlConnection.getResponseMessage());
            urlConnection.getInputStream().close();

        } finally {
            if (urlConnection != null) {
                closeQuietly(urlConnection.getErrorStream());
                
                urlConnection.disconnect();
            }
        }
    }
    
    /**
     * Closes the stream if present and discards any IOException, so cleanup in finally never masks
     * the real outcome.
     */
    private static void closeQuietly(InputStream in) {
        if (in == null) return;
        try {
            in.close();
        } catch (IOException ignored) {
        }
    }
    
    /**
     * Joins username and password with a colon, encodes the result as UTF-8 and then Base64
     * without line wrapping. For example, basicAuth("a", "b") returns "Basic YTpi". A null
     * argument becomes the text "null" through string concatenation.
     */
    public static String basicAuth(String username, String password) {
        String credentials = username + ":" + password;
        credentials = Base64.encodeToString(credentials.getBytes(Charset.forName("UTF-8")), Base64.NO_WRAP);
        return "Basic " + credentials;
    }
}
