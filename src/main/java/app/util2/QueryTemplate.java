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

import db.ClosableResource;
import db.Connection;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Map;

import kotlinx.serialization.descriptors.ClassSerialDescriptorBuilder;
import kotlinx.serialization.descriptors.SerialDescriptorsKt;
import kotlinx.serialization.json.JsonElementSerializer;
import kotlinx.serialization.json.JsonObject;

import nav.FileHookManager;
import nav.NavGraph;
import nav.NavNode;
import nav.SettingsFragment;

import me.galriZo.R;

import kotlin.Unit;

import com.bumptech.glide.DocumentUris;

// One function object per kind; invoke dispatches on the kind it was created with.
public final class QueryTemplate implements Function1 {

  public final int kind;

  public QueryTemplate(int kind) {
    this.kind = kind;
  }

  @Override
  public final Object invoke(Object arg1) {
    // Every kind outside 0 to 28, negatives included, falls to default and deletes records. A
    // wrong kind silently changes data.
    switch (this.kind) {
      case 0: {
        return (Boolean) ((Character) arg1 == ':');
      }
      case 1: {
        return (Boolean) ((Character) arg1 == ':');
      }
      case 2: {
        char ch = ((Character) arg1).charValue();
        // ':' is the character after '9', so this accepts ASCII '0' through '9' only, not other
        // Unicode digits.
        boolean isDigit = ('0' <= ch && ch < ':');
        return (Boolean) isDigit;
      }
      case 3: {
        return SerialDescriptorsKt.contentDescriptor((ClassSerialDescriptorBuilder) arg1);
      }
      case 4: {
        return SerialDescriptorsKt.elementDescriptor((ClassSerialDescriptorBuilder) arg1);
      }
      case 5: {
        return JsonElementSerializer.jsonElementDescriptor((ClassSerialDescriptorBuilder) arg1);
      }
      case 6: {
        return JsonObject.fromEntry((Map.Entry) arg1);
      }
      case 7: {
        Context owner = (Context) arg1;
        // Unwraps one wrapper level only. A plain Context that is not a ContextWrapper yields null
        // rather than itself.
        return owner instanceof ContextWrapper ? ((ContextWrapper) owner).getBaseContext() : null;
      }
      case 8: {
        Context owner = (Context) arg1;
        return owner instanceof ContextWrapper ? ((ContextWrapper) owner).getBaseContext() : null;
      }
      case 9: {
        return new SettingsFragment();
      }
      case 10: {
        Context owner = (Context) arg1;
        ContextWrapper cw = (ContextWrapper) (owner instanceof ContextWrapper ? owner : null);
        return cw != null ? cw.getBaseContext() : null;
      }
      case 11: {
        // Returns null for a non-Activity context, including a wrapper around one. Callers can
        // loop with case 10 to reach the Activity.
        return (Activity) (((Context) arg1) instanceof Activity ? (Activity) arg1 : null);
      }
      case 12: {
        return ((NavNode) arg1).parent;
      }
      case 13: {
        // For a graph, returns the node matching its start node's id, which may itself be a graph.
        // Any other node yields null.
        return (NavNode) (((NavNode) arg1) instanceof NavGraph ? ((NavGraph) ((NavGraph) arg1)).findNode(((NavGraph) ((NavGraph) arg1)).startNode.id) : null);
      }
      case 14: {
        Object obj = ((View) arg1).getParent();
        // Walking up ends with null once the parent is not a View, at the root of the hierarchy.
        return obj instanceof View ? (View) obj : null;
      }
      case 15: {
        Object obj = ((View) arg1).getTag(R.id_2.nav_controller_view_tag);
        // The tag may hold a WeakReference, which yields null after collection, or the instance
        // itself. Anything else yields null.
        return obj instanceof WeakReference ? (FileHookManager) ((WeakReference<FileHookManager>) (WeakReference<?>) obj).get() : (FileHookManager) (obj instanceof FileHookManager ? obj : null);
      }
      case 16: {
        // UNION drops duplicates, so a package enabled in both tables appears once. Without ORDER
        // BY, the row order is unspecified.
        String sql = "SELECT packageName FROM AppConfig WHERE enable = 1 UNION SELECT packageName FROM ExtensionConfigEntity WHERE enable = 1";
        ClosableResource smt = ((Connection) arg1).query(sql);
        // The statement is closed in finally even if reading a row throws. An empty result returns
        // an empty list.
        try {
          ArrayList list = new ArrayList<>();
          while (smt.step()) {
            list.add(smt.getString(0));
          }
          return list;
        } finally {
          smt.close();
        }
      }
      case 17: {
        String sql = "SELECT * FROM AppConfig ORDER BY ID DESC";
        ClosableResource smt = ((Connection) arg1).query(sql);
        try {
          // Indices are resolved once by name before the loop. This keeps SELECT * independent of
          // column order in the table.
          int packageNameIndex = DocumentUris.getColumnIndex(smt, "packageName");
          int appNameIndex = DocumentUris.getColumnIndex(smt, "appName");
          int versionNameIndex = DocumentUris.getColumnIndex(smt, "versionName");
          int descriptionIndex = DocumentUris.getColumnIndex(smt, "description");
          int configIndex = DocumentUris.getColumnIndex(smt, "config");
          int enableIndex = DocumentUris.getColumnIndex(smt, "enable");
          int idIndex = DocumentUris.getColumnIndex(smt, "id");
          ArrayList list = new ArrayList<>();
          while (smt.step()) {
            String packageName = smt.getString(packageNameIndex);
            String appName = smt.getString(appNameIndex);
            String versionName = smt.getString(versionNameIndex);
            String description = smt.getString(descriptionIndex);
            String config = smt.getString(configIndex);
            // enable is stored as an integer, and any nonzero value reads as true. The id is
            // narrowed to int.
            boolean enable = (int) smt.getLong(enableIndex) != 0;
            int id = (int) smt.getLong(idIndex);
            list.add(new AppConfig(packageName, appName, versionName, description, config, enable, id));
          }
          return list;
        } finally {
          smt.close();
        }
      }
      case 18: {
        String sql = "SELECT packageName FROM AppConfig ORDER BY ID DESC";
        ClosableResource smt = ((Connection) arg1).query(sql);
        try {
          ArrayList list = new ArrayList<>();
          while (smt.step()) {
            list.add(smt.getString(0));
          }
          return list;
        } finally {
          smt.close();
        }
      }
      case 19: {
        // Same query and mapping as kind 17, highest id first.
        String sql = "SELECT * FROM AppConfig ORDER BY ID DESC";
        ClosableResource smt = ((Connection) arg1).query(sql);
        try {
          int packageNameIndex = DocumentUris.getColumnIndex(smt, "packageName");
          int appNameIndex = DocumentUris.getColumnIndex(smt, "appName");
          int versionNameIndex = DocumentUris.getColumnIndex(smt, "versionName");
          int descriptionIndex = DocumentUris.getColumnIndex(smt, "description");
          int configIndex = DocumentUris.getColumnIndex(smt, "config");
          int enableIndex = DocumentUris.getColumnIndex(smt, "enable");
          int idIndex = DocumentUris.getColumnIndex(smt, "id");
          ArrayList list = new ArrayList<>();
          while (smt.step()) {
            String packageName = smt.getString(packageNameIndex);
            String appName = smt.getString(appNameIndex);
            String versionName = smt.getString(versionNameIndex);
            String description = smt.getString(descriptionIndex);
            String config = smt.getString(configIndex);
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
        String sql = "SELECT * FROM CollectionEntity ORDER BY ID DESC";
        ClosableResource smt = ((Connection) arg1).query(sql);
        try {
          int nameIndex = DocumentUris.getColumnIndex(smt, "name");
          int configIndex = DocumentUris.getColumnIndex(smt, "config");
          int typeIndex = DocumentUris.getColumnIndex(smt, "type");
          int idIndex = DocumentUris.getColumnIndex(smt, "id");
          ArrayList list = new ArrayList<>();
          // Rows come highest id first. The id is narrowed to int, so values beyond the int range
          // wrap.
          while (smt.step()) {
            String name = smt.getString(nameIndex);
            String config = smt.getString(configIndex);
            String type = smt.getString(typeIndex);
            int id = (int) smt.getLong(idIndex);
            list.add(new CollectionEntity(name, config, type, id));
          }
          return list;
        } finally {
          smt.close();
        }
      }
      case 21: {
        String sql = "DELETE FROM CollectionEntity";
        ClosableResource smt = ((Connection) arg1).query(sql);
        try {
          // One step runs the DELETE, which returns no rows. The statement is still closed in
          // finally if step throws.
          smt.step();
        } finally {
          smt.close();
        }
        return Unit.INSTANCE;
      }
      case 22: {
        // Same query and mapping as kind 20.
        String sql = "SELECT * FROM CollectionEntity ORDER BY ID DESC";
        ClosableResource smt = ((Connection) arg1).query(sql);
        try {
          int nameIndex = DocumentUris.getColumnIndex(smt, "name");
          int configIndex = DocumentUris.getColumnIndex(smt, "config");
          int typeIndex = DocumentUris.getColumnIndex(smt, "type");
          int idIndex = DocumentUris.getColumnIndex(smt, "id");
          ArrayList list = new ArrayList<>();
          while (smt.step()) {
            String name = smt.getString(nameIndex);
            String config = smt.getString(configIndex);
            String type = smt.getString(typeIndex);
            int id = (int) smt.getLong(idIndex);
            list.add(new CollectionEntity(name, config, type, id));
          }
          return list;
        } finally {
          smt.close();
        }
      }
      case 23: {
        String sql = "SELECT * FROM ExtensionConfigEntity ORDER BY ID DESC";
        ClosableResource smt = ((Connection) arg1).query(sql);
        try {
          int idIndex = DocumentUris.getColumnIndex(smt, "id");
          int appNameIndex = DocumentUris.getColumnIndex(smt, "appName");
          int packageNameIndex = DocumentUris.getColumnIndex(smt, "packageName");
          int configIndex = DocumentUris.getColumnIndex(smt, "config");
          int enableIndex = DocumentUris.getColumnIndex(smt, "enable");
          ArrayList list = new ArrayList<>();
          // Columns are read by resolved index, so the constructor argument order differs from the
          // SELECT order without harm.
          while (smt.step()) {
            int id = (int) smt.getLong(idIndex);
            String appName = smt.getString(appNameIndex);
            String packageName = smt.getString(packageNameIndex);
            String config = smt.getString(configIndex);
            boolean enable = (int) smt.getLong(enableIndex) != 0;
            list.add(new ExtensionConfigEntity(id, appName, packageName, config, enable));
          }
          return list;
        } finally {
          smt.close();
        }
      }
      case 24: {
        String sql = "DELETE FROM ExtensionConfigEntity WHERE packageName == ?";
        ClosableResource smt = ((Connection) arg1).query(sql);
        try {
          // Parameter indices are 1-based, and 1 binds the single placeholder. Only rows whose
          // packageName equals this literal are removed.
          smt.bindString(1, "\u6a21\u677f\u914d\u7f6e");
          smt.step();
        } finally {
          smt.close();
        }
        return Unit.INSTANCE;
      }
      case 25: {
        // Same query and mapping as kind 23.
        String sql = "SELECT * FROM ExtensionConfigEntity ORDER BY ID DESC";
        ClosableResource smt = ((Connection) arg1).query(sql);
        try {
          int idIndex = DocumentUris.getColumnIndex(smt, "id");
          int appNameIndex = DocumentUris.getColumnIndex(smt, "appName");
          int packageNameIndex = DocumentUris.getColumnIndex(smt, "packageName");
          int configIndex = DocumentUris.getColumnIndex(smt, "config");
          int enableIndex = DocumentUris.getColumnIndex(smt, "enable");
          ArrayList list = new ArrayList<>();
          while (smt.step()) {
            int id = (int) smt.getLong(idIndex);
            String appName = smt.getString(appNameIndex);
            String packageName = smt.getString(packageNameIndex);
            String config = smt.getString(configIndex);
            boolean enable = (int) smt.getLong(enableIndex) != 0;
            list.add(new ExtensionConfigEntity(id, appName, packageName, config, enable));
          }
          return list;
        } finally {
          smt.close();
        }
      }
      case 26: {
        // Positional reads rely on the SELECT order: packageName at 0, count at 1. The result is
        // largest group first.
        String sql = "SELECT packageName, COUNT(*) AS count FROM RecordEntity GROUP BY packageName ORDER BY COUNT(*) DESC";
        ClosableResource smt = ((Connection) arg1).query(sql);
        try {
          ArrayList list = new ArrayList<>();
          while (smt.step()) {
            String packageName = smt.getString(0);
            // COUNT(*) is read as long and narrowed to int.
            int count = (int) smt.getLong(1);
            list.add(new RecordPackageCount(packageName, count));
          }
          return list;
        } finally {
          smt.close();
        }
      }
      case 27: {
        // Same layout as kind 26, but grouped by type: type at 0, count at 1.
        String sql = "SELECT type, COUNT(*) AS count FROM RecordEntity GROUP BY type ORDER BY COUNT(*) DESC";
        ClosableResource smt = ((Connection) arg1).query(sql);
        try {
          ArrayList list = new ArrayList<>();
          while (smt.step()) {
            String type = smt.getString(0);
            int count = (int) smt.getLong(1);
            list.add(new RecordTypeCount(type, count));
          }
          return list;
        } finally {
          smt.close();
        }
      }
      case 28: {
        // Removes every RecordEntity row with no filter. Kind 21 does the same for
        // CollectionEntity.
        String sql = "DELETE FROM RecordEntity";
        ClosableResource smt = ((Connection) arg1).query(sql);
        try {
          smt.step();
        } finally {
          smt.close();
        }
        return Unit.INSTANCE;
      }
      default: {
        String sql = "DELETE FROM RecordEntity WHERE isRead = ?";
        ClosableResource smt = ((Connection) arg1).query(sql);
        long isRead = 1;
        try {
          smt.bindLong(isRead, 1);
          smt.step();
        } finally {
          smt.close();
        }
        return Unit.INSTANCE;
      }
    }
  }
}
