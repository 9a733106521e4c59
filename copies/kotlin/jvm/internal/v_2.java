/*
 * Wraps a Java Class as a declaration container, with equality, hashing and text all based on that
 * class.
 */
package kotlin.jvm.internal;

public final class v_2 implements ClassBasedDeclarationContainer {
    public final Class jClass;

    public v_2(Class jclass) {
        Intrinsics.checkNotNullParameter(jclass, "jClass");
        // A null class is rejected up front, so getJClass, equals and hashCode can call methods on
        // it without a check.
        this.jClass = jclass;
    }

    @Override
    public Class getJClass() {
        return this.jClass;
    }

    public boolean equals(Object obj) {
        // Two wrappers are equal when they hold equal classes, and hashCode uses the same class,
        // so the two stay consistent.
        return (obj instanceof v_2) && Intrinsics.areEqual(getJClass(), ((v_2) obj).getJClass());
    }

    public int hashCode() {
        return getJClass().hashCode();
    }

    public String toString() {
        // The text is the class's own string plus a fixed note, for example "class
        // java.lang.String (Kotlin reflection is not available)".
        return getJClass() + " (Kotlin reflection is not available)";
    }
}
