/*
 * Callback through which a single-choice dialog reports the confirmed row.
 */
package app.choice;

/**
 * Told the index of the row picked in a single-choice dialog when the driver confirms it.
 */
public interface ChoiceListener {
    void onChoice(int index);
}
