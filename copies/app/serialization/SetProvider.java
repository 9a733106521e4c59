/*
 * Exposes a set of keys as a raw Set, so element types are unchecked.
 */
package app.serialization;

import java.util.Set;

public interface SetProvider  {

    Set getKeys();
}
