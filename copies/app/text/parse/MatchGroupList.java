/*
 * Presents a matcher's capture groups as a list, reading each element from matchHolder's matcher
 * when it is asked for.
 */
package app.text.parse;

import collections.ListBase;

public final class MatchGroupList extends ListBase {

    public final MatchHolder matchHolder;

    public MatchGroupList(MatchHolder matchHolder) {
        super(0);
        this.matchHolder = matchHolder;
    }

    /**
     * A non-String argument can never match, so contains, indexOf and lastIndexOf return false or
     * -1 without calling ListBase.
     */
    @Override
    public final boolean contains(Object obj) {
        if (!(obj instanceof String)) {
            return false;
        }
        return super.contains((String) obj);
    }

    @Override
    public final Object get(int index) {
        String group = this.matchHolder.matcher.group(index);
        // A null group is reported as an empty string, so get never yields null.
        return group == null ? "" : group;
    }

    @Override
    public final int getSize() {
        // The extra one counts index 0 as well as the numbered groups; a groupCount of 2 gives
        // size 3.
        return this.matchHolder.matcher.groupCount() + 1;
    }

    @Override
    public final int indexOf(Object obj) {
        if (!(obj instanceof String)) {
            return -1;
        }
        return super.indexOf((String) obj);
    }

    @Override
    public final int lastIndexOf(Object obj) {
        if (!(obj instanceof String)) {
            return -1;
        }
        return super.lastIndexOf((String) obj);
    }
}
