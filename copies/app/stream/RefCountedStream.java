/*
 * Wraps an input stream tied to one cache entry so that closing it gives back that entry's
 * open-stream count, with the pool's lock held while the count changes.
 */
package app.stream;

import java.io.IOException;

import t2.e;
import t2.t_2;

public final class RefCountedStream extends t_2 {

    public boolean closed;
    public final EntryCache pool;
    public final BackIconContent entry;

    public RefCountedStream(e input, EntryCache pool, BackIconContent entry) {
        super(input);
        this.pool = pool;
        this.entry = entry;
    }

    @Override
    public final void close() throws IOException {
        super.close();
        // super.close runs on every call, but this flag lets only the first call decrement
        // openStreams, so closing twice can't undercount the entry.
        if (closed) return;
        closed = true;
        EntryCache pool = this.pool;
        synchronized (pool) {
            BackIconContent entry = this.entry;
            // the last open stream of an entry marked for removal removes it
            if (--entry.openStreams == 0 && entry.pendingRemoval) {
                pool.removeEntry(entry);
            }
        }
    }
}
