/*
 * A ComponentOwner built from a ServiceLocator that reports a fixed type code of 1 through
 * getType.
 */
package ru.aldera.hivetaxidriverapp.ribs.start;

import androidx.compose.runtime.internal.StabilityInferred;

import app.wiring.ServiceLocator;

import app.common.ComponentOwner;

@StabilityInferred(parameters = 0)
public final class StartRouter extends ComponentOwner {
    /**
     * Set once in the constructor and never changed, so getType always returns 1.
     */
    public final byte type;

    public StartRouter(ServiceLocator serviceLocator) {
        super(serviceLocator);
        type = 1;
    }

    @Override
    public final byte getType() {
        return type;
    }
}
