/*
 * Closeable wrapper with two modes chosen by the constructor: one wraps a CacheSnapshot, the other
 * an IsoDep tag that the no-argument constructor leaves null until conn is assigned. close
 * dispatches on mode. transceive works only in tag mode: it sends a command's bytes and splits the
 * reply into a status word and data.
 */
package cache;

import android.nfc.tech.IsoDep;

import java.io.Closeable;
import java.io.IOException;
import java.util.Arrays;

import orders.OrdersInteractor;

import ru.tinkoff.core.nfc2.MalformedDataException;

import apdu.ByteFormat;
import apdu.CarInfoCallback;

public final class NfcConnection implements Closeable {
    // 0: wraps a cache snapshot, 1: wraps an IsoDep tag
    public final int mode;
    public Closeable conn;

    public NfcConnection() {
        this.mode = 1;
    }

    public NfcConnection(CacheSnapshot snapshot) {
        this.mode = 0;
        this.conn = snapshot;
    }

    @Override
    public final void close() throws IOException {
        switch (this.mode) {
            case 0:
                ((CacheSnapshot) this.conn).close();
                return;
            // Tag mode tolerates an unset conn on close.
            default: {
                IsoDep isoDep = (IsoDep) this.conn;
                if (isoDep != null) {
                    isoDep.close();
                }
                return;
            }
        }
    }

    public CarInfoCallback transceive(OrdersInteractor command) throws IOException, MalformedDataException {
        int requestCode = command.requestCode;
        // conn must hold a connected IsoDep here; the cast is unchecked.
        byte[] response = ((IsoDep) this.conn).transceive(command.toByte());
        if (response != null) {
            int length = response.length;
            if (length >= 2) {
                CarInfoCallback respApdu = new CarInfoCallback();
                // the last two bytes are the status word, the rest is data
                respApdu.status = (short) (((response[response.length - 2] & 0xff) << 8) | (response[response.length - 1] & 0xff));
                if (response.length > 2) {
                    respApdu.data = (byte[]) Arrays.copyOfRange(response, 0, response.length - 2);
                }
                return respApdu;
            }
            // Replies shorter than two bytes carry no status word, so they are rejected along with
            // their hex dump.
            throw new MalformedDataException("incorrect response status " + ByteFormat.toHex(response) + ", for request code " + requestCode);
        }
        throw new MalformedDataException(new NullPointerException("bytes is null, for request code " + requestCode));
    }
}
