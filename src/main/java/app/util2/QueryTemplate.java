/*
 * Packs many small callbacks into one Function1 type: the kind chosen at construction selects a
 * branch in invoke, which casts its single argument to the type that branch expects. Kinds 0 to 2
 * test characters, and 3 to 6 serve kotlinx.serialization descriptors and JSON text. Kinds 7 to 15
 * step through Android contexts, navigation destinations and views, and the rest run SQL on a
 * given SQLiteConnection. A wrong argument type fails with ClassCastException, and any kind
 * outside 0 to 28 falls to the default branch.
 */
package app.util2;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.view.View;

import app.config.RecordPackageCount;
import app.config.RecordTypeCount;

import app.config3.AppConfig;
import app.config3.CollectionEntity;
import app.config3.ExtensionConfigEntity;

import kotlin.jvm.functions.Function1;

import androidx.sqlite.SQLiteStatement;
import androidx.sqlite.SQLiteConnection;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Map;

import kotlin.jvm.internal.StringCompanionObject;

import kotlinx.serialization.builtins.BuiltinSerializersKt;
import kotlinx.serialization.descriptors.ClassSerialDescriptorBuilder;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.descriptors.SerialDescriptorsKt;
import kotlinx.serialization.json.Json;
import kotlinx.serialization.json.JsonElementSerializer;
import kotlinx.serialization.json.JsonObject;

import androidx.navigation.NavController;
import androidx.navigation.NavGraph;
import androidx.navigation.NavDestination;
import nav.SettingsFragment;

import me.galriZo.R;

import kotlin.Unit;

import androidx.room.util.SQLiteStatementUtil;

// One function object per kind; invoke dispatches on the kind it was created with.
public final class QueryTemplate implements Function1 {

  /**
   * Fixed for the object's life and read on each invoke; kinds 0 to 28 have their own branch, and
   * every other value runs the default one.
   */
  public final int kind;

  public QueryTemplate(int kind) {
    this.kind = kind;
  }

  /**
   * Returns a boxed Boolean, Unit.INSTANCE, a list, a context, destination, view or controller, or
   * null, depending on the kind, so callers must cast the result to match.
   */
  @Override
  public final Object invoke(Object arg1) {
    switch (this.kind) {
      case 0: {
        // Unboxes the argument, so a null argument throws NullPointerException rather than
        // returning false.
        return (Boolean) ((Character) arg1 == ':');
      }
      case 1: {
        return (Boolean) ((Character) arg1 == ':');
      }
      case 2: {
        char ch = ((Character) arg1).charValue();
        // ':' directly follows '9' in ASCII, so ch < ':' caps the range at '9': '5' gives true,
        // while ':' and 'a' give false.
        boolean isDigit = ('0' <= ch && ch < ':');
        return (Boolean) isDigit;
      }
      case 3: {
        // The default builder action of buildClassSerialDescriptor: it adds nothing.
        return Unit.INSTANCE;
      }
      case 4: {
        // The default builder action of buildSerialDescriptor: it adds nothing.
        return Unit.INSTANCE;
      }
      case 5: {
        // JsonElementSerializer's descriptor builder: its five elements, with the deferred
        // descriptors its built descriptor holds.
        SerialDescriptor descriptor = JsonElementSerializer.INSTANCE.getDescriptor();
        // Copies each element of the built JsonElementSerializer descriptor into the builder in
        // index order, keeping names and annotations and marking none of them optional.
        for (int i = 0; i < descriptor.getElementsCount(); i++) {
          ((ClassSerialDescriptorBuilder) arg1).element(descriptor.getElementName(i), descriptor.getElementDescriptor(i), descriptor.getElementAnnotations(i), false);
        }
        return Unit.INSTANCE;
      }
      case 6: {
        // One entry of JsonObject.toString: the quoted key, ':', the value.
        Map.Entry entry = (Map.Entry) arg1;
        // Keys go through the String serializer, so they come out quoted and escaped, while values
        // rely on their own toString; key a with value 1 gives "a":1.
        return Json.Default.encodeToString(BuiltinSerializersKt.serializer(StringCompanionObject.INSTANCE), (String) entry.getKey()) + ':' + entry.getValue();
      }
      case 7: {
        Context owner = (Context) arg1;
        // Unwraps one layer: a ContextWrapper yields its base context and any other Context yields
        // null, so null means there is nothing left to unwrap.
        return owner instanceof ContextWrapper ? ((ContextWrapper) owner).getBaseContext() : null;
      }
      case 8: {
        Context owner = (Context) arg1;
        // Same single-level unwrap as kind 7.
        return owner instanceof ContextWrapper ? ((ContextWrapper) owner).getBaseContext() : null;
      }
      case 9: {
        // Ignores its argument and creates a new fragment on every call.
        return new SettingsFragment();
      }
      case 10: {
        Context owner = (Context) arg1;
        // Same result as kind 7, reached through a nullable cast: a non-wrapper becomes null
        // before getBaseContext could be called.
        ContextWrapper cw = (ContextWrapper) (owner instanceof ContextWrapper ? owner : null);
        return cw != null ? cw.getBaseContext() : null;
      }
      case 11: {
        // Returns the context itself when it is an Activity and null otherwise; no unwrapping
        // happens here.
        return (Activity) (((Context) arg1) instanceof Activity ? (Activity) arg1 : null);
      }
      case 12: {
        // Steps one level up the navigation hierarchy and gives null at its top.
        return ((NavDestination) arg1).getParent();
      }
      case 13: {
        // For a graph, resolves its start destination by id, which may itself be a nested graph.
        // findNode gives null if no node has that id, and a non-graph destination also yields
        // null.
        return (NavDestination) (((NavDestination) arg1) instanceof NavGraph ? ((NavGraph) ((NavGraph) arg1)).findNode(((NavGraph) ((NavGraph) arg1)).getStartDestinationId()) : null);
      }
      case 14: {
        Object obj = ((View) arg1).getParent();
        // Only a View parent is returned; a parent that is some other ViewParent gives null.
        return obj instanceof View ? (View) obj : null;
      }
      case 15: {
        Object obj = ((View) arg1).getTag(R.id.nav_controller_view_tag);
        // The tag may hold the controller directly or through a WeakReference; a cleared
        // reference, a missing tag or any other object all give null.
        return obj instanceof WeakReference ? (NavController) ((WeakReference<NavController>) (WeakReference<?>) obj).get() : (NavController) (obj instanceof NavController ? obj : null);
      }
      case 16: {
        // UNION removes duplicates, so a package enabled in both tables appears once; with no
        // ORDER BY, rows come in whatever order SQLite returns.
        String sql = "SELECT packageName FROM AppConfig WHERE enable = 1 UNION SELECT packageName FROM ExtensionConfigEntity WHERE enable = 1";
        SQLiteStatement smt = ((SQLiteConnection) arg1).prepare(sql);
        try {
          ArrayList list = new ArrayList<>();
          while (smt.step()) {
            // Column 0 is the single selected packageName column of either table.
            list.add(smt.getText(0));
          }
          return list;
        } finally {
          // Closing in finally releases the statement even when a step or read throws; every SQL
          // branch below follows the same pattern.
          smt.close();
        }
      }
      case 17: {
        // ID matches the id column because SQLite compares identifiers case-insensitively, so the
        // highest id comes first.
        String sql = "SELECT * FROM AppConfig ORDER BY ID DESC";
        SQLiteStatement smt = ((SQLiteConnection) arg1).prepare(sql);
        try {
          // Column positions are resolved by name once before the loop; getColumnIndexOrThrow
          // throws if the result lacks a column, so the table must keep these column names.
          int packageNameIndex = SQLiteStatementUtil.getColumnIndexOrThrow(smt, "packageName");
          int appNameIndex = SQLiteStatementUtil.getColumnIndexOrThrow(smt, "appName");
          int versionNameIndex = SQLiteStatementUtil.getColumnIndexOrThrow(smt, "versionName");
          int descriptionIndex = SQLiteStatementUtil.getColumnIndexOrThrow(smt, "description");
          int configIndex = SQLiteStatementUtil.getColumnIndexOrThrow(smt, "config");
          int enableIndex = SQLiteStatementUtil.getColumnIndexOrThrow(smt, "enable");
          int idIndex = SQLiteStatementUtil.getColumnIndexOrThrow(smt, "id");
          ArrayList list = new ArrayList<>();
          while (smt.step()) {
            String packageName = smt.getText(packageNameIndex);
            String appName = smt.getText(appNameIndex);
            String versionName = smt.getText(versionNameIndex);
            String description = smt.getText(descriptionIndex);
            String config = smt.getText(configIndex);
            // SQLite stores booleans as integers: a stored 1 reads as true and 0 as false.
            boolean enable = (int) smt.getLong(enableIndex) != 0;
            // The 64-bit value is narrowed to int before it reaches the entity.
            int id = (int) smt.getLong(idIndex);
            list.add(new AppConfig(packageName, appName, versionName, description, config, enable, id));
          }
          return list;
        } finally {
          smt.close();
        }
      }
      case 18: {
        // Same ordering as kind 17 but reads only the package names, so no AppConfig objects are
        // built.
        String sql = "SELECT packageName FROM AppConfig ORDER BY ID DESC";
        SQLiteStatement smt = ((SQLiteConnection) arg1).prepare(sql);
        try {
          ArrayList list = new ArrayList<>();
          while (smt.step()) {
            list.add(smt.getText(0));
          }
          return list;
        } finally {
          smt.close();
        }
      }
      case 19: {
        // Same query and mapping as kind 17.
        String sql = "SELECT * FROM AppConfig ORDER BY ID DESC";
        SQLiteStatement smt = ((SQLiteConnection) arg1).prepare(sql);
        try {
          int packageNameIndex = SQLiteStatementUtil.getColumnIndexOrThrow(smt, "packageName");
          int appNameIndex = SQLiteStatementUtil.getColumnIndexOrThrow(smt, "appName");
          int versionNameIndex = SQLiteStatementUtil.getColumnIndexOrThrow(smt, "versionName");
          int descriptionIndex = SQLiteStatementUtil.getColumnIndexOrThrow(smt, "description");
          int configIndex = SQLiteStatementUtil.getColumnIndexOrThrow(smt, "config");
          int enableIndex = SQLiteStatementUtil.getColumnIndexOrThrow(smt, "enable");
          int idIndex = SQLiteStatementUtil.getColumnIndexOrThrow(smt, "id");
          ArrayList list = new ArrayList<>();
          while (smt.step()) {
            String packageName = smt.getText(packageNameIndex);
            String appName = smt.getText(appNameIndex);
            String versionName = smt.getText(versionNameIndex);
            String description = smt.getText(descriptionIndex);
            String config = smt.getText(configIndex);
            boolean enable = (int) smt.getLong(enableIndex) != 0;
            int id = (int) smt.getLong(idIndex);
            list.add(new AppConfig(packageName, appName, versionName, description, config, enable, id));
          }
          return list;
        } finally {
          smt.close();
        }
      }
      case 20: {
        // Maps each row, highest id first, in the CollectionEntity constructor order of name,
        // config, type, id.
        String sql = "SELECT * FROM CollectionEntity ORDER BY ID DESC";
        SQLiteStatement smt = ((SQLiteConnection) arg1).prepare(sql);
        try {
          int nameIndex = SQLiteStatementUtil.getColumnIndexOrThrow(smt, "name");
          int configIndex = SQLiteStatementUtil.getColumnIndexOrThrow(smt, "config");
          int typeIndex = SQLiteStatementUtil.getColumnIndexOrThrow(smt, "type");
          int idIndex = SQLiteStatementUtil.getColumnIndexOrThrow(smt, "id");
          ArrayList list = new ArrayList<>();
          while (smt.step()) {
            String name = smt.getText(nameIndex);
            String config = smt.getText(configIndex);
            String type = smt.getText(typeIndex);
            int id = (int) smt.getLong(idIndex);
            list.add(new CollectionEntity(name, config, type, id));
          }
          return list;
        } finally {
          smt.close();
        }
      }
      case 21: {
        // Removes every row; one step executes the statement, and the branch returns Unit because
        // nothing is read.
        String sql = "DELETE FROM CollectionEntity";
        SQLiteStatement smt = ((SQLiteConnection) arg1).prepare(sql);
        try {
          smt.step();
        } finally {
          smt.close();
        }
        return Unit.INSTANCE;
      }
      case 22: {
        // Same query and mapping as kind 20.
        String sql = "SELECT * FROM CollectionEntity ORDER BY ID DESC";
        SQLiteStatement smt = ((SQLiteConnection) arg1).prepare(sql);
        try {
          int nameIndex = SQLiteStatementUtil.getColumnIndexOrThrow(smt, "name");
          int configIndex = SQLiteStatementUtil.getColumnIndexOrThrow(smt, "config");
          int typeIndex = SQLiteStatementUtil.getColumnIndexOrThrow(smt, "type");
          int idIndex = SQLiteStatementUtil.getColumnIndexOrThrow(smt, "id");
          ArrayList list = new ArrayList<>();
          while (smt.step()) {
            String name = smt.getText(nameIndex);
            String config = smt.getText(configIndex);
            String type = smt.getText(typeIndex);
            int id = (int) smt.getLong(idIndex);
            list.add(new CollectionEntity(name, config, type, id));
          }
          return list;
        } finally {
          smt.close();
        }
      }
      case 23: {
        // The ExtensionConfigEntity constructor takes id first, then appName, packageName, config
        // and enable, which differs from the AppConfig order above.
        String sql = "SELECT * FROM ExtensionConfigEntity ORDER BY ID DESC";
        SQLiteStatement smt = ((SQLiteConnection) arg1).prepare(sql);
        try {
          int idIndex = SQLiteStatementUtil.getColumnIndexOrThrow(smt, "id");
          int appNameIndex = SQLiteStatementUtil.getColumnIndexOrThrow(smt, "appName");
          int packageNameIndex = SQLiteStatementUtil.getColumnIndexOrThrow(smt, "packageName");
          int configIndex = SQLiteStatementUtil.getColumnIndexOrThrow(smt, "config");
          int enableIndex = SQLiteStatementUtil.getColumnIndexOrThrow(smt, "enable");
          ArrayList list = new ArrayList<>();
          while (smt.step()) {
            int id = (int) smt.getLong(idIndex);
            String appName = smt.getText(appNameIndex);
            String packageName = smt.getText(packageNameIndex);
            String config = smt.getText(configIndex);
            boolean enable = (int) smt.getLong(enableIndex) != 0;
            list.add(new ExtensionConfigEntity(id, appName, packageName, config, enable));
          }
          return list;
        } finally {
          smt.close();
        }
      }
      case 24: {
        // == is SQLite equality here; the single placeholder is filled with a fixed string before
        // stepping, so only rows whose packageName equals that string are deleted.
        String sql = "DELETE FROM ExtensionConfigEntity WHERE packageName == ?";
        SQLiteStatement smt = ((SQLiteConnection) arg1).prepare(sql);
        try {
          smt.bindText(1, "\u6a21\u677f\u914d\u7f6e");
          smt.step();
        } finally {
          smt.close();
        }
        return Unit.INSTANCE;
      }
      case 25: {
        // Same query and mapping as kind 23.
        String sql = "SELECT * FROM ExtensionConfigEntity ORDER BY ID DESC";
        SQLiteStatement smt = ((SQLiteConnection) arg1).prepare(sql);
        try {
          int idIndex = SQLiteStatementUtil.getColumnIndexOrThrow(smt, "id");
          int appNameIndex = SQLiteStatementUtil.getColumnIndexOrThrow(smt, "appName");
          int packageNameIndex = SQLiteStatementUtil.getColumnIndexOrThrow(smt, "packageName");
          int configIndex = SQLiteStatementUtil.getColumnIndexOrThrow(smt, "config");
          int enableIndex = SQLiteStatementUtil.getColumnIndexOrThrow(smt, "enable");
          ArrayList list = new ArrayList<>();
          while (smt.step()) {
            int id = (int) smt.getLong(idIndex);
            String appName = smt.getText(appNameIndex);
            String packageName = smt.getText(packageNameIndex);
            String config = smt.getText(configIndex);
            boolean enable = (int) smt.getLong(enableIndex) != 0;
            list.add(new ExtensionConfigEntity(id, appName, packageName, config, enable));
          }
          return list;
        } finally {
          smt.close();
        }
      }
      case 26: {
        // Yields one row per distinct packageName with its row count, largest count first; ties
        // come in no defined order.
        String sql = "SELECT packageName, COUNT(*) AS count FROM RecordEntity GROUP BY packageName ORDER BY COUNT(*) DESC";
        SQLiteStatement smt = ((SQLiteConnection) arg1).prepare(sql);
        try {
          ArrayList list = new ArrayList<>();
          while (smt.step()) {
            String packageName = smt.getText(0);
            // COUNT(*) comes back as a long and is narrowed to int for RecordPackageCount.
            int count = (int) smt.getLong(1);
            list.add(new RecordPackageCount(packageName, count));
          }
          return list;
        } finally {
          smt.close();
        }
      }
      case 27: {
        // Same grouping as kind 26, keyed by type instead of packageName.
        String sql = "SELECT type, COUNT(*) AS count FROM RecordEntity GROUP BY type ORDER BY COUNT(*) DESC";
        SQLiteStatement smt = ((SQLiteConnection) arg1).prepare(sql);
        try {
          ArrayList list = new ArrayList<>();
          while (smt.step()) {
            String type = smt.getText(0);
            int count = (int) smt.getLong(1);
            list.add(new RecordTypeCount(type, count));
          }
          return list;
        } finally {
          smt.close();
        }
      }
      case 28: {
        // Clears the whole RecordEntity table, whether rows are read or not.
        String sql = "DELETE FROM RecordEntity";
        SQLiteStatement smt = ((SQLiteConnection) arg1).prepare(sql);
        try {
          smt.step();
        } finally {
          smt.close();
        }
        return Unit.INSTANCE;
      }
      default: {
        // Deletes only rows whose isRead equals 1, leaving unread rows in place.
        String sql = "DELETE FROM RecordEntity WHERE isRead = ?";
        SQLiteStatement smt = ((SQLiteConnection) arg1).prepare(sql);
        long isRead = 1;
        try {
          // Parameter indices start at 1. Binding must come before step, or the placeholder would
          // be NULL and match no row.
          smt.bindLong(1, isRead);
          smt.step();
        } finally {
          smt.close();
        }
        return Unit.INSTANCE;
      }
    }
  }
}
