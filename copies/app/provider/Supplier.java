/*
 * Marker interface extending Provider2 without adding any members.
 */
package app.provider;

public interface Supplier extends Provider2 {
}
