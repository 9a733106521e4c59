/*
 * Ties a watchdog timeout to a Socket. When the timeout fires, timedOut closes the socket, and
 * java.net.Socket then makes threads blocked in its reads or writes fail. newTimeoutException
 * builds the SocketTimeoutException that reports such a timeout.
 */
package app.io;

import java.io.IOException;
import java.net.Socket;
import java.net.SocketTimeoutException;
import java.util.logging.Level;

public final class SocketAsyncTimeout extends FileSource {

    public final Socket socket;

    public SocketAsyncTimeout(Socket socket) {
        this.socket = socket;
    }

    public final IOException newTimeoutException(IOException iOException) {
        SocketTimeoutException socketTimeoutException = new SocketTimeoutException("timeout");
        // A non-null IOException becomes the cause, which keeps the original failure in the stack
        // trace.
        if (iOException != null) {
            socketTimeoutException.initCause(iOException);
        }
        return socketTimeoutException;
    }

    @Override
    public final void timedOut() {
        Socket socket = this.socket;
        try {
            socket.close();
        } catch (Exception e) {
            OkioLogger.logger.log(Level.WARNING, "Failed to close timed out socket " + socket, (Throwable) e);
        } catch (AssertionError e2) {
            if (ErrorUtil.isIgnorableAssertion(e2)) {
                OkioLogger.logger.log(Level.WARNING, "Failed to close timed out socket " + socket, (Throwable) e2);
                return;
            }
            throw e2;
        }
    }
}
