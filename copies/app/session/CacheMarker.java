/*
 * Final subclass of Preconditions that adds no members of its own.
 */
package app.session;

import meta.Preconditions;

public final class CacheMarker extends Preconditions {
}
