/*
 * A named namespace entry that can carry a UsageHolder and link to one following entry. The usage
 * value and in-use state feed into counting, matching, referencing and ordering, so an entry with
 * a nonzero usage value matches only through matchesWith, not matches. A link is dropped lazily
 * once its target has no parent.
 */
package codec.field;

import diag.Assertions;
import util.ResourceTypes;

public final class NamespaceEntry extends AbstractFieldValue {
   public UsageHolder usage;
   public NamespaceEntry next;

   public NamespaceEntry(boolean flag) {
      super(flag);
   }

   @Override
   public final int compareTo(Object other) {
      return this.compareWith((AbstractFieldValue) other);
   }

   @Override
   public final int getCount() {
      // Adds one to the inherited count when the usage holder is in use.
      int count = super.getCount();
      if (this.usage != null && this.usage.isInUse()) {
         count++;
      }

      return count;
   }

   @Override
   public final void reset() {}

   @Override
   public final boolean matches(String query) {
      IntField usageItem = this.usage;
      boolean pass = true;
      // A missing usage counts as value 0, and any nonzero value rejects the query before the name
      // check runs.
      if ((usageItem == null ? 0 : usageItem.value) != 0) {
         pass = false;
      }

      return pass && super.matches(query);
   }

   @Override
   public final int compareWith(AbstractFieldValue other) {
      // Sort keys, in order: whether usage is zero, the usage value, whether the list is nonempty,
      // text, whether a next entry exists, count, then the next entry's text. A non-entry gives -1
      // and the same instance gives 0.
      if (other instanceof NamespaceEntry entry) {
         if (entry != this) {
            int usageThis = this.usage == null ? 0 : this.usage.value;
            int usageOther = entry.usage == null ? 0 : entry.usage.value;
            int compared = ResourceTypes.compareBooleans(usageThis == 0, usageOther == 0);
            if (compared != 0) {
               return compared;
            }

            compared = ResourceTypes.compareInts(usageThis, usageOther);
            if (compared != 0) {
               return compared;
            }

            // Here, and for the next and count keys, the other entry's value is passed first,
            // which reverses direction compared with the usage keys.
            compared = ResourceTypes.compareBooleans(
               entry.list != null && entry.list.holder.entries.size() != 0,
               this.list != null && this.list.holder.entries.size() != 0
            );
            if (compared != 0) {
               return compared;
            }

            compared = ResourceTypes.compareObjects(this.getText(), other.getText());
            if (compared != 0) {
               return compared;
            }

            compared = ResourceTypes.compareBooleans(entry.getNext() != null, this.getNext() != null);
            if (compared != 0) {
               return compared;
            }

            compared = ResourceTypes.compareRanks(entry.getCount(), this.getCount());
            if (compared != 0) {
               return compared;
            }

            NamespaceEntry nextThis = this.getNext();
            String nameThis = nextThis == null ? null : nextThis.getText();
            NamespaceEntry nextOther = entry.getNext();
            String nameOther = nextOther == null ? null : nextOther.getText();
            return ResourceTypes.compareObjects(nameThis, nameOther);
         } else {
            return 0;
         }
      } else {
         return -1;
      }
   }

   public final void linkTo(NamespaceEntry node) {
      // Linking to itself is reported through the helper call, and relinking to the current next
      // does nothing. A different target while already linked only warns and keeps the old link.
      if (node != this) {
         NamespaceEntry next = this.getNext();
         if (next == node) {
            return;
         }

         if (next == null) {
            this.next = node;
         } else {
            Assertions.warn("Uri string item is already linked");
         }
      } else {
         com.google.gson.internal.u6e6u6d6u6e8.ۦۖۡ("Cyclic link of namespace prefix");
      }
   }

   public final boolean matchesWith(int value, String suffix) {
      return value == (this.usage == null ? 0 : this.usage.value) && super.matches(suffix);
   }

   public final NamespaceEntry getNext() {
      NamespaceEntry uriItemNext = this.next;
      // A target whose parent is null counts as detached; the field is cleared so later calls skip
      // it as well.
      if (uriItemNext != null && uriItemNext.parent == null) {
         this.next = null;
         uriItemNext = null;
      }

      return uriItemNext;
   }

   @Override
   public final boolean isReferenced() {
      if (super.isReferenced()) {
         return true;
      } else {
         return this.usage != null ? this.usage.isInUse() : false;
      }
   }
}
