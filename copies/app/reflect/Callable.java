/*
 * Contract for a callable member: positional or named-argument invocation, parameter, return-type
 * and type-parameter queries, visibility and modifier flags.
 */
package app.reflect;

import java.util.List;
import java.util.Map;

public interface Callable extends ButtonUi {
    Object call(Object... args);

    List getParameters();

    Object callBy(Map args);

    TypeHolder getReturnType();

    List getTypeParameters();

    Visibility getVisibility();

    boolean isAbstract();

    boolean isFinal();

    boolean isOpen();

    boolean isSuspend();
}
