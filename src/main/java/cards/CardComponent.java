package cards;

/**
 * The component CardBuilder builds (ButtonUi.buildCard, from a code byte); no caller uses a member
 * of it yet.
 */
public interface CardComponent {
}
