package ru.aldera.hivetaxidriverapp.domain.bus;

/**
 * Event for the time of a preorder being changed.
 */
public final class BusPreorderTimeChanged
{
}
