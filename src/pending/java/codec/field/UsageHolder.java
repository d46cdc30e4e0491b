/*
 * An IntField that tracks who uses a namespace entry; owner may be absent, a ValueList of users,
 * or a single object. isInUse and toString read owner the same way, and getEntry hides an entry
 * whose parent is null.
 */
package codec.field;

import util.ResourceTypes;
import util.ValueList;

public final class UsageHolder extends IntField implements Comparable {
   public static final com.google.gson.internal.u6e6u6d6u6e8 CACHE = new com.google.gson.internal.u6e6u6d6u6e8(25);

   public Object owner;
   public NamespaceEntry entry;

   public UsageHolder(boolean isSigned) {
      // The flag is passed on as IntField's bigEndian setting.
      super(isSigned);
   }

   @Override
   public int compareTo(Object other) {
      if (other == null) {
         return -1;
      } else if (other == this) {
         return 0;
      } else {
         UsageHolder suuidItem = (UsageHolder)other;
         NamespaceEntry uriItem = this.getEntry();
         NamespaceEntry uriItemOther = suuidItem.getEntry();
         // Holders with and without a live entry are separated first; two live entries then order
         // by rank, and two missing ones compare equal.
         int compared = ResourceTypes.compareBooleans(uriItem == null, uriItemOther == null);
         if (compared != 0) {
            return compared;
         } else {
            return uriItem != null && uriItemOther != null
               ? ResourceTypes.compareRanks(uriItem.rank, uriItemOther.rank)
               : 0;
         }
      }
   }

   @Override
   public String toString() {
      StringBuilder sb = new StringBuilder("USED-BY=");
      // The user count is 0 without an owner, the list size for a ValueList, and 1 otherwise. For
      // example, a three-item list with an entry named ns gives "USED-BY=3{ns:" followed by the
      // value as 8 hex digits and "}".
      if (this.owner == null) {
         sb.append("0");
      } else if (this.owner.getClass() == ValueList.class) {
         sb.append(((ValueList)this.owner).size);
      } else {
         sb.append("1");
      }

      sb.append("{");
      NamespaceEntry entry = this.getEntry();
      String entryName = entry == null ? null : entry.getName();
      if (entryName != null) {
         sb.append(entryName);
      } else {
         sb.append(this.rank);
      }

      return sb.append(":").append(ResourceTypes.formatHex(this.value, 8)).append("}").toString();
   }

   public final boolean isInUse() {
      boolean unused = false;
      // An empty ValueList counts as unused, just like no owner; any other owner object counts as
      // in use.
      if (this.owner == null) {
         unused = true;
      } else if (this.owner.getClass() == ValueList.class) {
         unused = ((ValueList)this.owner).isEmpty();
      }

      return !unused;
   }

   public final NamespaceEntry getEntry() {
      NamespaceEntry entry = this.entry;
      // Unlike NamespaceEntry.getNext, this leaves the field set and only hides the returned
      // value.
      if (entry != null && entry.parent == null) {
         entry = null;
      }

      return entry;
   }
}
