/*
 * Exposes an array of ByteString values as a random-access list: get and getSize read the
 * byteStrings array directly, and indexTable is stored beside it. contains, indexOf and
 * lastIndexOf answer false or -1 for any argument that is not a ByteString, null included, before
 * they defer to the BaseList search. Source.select takes this type as its argument.
 */
package app.io;

import app.collections.BaseList;

import java.util.RandomAccess;

public final class SegmentedByteString extends BaseList implements RandomAccess {

    public final ByteString[] byteStrings;
    public final int[] indexTable;

    public SegmentedByteString(ByteString[] byteStrings, int[] indexTable) {
        super(0);
        this.byteStrings = byteStrings;
        this.indexTable = indexTable;
    }

    @Override
    public final boolean contains(Object obj) {
        if (obj instanceof ByteString) {
            return super.contains((ByteString) obj);
        }
        return false;
    }

    @Override
    public final Object get(int i) {
        return this.byteStrings[i];
    }

    @Override
    public final int getSize() {
        return this.byteStrings.length;
    }

    @Override
    public final int indexOf(Object obj) {
        if (obj instanceof ByteString) {
            return super.indexOf((ByteString) obj);
        }
        return -1;
    }

    @Override
    public final int lastIndexOf(Object obj) {
        if (obj instanceof ByteString) {
            return super.lastIndexOf((ByteString) obj);
        }
        return -1;
    }
}
