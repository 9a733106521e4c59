/*
 * Fetches fleet news articles. request() sends CarFleetNews.getArticles with the given limit, and
 * handle() posts exactly one event per reply: BusErrorWSCarFleetNews with the error message on
 * failure, or BusWSCarFleetNews with the article list otherwise.
 */
package ru.aldera.hivetaxidriverapp.data.network.socket.requests;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

import ru.aldera.hivetaxidriverapp.App;
import ru.aldera.hivetaxidriverapp.data.network.socket.WSMessage;
import ru.aldera.hivetaxidriverapp.data.network.socket.WSRequest;
import ru.aldera.hivetaxidriverapp.data.network.socket.models.WS_Article;
import ru.aldera.hivetaxidriverapp.domain.bus.BusErrorWSCarFleetNews;
import ru.aldera.hivetaxidriverapp.domain.bus.BusWSCarFleetNews;

public final class WSCarFleetNews extends WSMessage {

    /**
     * The limit is sent unchanged; no range check happens here.
     */
    public static void request(int limit) {
        App.instance.container.getNetwork().getWebSocket().sendRequest(new Request(limit));
    }

    @SerializedName("result")
    ArrayList<WS_Article> result;

    @Override
    public void handle() {
        // Unlike the other handlers, this one posts its event before super.handle() runs.
        if(error != null) {
            App.instance.container.getBus().post(new BusErrorWSCarFleetNews(error.message));
        }
        else {
            App.instance.container.getBus().post(new BusWSCarFleetNews(result));
        }
        super.handle();
    }

    public static final class Request extends WSRequest {

        private Request(final int limit) {
            super("CarFleetNews.getArticles");
            params = new ParamsCarFleetNews(limit);
        }

        @Override
        public Class getHandlerClass() {
            return WSCarFleetNews.class;
        }

        public static final class ParamsCarFleetNews extends WSRequest.Params {
            @SerializedName("limit")
            final int limit;
            private ParamsCarFleetNews(final int limit) {
                this.limit = limit;
            }
        }
    }
}
