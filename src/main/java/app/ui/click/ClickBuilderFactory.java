/*
 * A single-method interface, so a lambda or a method reference can implement it.
 */
package app.ui.click;

/**
 * The QIWI phone screen's component builder as the session money component hands it out
 * (ViewComponent.newStoreFactory): each call makes a new component.
 */
public interface ClickBuilderFactory {
    QiwiPhoneComponent createClickBuilder();
}
