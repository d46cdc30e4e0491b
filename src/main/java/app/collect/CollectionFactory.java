package app.collect;

import com.android.apksig.util.RunnablesExecutor;
import com.android.apksig.util.RunnablesProvider;
import com.android.apksig.zip.ZipFormatException;
import com.google.gson.internal.LinkedTreeMap;
import com.google.gson.internal.ObjectConstructor;
import com.google.gson.JsonIOException;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.TreeMap;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentSkipListMap;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

/**
 * Throw helpers, plus a default collection constructor and executor selected by kind.
 */
public final class CollectionFactory implements RunnablesExecutor, ObjectConstructor {

    public final int kind;

    public CollectionFactory(int kind) {
        this.kind = kind;
    }

    /**
     * Each fail helper always throws; the void return only lets callers place it where an
     * expression or statement is needed.
     */
    public static void failIllegalState(int value, String message) {
        StringBuilder builder = new StringBuilder(message);
        builder.append(value);
        throw new IllegalStateException(builder.toString());
    }

    public static void failRuntime(String message) {
        throw new RuntimeException(message);
    }

    public static void failIllegalArgument(String message, Object first, Object second) {
        StringBuilder builder = new StringBuilder(message);
        builder.append(first);
        builder.append(second);
        throw new IllegalArgumentException(builder.toString());
    }

    /**
     * Appends to the builder the caller passed in, so any prefix already in it stays at the front
     * of the message.
     */
    public static void failIndexBounds(StringBuilder builder, long value, Object suffix) {
        builder.append(value);
        builder.append(suffix);
        String message = builder.toString();
        throw new IndexOutOfBoundsException(message);
    }

    public static void failWrapped(Throwable cause) {
        throw new RuntimeException(cause);
    }

    public static void failWrappedMessage(String message, Throwable cause) {
        throw new RuntimeException(message, cause);
    }

    public static void failXmlPull(String message, XmlPullParser parser) throws XmlPullParserException {
        throw new XmlPullParserException(message, parser, null);
    }

    public static void failStateWith(Object value, String message) {
        StringBuilder builder = new StringBuilder(message);
        builder.append(value);
        throw new IllegalStateException(builder.toString());
    }

    public static void failArgumentIndex(int value, String message) {
        StringBuilder builder = new StringBuilder(message);
        builder.append(value);
        throw new IllegalArgumentException(builder.toString());
    }

    public static void failNullPointer(String message) {
        throw new NullPointerException(message);
    }

    public static void failIndexDetail(String message, int first, Object middle, int second) {
        // Concatenates the arguments with no separators and ends the message with ").".
        throw new IndexOutOfBoundsException(message + first + middle + second + (Object)").");
    }

    public static void failStateMessage(Object value, String message) {
        StringBuilder builder = new StringBuilder(message);
        builder.append(value);
        throw new IllegalStateException(builder.toString());
    }

    public static void failZipFormat(String message, Object first, Object second, long firstValue, Object third, long secondValue) throws ZipFormatException {
        StringBuilder builder = new StringBuilder(message);
        builder.append(first);
        builder.append(second);
        builder.append(firstValue);
        builder.append(third);
        builder.append(secondValue);
        throw new ZipFormatException(builder.toString());
    }

    public static void failRuntimeCause(String message, Object value, Throwable cause) {
        StringBuilder builder = new StringBuilder(message);
        builder.append(value);
        throw new RuntimeException(builder.toString(), cause);
    }

    public static void failArgumentMessage(String message, Object first, Object second) {
        StringBuilder builder = new StringBuilder(message);
        builder.append(first);
        builder.append(second);
        throw new IllegalArgumentException(builder.toString());
    }

    public static void failClassCast() {
        throw new ClassCastException();
    }

    /**
     * The character is appended after the value, e.g. value "x" with character 41 adds "x)".
     */
    public static void failArgumentChar(int character, Object value, String message) {
        StringBuilder builder = new StringBuilder(message);
        builder.append(value);
        builder.append((char) character);
        throw new IllegalArgumentException(builder.toString());
    }

    public static void failArgument(Object value, String message) {
        StringBuilder builder = new StringBuilder(message);
        builder.append(value);
        throw new IllegalArgumentException(builder.toString());
    }

    public static void failJson(Object value, String message) {
        // Throws NullPointerException instead when value is null, because toString is called on it
        // directly.
        throw new JsonIOException(message + value.toString());
    }

    public static void failRuntimeValue(Object value, String message) {
        StringBuilder builder = new StringBuilder(message);
        builder.append(value);
        throw new RuntimeException(builder.toString());
    }

    public static void failArgumentValue(Object value, String message) {
        StringBuilder builder = new StringBuilder(message);
        builder.append(value);
        throw new IllegalArgumentException(builder.toString());
    }

    public static void failUnsupported(String message) {
        throw new UnsupportedOperationException(message);
    }

    /**
     * Delegates to the static helper on RunnablesExecutor and ignores kind.
     */
    @Override
    public void execute(RunnablesProvider provider) {
        provider.createRunnable().run();
    }

    /**
     * Kinds 23 to 28 map to the maps and list below; every other kind, including negatives, yields
     * a LinkedHashSet.
     */
    @Override
    public Object construct() {
        switch (this.kind) {
            case 23:
                // The true argument is passed to the gson LinkedTreeMap constructor.
                return new LinkedTreeMap(true);
            case 24:
                return new LinkedHashMap();
            case 25:
                return new TreeMap();
            case 26:
                return new ConcurrentHashMap();
            case 27:
                return new ConcurrentSkipListMap();
            case 28:
                return new ArrayList();
            default:
                return new LinkedHashSet();
        }
    }
}
