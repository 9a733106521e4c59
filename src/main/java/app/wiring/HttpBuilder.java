/*
 * Remembers the graph, parent and owner it was made under, requires the mode, and on build chooses
 * the orders component by the owner's runtime type. It can also wrap itself as an inspection
 * builder that shares its inspectionId field. Fields are never reset, so values carry over to
 * later builds.
 */
package app.wiring;

import app.chooseaddress.router.ChooseAddressRouterFactory;
import app.orders.ListBuilder;
import app.orders.OrdersRibComponent;
import app.protocol.ProtocolCodec;
import dagger.internal.Preconditions;
import inspection.view.InspectionBuilder;
import inspection.view.InspectionComponent;

/**
 * The orders screen's builder: the list mode first, then build. The parent components hand it out
 * as their ListBuilder (AppComponent3, AppComponent2, ServiceComponent4); build makes the orders
 * component that matches the parent it was made under, a new one per call.
 */
public final class HttpBuilder implements ListBuilder {
    public final AppComponent graph;

    /** AppComponent3 or SessionComponent3, as the constructor used. */
    public final Object parent;

    /** Null under AppComponent3, else the AppComponent2, ServiceComponent4 or SessionComponent2 that made it. */
    public final Object owner;

    public final int kind;

    public Integer mode;

    /** The inspection's id, for the builder under its inspection interface (kind 4). */
    public Long inspectionId;

    public HttpBuilder(AppComponent graph, AppComponent3 parent) {
        this.graph = graph;
        this.parent = parent;
        this.owner = null;
        // A kind of -1 and a null owner send build to HomeComponent.
        this.kind = -1;
    }

    public HttpBuilder(AppComponent graph, Object parent, Object owner, int kind) {
        this.graph = graph;
        this.parent = parent;
        this.owner = owner;
        this.kind = kind;
    }

    /**
     * The value is stored as mode and handed to the orders component unchanged.
     */
    @Override
    public HttpBuilder withPageSize(int mode) {
        this.mode = mode;
        return this;
    }

    @Override
    public OrdersRibComponent build() {
        // Throws when mode was never set.
        Preconditions.checkBuilderRequirement(mode, Integer.class);
        // The orders module, with the number ButtonUi.buildOrders gives it; the presenter factory
        // does not read it.
        ProtocolCodec module = new ProtocolCodec(11);
        if (owner instanceof AppComponent2) {
            // Each branch casts parent to the type that pairs with its owner, so a mismatched pair
            // throws ClassCastException.
            return new ReaderScopeFactory(graph, (AppComponent3) parent, (AppComponent2) owner, module, mode);
        }
        if (owner instanceof ServiceComponent4) {
            return new ReaderScopeFactory(graph, (SessionComponent3) parent, (ServiceComponent4) owner, module, mode);
        }
        if (owner instanceof SessionComponent2) {
            return new ReaderScopeFactory(graph, (SessionComponent3) parent, (SessionComponent2) owner, module, mode);
        }
        // Reached when the owner is null, as with the AppComponent3-only constructor, or of any
        // other type; parent is then cast to AppComponent3.
        return new HomeComponent(graph, (AppComponent3) parent, module, mode);
    }

    /**
     * The builder as the inspection screen's builder (AppComponent2 hands it out with kind 4):
     * build makes the inspection component under AppComponent3 and AppComponent2.
     */
    public InspectionBuilder asInspectionBuilder() {
        return new InspectionBuilder() {
            @Override
            public InspectionComponent build() {
                // The id can come from withId on this wrapper or on any other wrapper from the
                // same builder, because inspectionId lives on the outer builder.
                Preconditions.checkBuilderRequirement(inspectionId, Long.class);
                // These casts expect the AppComponent3 and AppComponent2 pair; a builder made
                // under any other chain throws ClassCastException here.
                return new ProviderSet(graph, (AppComponent3) parent, (AppComponent2) owner,
                        new ChooseAddressRouterFactory(), inspectionId);
            }

            @Override
            public InspectionBuilder withId(long id) {
                // Writes the outer builder's field, so the value persists across wrappers and
                // builds.
                inspectionId = id;
                return this;
            }
        };
    }
}
