// Stand-in for ru.tinkoff.acquiring.sdk.FragmentsCommunicator (Tinkoff acquiring SDK 1.x, not
// served here): only its PendingResults, the results of requests still under way, by request
// code, is used.
package ru.tinkoff.acquiring.sdk;

import android.os.Bundle;
import android.util.SparseArray;

public final class FragmentsCommunicator {

    private FragmentsCommunicator() {
    }

    public static class PendingResults extends SparseArray<Bundle> {
    }
}
