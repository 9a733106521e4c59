/*
 * Marker interface that extends InstanceProvider and declares no members of its own.
 */
package app.provider;

import app.instance.InstanceProvider;

public interface Provider2 extends InstanceProvider {
}
