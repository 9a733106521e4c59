/*
 * Declares the steps of one request-response exchange: writing request headers, creating a request
 * body sink, flushing and finishing the request, reading response headers, opening a response body
 * source sized by content length, and cancelling.
 */
package app.net.exchange;

import http.Dispatchers;
import http.RequestState;
import http.RequestStateBuilder;

import connection.DriverFindCallback;

import java.net.ProtocolException;

import stream.RequestBodySink;
import stream.ResponseBodySource;

public interface ExchangeCodec {
    void flushRequest();

    void writeRequestHeaders(Dispatchers request);

    DriverFindCallback connection();

    void cancel();

    RequestBodySink createRequestBody(RequestState request);

    RequestStateBuilder readResponseHeaders(boolean expectContinue);

    ResponseBodySource openResponseBodySource(Dispatchers request, long contentLength) throws ProtocolException;

    long reportedContentLength(RequestState response);

    void finishRequest();
}
