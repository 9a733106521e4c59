/*
 * withFlags returns a builder for chaining; build yields the component.
 */
package app.componentbuilder;

public interface FlaggedComponentBuilder {
    FlaggedComponentBuilder withFlags(byte flags);

    BuiltComponent build();
}
