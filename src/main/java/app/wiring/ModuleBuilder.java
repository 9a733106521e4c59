/*
 * Dialog factory that holds one RequestConfig and, on build, turns it into a ComponentProvider
 * whose variant number is derived from kind. The required order is construct with a kind, call
 * withInput, then call build. build rejects a config that was never stored. Each build creates a
 * new ProtocolCodec and a new ComponentProvider, then sets the provider's provider from
 * dialog.DialogFactory.create, with the config wrapped in InstanceFactory. Kinds 0 to 28 map onto
 * variants 7 to 29 and then 0 to 5. Every other kind yields variant 6, so all variants from 0 to
 * 29 are reachable.
 */
package app.wiring;

import dagger.internal.Preconditions;
import dialog.DialogFactory;
import dagger.internal.InstanceFactory;
import dagger.internal.Factory;
import app.options.RequestConfig;
import app.protocol.ProtocolCodec;
import app.dialog.DialogScreen;
import app.dialog.DialogBuilder2;

/**
 * The interface is written with its full package because the simple name DialogFactory here refers
 * to the imported dialog.DialogFactory, whose create method build calls.
 */
public final class ModuleBuilder implements app.dialog.DialogFactory {
    /**
     * Fixed at construction. Any int is accepted, and values outside 0 to 28 take the final branch
     * of build.
     */
    public final int kind;
    /**
     * Null until withInput runs. A later withInput before build replaces it. build does not clear
     * it, so build can be called again with the same config.
     */
    public RequestConfig binding;

    public ModuleBuilder(int k) { this.kind = k; }

    @Override
    public DialogBuilder2 withInput(RequestConfig binding) {
        // Every branch stores the argument identically, so kind does not change what withInput
        // does. A null argument is stored too, and only build rejects it.
        if (kind == 0) {
            this.binding = binding;
        } else if (kind == 1) {
            this.binding = binding;
        } else if (kind == 2) {
            this.binding = binding;
        } else if (kind == 3) {
            this.binding = binding;
        } else if (kind == 4) {
            this.binding = binding;
        } else if (kind == 5) {
            this.binding = binding;
        } else if (kind == 6) {
            this.binding = binding;
        } else if (kind == 7) {
            this.binding = binding;
        } else if (kind == 8) {
            this.binding = binding;
        } else if (kind == 9) {
            this.binding = binding;
        } else if (kind == 10) {
            this.binding = binding;
        } else if (kind == 11) {
            this.binding = binding;
        } else if (kind == 12) {
            this.binding = binding;
        } else if (kind == 13) {
            this.binding = binding;
        } else if (kind == 14) {
            this.binding = binding;
        } else if (kind == 15) {
            this.binding = binding;
        } else if (kind == 16) {
            this.binding = binding;
        } else if (kind == 17) {
            this.binding = binding;
        } else if (kind == 18) {
            this.binding = binding;
        } else if (kind == 19) {
            this.binding = binding;
        } else if (kind == 20) {
            this.binding = binding;
        } else if (kind == 21) {
            this.binding = binding;
        } else if (kind == 22) {
            this.binding = binding;
        } else if (kind == 23) {
            this.binding = binding;
        } else if (kind == 24) {
            this.binding = binding;
        } else if (kind == 25) {
            this.binding = binding;
        } else if (kind == 26) {
            this.binding = binding;
        } else if (kind == 27) {
            this.binding = binding;
        } else if (kind == 28) {
            this.binding = binding;
        } else {
            // Reached by any kind above 28 or below 0.
            this.binding = binding;
        }
        // Returns this so withInput can be chained straight into build().
        return this;
    }

    @Override
    public DialogScreen build() {
        // Kinds 0 to 22 build a ComponentProvider with variant kind + 7, so kind 0 gives 7 and
        // kind 22 gives 29.
        if (kind == 0) {
            // Dagger's checkBuilderRequirement throws IllegalStateException naming RequestConfig
            // when binding is null. Calling build before withInput, or after withInput(null),
            // fails here before anything is created.
            Preconditions.checkBuilderRequirement(binding, RequestConfig.class);
            // Every branch passes the same argument and creates a new codec per build, so two
            // built providers never share a codec.
            ProtocolCodec codec = new ProtocolCodec(9);
            // Copied into a local after the check, so the value wrapped below is the one that was
            // just verified.
            RequestConfig config = binding;
            ComponentProvider dc = new ComponentProvider(7);
            // The config goes in wrapped in Factory, so the factory is given the binding fixed at
            // build time.
            dc.provider = DialogFactory.create(codec, InstanceFactory.create(config));
            return dc;
        } else if (kind == 1) {
            Preconditions.checkBuilderRequirement(binding, RequestConfig.class);
            ProtocolCodec codec = new ProtocolCodec(9);
            RequestConfig config = binding;
            // Kind 1 is the first step of the offset range after 0 and yields variant 8.
            ComponentProvider dc = new ComponentProvider(8);
            dc.provider = DialogFactory.create(codec, InstanceFactory.create(config));
            return dc;
        } else if (kind == 2) {
            Preconditions.checkBuilderRequirement(binding, RequestConfig.class);
            ProtocolCodec codec = new ProtocolCodec(9);
            RequestConfig config = binding;
            ComponentProvider dc = new ComponentProvider(9);
            dc.provider = DialogFactory.create(codec, InstanceFactory.create(config));
            return dc;
        } else if (kind == 3) {
            Preconditions.checkBuilderRequirement(binding, RequestConfig.class);
            ProtocolCodec codec = new ProtocolCodec(9);
            RequestConfig config = binding;
            // Kind 3 yields variant 10. ListenerComponent.createDialog creates this kind.
            ComponentProvider dc = new ComponentProvider(10);
            dc.provider = DialogFactory.create(codec, InstanceFactory.create(config));
            return dc;
        } else if (kind == 4) {
            Preconditions.checkBuilderRequirement(binding, RequestConfig.class);
            ProtocolCodec codec = new ProtocolCodec(9);
            RequestConfig config = binding;
            // Kind 4 yields variant 11. ProviderFactory requests this kind when its own kind is 0.
            ComponentProvider dc = new ComponentProvider(11);
            dc.provider = DialogFactory.create(codec, InstanceFactory.create(config));
            return dc;
        } else if (kind == 5) {
            Preconditions.checkBuilderRequirement(binding, RequestConfig.class);
            ProtocolCodec codec = new ProtocolCodec(9);
            RequestConfig config = binding;
            // Kind 5 yields variant 12, which is the default dialog of ProviderFactory.
            ComponentProvider dc = new ComponentProvider(12);
            dc.provider = DialogFactory.create(codec, InstanceFactory.create(config));
            return dc;
        } else if (kind == 6) {
            Preconditions.checkBuilderRequirement(binding, RequestConfig.class);
            ProtocolCodec codec = new ProtocolCodec(9);
            RequestConfig config = binding;
            ComponentProvider dc = new ComponentProvider(13);
            dc.provider = DialogFactory.create(codec, InstanceFactory.create(config));
            return dc;
        } else if (kind == 7) {
            Preconditions.checkBuilderRequirement(binding, RequestConfig.class);
            ProtocolCodec codec = new ProtocolCodec(9);
            RequestConfig config = binding;
            ComponentProvider dc = new ComponentProvider(14);
            dc.provider = DialogFactory.create(codec, InstanceFactory.create(config));
            return dc;
        } else if (kind == 8) {
            Preconditions.checkBuilderRequirement(binding, RequestConfig.class);
            ProtocolCodec codec = new ProtocolCodec(9);
            RequestConfig config = binding;
            ComponentProvider dc = new ComponentProvider(15);
            dc.provider = DialogFactory.create(codec, InstanceFactory.create(config));
            return dc;
        } else if (kind == 9) {
            Preconditions.checkBuilderRequirement(binding, RequestConfig.class);
            ProtocolCodec codec = new ProtocolCodec(9);
            RequestConfig config = binding;
            ComponentProvider dc = new ComponentProvider(16);
            dc.provider = DialogFactory.create(codec, InstanceFactory.create(config));
            return dc;
        } else if (kind == 10) {
            Preconditions.checkBuilderRequirement(binding, RequestConfig.class);
            ProtocolCodec codec = new ProtocolCodec(9);
            RequestConfig config = binding;
            ComponentProvider dc = new ComponentProvider(17);
            dc.provider = DialogFactory.create(codec, InstanceFactory.create(config));
            return dc;
        } else if (kind == 11) {
            Preconditions.checkBuilderRequirement(binding, RequestConfig.class);
            ProtocolCodec codec = new ProtocolCodec(9);
            RequestConfig config = binding;
            ComponentProvider dc = new ComponentProvider(18);
            dc.provider = DialogFactory.create(codec, InstanceFactory.create(config));
            return dc;
        } else if (kind == 12) {
            Preconditions.checkBuilderRequirement(binding, RequestConfig.class);
            ProtocolCodec codec = new ProtocolCodec(9);
            RequestConfig config = binding;
            // Kind 12 yields 19. LazyProvider2 creates this kind for any of its kinds other than 0
            // and 1.
            ComponentProvider dc = new ComponentProvider(19);
            dc.provider = DialogFactory.create(codec, InstanceFactory.create(config));
            return dc;
        } else if (kind == 13) {
            Preconditions.checkBuilderRequirement(binding, RequestConfig.class);
            ProtocolCodec codec = new ProtocolCodec(9);
            RequestConfig config = binding;
            // Kind 13, which ServiceComponent3.createDialog uses, yields 20.
            ComponentProvider dc = new ComponentProvider(20);
            dc.provider = DialogFactory.create(codec, InstanceFactory.create(config));
            return dc;
        } else if (kind == 14) {
            Preconditions.checkBuilderRequirement(binding, RequestConfig.class);
            ProtocolCodec codec = new ProtocolCodec(9);
            RequestConfig config = binding;
            ComponentProvider dc = new ComponentProvider(21);
            dc.provider = DialogFactory.create(codec, InstanceFactory.create(config));
            return dc;
        } else if (kind == 15) {
            Preconditions.checkBuilderRequirement(binding, RequestConfig.class);
            ProtocolCodec codec = new ProtocolCodec(9);
            RequestConfig config = binding;
            ComponentProvider dc = new ComponentProvider(22);
            dc.provider = DialogFactory.create(codec, InstanceFactory.create(config));
            return dc;
        } else if (kind == 16) {
            Preconditions.checkBuilderRequirement(binding, RequestConfig.class);
            ProtocolCodec codec = new ProtocolCodec(9);
            RequestConfig config = binding;
            // Kind 16, which LazyProvider2 uses for its kind 0, yields 23.
            ComponentProvider dc = new ComponentProvider(23);
            dc.provider = DialogFactory.create(codec, InstanceFactory.create(config));
            return dc;
        } else if (kind == 17) {
            Preconditions.checkBuilderRequirement(binding, RequestConfig.class);
            ProtocolCodec codec = new ProtocolCodec(9);
            RequestConfig config = binding;
            ComponentProvider dc = new ComponentProvider(24);
            dc.provider = DialogFactory.create(codec, InstanceFactory.create(config));
            return dc;
        } else if (kind == 18) {
            Preconditions.checkBuilderRequirement(binding, RequestConfig.class);
            ProtocolCodec codec = new ProtocolCodec(9);
            RequestConfig config = binding;
            ComponentProvider dc = new ComponentProvider(25);
            dc.provider = DialogFactory.create(codec, InstanceFactory.create(config));
            return dc;
        } else if (kind == 19) {
            Preconditions.checkBuilderRequirement(binding, RequestConfig.class);
            ProtocolCodec codec = new ProtocolCodec(9);
            RequestConfig config = binding;
            ComponentProvider dc = new ComponentProvider(26);
            dc.provider = DialogFactory.create(codec, InstanceFactory.create(config));
            return dc;
        } else if (kind == 20) {
            Preconditions.checkBuilderRequirement(binding, RequestConfig.class);
            ProtocolCodec codec = new ProtocolCodec(9);
            RequestConfig config = binding;
            ComponentProvider dc = new ComponentProvider(27);
            dc.provider = DialogFactory.create(codec, InstanceFactory.create(config));
            return dc;
        } else if (kind == 21) {
            Preconditions.checkBuilderRequirement(binding, RequestConfig.class);
            ProtocolCodec codec = new ProtocolCodec(9);
            RequestConfig config = binding;
            ComponentProvider dc = new ComponentProvider(28);
            dc.provider = DialogFactory.create(codec, InstanceFactory.create(config));
            return dc;
        } else if (kind == 22) {
            Preconditions.checkBuilderRequirement(binding, RequestConfig.class);
            ProtocolCodec codec = new ProtocolCodec(9);
            RequestConfig config = binding;
            // Kind 22 is the last kind of the offset range and yields 29, the highest variant
            // build produces.
            ComponentProvider dc = new ComponentProvider(29);
            dc.provider = DialogFactory.create(codec, InstanceFactory.create(config));
            return dc;
        } else if (kind == 23) {
            Preconditions.checkBuilderRequirement(binding, RequestConfig.class);
            ProtocolCodec codec = new ProtocolCodec(9);
            RequestConfig config = binding;
            // From kind 23 onward the variant wraps to kind minus 23: 23 gives 0, 24 gives 1, and
            // so on up to 28, which gives 5. ProviderFactory's kind 1 creates ModuleBuilder(23)
            // and so gets variant 0.
            ComponentProvider p = new ComponentProvider(0);
            p.provider = DialogFactory.create(codec, InstanceFactory.create(config));
            return p;
        } else if (kind == 24) {
            Preconditions.checkBuilderRequirement(binding, RequestConfig.class);
            ProtocolCodec codec = new ProtocolCodec(9);
            RequestConfig config = binding;
            // Kind 24 yields variant 1 (24 minus 23).
            ComponentProvider p = new ComponentProvider(1);
            p.provider = DialogFactory.create(codec, InstanceFactory.create(config));
            return p;
        } else if (kind == 25) {
            Preconditions.checkBuilderRequirement(binding, RequestConfig.class);
            ProtocolCodec codec = new ProtocolCodec(9);
            RequestConfig config = binding;
            ComponentProvider p = new ComponentProvider(2);
            p.provider = DialogFactory.create(codec, InstanceFactory.create(config));
            return p;
        } else if (kind == 26) {
            Preconditions.checkBuilderRequirement(binding, RequestConfig.class);
            ProtocolCodec codec = new ProtocolCodec(9);
            RequestConfig config = binding;
            ComponentProvider p = new ComponentProvider(3);
            p.provider = DialogFactory.create(codec, InstanceFactory.create(config));
            return p;
        } else if (kind == 27) {
            Preconditions.checkBuilderRequirement(binding, RequestConfig.class);
            ProtocolCodec codec = new ProtocolCodec(9);
            RequestConfig config = binding;
            ComponentProvider p = new ComponentProvider(4);
            p.provider = DialogFactory.create(codec, InstanceFactory.create(config));
            return p;
        } else if (kind == 28) {
            Preconditions.checkBuilderRequirement(binding, RequestConfig.class);
            ProtocolCodec codec = new ProtocolCodec(9);
            RequestConfig config = binding;
            // Kind 28 is the last of the wrapped range and yields 5. Raising this limit would take
            // values away from the fallback below.
            ComponentProvider p = new ComponentProvider(5);
            p.provider = DialogFactory.create(codec, InstanceFactory.create(config));
            return p;
        } else {
            Preconditions.checkBuilderRequirement(binding, RequestConfig.class);
            ProtocolCodec codec = new ProtocolCodec(9);
            RequestConfig config = binding;
            // Variant 6 is the only number that neither range produces, so every kind outside 0 to
            // 28, for example 29 or -1, lands on it.
            ComponentProvider p = new ComponentProvider(6);
            p.provider = DialogFactory.create(codec, InstanceFactory.create(config));
            return p;
        }
    }
}
