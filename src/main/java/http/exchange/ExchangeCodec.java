/*
 * Declares what an HTTP exchange codec must provide: writing request headers, a Sink for the
 * request body, flushing and finishing the request, reading response headers into a
 * Response.Builder, opening the response body Source, reporting content length and cancelling.
 */
package http.exchange;

import okio.Sink;
import okio.Source;

import okhttp3.Response;
import okhttp3.Request;

import okhttp3.internal.connection.RealConnection;

/**
 * Encodes HTTP requests and decodes HTTP responses.
 */
public interface ExchangeCodec {

    void flushRequest();

    void writeRequestHeaders(Request request);

    Sink createRequestBody(Request request, long contentLength);

    void cancel();

    RealConnection connection();

    Source openResponseBody(Response response);

    Response.Builder readResponseHeaders(boolean expectContinue);

    void finishRequest();

    long reportedContentLength(Response response);
}
