package app.tags2;

import app.results.ResultKt;

/**
 * Eleven shared pool instances, each built with 16.
 */
public final class TagPool extends ResultKt {
    public static final TagPool FIRST = new TagPool(16);
    public static final TagPool SECOND = new TagPool(16);
    public static final TagPool THIRD = new TagPool(16);
    public static final TagPool FOURTH = new TagPool(16);
    public static final TagPool FIFTH = new TagPool(16);
    public static final TagPool SIXTH = new TagPool(16);
    public static final TagPool SEVENTH = new TagPool(16);
    public static final TagPool EIGHTH = new TagPool(16);
    public static final TagPool NINTH = new TagPool(16);
    public static final TagPool TENTH = new TagPool(16);
    public static final TagPool ELEVENTH = new TagPool(16);

    public TagPool(int n) {
        super(n);
    }
}
