/*
 * A field value ordered by text alone; it returns -1 against null and 0 against itself.
 */
package codec.field;

import util.ResourceTypes;

public final class OrderedFieldValue extends AbstractFieldValue {

   @Override
   public final int compareOrdered(AbstractFieldValue other) {
      return other == null ? -1 : (other == this ? 0 : ResourceTypes.compareObjects(super.text, other.text));
   }

   public OrderedFieldValue(boolean flag) {
      super(flag);
   }
}
