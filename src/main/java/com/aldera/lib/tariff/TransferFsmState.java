/*
 * Pairs a reader state with the items so far; SUCCEEDED and FAILED are the terminal reader states.
 */
package com.aldera.lib.tariff;

import java.util.List;

/**
 * State of the transfer FSM and the transfer items found so far.
 */
public interface TransferFsmState {

    TransferReaderState getReaderState();

    List<ExplanationItem> getResult();

    boolean isTerminal();
}
