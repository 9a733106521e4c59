package app.driver;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.FunctionReferenceImpl;

/**
 * A bound reference to a no-argument HomeInteractor method, as the compiler makes for
 * {@code interactor::onShiftClick}; kind tells which method (0: onShiftClick).
 */
public final class InteractorMethodReference extends FunctionReferenceImpl implements Function0<Unit> {
    public final int kind;

    public InteractorMethodReference(int arity, Object receiver, Class owner, String name, String signature, int flags, int kind) {
        super(arity, receiver, owner, name, signature, flags);
        this.kind = kind;
    }

    @Override
    public Unit invoke() {
        ((HomeInteractor) receiver).onShiftClick();
        return Unit.INSTANCE;
    }
}
