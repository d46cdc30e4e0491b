package app.bridge;

import kotlin.jvm.functions.Function1;
import kotlin.Unit;
import sql.ClosableResource;
import sql.Connection;

/**
 * Deletes RecordEntity rows matching a boolean flag and a string, with kind choosing the columns:
 * 0 isMark/type, 1 isRead/type, 2 isMark/packageName, other isRead/packageName.
 */
public final class FlaggedDeleter implements Function1 {
    public final int kind;
    public final boolean flag;
    public final String value;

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
                    ClosableResource markTypeStatement = ((Connection) obj).prepare("DELETE FROM RecordEntity WHERE isMark = ? and type = ?");
                    try {
                        // The flag is stored as an integer, true as 1 and false as 0; the value
                        // comes first here, with the index as the second argument.
                        markTypeStatement.bindLong(markFlag ? 1L : 0L, 1);
                        markTypeStatement.bindString(2, markType);
                        markTypeStatement.execute();
                        return Unit.INSTANCE;
                    } finally {
                        // Closing in finally releases the statement even when binding or execute
                        // throws.
                        markTypeStatement.close();
                    }
                case 1:
                    boolean readFlag = this.flag;
                    String readType = this.value;
                    ClosableResource readTypeStatement = ((Connection) obj).prepare("DELETE FROM RecordEntity WHERE isRead = ? and type = ?");
                    try {
                        readTypeStatement.bindLong(readFlag ? 1L : 0L, 1);
                        readTypeStatement.bindString(2, readType);
                        readTypeStatement.execute();
                        return Unit.INSTANCE;
                    } finally {
                        readTypeStatement.close();
                    }
                case 2:
                    boolean markPackageFlag = this.flag;
                    String markPackage = this.value;
                    ClosableResource markPackageStatement = ((Connection) obj).prepare("DELETE FROM RecordEntity WHERE isMark = ? and packageName = ?");
                    try {
                        markPackageStatement.bindLong(markPackageFlag ? 1L : 0L, 1);
                        markPackageStatement.bindString(2, markPackage);
                        markPackageStatement.execute();
                        return Unit.INSTANCE;
                    } finally {
                        markPackageStatement.close();
                    }
                // Any kind other than 0, 1 or 2 falls here, deleting by isRead and packageName.
                default:
                    boolean readPackageFlag = this.flag;
                    String readPackage = this.value;
                    ClosableResource readPackageStatement = ((Connection) obj).prepare("DELETE FROM RecordEntity WHERE isRead = ? and packageName = ?");
                    try {
                        readPackageStatement.bindLong(readPackageFlag ? 1L : 0L, 1);
                        readPackageStatement.bindString(2, readPackage);
                        readPackageStatement.execute();
                        return Unit.INSTANCE;
                    } finally {
                        readPackageStatement.close();
                    }
            }
        } catch (Throwable th) {
            // Failures pass through unchanged, checked ones included, without being wrapped.
            throw rethrow(th);
        }
    }

    // Rethrows any throwable without declaring it as checked.
    private static <T extends Throwable> RuntimeException rethrow(Throwable th) throws T {
        throw (T) th;
    }
}
