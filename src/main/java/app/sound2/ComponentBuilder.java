/*
 * A builder contract whose single method returns the InstanceProvider it assembles.
 */
package app.sound2;

import app.wiring.InstanceProvider;

public interface ComponentBuilder {
    InstanceProvider build();
}
