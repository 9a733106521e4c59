/*
 * OkHttp interceptor that hands each request to NetworkHelper.intercept, which adds the common
 * headers.
 */
package ru.aldera.hivetaxidriverapp.data.network;

import okhttp3.Interceptor;
import okhttp3.Response;


public final class HeaderInterceptor implements Interceptor {
    @Override
    public final Response intercept(Interceptor.Chain chain) {
        return NetworkHelper.intercept(chain);
    }
}
