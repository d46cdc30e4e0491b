/*
 * Reformats JSON text in a single pass over its characters. A flag tracks whether the scan is
 * inside a string literal. An indent counter rises at each opening bracket and falls at each
 * closing one, and structural characters outside strings get line breaks and tab indentation at
 * that depth. Null or empty input gives an empty string.
 */
package app.pkg;

public abstract class JsonFormatter {
   // Pretty-prints JSON text with newlines and tab indentation, leaving quoted content untouched
   public static String format(String input) {
      if (input != null && !"".equals(input)) {
         StringBuilder result = new StringBuilder();
         int length = input.length();
         char prevChar = '\0';
         boolean inQuotes = false;
         int indent = 0;

         for (int i = 0; i < length; ++i) {
            char ch = input.charAt(i);
            switch (ch) {
               case ',':
                  result.append(ch);
                  // A comma outside quotes starts a new line at the current depth; inside a string
                  // it is copied alone.
                  if (prevChar != '\\' && !inQuotes) {
                     result.append('\n');

                     for (int t = 0; t < indent; ++t) {
                        result.append('\t');
                     }
                  }
                  break;
               case ']':
               case '}':
                  if (!inQuotes) {
                     result.append('\n');
                     // A closing bracket goes on its own line one level shallower: "{\"a\":1}"
                     // becomes "{", then a tab and "\"a\":1", then "}". Unbalanced closers drive
                     // indent below zero, and the tab loop then writes nothing.
                     --indent;

                     for (int t = 0; t < indent; ++t) {
                        result.append('\t');
                     }
                  }

                  result.append(ch);
                  break;
               case '[':
               case '{':
                  result.append(ch);
                  if (!inQuotes) {
                     result.append('\n');
                     ++indent;

                     for (int t = 0; t < indent; ++t) {
                        result.append('\t');
                     }
                  }
                  break;
               case '"':
                  // A quote right after a backslash counts as escaped and leaves the inside-string
                  // flag unchanged.
                  if (prevChar != '\\') {
                     inQuotes = !inQuotes;
                  }

                  result.append(ch);
                  break;
               default:
                  // Colons, existing spaces and existing newlines are copied unchanged, so already
                  // formatted input gains extra line breaks.
                  result.append(ch);
            }

            prevChar = ch;
         }

         return result.toString();
      }

      return "";
   }
}
