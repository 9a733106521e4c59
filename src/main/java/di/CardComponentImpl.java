/*
 * Stores the parent components and the code in public final fields. The class has no methods, so
 * it only carries these values for code that reads the fields.
 */
package di;

import app.chooseaddress.router.ChooseAddressRouterFactory;
import app.wiring.AppComponent;
import app.wiring.ComponentBuilder2;
import app.wiring.ServiceComponent4;
import app.wiring.SessionComponent3;
import cards.CardComponent;

/**
 * The component that ButtonUi.buildCard makes below the session's ComponentBuilder2, for one code
 * byte. CardComponent declares no member, so it keeps only its parent chain and the code.
 */
public final class CardComponentImpl implements CardComponent {
    /**
     * These are the four parent components, from the app graph down to the builder the card was
     * made under.
     */
    public final AppComponent root;
    public final SessionComponent3 config;
    public final ServiceComponent4 dependencies;
    public final ComponentBuilder2 holder;
    /**
     * The code is a boxed Byte, so it can be null, and nothing here checks it.
     */
    public final Byte code;

    public CardComponentImpl(AppComponent root, SessionComponent3 config, ServiceComponent4 dependencies,
            ComponentBuilder2 holder, ChooseAddressRouterFactory routerFactory, Byte code) {
        this.root = root;
        this.config = config;
        this.dependencies = dependencies;
        this.holder = holder;
        this.code = code;
    }
}
