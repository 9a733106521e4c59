/*
 * Joins Property1 and Property without declaring any further members of its own.
 */
package app.reflect;

public interface PropertyDescriptor extends Property1, Property {
}
