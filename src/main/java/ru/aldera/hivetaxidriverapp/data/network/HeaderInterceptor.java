package ru.aldera.hivetaxidriverapp.data.network;

import http.d0_2;
import http.s0_2;

import app.net.exchange.f_2;

/**
 * Puts the common request headers from NetworkHelper.applyHeaders on every call.
 */
public final class HeaderInterceptor implements d0_2 {
    @Override
    public final s0_2 a(f_2 chain) {
        return NetworkHelper.intercept(chain);
    }
}
