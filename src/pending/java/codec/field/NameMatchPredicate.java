/*
 * Matches ExtensionMarker objects whose NameAttribute name equals the stored name. An object
 * without that attribute never matches, and any other argument fails the cast.
 */
package codec.field;

import attr.NameAttribute;
import java.util.function.Predicate;
import media.format.ExtensionMarker;

public final class NameMatchPredicate implements Predicate {
   public final String name;

   public NameMatchPredicate(String name) {
      this.name = name;
   }

   @Override
   public final boolean test(Object obj) {
      NameAttribute attrName = (NameAttribute)((ExtensionMarker)obj).getAttribute(NameAttribute.class);
      return this.name.equals(attrName != null ? attrName.getName() : null);
   }
}
