/*
 * Immutable value object describing a plugin to export (package name, app name, version name,
 * version code and a list of configs), with equality, hashing and a readable string form all built
 * from those five fields.
 */
package export.plugin;

import java.util.ArrayList;

import app.util3.MiscUtils;

public final class PluginExportRequest {
   public final String pluginAppName;
   public final String pluginPackageName;
   public final int pluginVersionCode;
   public final String pluginVersionName;
   /**
    * Stored as passed in, with no copy, so later changes to the caller's list show up here and in
    * equals and hashCode.
    */
   public final ArrayList configs;

   public PluginExportRequest(String pluginPackageName, String pluginAppName, String pluginVersionName, int pluginVersionCode, ArrayList configs) {
      this.pluginPackageName = pluginPackageName;
      this.pluginAppName = pluginAppName;
      this.pluginVersionName = pluginVersionName;
      this.pluginVersionCode = pluginVersionCode;
      this.configs = configs;
   }

   @Override
   public final boolean equals(Object other) {
      boolean equal = true;
      // The same reference is equal at once, without comparing any fields.
      if (this != other) {
         boolean result;
         matched: {
            if (other instanceof PluginExportRequest) {
               PluginExportRequest that = (PluginExportRequest)other;
               // Each field of this object is dereferenced, so all five must be non-null; a null
               // field throws instead of comparing unequal.
               if (this.pluginPackageName.equals(that.pluginPackageName) && this.pluginAppName.equals(that.pluginAppName) && this.pluginVersionName.equals(that.pluginVersionName) && this.pluginVersionCode == that.pluginVersionCode && this.configs.equals(that.configs)) {
                  break matched;
               }
            }

            // Reached when the other object is a different type or any one of the five fields
            // differs.
            result = false;
            return result;
         }

         result = equal;
         return result;
      } else {
         boolean result = true;
         return result;
      }
   }

   @Override
   public final int hashCode() {
      // Uses the same five fields as equals, each step multiplying by 31, so equal requests always
      // produce equal hashes.
      int combined = MiscUtils.hashWithString(MiscUtils.hashWithString(this.pluginPackageName.hashCode() * 31, 31, this.pluginAppName), 31, this.pluginVersionName);
      int withVersionCode = (combined + this.pluginVersionCode) * 31;
      return this.configs.hashCode() + withVersionCode;
   }

   @Override
   public final String toString() {
      return MiscUtils.builderOfFive("PluginExportRequest(pluginPackageName=", this.pluginPackageName, ", pluginAppName=", this.pluginAppName, ", pluginVersionName=").append(this.pluginVersionName).append(", pluginVersionCode=").append(this.pluginVersionCode).append(", configs=").append(this.configs).append(")").toString();
   }
}
