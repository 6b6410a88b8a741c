package http.exchange;

import okio.Sink;
import okio.Source;

import net.evdaren.HttpResponse;
import net.evdaren.Request;

import connection.RealConnection;

/**
 * Encodes HTTP requests and decodes HTTP responses.
 */
public interface ExchangeCodec {

    void flushRequest();

    void writeRequestHeaders(Request request);

    Sink createRequestBody(Request request, long contentLength);

    void cancel();

    RealConnection connection();

    Source openResponseBody(HttpResponse response);

    HttpResponse.ResponseBuilder readResponseHeaders(boolean expectContinue);

    void finishRequest();

    long reportedContentLength(HttpResponse response);
}
