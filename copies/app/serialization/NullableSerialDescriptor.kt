/*
 * Wraps another descriptor and marks it nullable. Every query forwards to the delegate except the
 * serial name, which gains a trailing question mark, isNullable, which is always true, and
 * toString. Equality and hashing depend on the delegate alone.
 */
package app.serialization

import kinds.Descriptor
import app.util.ResultKt

class NullableSerialDescriptor(val delegate: Descriptor) : Descriptor, SetProvider {

    /**
     * A delegate named kotlin.String yields kotlin.String?.
     */
    override val serialName: String = "${delegate.serialName}?"
    override fun getElementAnnotations(elementIndex: Int): List<Annotation> = delegate.getElementAnnotations(elementIndex)

    /**
     * Computed once at construction, so getKeys returns the same set on every call.
     */
    val keyNames: Set<String> = SerializerUtils.keysOf(delegate)
    override fun getKeys(): Set<String> = keyNames

    override fun getChild(elementIndex: Int): Descriptor = delegate.getChild(elementIndex)
    override val annotations: List<Annotation> get() = delegate.annotations
    override val structure: ResultKt get() = delegate.structure
    override val isNullable: Boolean get() = true
    override fun indexOfName(name: String): Int = delegate.indexOfName(name)
    override val index: Int get() = delegate.index
    override val isInline: Boolean get() = delegate.isInline
    override fun isOptional(elementIndex: Int): Boolean = delegate.isOptional(elementIndex)

    override fun equals(other: Any?): Boolean =
            other is NullableSerialDescriptor &&
                    delegate == other.delegate

    /**
     * Multiplying by 31 usually makes the hash differ from the delegate's own; a delegate hash of
     * 2 gives 62.
     */
    override fun hashCode(): Int = delegate.hashCode() * 31
    override fun getNameAt(elementIndex: Int): String = delegate.getNameAt(elementIndex)

    override fun toString(): String = "$delegate?"
}
