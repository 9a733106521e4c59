/*
 * A single-method interface, so a lambda can implement it.
 */
package app.viewholder;

/**
 * Told of a click on an option row, by the row's adapter position.
 */
public interface OptionListener {
    void onOptionClick(int position);
}
