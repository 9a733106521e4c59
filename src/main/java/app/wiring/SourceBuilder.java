/*
 * Builds a ServiceLocator from ChoiceArgs in two steps. First, withSource stores the arguments.
 * Then build checks they were set and wires a locator whose kind comes from the builder's own
 * kind. Every branch creates a fresh ProtocolCodec(0), wraps the stored arguments as a constant
 * factory, and sets the locator's provider to a cached ArgumentsFactory over both. Repeated build
 * calls give separate locators, each with its own cache, over the same arguments.
 */
package app.wiring;

import app.choice.ChoiceArgs;
import app.di.arguments.ArgumentsFactory;
import app.protocol.ProtocolCodec;

public final class SourceBuilder {
    /**
     * Fixed per builder. build maps 0 to 5 onto locator kinds 3 to 8, and every other value,
     * negatives included, onto 9.
     */
    public final int kind;
    /**
     * Null until withSource runs. It is public, so it can also be set directly, and build reads it
     * at call time.
     */
    public ChoiceArgs source;

    public SourceBuilder(int kind) {
        this.kind = kind;
    }

    public final SourceBuilder withSource(ChoiceArgs source) {
        // Kind changes nothing here. Each branch overwrites source and returns the builder for
        // chaining. A null argument is kept and only rejected later, by build.
        switch (this.kind) {
            case 0: this.source = source; return this;
            case 1: this.source = source; return this;
            case 2: this.source = source; return this;
            case 3: this.source = source; return this;
            case 4: this.source = source; return this;
            case 5: this.source = source; return this;
            default: this.source = source; return this;
        }
    }

    // Each kind builds a locator of kind + 3.
    public final ServiceLocator build() {
        // Only the locator kind differs between branches. For example, kind 2 gives
        // ServiceLocator(2 + 3 = 5).
        switch (this.kind) {
            case 0: {
                // Dagger's requirement check throws IllegalStateException if source is still null,
                // before any codec or locator is created.
                dagger.internal.Preconditions.checkBuilderRequirement(this.source, ChoiceArgs.class);
                // A new codec per build call, so locators never share one.
                ProtocolCodec q = new ProtocolCodec(0);
                ChoiceArgs source = this.source;
                ServiceLocator locator = new ServiceLocator(3);
                // Wraps the arguments as a constant factory so ArgumentsFactory can take them as a
                // provider input next to the codec.
                dagger.internal.Factory s = dagger.internal.InstanceFactory.create(source);
                // DoubleCheck makes the arguments object lazy and cached per locator. The trailing
                // 2 is the same in every branch.
                locator.provider = dagger.internal.DoubleCheck.provider(new ArgumentsFactory(q, s, 2));
                return locator;
            }
            // Kind 1 gives locator kind 4.
            case 1: {
                dagger.internal.Preconditions.checkBuilderRequirement(this.source, ChoiceArgs.class);
                ProtocolCodec q = new ProtocolCodec(0);
                ChoiceArgs source = this.source;
                ServiceLocator locator = new ServiceLocator(4);
                dagger.internal.Factory s = dagger.internal.InstanceFactory.create(source);
                locator.provider = dagger.internal.DoubleCheck.provider(new ArgumentsFactory(q, s, 2));
                return locator;
            }
            // Kind 2 gives locator kind 5.
            case 2: {
                dagger.internal.Preconditions.checkBuilderRequirement(this.source, ChoiceArgs.class);
                ProtocolCodec q = new ProtocolCodec(0);
                ChoiceArgs source = this.source;
                ServiceLocator locator = new ServiceLocator(5);
                dagger.internal.Factory s = dagger.internal.InstanceFactory.create(source);
                locator.provider = dagger.internal.DoubleCheck.provider(new ArgumentsFactory(q, s, 2));
                return locator;
            }
            // Kind 3 gives locator kind 6.
            case 3: {
                dagger.internal.Preconditions.checkBuilderRequirement(this.source, ChoiceArgs.class);
                ProtocolCodec q = new ProtocolCodec(0);
                ChoiceArgs source = this.source;
                ServiceLocator locator = new ServiceLocator(6);
                dagger.internal.Factory s = dagger.internal.InstanceFactory.create(source);
                locator.provider = dagger.internal.DoubleCheck.provider(new ArgumentsFactory(q, s, 2));
                return locator;
            }
            // Kind 4 gives locator kind 7.
            case 4: {
                dagger.internal.Preconditions.checkBuilderRequirement(this.source, ChoiceArgs.class);
                ProtocolCodec q = new ProtocolCodec(0);
                ChoiceArgs source = this.source;
                ServiceLocator locator = new ServiceLocator(7);
                dagger.internal.Factory s = dagger.internal.InstanceFactory.create(source);
                locator.provider = dagger.internal.DoubleCheck.provider(new ArgumentsFactory(q, s, 2));
                return locator;
            }
            // Kind 5 gives locator kind 8, the last value reached by kind + 3.
            case 5: {
                dagger.internal.Preconditions.checkBuilderRequirement(this.source, ChoiceArgs.class);
                ProtocolCodec q = new ProtocolCodec(0);
                ChoiceArgs source = this.source;
                ServiceLocator locator = new ServiceLocator(8);
                dagger.internal.Factory s = dagger.internal.InstanceFactory.create(source);
                locator.provider = dagger.internal.DoubleCheck.provider(new ArgumentsFactory(q, s, 2));
                return locator;
            }
            // Kind 6 and any unlisted value land here with locator kind 9. Above 6 the kind + 3
            // pattern stops, so kind 10 still gets 9.
            default: {
                dagger.internal.Preconditions.checkBuilderRequirement(this.source, ChoiceArgs.class);
                ProtocolCodec q = new ProtocolCodec(0);
                ChoiceArgs source = this.source;
                ServiceLocator locator = new ServiceLocator(9);
                dagger.internal.Factory s = dagger.internal.InstanceFactory.create(source);
                locator.provider = dagger.internal.DoubleCheck.provider(new ArgumentsFactory(q, s, 2));
                return locator;
            }
        }
    }
}
