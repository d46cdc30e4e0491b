/*
 * Binds three strings to placeholders 1, 2 and 3 of the SQLiteStatement passed to invoke, then
 * returns Unit so Room can use it as a binding callback. Every variant branch binds the same three
 * positions in the same order, so the result does not depend on the variant.
 */
package app.bridge;

import kotlin.jvm.functions.Function1;
import kotlin.Unit;
import androidx.sqlite.SQLiteStatement;

public final class TripleStringBinder implements Function1 {
    public final int variant;
    public final String first;
    public final String second;
    public final String third;

    /**
     * The statement later passed to invoke must have at least three placeholders, or binding
     * position 3 fails.
     */
    public TripleStringBinder(String first, String second, String third, int variant) {
        this.variant = variant;
        this.first = first;
        this.second = second;
        this.third = third;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        int i = this.variant;
        SQLiteStatement closableResource = (SQLiteStatement) obj;
        switch (i) {
            case 0:
                // first fills placeholder 1, second fills 2 and third fills 3. For a query ending
                // in "a = ? AND b = ? AND c = ?", they match a, b and c in that order.
                closableResource.bindText(1, this.first);
                closableResource.bindText(2, this.second);
                closableResource.bindText(3, this.third);
                return Unit.INSTANCE;
            case 1:
                closableResource.bindText(1, this.first);
                closableResource.bindText(2, this.second);
                closableResource.bindText(3, this.third);
                return Unit.INSTANCE;
            case 2:
                closableResource.bindText(1, this.first);
                closableResource.bindText(2, this.second);
                closableResource.bindText(3, this.third);
                return Unit.INSTANCE;
            // Negative variants, and any above 2, bind exactly as the cases above.
            default:
                closableResource.bindText(1, this.first);
                closableResource.bindText(2, this.second);
                closableResource.bindText(3, this.third);
                return Unit.INSTANCE;
        }
    }
}
