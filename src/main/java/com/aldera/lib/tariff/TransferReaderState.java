/*
 * Each constant stores its terminal flag, so isTerminal needs no switch. A new constant must
 * declare whether it ends reading.
 */
package com.aldera.lib.tariff;

/**
 * States of the transfer FSM: it reads input until it succeeds or fails; READ_FAILED goes on
 * reading after a missing cost, SUCCEEDED and FAILED are terminal.
 */
public enum TransferReaderState {
    READ_INPUT(false),
    READ_FAILED(false),
    SUCCEEDED(true),
    FAILED(true),

    ;

    private final boolean terminal;

    TransferReaderState(final boolean terminal) {
        this.terminal = terminal;
    }

    public boolean isTerminal() {
        return terminal;
    }
}
