/*
 * Marker interface joining TitleContent and ButtonUi without declaring any members.
 */
package app.reflect;

public interface Annotated extends TitleContent, ButtonUi {
}
