// Stand-in for ru.tinkoff.acquiring.sdk.views.ScanCardListener (Tinkoff acquiring SDK 1.x, not
// served here): asked to start reading a card.
package ru.tinkoff.acquiring.sdk.views;

public interface ScanCardListener {

    void startNfcScan();
}
