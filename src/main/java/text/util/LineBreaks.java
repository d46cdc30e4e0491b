/*
 * Loading this class compiles a line-break pattern for carriage return, line feed or CRLF; it has
 * no other members.
 */
package text.util;

import java.util.regex.Pattern;

public final class LineBreaks {
   static {
      Pattern.compile("\\r|\\n|\\r\\n");
   }
}
