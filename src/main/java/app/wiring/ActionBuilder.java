/*
 * Builds an EditScreen from an InputConfig in two steps. First, withSource (or its alias params)
 * stores the config. Then build checks that it was set and wires a holder around it. The
 * constructor's kind picks which holder type and holder kind build returns, while withSource
 * treats every kind alike. Each build call makes a fresh DriverServiceModule, wraps the stored
 * config in an instance factory, and hands both to DialogFactory.create, whose result becomes the
 * holder's provider. withSource must run before build, and each later build gives a new holder
 * over the same stored config.
 */
package app.wiring;

import app.inputfield.EditScreen;
import app.inputfield.InputConfig;
import app.util2.DriverServiceModule;
import dialog.DialogFactory;

public final class ActionBuilder {
    /**
     * Fixed per builder. In build, 0 to 16 select a ResultHolder, 17 and 18 select a
     * ProvidingFactory, and any other value, negatives included, falls to the default branch.
     */
    public final int kind;
    /**
     * Public and mutable, so it can also be set directly. build reads it at call time, so a change
     * made after one build affects only later builds.
     */
    public InputConfig source;

    /**
     * Takes only the kind. source stays null until withSource or params runs, so calling build
     * before then fails its requirement check.
     */
    public ActionBuilder(int kind) {
        this.kind = kind;
    }

    public final ActionBuilder withSource(InputConfig source) {
        // Every branch, default included, does the same thing, so kind has no effect here. The
        // value overwrites any earlier source and the builder is returned for chaining. A null
        // argument is stored as is and is only rejected later, by build.
        switch (this.kind) {
            case 0: this.source = source; return this;
            case 1: this.source = source; return this;
            case 2: this.source = source; return this;
            case 3: this.source = source; return this;
            case 4: this.source = source; return this;
            case 5: this.source = source; return this;
            case 6: this.source = source; return this;
            case 7: this.source = source; return this;
            case 8: this.source = source; return this;
            case 9: this.source = source; return this;
            case 10: this.source = source; return this;
            case 11: this.source = source; return this;
            case 12: this.source = source; return this;
            case 13: this.source = source; return this;
            case 14: this.source = source; return this;
            case 15: this.source = source; return this;
            case 16: this.source = source; return this;
            case 17: this.source = source; return this;
            case 18: this.source = source; return this;
            // Catches kinds above 18 and negative kinds alike.
            default: this.source = source; return this;
        }
    }

    /** withSource under the name Home's view sets the edit dialog's settings by. */
    public final ActionBuilder params(InputConfig source) {
        // Returns the same builder, so params(config).build() chains exactly like
        // withSource(config).build().
        return withSource(source);
    }

    // Kinds 0..16 build a ResultHolder of kind + 13, the rest a ProvidingFactory.
    public final EditScreen build() {
        // All branches run the same steps and differ only in the holder they create. For example,
        // kind 5 gives ResultHolder(18) and kind 18 gives ProvidingFactory(1).
        switch (this.kind) {
            case 0: {
                // Dagger's requirement check throws IllegalStateException while source is still
                // null, so no module or holder is created in that case.
                dagger.internal.Preconditions.checkBuilderRequirement(this.source, InputConfig.class);
                // A new module per build call, so two holders built from the same builder share no
                // module.
                DriverServiceModule svc = new DriverServiceModule();
                // Read into a local so the factory below wraps the value held at this moment.
                InputConfig input = this.source;
                ResultHolder factory = new ResultHolder(13);
                // Wraps the config as a constant factory so DialogFactory can take it as a
                // provider input alongside the module.
                dagger.internal.Factory v = dagger.internal.InstanceFactory.create(input);
                // The holder is returned with its provider already set, so callers never receive
                // it unwired.
                factory.provider = DialogFactory.create(svc, v);
                return factory;
            }
            // Same steps as kind 0, with holder kind 1 + 13 = 14.
            case 1: {
                dagger.internal.Preconditions.checkBuilderRequirement(this.source, InputConfig.class);
                DriverServiceModule svc = new DriverServiceModule();
                InputConfig input = this.source;
                ResultHolder factory = new ResultHolder(14);
                dagger.internal.Factory v = dagger.internal.InstanceFactory.create(input);
                factory.provider = DialogFactory.create(svc, v);
                return factory;
            }
            // Kind 2 gives ResultHolder(15).
            case 2: {
                dagger.internal.Preconditions.checkBuilderRequirement(this.source, InputConfig.class);
                DriverServiceModule svc = new DriverServiceModule();
                InputConfig input = this.source;
                ResultHolder factory = new ResultHolder(15);
                dagger.internal.Factory v = dagger.internal.InstanceFactory.create(input);
                factory.provider = DialogFactory.create(svc, v);
                return factory;
            }
            // Kind 3 gives ResultHolder(16).
            case 3: {
                dagger.internal.Preconditions.checkBuilderRequirement(this.source, InputConfig.class);
                DriverServiceModule svc = new DriverServiceModule();
                InputConfig input = this.source;
                ResultHolder factory = new ResultHolder(16);
                dagger.internal.Factory v = dagger.internal.InstanceFactory.create(input);
                factory.provider = DialogFactory.create(svc, v);
                return factory;
            }
            // Kind 4 gives ResultHolder(17).
            case 4: {
                dagger.internal.Preconditions.checkBuilderRequirement(this.source, InputConfig.class);
                DriverServiceModule svc = new DriverServiceModule();
                InputConfig input = this.source;
                ResultHolder factory = new ResultHolder(17);
                dagger.internal.Factory v = dagger.internal.InstanceFactory.create(input);
                factory.provider = DialogFactory.create(svc, v);
                return factory;
            }
            // Kind 5 gives ResultHolder(18).
            case 5: {
                dagger.internal.Preconditions.checkBuilderRequirement(this.source, InputConfig.class);
                DriverServiceModule svc = new DriverServiceModule();
                InputConfig input = this.source;
                ResultHolder factory = new ResultHolder(18);
                dagger.internal.Factory v = dagger.internal.InstanceFactory.create(input);
                factory.provider = DialogFactory.create(svc, v);
                return factory;
            }
            // Kind 6 gives ResultHolder(19).
            case 6: {
                dagger.internal.Preconditions.checkBuilderRequirement(this.source, InputConfig.class);
                DriverServiceModule svc = new DriverServiceModule();
                InputConfig input = this.source;
                ResultHolder factory = new ResultHolder(19);
                dagger.internal.Factory v = dagger.internal.InstanceFactory.create(input);
                factory.provider = DialogFactory.create(svc, v);
                return factory;
            }
            // Kind 7 gives ResultHolder(20).
            case 7: {
                dagger.internal.Preconditions.checkBuilderRequirement(this.source, InputConfig.class);
                DriverServiceModule svc = new DriverServiceModule();
                InputConfig input = this.source;
                ResultHolder factory = new ResultHolder(20);
                dagger.internal.Factory v = dagger.internal.InstanceFactory.create(input);
                factory.provider = DialogFactory.create(svc, v);
                return factory;
            }
            // Kind 8 gives ResultHolder(21).
            case 8: {
                dagger.internal.Preconditions.checkBuilderRequirement(this.source, InputConfig.class);
                DriverServiceModule svc = new DriverServiceModule();
                InputConfig input = this.source;
                ResultHolder factory = new ResultHolder(21);
                dagger.internal.Factory v = dagger.internal.InstanceFactory.create(input);
                factory.provider = DialogFactory.create(svc, v);
                return factory;
            }
            // Kind 9 gives ResultHolder(22).
            case 9: {
                dagger.internal.Preconditions.checkBuilderRequirement(this.source, InputConfig.class);
                DriverServiceModule svc = new DriverServiceModule();
                InputConfig input = this.source;
                ResultHolder factory = new ResultHolder(22);
                dagger.internal.Factory v = dagger.internal.InstanceFactory.create(input);
                factory.provider = DialogFactory.create(svc, v);
                return factory;
            }
            // Kind 10 gives ResultHolder(23).
            case 10: {
                dagger.internal.Preconditions.checkBuilderRequirement(this.source, InputConfig.class);
                DriverServiceModule svc = new DriverServiceModule();
                InputConfig input = this.source;
                ResultHolder factory = new ResultHolder(23);
                dagger.internal.Factory v = dagger.internal.InstanceFactory.create(input);
                factory.provider = DialogFactory.create(svc, v);
                return factory;
            }
            // Kind 11 gives ResultHolder(24).
            case 11: {
                dagger.internal.Preconditions.checkBuilderRequirement(this.source, InputConfig.class);
                DriverServiceModule svc = new DriverServiceModule();
                InputConfig input = this.source;
                ResultHolder factory = new ResultHolder(24);
                dagger.internal.Factory v = dagger.internal.InstanceFactory.create(input);
                factory.provider = DialogFactory.create(svc, v);
                return factory;
            }
            // Kind 12 gives ResultHolder(25).
            case 12: {
                dagger.internal.Preconditions.checkBuilderRequirement(this.source, InputConfig.class);
                DriverServiceModule svc = new DriverServiceModule();
                InputConfig input = this.source;
                ResultHolder factory = new ResultHolder(25);
                dagger.internal.Factory v = dagger.internal.InstanceFactory.create(input);
                factory.provider = DialogFactory.create(svc, v);
                return factory;
            }
            // Kind 13 gives ResultHolder(26).
            case 13: {
                dagger.internal.Preconditions.checkBuilderRequirement(this.source, InputConfig.class);
                DriverServiceModule svc = new DriverServiceModule();
                InputConfig input = this.source;
                ResultHolder factory = new ResultHolder(26);
                dagger.internal.Factory v = dagger.internal.InstanceFactory.create(input);
                factory.provider = DialogFactory.create(svc, v);
                return factory;
            }
            // Kind 14 gives ResultHolder(27).
            case 14: {
                dagger.internal.Preconditions.checkBuilderRequirement(this.source, InputConfig.class);
                DriverServiceModule svc = new DriverServiceModule();
                InputConfig input = this.source;
                ResultHolder factory = new ResultHolder(27);
                dagger.internal.Factory v = dagger.internal.InstanceFactory.create(input);
                factory.provider = DialogFactory.create(svc, v);
                return factory;
            }
            // Kind 15 gives ResultHolder(28).
            case 15: {
                dagger.internal.Preconditions.checkBuilderRequirement(this.source, InputConfig.class);
                DriverServiceModule svc = new DriverServiceModule();
                InputConfig input = this.source;
                ResultHolder factory = new ResultHolder(28);
                dagger.internal.Factory v = dagger.internal.InstanceFactory.create(input);
                factory.provider = DialogFactory.create(svc, v);
                return factory;
            }
            // Kind 16 is the last ResultHolder branch: 16 + 13 = 29.
            case 16: {
                dagger.internal.Preconditions.checkBuilderRequirement(this.source, InputConfig.class);
                DriverServiceModule svc = new DriverServiceModule();
                InputConfig input = this.source;
                ResultHolder factory = new ResultHolder(29);
                dagger.internal.Factory v = dagger.internal.InstanceFactory.create(input);
                factory.provider = DialogFactory.create(svc, v);
                return factory;
            }
            // Kind 17 switches the holder type to ProvidingFactory with kind 17 − 17 = 0, wired
            // the same way as the ResultHolder branches.
            case 17: {
                dagger.internal.Preconditions.checkBuilderRequirement(this.source, InputConfig.class);
                DriverServiceModule svc = new DriverServiceModule();
                InputConfig input = this.source;
                ProvidingFactory factory = new ProvidingFactory(0);
                dagger.internal.Factory v = dagger.internal.InstanceFactory.create(input);
                factory.provider = DialogFactory.create(svc, v);
                return factory;
            }
            // Kind 18 gives ProvidingFactory(1).
            case 18: {
                dagger.internal.Preconditions.checkBuilderRequirement(this.source, InputConfig.class);
                DriverServiceModule svc = new DriverServiceModule();
                InputConfig input = this.source;
                ProvidingFactory factory = new ProvidingFactory(1);
                dagger.internal.Factory v = dagger.internal.InstanceFactory.create(input);
                factory.provider = DialogFactory.create(svc, v);
                return factory;
            }
            // Kind 19 and every value outside 0 to 18 land here and get ProvidingFactory(2). An
            // unexpected kind is not rejected.
            default: {
                dagger.internal.Preconditions.checkBuilderRequirement(this.source, InputConfig.class);
                DriverServiceModule svc = new DriverServiceModule();
                InputConfig input = this.source;
                ProvidingFactory factory = new ProvidingFactory(2);
                dagger.internal.Factory v = dagger.internal.InstanceFactory.create(input);
                factory.provider = DialogFactory.create(svc, v);
                return factory;
            }
        }
    }
}
