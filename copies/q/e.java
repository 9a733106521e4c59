/*
 * Shared Function0 singleton, held in a, that returns a new http.j0_2 on each invoke.
 */
package q;

import http.j0_2;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class e extends Lambda implements Function0 {
    public static final e a = new e(0);

    @Override
    public final Object invoke() {
        return new j0_2();
    }

    public e(int i) {
        super(i);
    }
}
