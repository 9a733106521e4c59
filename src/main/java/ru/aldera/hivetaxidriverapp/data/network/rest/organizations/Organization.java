/*
 * A single public field with no default value; it stays null until it is set.
 */
package ru.aldera.hivetaxidriverapp.data.network.rest.organizations;

/**
 * An organization of the server list: the package name that central login is pinned to.
 */
public final class Organization {
    public String packageName;
}
