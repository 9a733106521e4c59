/*
 * Replaces the remote config values with the settings carried in a server message, then posts
 * whether any settings arrived.
 */
package ru.aldera.hivetaxidriverapp.data.network.socket.events;

import com.google.gson.annotations.SerializedName;

import app.config.RemoteConfig;

import java.util.List;

import ru.aldera.hivetaxidriverapp.App;
import ru.aldera.hivetaxidriverapp.data.network.socket.WSMessage;
import ru.aldera.hivetaxidriverapp.data.network.socket.models.Config;
import ru.aldera.hivetaxidriverapp.domain.bus.BusUpdateSessionConfig;

public final class WSMethodSessionConfigs extends WSMessage {
    
    @SerializedName("params")
    private List<Config> result;
    
    @Override
    public void handle() {
        super.handle();
        
        RemoteConfig config = App.instance.container.getRemoteConfig();
        // Cleared before filling, so settings absent from this message do not survive, and an
        // empty or missing list leaves the map empty.
        config.values.clear();
        
        if (result != null && !result.isEmpty()) {
            for (Config cfg : result) {
                // A config with several typed values keeps the last one put. For example,
                // numberValue 5 plus stringValue "x" stores "x", and dateValue would override
                // both.
                if (cfg.numberValue != null) {
                    config.values.put(cfg.name, cfg.numberValue);
                }
                if (cfg.stringValue != null) {
                    config.values.put(cfg.name, cfg.stringValue);
                }
                if (cfg.booleanValue != null) {
                    config.values.put(cfg.name, cfg.booleanValue);
                }
                if (cfg.dateValue != null) {
                    config.values.put(cfg.name, cfg.dateValue);
                }
            }
            App.instance.container.getBus().post(new BusUpdateSessionConfig(true));
        } else {//no configs received
            App.instance.container.getBus().post(new BusUpdateSessionConfig(false));
        }
    }
}
