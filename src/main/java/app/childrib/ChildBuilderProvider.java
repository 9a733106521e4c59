package app.childrib;

import app.rentenex.BuilderProvider;

/**
 * Part of the taximeter component (app.quanetro.QuanetroComponent): the taximeter screen asks its
 * component, as an app.rentenex.BuilderProvider, for the ride options menu's builder.
 */
public interface ChildBuilderProvider extends BuilderProvider {
}
