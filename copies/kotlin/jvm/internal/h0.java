/*
 * Chooses one shared factory when the class loads and keeps it in a. a(Class) wraps the given
 * class in a new h on every call.
 */
package kotlin.jvm.internal;

public abstract class h0 {
    public static final i0 a;
    static {
        i0 instance = null;
        // Uses the full reflection factory when it is available, else the basic one
        try {
            instance = (i0)Class.forName("kotlin.reflect.jvm.internal.ReflectionFactoryImpl").newInstance();
        }
        catch(ClassCastException classCastException) {
        }
        catch(ClassNotFoundException classNotFoundException) {
        }
        catch(InstantiationException instantiationException) {
        }
        catch(IllegalAccessException illegalAccessException) {
        }

        // Any of the four caught failures leaves instance null, and then the basic i0 is used.
        a = instance == null ? new i0() : instance;
    }

    public static h a(Class cls) {
        a.getClass();
        return new h(cls);
    }

}
