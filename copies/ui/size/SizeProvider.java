/*
 * Contract for obtaining a size, possibly after suspending on the given state.
 */
package ui.size;

import app.bitmapcache.ResumeState;

public interface SizeProvider {
    Object resolve(ResumeState state);
}
