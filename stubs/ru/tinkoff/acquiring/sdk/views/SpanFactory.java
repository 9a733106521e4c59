// Stand-in for ru.tinkoff.acquiring.sdk.views.SpanFactory (Tinkoff acquiring SDK 1.x, not served
// here). Only made, by the tree's ColorSpan.DEFAULT_SPAN, never used: it keeps the kind it was
// made with.
package ru.tinkoff.acquiring.sdk.views;

public final class SpanFactory {

    public final int kind;

    public SpanFactory(int kind) {
        this.kind = kind;
    }
}
