/*
 * Declares a final class with no fields, constructors or methods.
 */
package ru.aldera.hivetaxidriverapp.data.network;

public final class EmptyHolder {
}
