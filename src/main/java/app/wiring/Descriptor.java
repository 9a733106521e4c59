/*
 * Plain holder with a kind fixed at construction and public config and label fields that stay null
 * until assigned.
 */
package app.wiring;

import app.driver.HomeInteractor;

public final class Descriptor {
    public final int kind;
    public HomeInteractor config;
    public String label;

    public Descriptor(int kind) {
        this.kind = kind;
    }
}
