/*
 * Builds one of two image-loading caches from the Context held in b.c, chosen by the int given at
 * construction. Case 0 sizes a memory cache from the device's heap budget and pairs a strong cache
 * with a weak cache that both share. The default case builds a cache rooted under the app's cache
 * directory once per process. It keeps that cache in f0.l.b under the lock f0.l.a, so every later
 * call returns the same instance.
 */
package q;

import android.app.ActivityManager;
import android.content.Context;
import android.graphics.Bitmap;

import androidx.core.content.ContextCompat;

import app.util2.DriverServiceModule;

import app.imageloader.l;

import quanetro.cache.m;

import java.io.File;

import k1.m0_2;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import app.io.c0_2;
import app.io.r_2;

public final class d extends Lambda implements Function0 {
    public final int a;
    public final a0.h b;

    public d(a0.h h1, int i) {
        super(0);
        a = i;
        b = h1;
    }

    // 0: in-memory cache sized from the memory class; otherwise: singleton cache under the cache directory
    @Override
    public final Object invoke() {
        switch (this.a) {
            case 0:
                {
                    Context context = (Context) b.c;
                    Bitmap.Config config = f0.g_2.a;
                    // The share of the heap starts at 0.2 and drops to 0.15 on low-RAM devices; if
                    // the ActivityManager lookup throws, 0.2 is kept.
                    double percent = 0.2;
                    try {
                        Object systemService = ContextCompat.getSystemService(context, ActivityManager.class);
                        Intrinsics.checkNotNull(systemService);
                        if (((ActivityManager) systemService).isLowRamDevice()) {
                            percent = 0.15;
                        }
                    } catch (Exception e1) {}
                    m weakCache = new m();
                    int maxSize;
                    if (percent > 0.0) {
                        Bitmap.Config config1 = f0.g_2.a;
                        // 256 is the fallback memory class, in megabytes, used when the lookup
                        // throws; apps whose info flags have bit 0x100000 set get the large memory
                        // class instead of the normal one.
                        int memoryClass = 256;
                        try {
                            Object systemService = ContextCompat.getSystemService(context, ActivityManager.class);
                            Intrinsics.checkNotNull(systemService);
                            ActivityManager manager = (ActivityManager) systemService;
                            memoryClass = (context.getApplicationInfo().flags & 0x100000) != 0 ? manager.getLargeMemoryClass()
                                    : manager.getMemoryClass();
                        } catch (Exception e1) {}
                        double bytesPerKilobyte = 1024;
                        // Megabytes are turned into bytes: with 0.2 and a 256 MB class, 0.2 × 256
                        // × 1024 × 1024 = 53687091.2, which the int cast truncates to 53687091.
                        maxSize = (int) (percent * memoryClass * bytesPerKilobyte * bytesPerKilobyte);
                    } else {
                        maxSize = 0;
                    }
                    // A positive size gives a bounded f2.c_2, while a size of zero, for example
                    // from a memory class of 0, falls back to l; either way the weak cache is
                    // shared with the z.b returned below.
                    z.f_2 strongCache = maxSize > 0 ? new f2.c_2(maxSize, weakCache) : new l(weakCache, 18);
                    return new z.b(strongCache, weakCache);
                }
            default:
                {
                    f0.l lock = f0.l.a;
                    Context context = (Context) b.c;
                    t.h cache;
                    // Holding the lock across both the null check and the build keeps concurrent
                    // calls from creating two instances.
                    synchronized (lock) {
                        cache = f0.l.b;
                        if (cache == null) {
                            t.a_2 builder = new t.a_2();
                            builder.b = r_2.a_4;
                            builder.c = 0.02;
                            // 10485760 is 10 × 1024 × 1024 and 262144000 is 250 × 1024 × 1024.
                            builder.d = 10485760L;
                            builder.e = 262144000L;
                            r1.e dispatcher = m0_2.a;
                            builder.f = r1.d.a;
                            Bitmap.Config config = f0.g_2.a;
                            File cacheDir = context.getCacheDir();
                            // If this throws, f0.l.b stays null and the next call tries the build
                            // again.
                            if (cacheDir == null) {
                                throw new IllegalStateException("cacheDir == null");
                            }
                            cacheDir.mkdirs();
                            File dir = x0.a_2.P(cacheDir);
                            String separator = c0_2.b;
                            builder.a_4 = DriverServiceModule.fileToPath(dir);
                            cache = builder.a();
                            f0.l.b = cache;
                        }
                    }
                    return cache;
                }
        }
    }
}
