/*
 * StandsComponent adds nothing to PresenterProvider beyond giving it this type.
 */
package app.stands;

import app.common.PresenterProvider;

public interface StandsComponent extends PresenterProvider {}
