package support.text;

import app.random.ThreadLocalSupplier;

/**
 * Reports malformed UTF-8 input.
 */
public abstract class Utf8Errors {

  public static final ThreadLocalSupplier THREAD_LOCAL = new ThreadLocalSupplier(1);

  /** Throws an IllegalArgumentException naming the bad byte and its offset, both in hex. */
  public static void throwBadByte(int v, int pos) {
    StringBuilder s = new StringBuilder("bad utf-8 byte ");
    char[] numbers = new char[2];
    // Two hex digits from the low 8 bits, high digit first, e.g. 0xC3 gives "c3".
    for (int i = 0; i < 2; i++) {
      numbers[1 - i] = Character.forDigit((v & 15), 16);
      v >>= 4;
    }
    s.append(new String(numbers)).append(" at offset ");
    char[] offsetDigits = new char[8];
    // Eight zero-padded hex digits, e.g. offset 26 gives "0000001a".
    for (int i = 0; i < 8; i++) {
      offsetDigits[7 - i] = Character.forDigit((pos & 15), 16);
      pos >>= 4;
    }
    throw new IllegalArgumentException(
        s.append(new String(offsetDigits)).toString()
    );
  }
}
