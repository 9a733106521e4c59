package ru.aldera.hivetaxidriverapp.data.network;

import java.util.Comparator;

import ru.aldera.hivetaxidriverapp.data.network.rest.connection.Url;

/**
 * Sorts Url entries by prio, highest first.
 */
public final class UrlPriorityComparator implements Comparator {
    @Override
    public final int compare(Object lhs, Object rhs) {
        return comparePriority((Url) lhs, (Url) rhs);
    }

    // Higher priority first
    static int comparePriority(Url lhs, Url rhs) {
        // Equal priorities compare as equal, so the sort keeps their order.
        return Integer.compare(rhs.prio, lhs.prio);
    }
}
