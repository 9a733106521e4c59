package app.coroutines;

import java.io.Serializable;

public final class CombinedContext implements Serializable {
    private static final long serialVersionUID = 0L;
    public final CoroutineContext[] elements;

    public CombinedContext(CoroutineContext[] elements) {
        this.elements = elements;
    }

    // Rebuilds the context from its serialized elements.
    private final Object readResolve() {
        // Starts from EmptyContext and adds each element with plus in array order, so an empty
        // array yields EmptyContext itself.
        CoroutineContext coroutineContext = EmptyContext.INSTANCE;
        CoroutineContext[] coroutineContextArr = this.elements;
        int length = coroutineContextArr.length;
        int index = 0;
        while (index < length) {
            CoroutineContext element = coroutineContextArr[index];
            index++;
            coroutineContext = coroutineContext.plus(element);
        }
        return coroutineContext;
    }
}
