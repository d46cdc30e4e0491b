/*
 * Runtime exception that pairs its normal message with a buffer of extra context lines, printed
 * after the stack trace. addMessage wraps a plain exception once, then appends each further line
 * to the same buffer.
 */
package support.text;

import java.io.PrintStream;
import java.io.PrintWriter;

public class FormattedException extends RuntimeException {
  public final StringBuffer messageBuffer;

  public FormattedException(Exception e, String message, Object... messageArgs) {
    // The message is the formatted text if given, otherwise the cause's message, otherwise null.
    super(message != null ? String.format(message, messageArgs)
        : e != null ? e.getMessage()
        : null, e);
    // Wrapping another FormattedException copies its accumulated lines, so earlier context
    // survives.
    if (e instanceof FormattedException) {
      String s = ((FormattedException) e).messageBuffer.toString();
      (messageBuffer = new StringBuffer(s.length() + 200)).append(s);
    } else messageBuffer = new StringBuffer(200);
  }
  public static FormattedException addMessage(Exception e, String message, Object... messageArgs) {
    FormattedException ex;
    if (e instanceof FormattedException) ex = (FormattedException) e;
    else ex = new FormattedException(e, null);
    String msg = String.format(message, messageArgs);
    StringBuffer sb = ex.messageBuffer.append(msg);
    // Every added entry ends in one newline; "x" becomes "x\n", while "y\n" is kept as is.
    if (!msg.endsWith("\n")) sb.append('\n');
    return ex;
  }

  @Override
  public final void printStackTrace(PrintStream s) {
    super.printStackTrace(s);
    s.println(messageBuffer);
  }
  @Override
  public final void printStackTrace(PrintWriter s) {
    super.printStackTrace(s);
    s.println(messageBuffer);
  }
}
