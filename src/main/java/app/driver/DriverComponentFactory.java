/*
 * Produces a DriverComponent through its single build() method.
 */
package app.driver;

public interface DriverComponentFactory {
    DriverComponent build();
}
