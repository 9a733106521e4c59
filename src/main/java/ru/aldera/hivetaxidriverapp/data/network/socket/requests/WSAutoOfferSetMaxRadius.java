/*
 * Sends the radar filter's distance limit to the server as an AutoOffer.setMaxRadius call.
 * request() reads the radar settings from the repository and sends a radius only when the filter
 * is enabled and the selected template has its maximum distance enabled; otherwise it sends null
 * under the key value. handle() posts nothing.
 */
package ru.aldera.hivetaxidriverapp.data.network.socket.requests;

import com.google.gson.annotations.SerializedName;

import ru.aldera.hivetaxidriverapp.App;
import ru.aldera.hivetaxidriverapp.data.network.socket.WSMessage;
import ru.aldera.hivetaxidriverapp.data.network.socket.WSRequest;

import app.model4.TemplateConfig;
import app.model4.TemplateFilter;

public final class WSAutoOfferSetMaxRadius extends WSMessage {
    public static void request() {
        TemplateFilter filter = App.instance.container.getRepository().getRadarSettings();
        Integer maxRadius;
        if(filter.isFilterEnabled) {
            TemplateConfig template = filter.selectedTemplate();
            // Both checks must pass, and a missing template is treated like a disabled limit. The
            // int cast truncates: a maxDistance of 2.5 gives 2500, and 1.2345 gives 1234.
            if (template != null && template.isMaxDistanceEnabled) {
                // kilometres to metres
                maxRadius = (int) (template.maxDistance * 1000.0);
            } else
                maxRadius = null;
        }
        else
            maxRadius = null;
        App.instance.container.getNetwork().getWebSocket().sendRequest(
                new Request(maxRadius));
    }

    @Override
    public void handle() {
        super.handle();
    }

    public static final class Request extends WSRequest {
        
        private Request(final Integer radius) {
            super("AutoOffer.setMaxRadius");
            this.params = new ParamsAutoOfferSetMaxRadius(radius);
        }

        @Override
        public Class getHandlerClass() {
            return WSAutoOfferSetMaxRadius.class;
        }

        public static final class ParamsAutoOfferSetMaxRadius extends WSRequest.Params {
            @SerializedName("value")
            final Integer value;

            private ParamsAutoOfferSetMaxRadius(final Integer value) {
                this.value = value;
            }
        }
    }
}
