/*
 * Builds the phone screen's component through its one build method.
 */
package app.ui.click;

public interface QiwiPhoneBuilder {
    QiwiPhoneComponent build();
}
