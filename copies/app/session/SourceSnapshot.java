/*
 * Opens a file from a file store lazily as one buffered source, and on close releases that source
 * together with a held lock. source() and close() both synchronize on the snapshot, so a close
 * cannot interleave with the first open. Once the snapshot is closed, source() throws instead of
 * handing out a source.
 */
package app.session;

import cache.NfcConnection;

import io.BufferFactory;
import io.BufferedInput;
import io.FilePath;
import io.FileStore;
import io.HistoryPeriodBinding;

import meta.Preconditions;

import utils.Closeables;

public final class SourceSnapshot extends Snapshot {
    public boolean closed;
    public final FilePath file;
    public final NfcConnection lock;
    public final String key;
    public final FileStore fileStore;
    public HistoryPeriodBinding source;

    public SourceSnapshot(FilePath file, FileStore fileStore, String key, NfcConnection nfcConnection) {
        this.file = file;
        this.fileStore = fileStore;
        this.key = key;
        this.lock = nfcConnection;
    }

    @Override // app.session.Snapshot
    public final Preconditions metadata() {
        // Always null, since this snapshot carries no metadata.
        return null;
    }

    @Override // app.session.Snapshot
    public final synchronized BufferedInput source() {
        if (this.closed) {
            throw new IllegalStateException("closed");
        }
        // Repeat calls return the same buffered object, so all readers share one read position.
        HistoryPeriodBinding historyPeriodBinding = this.source;
        if (historyPeriodBinding != null) {
            return historyPeriodBinding;
        }
        HistoryPeriodBinding buffered = BufferFactory.buffer(this.fileStore.source(this.file));
        this.source = buffered;
        return buffered;
    }

    @Override // java.io.Closeable, java.lang.AutoCloseable
    public final synchronized void close() {
        // Set before the resources are closed, so later source() calls fail even if a close below
        // throws.
        this.closed = true;
        HistoryPeriodBinding historyPeriodBinding = this.source;
        if (historyPeriodBinding != null) {
            Closeables.close(historyPeriodBinding);
        }
        NfcConnection nfcConnection = this.lock;
        if (nfcConnection != null) {
            Closeables.close(nfcConnection);
        }
    }
}
