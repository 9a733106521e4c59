/*
 * Builder chain: withId sets the order id and returns a builder; build yields a
 * QuanetroMenuComponent.
 */
package app.rentenex;

public interface RideOptionsBuilder {

    QuanetroMenuComponent build();

    RideOptionsBuilder withId(long orderId);
}
