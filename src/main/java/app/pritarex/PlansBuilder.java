/*
 * A single build call that yields a FactoryBuilder.
 */
package app.pritarex;

import app.wiring.FactoryBuilder;

public interface PlansBuilder {
    FactoryBuilder build();
}
