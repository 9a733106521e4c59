// Stand-in for ru.tinkoff.acquiring.sdk.views.q_2, a one-method listener of the Tinkoff acquiring
// SDK 1.x (not served here) that the app's shrinker reused for an app class (DriverServiceModule).
package ru.tinkoff.acquiring.sdk.views;

public interface q_2 {

    void b();
}
