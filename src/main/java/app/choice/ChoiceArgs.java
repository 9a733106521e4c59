/*
 * Immutable holder of a single-choice dialog's inputs, all set once in the constructor.
 */
package app.choice;

/**
 * What a single-choice dialog shows: its title, the row labels, the row chosen at the start and
 * who is told the confirmed choice.
 */
public final class ChoiceArgs {
    public final String title;
    public final String[] items;
    /**
     * Meant as an index into items; the constructor does not check its range.
     */
    public final int selectedIndex;
    public final ChoiceListener listener;

    public ChoiceArgs(String title, String[] items, int selectedIndex, ChoiceListener listener) {
        this.title = title;
        // The array reference is stored as given, so later writes to the caller's array show
        // through.
        this.items = items;
        this.selectedIndex = selectedIndex;
        this.listener = listener;
    }
}
