/*
 * A factory that never caches: every get() builds a fresh WsChatConnector, so two consumers never
 * share one through this factory. The kind number is only stored for callers to read.
 */
package address;

import dagger.internal.Factory;
import ru.aldera.hivetaxidriverapp.data.network.socket.chat.WsChatConnector;

/**
 * A provides method without inputs, as Dagger generates its factory: the module is taken and not
 * used, and each get() makes a new object. The graph asks for kind 2 only (QueryBuilder, for the
 * order chat), which is the chat's web socket connector.
 */
public final class ChooseAddressProvider implements Factory<WsChatConnector> {
    public final int kind;

    public ChooseAddressProvider(Object module, int kind) {
        this.kind = kind;
    }

    @Override
    public WsChatConnector get() {
        return new WsChatConnector();
    }
}
