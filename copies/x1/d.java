/*
 * Interface declaring eleven abstract methods; g returns another d, and getKind returns an m2.d.
 */
package x1;

import java.util.List;

public interface d {
    boolean b();

    int c(String p0);

    int d();

    String e(int p0);

    List f(int p0);

    d g(int p0);

    List getAnnotations();

    m2.d getKind();

    String h();

    boolean i(int p0);

    boolean isInline();
}
