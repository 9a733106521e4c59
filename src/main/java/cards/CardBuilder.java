/*
 * Chained use: withByte returns the builder, and buildCard then makes the component.
 */
package cards;

/**
 * Builds the card screen's component; withByte sets the value it is built with.
 */
public interface CardBuilder {
    CardBuilder withByte(byte codeImg);

    CardComponent buildCard();
}
