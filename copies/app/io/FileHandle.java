/*
 * Wraps a RandomAccessFile and counts the sources and sinks opened from it. openSource and
 * openSink raise openStreamCount under the ReentrantLock and refuse once closed is set. close sets
 * closed, and it closes the file only if no stream is counted at that moment. Two guards are in
 * play: the lock protects closed and the count, while synchronized(this) serializes the calls on
 * the file itself. Checked IOExceptions leave unchecked through sneakyThrow.
 */
package app.io;

import java.io.Closeable;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.util.concurrent.locks.ReentrantLock;

public final class FileHandle implements Closeable {
    /**
     * Decides whether openSink and flush are allowed; when it is false, both throw
     * IllegalStateException.
     */
    public final boolean readWrite;
    public final RandomAccessFile file;
    /**
     * Number of sources and sinks opened; this class changes and reads it only while holding lock.
     */
    public int openStreamCount;
    public final ReentrantLock lock = new ReentrantLock();
    public boolean closed = false;

    public FileHandle(boolean readWrite, RandomAccessFile randomAccessFile) {
        this.readWrite = readWrite;
        this.file = randomAccessFile;
    }

    /**
     * Any handle may open a source here. The count is raised under the lock, so a concurrent close
     * cannot see zero streams.
     */
    public static FileHandleSource openSource(FileHandle fileHandle) {
        // The lock is released on both exits: before the new source is returned, and in the catch
        // when the closed check throws.
        ReentrantLock reentrantLock = fileHandle.lock;
        reentrantLock.lock();
        try {
            if (!fileHandle.closed) {
                fileHandle.openStreamCount++;
                reentrantLock.unlock();
                return new FileHandleSource(fileHandle);
            }
            throw new IllegalStateException("closed");
        } catch (Throwable th) {
            reentrantLock.unlock();
            throw th;
        }
    }

    /**
     * Only a read-write handle may open a sink here. A closed handle throws IllegalStateException.
     */
    public final FileHandleSink openSink(long offset) {
        // The read-only check runs before the lock is taken, so a read-only handle fails here even
        // when it is also closed.
        if (!this.readWrite) throw new IllegalStateException("file handle is read-only");
        ReentrantLock reentrantLock = this.lock;
        reentrantLock.lock();
        try {
            if (!this.closed) {
                this.openStreamCount++;
                reentrantLock.unlock();
                return new FileHandleSink(this, offset);
            }
            throw new IllegalStateException("closed");
        } catch (Throwable th) {
            reentrantLock.unlock();
            throw th;
        }
    }

    /**
     * A second close returns at once. A close while streams are counted only marks the handle
     * closed and leaves the file open, and later opens then fail.
     */
    @Override
    public final void close() {
        ReentrantLock reentrantLock = this.lock;
        reentrantLock.lock();
        try {
            if (this.closed) {
                return;
            }
            this.closed = true;
            if (this.openStreamCount != 0) {
                return;
            }
        } finally {
            reentrantLock.unlock();
        }
        // The file is closed outside the lock but under the same monitor that guards sync and
        // length.
        synchronized (this) {
            try {
                this.file.close();
            } catch (IOException e) {
                throw sneakyThrow(e);
            }
        }
    }

    /**
     * Forces written data to the storage device through FileDescriptor.sync. A read-only handle
     * throws before any locking; a closed handle throws after the check under the lock.
     */
    public final void flush() {
        if (this.readWrite) {
            ReentrantLock reentrantLock = this.lock;
            reentrantLock.lock();
            try {
                if (this.closed) {
                    throw new IllegalStateException("closed");
                }
            } finally {
                reentrantLock.unlock();
            }
            synchronized (this) {
                try {
                    this.file.getFD().sync();
                } catch (IOException e) {
                    throw sneakyThrow(e);
                }
            }
            return;
        }
        throw new IllegalStateException("file handle is read-only");
    }

    /**
     * Checks closed under the lock, then reads the length under the monitor, so a closed handle
     * throws IllegalStateException and not IOException.
     */
    public final long size() throws IOException {
        ReentrantLock reentrantLock = this.lock;
        reentrantLock.lock();
        try {
            if (this.closed) {
                throw new IllegalStateException("closed");
            }
        } finally {
            reentrantLock.unlock();
        }
        long length;
        synchronized (this) {
            length = this.file.length();
        }
        return length;
    }

    // Rethrows a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The return type lets callers write throw sneakyThrow(e), which the compiler treats as
        // ending the branch; the method itself never returns normally.
        throw (T) thrown;
    }
}
