/*
 * Declares one accessor that hands out a SourceBuilder instance.
 */
package app.protocol;

import app.wiring.SourceBuilder;

public interface ButtonUi {
    SourceBuilder sourceBuilder();
}
