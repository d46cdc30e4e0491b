/*
 * Deletes RecordEntity rows matching one boolean column and one string column, as a callback Room
 * runs with an open connection. The kind picks the pair: 0 is isMark with type, 1 is isRead with
 * type, 2 is isMark with packageName, and any other value is isRead with packageName. Each branch
 * prepares its statement on the connection passed to invoke, binds the flag and then the value,
 * and steps once. The statement is closed in finally even when binding or stepping throws. Any
 * throwable, checked or not, is passed through rethrow, so invoke can throw it without declaring
 * it.
 */
package app.bridge;

import kotlin.jvm.functions.Function1;
import kotlin.Unit;
import androidx.sqlite.SQLiteConnection;
import androidx.sqlite.SQLiteStatement;

public final class FlaggedDeleter implements Function1 {
    public final int kind;
    public final boolean flag;
    public final String value;

    /**
     * The constructor takes value before flag, unlike the field order, so callers must pass the
     * string second.
     */
    public FlaggedDeleter(int kind, String value, boolean flag) {
        this.kind = kind;
        this.flag = flag;
        this.value = value;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        try {
            switch (this.kind) {
                case 0:
                    boolean markFlag = this.flag;
                    String markType = this.value;
                    SQLiteStatement markTypeStatement = ((SQLiteConnection) obj).prepare("DELETE FROM RecordEntity WHERE isMark = ? and type = ?");
                    try {
                        // The flag is stored as an integer, true as 1 and false as 0.
                        markTypeStatement.bindLong(1, markFlag ? 1L : 0L);
                        markTypeStatement.bindText(2, markType);
                        // One step runs the DELETE. Nothing is read back, and matching zero rows
                        // is not an error.
                        markTypeStatement.step();
                        return Unit.INSTANCE;
                    } finally {
                        // Closing in finally releases the statement whether step succeeds or
                        // throws, after the return value is already chosen.
                        markTypeStatement.close();
                    }
                case 1:
                    boolean readFlag = this.flag;
                    String readType = this.value;
                    SQLiteStatement readTypeStatement = ((SQLiteConnection) obj).prepare("DELETE FROM RecordEntity WHERE isRead = ? and type = ?");
                    try {
                        readTypeStatement.bindLong(1, readFlag ? 1L : 0L);
                        readTypeStatement.bindText(2, readType);
                        readTypeStatement.step();
                        return Unit.INSTANCE;
                    } finally {
                        readTypeStatement.close();
                    }
                case 2:
                    boolean markPackageFlag = this.flag;
                    String markPackage = this.value;
                    SQLiteStatement markPackageStatement = ((SQLiteConnection) obj).prepare("DELETE FROM RecordEntity WHERE isMark = ? and packageName = ?");
                    try {
                        markPackageStatement.bindLong(1, markPackageFlag ? 1L : 0L);
                        markPackageStatement.bindText(2, markPackage);
                        markPackageStatement.step();
                        return Unit.INSTANCE;
                    } finally {
                        markPackageStatement.close();
                    }
                // Every kind other than 0, 1 or 2 lands here, deleting by read state and package
                // name.
                default:
                    boolean readPackageFlag = this.flag;
                    String readPackage = this.value;
                    SQLiteStatement readPackageStatement = ((SQLiteConnection) obj).prepare("DELETE FROM RecordEntity WHERE isRead = ? and packageName = ?");
                    try {
                        readPackageStatement.bindLong(1, readPackageFlag ? 1L : 0L);
                        readPackageStatement.bindText(2, readPackage);
                        readPackageStatement.step();
                        return Unit.INSTANCE;
                    } finally {
                        readPackageStatement.close();
                    }
            }
        } catch (Throwable th) {
            // rethrow itself always throws; the throw keyword here only tells the compiler that
            // this path ends.
            throw rethrow(th);
        }
    }

    // Rethrows any throwable without declaring it as checked.
    private static <T extends Throwable> RuntimeException rethrow(Throwable th) throws T {
        // T is inferred as RuntimeException at the call site, and erasure removes the cast check
        // at run time. So a checked exception passes through unchanged.
        throw (T) th;
    }
}
