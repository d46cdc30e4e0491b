/*
 * Keeps a long and a flag, plus the long's quotient and remainder by 10, both computed once in the
 * constructor.
 */
package app.util2;

public final class QuotientRemainder {

    public static final QuotientRemainder LARGE = new QuotientRemainder(4611686018427387903L, true);

    public final long value;
    public final boolean flag;
    public final long quotient;
    public final long remainder;

    static {
        new QuotientRemainder(Long.MAX_VALUE, false);
    }

    public QuotientRemainder(long value, boolean flag) {
        this.value = value;
        this.flag = flag;
        long base = 10;
        // Java division truncates toward zero: 123 gives 12 and 3, and -123 gives -12 and -3.
        this.quotient = value / base;
        this.remainder = value % base;
    }

}
