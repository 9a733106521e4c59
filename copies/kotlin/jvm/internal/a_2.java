/*
 * Holds what identifies a callable reference: receiver, owner class, name, signature, arity and
 * flags. equals and hashCode both use all seven fields, so two references are equal only when
 * every field matches. getOwner hands the owner class to h0, and toString hands the whole object
 * to i0.
 */
package kotlin.jvm.internal;

import java.io.Serializable;

import reflect.DeclarationContainer;

public class a_2 implements k_2, Serializable {

    public a_2(
            Object receiver,
            String name,
            int arity,
            String signature,
            int flags,
            Class owner) {
        super();
        this.receiver = receiver;
        this.owner = owner;
        this.name = name;
        this.signature = signature;
        // This constructor is the only one shown, and it always sets this to false, so getOwner
        // takes the h0.a(ownerClass) path.
        this.isTopLevel = false;
        this.arity = arity;
        // The lowest flag bit is dropped before the value is stored. Flags 5 (binary 101) is kept
        // as 2, so flags 4 and 5 compare equal.
        this.flags = flags >> 1;
    }

    @Override
    public int getArity() {
        return arity;
    }

    protected final Object receiver;

    private final int arity;

    private final int flags;

    private final Class owner;

    private final String name;

    private final String signature;

    private final boolean isTopLevel;

    public DeclarationContainer getOwner() {
        Class ownerClass = owner;
        if(ownerClass == null) {
            return null;
        }
        if(isTopLevel) {
            h0.a.getClass();
            return new v_2(ownerClass);
        }
        return h0.a(ownerClass);
    }

    @Override
    public boolean equals(Object obj) {
        if(this == obj) {
            return true;
        }
        if(!(obj instanceof a_2)) {
            return false;
        }

        // receiver and owner are compared through Intrinsics.areEqual, which accepts null. name
        // and signature call equals directly, so they must not be null on this object.
        if(isTopLevel == ((a_2)obj).isTopLevel && arity == ((a_2)obj).arity && flags == ((a_2)obj).flags && Intrinsics.areEqual(receiver, ((a_2)obj).receiver) && Intrinsics.areEqual(owner, ((a_2)obj).owner) && name.equals(((a_2)obj).name) && signature.equals(((a_2)obj).signature)) {
            return true;
        }

        return false;
    }

    @Override
    public int hashCode() {
        int result;
        Object value = receiver;
        int ownerHash = 0;
        int receiverHash = value != null ? value.hashCode() : 0;
        value = owner;
        if(value != null) {
            ownerHash = value.hashCode();
        }

        // Each step multiplies by 31. The top-level flag adds 1231 or 1237, the values
        // Boolean.hashCode gives for true and false.
        result = (((androidx.collection.a_2.e(androidx.collection.a_2.e((receiverHash * 0x1F + ownerHash) * 0x1F, 0x1F, name), 0x1F, signature) + (isTopLevel ? 0x4CF: 0x4D5)) * 0x1F + arity) * 0x1F) + flags;
        return result;
    }

    @Override
    public String toString() {
        h0.a.getClass();
        return i0.a(this);
    }
}
