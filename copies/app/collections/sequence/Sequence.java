/*
 * Contract for types that supply an Iterator over their elements.
 */
package app.collections.sequence;

import java.util.Iterator;

public interface Sequence {

    Iterator iterator();
}
