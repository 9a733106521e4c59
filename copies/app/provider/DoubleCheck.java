/*
 * Memoizes the value of a Supplier: wrap puts a supplier behind this class, and get calls that
 * supplier only on first use, caches the result in the volatile instance field and then drops the
 * supplier reference.
 */
package app.provider;

public final class DoubleCheck implements Provider2 {
    public static final Object UNINITIALIZED = new Object();
    public volatile Supplier provider;
    public volatile Object instance;

    public static Provider2 wrap(Supplier supplier) {
        // A supplier that is already a DoubleCheck is returned as is, so wrapping twice never adds
        // a second layer.
        if ((Object) supplier instanceof DoubleCheck) {
            return supplier;
        }
        DoubleCheck doubleCheck = new DoubleCheck();
        doubleCheck.instance = UNINITIALIZED;
        doubleCheck.provider = supplier;
        return doubleCheck;
    }

    @Override
    public Object get() {
        Object local = this.instance;
        // The unlocked read is the fast path; the second read inside the lock stops two threads
        // from both calling the supplier.
        if (local == UNINITIALIZED) {
            synchronized (this) {
                local = this.instance;
                if (local == UNINITIALIZED) {
                    local = this.provider.get();
                    Object currentInstance = this.instance;
                    // The lock is reentrant, so a supplier that calls get on this same object can
                    // store a value first; a different result then throws.
                    if (currentInstance != UNINITIALIZED && currentInstance != local) {
                        throw new IllegalStateException("Scoped provider was invoked recursively returning different results: " + currentInstance + " & " + local + ". This is likely due to a circular dependency.");
                    }
                    this.instance = local;
                    this.provider = null;
                }
            }
        }
        return local;
    }
}
