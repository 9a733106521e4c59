/*
 * Part of the stand-in for the organisation's server (see ServerStandIn): the REST API of the
 * organisation server (/api/driver-app/...), answered from State; signed requests are checked
 * against the secret that the server issued. Not the app's code.
 */
package standin;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.RecordedRequest;

public final class Rest {
    final ServerStandIn server;
    final State state;

    Rest(ServerStandIn server) {
        this.server = server;
        this.state = server.state;
    }

    MockResponse handle(RecordedRequest request) {
        String path = request.getRequestUrl().encodedPath();
        ServerStandIn.log("no endpoint " + request.getMethod() + " " + path);
        return json(404, "{\"error\":{\"code\":-32601,\"message\":\"not found\"}}");
    }

    static MockResponse json(int code, String body) {
        return new MockResponse().setResponseCode(code).setHeader("Content-Type", "application/json").setBody(body);
    }
}
