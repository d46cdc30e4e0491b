package app.bridge;

import static androidx.room.util.SQLiteStatementUtil.getColumnIndexOrThrow;

import androidx.sqlite.SQLiteConnection;
import androidx.sqlite.SQLiteStatement;

import app.config.RecordPackageCount;
import app.config.RecordTypeCount;
import app.config3.AppConfig;
import app.config3.CollectionEntity;
import app.config3.ExtensionConfigEntity;

import java.util.ArrayList;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * The queries of the app_configs.db DAOs, one per kind, run on a connection. The kinds and SQL are
 * those of app.util2.QueryTemplate (which waits as a merged bag): 16 enabled packages, 17 and 19
 * all AppConfig, 18 AppConfig package names, 20 and 22 all CollectionEntity, 21 delete all
 * CollectionEntity, 23 and 25 all ExtensionConfigEntity, 24 delete ExtensionConfigEntity by
 * packageName (value); for records.db: 26 record counts per package, 27 per type (largest group
 * first), 28 delete all RecordEntity, 29 (QueryTemplate's default) delete the read ones.
 */
public final class TableQuery implements Function1<SQLiteConnection, Object> {
    public final int kind;
    public final String value;

    public TableQuery(int kind) {
        this(kind, null);
    }

    public TableQuery(int kind, String value) {
        this.kind = kind;
        this.value = value;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(SQLiteConnection connection) {
        switch (this.kind) {
            case 16:
                return readStrings(connection, "SELECT packageName FROM AppConfig WHERE enable = 1 UNION SELECT packageName FROM ExtensionConfigEntity WHERE enable = 1");
            case 18:
                return readStrings(connection, "SELECT packageName FROM AppConfig ORDER BY ID DESC");
            case 17:
            case 19:
                return readAppConfigs(connection);
            case 20:
            case 22:
                return readCollections(connection);
            case 21: {
                SQLiteStatement statement = connection.prepare("DELETE FROM CollectionEntity");
                try {
                    statement.step();
                } finally {
                    statement.close();
                }
                return Unit.INSTANCE;
            }
            case 24: {
                SQLiteStatement statement = connection.prepare("DELETE FROM ExtensionConfigEntity WHERE packageName == ?");
                try {
                    statement.bindText(1, this.value);
                    statement.step();
                } finally {
                    statement.close();
                }
                return Unit.INSTANCE;
            }
            case 26: {
                SQLiteStatement statement = connection.prepare("SELECT packageName, COUNT(*) AS count FROM RecordEntity GROUP BY packageName ORDER BY COUNT(*) DESC");
                try {
                    ArrayList<RecordPackageCount> list = new ArrayList<>();
                    while (statement.step()) {
                        list.add(new RecordPackageCount(statement.getText(0), (int) statement.getLong(1)));
                    }
                    return list;
                } finally {
                    statement.close();
                }
            }
            case 27: {
                SQLiteStatement statement = connection.prepare("SELECT type, COUNT(*) AS count FROM RecordEntity GROUP BY type ORDER BY COUNT(*) DESC");
                try {
                    ArrayList<RecordTypeCount> list = new ArrayList<>();
                    while (statement.step()) {
                        list.add(new RecordTypeCount(statement.getText(0), (int) statement.getLong(1)));
                    }
                    return list;
                } finally {
                    statement.close();
                }
            }
            case 28: {
                SQLiteStatement statement = connection.prepare("DELETE FROM RecordEntity");
                try {
                    statement.step();
                } finally {
                    statement.close();
                }
                return Unit.INSTANCE;
            }
            case 29: {
                SQLiteStatement statement = connection.prepare("DELETE FROM RecordEntity WHERE isRead = ?");
                try {
                    statement.bindLong(1, 1);
                    statement.step();
                } finally {
                    statement.close();
                }
                return Unit.INSTANCE;
            }
            default:
                return readExtensionConfigs(connection);
        }
    }

    private static ArrayList<String> readStrings(SQLiteConnection connection, String sql) {
        SQLiteStatement statement = connection.prepare(sql);
        try {
            ArrayList<String> list = new ArrayList<>();
            while (statement.step()) {
                list.add(statement.getText(0));
            }
            return list;
        } finally {
            statement.close();
        }
    }

    private static ArrayList<AppConfig> readAppConfigs(SQLiteConnection connection) {
        SQLiteStatement statement = connection.prepare("SELECT * FROM AppConfig ORDER BY ID DESC");
        try {
            int packageNameIndex = getColumnIndexOrThrow(statement, "packageName");
            int appNameIndex = getColumnIndexOrThrow(statement, "appName");
            int versionNameIndex = getColumnIndexOrThrow(statement, "versionName");
            int descriptionIndex = getColumnIndexOrThrow(statement, "description");
            int configIndex = getColumnIndexOrThrow(statement, "config");
            int enableIndex = getColumnIndexOrThrow(statement, "enable");
            int idIndex = getColumnIndexOrThrow(statement, "id");
            ArrayList<AppConfig> list = new ArrayList<>();
            while (statement.step()) {
                list.add(new AppConfig(
                        statement.getText(packageNameIndex),
                        statement.getText(appNameIndex),
                        statement.getText(versionNameIndex),
                        statement.getText(descriptionIndex),
                        statement.getText(configIndex),
                        (int) statement.getLong(enableIndex) != 0,
                        (int) statement.getLong(idIndex)));
            }
            return list;
        } finally {
            statement.close();
        }
    }

    private static ArrayList<CollectionEntity> readCollections(SQLiteConnection connection) {
        SQLiteStatement statement = connection.prepare("SELECT * FROM CollectionEntity ORDER BY ID DESC");
        try {
            int nameIndex = getColumnIndexOrThrow(statement, "name");
            int configIndex = getColumnIndexOrThrow(statement, "config");
            int typeIndex = getColumnIndexOrThrow(statement, "type");
            int idIndex = getColumnIndexOrThrow(statement, "id");
            ArrayList<CollectionEntity> list = new ArrayList<>();
            while (statement.step()) {
                list.add(new CollectionEntity(
                        statement.getText(nameIndex),
                        statement.getText(configIndex),
                        statement.getText(typeIndex),
                        (int) statement.getLong(idIndex)));
            }
            return list;
        } finally {
            statement.close();
        }
    }

    private static ArrayList<ExtensionConfigEntity> readExtensionConfigs(SQLiteConnection connection) {
        SQLiteStatement statement = connection.prepare("SELECT * FROM ExtensionConfigEntity ORDER BY ID DESC");
        try {
            int idIndex = getColumnIndexOrThrow(statement, "id");
            int appNameIndex = getColumnIndexOrThrow(statement, "appName");
            int packageNameIndex = getColumnIndexOrThrow(statement, "packageName");
            int configIndex = getColumnIndexOrThrow(statement, "config");
            int enableIndex = getColumnIndexOrThrow(statement, "enable");
            ArrayList<ExtensionConfigEntity> list = new ArrayList<>();
            while (statement.step()) {
                list.add(new ExtensionConfigEntity(
                        (int) statement.getLong(idIndex),
                        statement.getText(appNameIndex),
                        statement.getText(packageNameIndex),
                        statement.getText(configIndex),
                        (int) statement.getLong(enableIndex) != 0));
            }
            return list;
        } finally {
            statement.close();
        }
    }
}
