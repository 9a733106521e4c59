/*
 * Decides whether a given input string is acceptable.
 */
package app.inputfield;

public interface Validator {
    boolean validate(String input);
}
