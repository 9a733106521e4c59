package app.menu;

/**
 * An action of the money screen's menu: a row (ScreenTypeEvent) or one of the two plain actions,
 * CLOSE and REFRESH (EmptyMenuItem).
 */
public abstract class MenuItem2 {
}
