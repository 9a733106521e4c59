/*
 * Stage whose R picks how to wrap the downstream o2_2 from the variant m, which is fixed at
 * construction.
 */
package j$.util.stream;

final class y_2 extends A {

    public final int m;

    public y_2(b source, int flags, int variant) {
        // The third argument to super is always 1, whatever variant is given.
        super(source, flags, 1);
        this.m = variant;
    }

    @Override
    final o2_2 R(int flags, o2_2 downstream) {
        switch (this.m) {
            case 0:
                // Variant 0 adds no wrapper, so elements go straight through to downstream.
                return downstream;
            case 1:
                return new s_2(this, downstream, 4);
            case 2:
                return new X(1, downstream);
            case 3:
                return new V(this, downstream, 4);
            case 4:
                return new e0_2(downstream);
            default:
                // Any variant outside 0 to 4 lands here.
                return new d0_2(this, downstream, 3);
        }
    }
}
