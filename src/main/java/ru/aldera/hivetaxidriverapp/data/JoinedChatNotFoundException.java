/*
 * Exception for an order whose chat was not found; order 42 gives the message "Chat for order with
 * ID 42 was not found".
 */
package ru.aldera.hivetaxidriverapp.data;

import androidx.compose.runtime.internal.StabilityInferred;

import java.util.Arrays;

@StabilityInferred(parameters = 0)
public final class JoinedChatNotFoundException extends IllegalArgumentException {
    public JoinedChatNotFoundException(final long orderId) {
        super(String.format("Chat for order with ID %s was not found", Arrays.copyOf(new Object[] {String.valueOf(orderId)}, 1)));
    }
}
