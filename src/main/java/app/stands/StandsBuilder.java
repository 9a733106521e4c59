/*
 * A single build call that yields a StandsComponent.
 */
package app.stands;

public interface StandsBuilder {
    StandsComponent build();
}
