package app.config;

import state.DateTimeFactory;
import state.DateTimeHolder;

public final class LoadingState {

    /**
     * The loading flag starts as false.
     */
    public final DateTimeHolder loading = DateTimeFactory.create(Boolean.FALSE);
}
