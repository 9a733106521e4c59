/*
 * Collects an optional list of items and a required TicketTagsListener, then creates a
 * ServiceRegistry whose memoized provider wraps a ServiceFactory over a new
 * ChooseAddressRouterFactory, the items and the listener. kind, fixed at construction, only
 * changes the index given to the registry; every setter branch behaves the same for all kinds.
 * Setters return this for chaining, the short-name methods at the end delegate to them, and build
 * can run again, each time making a new registry from the current fields.
 */
package app.wiring;

import app.chooseaddress.router.ChooseAddressRouterFactory;
import app.di.services.TicketTagsListener;
import app.di.services.ServiceFactory;
import dagger.internal.Preconditions;
import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.Factory;
import java.util.List;

public final class ListBinder {

    /**
     * Optional; left null if never set, which build turns into a nullable factory rather than an
     * error.
     */
    public List items;
    /**
     * Required; build throws IllegalStateException while this is null.
     */
    public TicketTagsListener source;
    // selects the registry variant that build() creates
    public final int kind;

    public ListBinder(int index) {
        // Any int is accepted; values outside 0 to 7 behave like 7 in every method.
        kind = index;
    }

    public final ListBinder setSource(TicketTagsListener source) {
        // Every branch stores the argument and returns this; a later call replaces an earlier
        // value.
        switch (kind) {
    case 0: this.source = source;
        return this;
    case 1: this.source = source;
        return this;
    case 2: this.source = source;
        return this;
    case 3: this.source = source;
        return this;
    case 4: this.source = source;
        return this;
    case 5: this.source = source;
        return this;
    case 6: this.source = source;
        return this;
    default: this.source = source;
        return this;
}
    }

    public final ListBinder setItems(List items) {
        // Same for all kinds: the last value wins and null is allowed.
        switch (kind) {
    case 0: this.items = items;
        return this;
    case 1: this.items = items;
        return this;
    case 2: this.items = items;
        return this;
    case 3: this.items = items;
        return this;
    case 4: this.items = items;
        return this;
    case 5: this.items = items;
        return this;
    case 6: this.items = items;
        return this;
    default: this.items = items;
        return this;
}
    }

    public final ServiceRegistry build() {
        // The registry index is 20 plus kind for kinds 0 through 6, e.g. kind 3 builds
        // ServiceRegistry(23); kind 7 and any other value reach default and get 27. The rest of
        // each branch is identical.
        switch (kind) {
    case 0: {
        // Checked first so a missing listener fails before any object is created.
        Preconditions.checkBuilderRequirement(source, TicketTagsListener.class);
        ChooseAddressRouterFactory chrm = new ChooseAddressRouterFactory();
        // Fields are copied after the check; the builder keeps its state, so later setter calls
        // affect only later builds.
        List item = items;
        TicketTagsListener st = source;
        ServiceRegistry result0 = new ServiceRegistry(20);
        // items may be null; the list cache is stored on the registry, and the same cache is
        // passed to ServiceFactory below.
        result0.cache = InstanceFactory.createNullable(item);
        // source passed the check above, so it goes through InstanceFactory.create.
        Factory sa = InstanceFactory.create(st);
        Factory sb = result0.cache;
        // DoubleCheck caches the ServiceFactory result, so repeated get() on this registry's
        // provider returns one instance; the trailing 0 is the same in every branch.
        result0.provider = DoubleCheck.provider(new ServiceFactory(
                 chrm, sb, sa, 0
            ));
        return result0;
    }
    case 1: {
        Preconditions.checkBuilderRequirement(source, TicketTagsListener.class);
        ChooseAddressRouterFactory chrm = new ChooseAddressRouterFactory();
        List item = items;
        TicketTagsListener st = source;
        ServiceRegistry result0 = new ServiceRegistry(21);
        result0.cache = InstanceFactory.createNullable(item);
        Factory sa = InstanceFactory.create(st);
        Factory sb = result0.cache;
        result0.provider = DoubleCheck.provider(new ServiceFactory(
                 chrm, sb, sa, 0
            ));
        return result0;
    }
    case 2: {
        Preconditions.checkBuilderRequirement(source, TicketTagsListener.class);
        ChooseAddressRouterFactory chrm = new ChooseAddressRouterFactory();
        List item = items;
        TicketTagsListener st = source;
        ServiceRegistry result0 = new ServiceRegistry(22);
        result0.cache = InstanceFactory.createNullable(item);
        Factory sa = InstanceFactory.create(st);
        Factory sb = result0.cache;
        result0.provider = DoubleCheck.provider(new ServiceFactory(
                 chrm, sb, sa, 0
            ));
        return result0;
    }
    case 3: {
        Preconditions.checkBuilderRequirement(source, TicketTagsListener.class);
        ChooseAddressRouterFactory chrm = new ChooseAddressRouterFactory();
        List item = items;
        TicketTagsListener st = source;
        ServiceRegistry result0 = new ServiceRegistry(23);
        result0.cache = InstanceFactory.createNullable(item);
        Factory sa = InstanceFactory.create(st);
        Factory sb = result0.cache;
        result0.provider = DoubleCheck.provider(new ServiceFactory(
                 chrm, sb, sa, 0
            ));
        return result0;
    }
    case 4: {
        Preconditions.checkBuilderRequirement(source, TicketTagsListener.class);
        ChooseAddressRouterFactory chrm = new ChooseAddressRouterFactory();
        List item = items;
        TicketTagsListener st = source;
        ServiceRegistry result0 = new ServiceRegistry(24);
        result0.cache = InstanceFactory.createNullable(item);
        Factory sa = InstanceFactory.create(st);
        Factory sb = result0.cache;
        result0.provider = DoubleCheck.provider(new ServiceFactory(
                 chrm, sb, sa, 0
            ));
        return result0;
    }
    case 5: {
        Preconditions.checkBuilderRequirement(source, TicketTagsListener.class);
        ChooseAddressRouterFactory chrm = new ChooseAddressRouterFactory();
        List item = items;
        TicketTagsListener st = source;
        ServiceRegistry result0 = new ServiceRegistry(25);
        result0.cache = InstanceFactory.createNullable(item);
        Factory sa = InstanceFactory.create(st);
        Factory sb = result0.cache;
        result0.provider = DoubleCheck.provider(new ServiceFactory(
                 chrm, sb, sa, 0
            ));
        return result0;
    }
    case 6: {
        Preconditions.checkBuilderRequirement(source, TicketTagsListener.class);
        ChooseAddressRouterFactory chrm = new ChooseAddressRouterFactory();
        List item = items;
        TicketTagsListener st = source;
        ServiceRegistry result0 = new ServiceRegistry(26);
        result0.cache = InstanceFactory.createNullable(item);
        Factory sa = InstanceFactory.create(st);
        Factory sb = result0.cache;
        result0.provider = DoubleCheck.provider(new ServiceFactory(
                 chrm, sb, sa, 0
            ));
        return result0;
    }
    default: {
        // Reached for kind 7 and for any kind outside 0 to 6, including negatives.
        Preconditions.checkBuilderRequirement(source, TicketTagsListener.class);
        ChooseAddressRouterFactory chrm = new ChooseAddressRouterFactory();
        List item = items;
        TicketTagsListener st = source;
        ServiceRegistry result0 = new ServiceRegistry(27);
        result0.cache = InstanceFactory.createNullable(item);
        Factory sa = InstanceFactory.create(st);
        Factory sb = result0.cache;
        result0.provider = DoubleCheck.provider(new ServiceFactory(
                 chrm, sb, sa, 0
            ));
        return result0;
    }
}
    }

    // The names the ticket screens call: the tags already set, the listener that gets the new
    // ones, and build.

    public final ListBinder tags(List tags) {
        return setItems(tags);
    }

    public final ListBinder setTags(List tags) {
        return setItems(tags);
    }

    /**
     * callback and setListener both set the required listener; tags and setTags set the optional
     * list.
     */
    public final ListBinder callback(TicketTagsListener listener) {
        return setSource(listener);
    }

    public final ListBinder setListener(TicketTagsListener listener) {
        return setSource(listener);
    }

    /**
     * Runs the same check as build and makes a new registry per call.
     */
    public final ServiceRegistry fold() {
        return build();
    }
}
