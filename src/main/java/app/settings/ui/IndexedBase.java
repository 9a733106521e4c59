/*
 * Abstract base that stores a single int type fixed at construction.
 */
package app.settings.ui;

public abstract class IndexedBase {
    public final int type;

    public IndexedBase(int i) {
        this.type = i;
    }
}
