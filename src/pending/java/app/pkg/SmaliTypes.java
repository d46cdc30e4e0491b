/*
 * Converts smali type descriptors and member references into Java-style names. parseTypeAt is the
 * core scanner and returns a pair of the Java type name and the index just after the descriptor.
 * parseType, parseTypeList and descriptorToClassName build on it. formatTypeList and
 * parseMemberReference combine those with the three patterns. The methods are static and share
 * only the tables built in the static block. Malformed input yields null or the unchanged input.
 */
package app.pkg;

import app.data.types.u6e6u6d6u6da;
import app.config.FieldRef;
import app.config.MethodInfo;
import app.config.ParcelableBase;
import id.u6e5u6e1u6ecu6e5;
import app.text.u6e6u6d6u6e0;
import app.text.u6e6u6d6u6e6;
import app.text.u6e6u6d6u6e7;
import o9.u6e6u6d6u6e1;
import p9.u6e6u6d6u6d7;
import p9.u6e6u6d6u6e5;
import p9.u6e6u6d7u6e7;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

public abstract class SmaliTypes {
    public static final u6e6u6d6u6e6 FIELD_PATTERN;
    public static final u6e6u6d6u6e6 METHOD_PATTERN;
    /**
     * Keys are the nine descriptor letters as Character and values are the Java primitive names,
     * kept in insertion order. Note that 'V' maps to "void".
     */
    public static final LinkedHashMap PRIMITIVES;
    public static final u6e6u6d6u6e6 TOKEN_PATTERN;

    static {
        u6e6u6d6u6e1[] pairs = {new u6e6u6d6u6e1('V', "void"), new u6e6u6d6u6e1('Z', "boolean"), new u6e6u6d6u6e1('B', "byte"), new u6e6u6d6u6e1('S', "short"), new u6e6u6d6u6e1('C', "char"), new u6e6u6d6u6e1('I', "int"), new u6e6u6d6u6e1('J', "long"), new u6e6u6d6u6e1('F', "float"), new u6e6u6d6u6e1('D', "double")};
        LinkedHashMap linkedHashMap = new LinkedHashMap(u6e6u6d7u6e7.ۦۗۦ(9));
        for (int i = 0; i < 9; i++) {
            u6e6u6d6u6e1 pair = pairs[i];
            linkedHashMap.put(pair.ۦۖۤ, pair.ۦۖۥ);
        }
        PRIMITIVES = linkedHashMap;
        // Matches only strings made of brackets, the letter L, the primitive letters, ';', '/',
        // ',' and whitespace. formatTypeList uses it to reject ordinary words.
        TOKEN_PATTERN = new u6e6u6d6u6e6("^[\\[\\]LBSIJFDZCV;/,\\s]+$");
        // Captures, in order, the class internal name without the L and ';', the method name, the
        // raw parameter descriptors and the return descriptor.
        METHOD_PATTERN = new u6e6u6d6u6e6("L([^;]+);->([^(]+)\\(([^)]*)\\)(.+)");
        // Captures the class internal name, the field name after "->", and the type descriptor
        // after ':'.
        FIELD_PATTERN = new u6e6u6d6u6e6("L([^;]+);->([^:]+):(.+)");
    }

    // Parses a single type descriptor; returns null unless only blanks follow it.
    public static String parseType(String str) {
        String trimmed = u6e6u6d6u6e7.ۦۙۦ(str).toString();
        u6e6u6d6u6e1 parsed = parseTypeAt(0, trimmed);
        // For example, "II" parses "int" up to index 1, but the remainder "I" is not blank, so the
        // result is null.
        if (parsed == null || !u6e6u6d6u6e7.ۦۘۜ(trimmed.substring(((Number) parsed.ۦۖۥ).intValue()))) {
            return null;
        }
        return (String) parsed.ۦۖۤ;
    }

    // Turns a list of type descriptors into comma-separated Java type names; other input is returned unchanged.
    public static String formatTypeList(String str) {
        String trimmed = u6e6u6d6u6e7.ۦۙۦ(str).toString();
        if (trimmed.length() != 0) {
            // Text with '/', ';' or a leading '[' goes straight to parsing. The checks below only
            // guard runs of plain letters.
            if (!u6e6u6d6u6e7.ۦۘ۬(trimmed, '/') && !u6e6u6d6u6e7.ۦۘ۬(trimmed, ';') && !trimmed.startsWith("[")) {
                if (!TOKEN_PATTERN.ۦۖۨ(trimmed)) {
                    return str;
                }
                // Plain words are only treated as descriptors if they hold a non-void primitive letter.
                int i = 0;
                while (true) {
                    if (i >= trimmed.length()) {
                        return str;
                    }
                    char c = trimmed.charAt(i);
                    // For example, "V" or "LL" pass TOKEN_PATTERN but contain no such letter, so
                    // they come back unchanged, while "IJ" goes on to parsing.
                    if (PRIMITIVES.keySet().contains(c) && c != 'V') {
                        break;
                    }
                    i++;
                }
            }
            // A malformed list makes parseTypeList return null and the original text is returned.
            // For example, in "IL" the L never finds a ';'.
            List types = parseTypeList(trimmed);
            if (types != null) {
                return u6e6u6d6u6e5.ۦۙۦ(types, ",", null, null, null, 62);
            }
        }
        return str;
    }

    // Parses consecutive type descriptors, skipping commas and whitespace; null if any is malformed.
    public static List parseTypeList(String str) {
        if (str.length() == 0) {
            // Empty input returns the u6e6u6d6u6d7 constant instead of a fresh list.
            return u6e6u6d6u6d7.ۦۖۤ;
        }
        ArrayList list = new ArrayList();
        int i = 0;
        while (i < str.length()) {
            char c = str.charAt(i);
            // Separators are skipped one character at a time, and any other character starts a
            // descriptor. Adjacent descriptors therefore need no separator: "ILjava/lang/String;"
            // gives [int, java.lang.String].
            if (c != ',' && !u6e5u6e1u6ecu6e5.ۦۗۡ(c)) {
                u6e6u6d6u6e1 parsed = parseTypeAt(i, str);
                if (parsed == null) {
                    return null;
                }
                list.add(parsed.ۦۖۤ);
                // Resuming at the index after the parsed descriptor keeps letters inside a class
                // name from being read as primitives.
                i = ((Number) parsed.ۦۖۥ).intValue();
                continue;
            }
            i++;
        }
        return list;
    }

    // Parses a method or field reference such as "Lcom/example/Foo;->bar(I)V" out of a smali line,
    // ignoring a trailing " #" comment.
    public static ParcelableBase parseMemberReference(String str) {
        if (str.length() != 0) {
            int start = u6e6u6d6u6e7.ۦۘۨ(str, 'L', 0, 6);
            String reference;
            // Parsing needs both an 'L' position and a "->" at or after it. Otherwise the
            // reference stays null and the method returns null.
            if (start < 0 || u6e6u6d6u6e7.ۦۘۦ(str, "->", start, false, 4) < 0) {
                reference = null;
            } else {
                reference = u6e6u6d6u6e7.ۦۙۦ(str.substring(start)).toString();
            }
            if (reference != null) {
                // For example, "Lcom/example/Foo;->x:I # note" is cut to "Lcom/example/Foo;->x:I"
                // before matching.
                int commentStart = u6e6u6d6u6e7.ۦۘۦ(reference, " #", 0, false, 6);
                String target = u6e6u6d6u6e7.ۦۙۦ(commentStart != -1 ? reference.substring(0, commentStart) : reference).toString();
                if (target != null) {
                    // Both parentheses mark a method reference; anything else is tried as a field.
                    if (u6e6u6d6u6e7.ۦۘ۬(target, '(') && u6e6u6d6u6e7.ۦۘ۬(target, ')')) {
                        u6e6u6d6u6da match = METHOD_PATTERN.ۦۖ۫(target);
                        if (match != null) {
                            String className = (String) ((u6e6u6d6u6e0) match.ۦۖۗ()).get(1);
                            String methodName = (String) ((u6e6u6d6u6e0) match.ۦۖۗ()).get(2);
                            String parameters = (String) ((u6e6u6d6u6e0) match.ۦۖۗ()).get(3);
                            String returnType = (String) ((u6e6u6d6u6e0) match.ۦۖۗ()).get(4);
                            // For the reference "Lcom/example/Foo;->bar(ILjava/lang/String;)V"
                            // this yields class com.example.Foo, method bar, parameters [int,
                            // java.lang.String] and return type void.
                            String javaClassName = className.replace('/', '.');
                            List parameterTypes = parseTypeList(parameters);
                            // If the parameter list or the return type fails to parse, the whole
                            // result is null.
                            if (parameterTypes != null) {
                                String javaReturnType = parseType(returnType);
                                if (javaReturnType != null) {
                                    return new MethodInfo(javaClassName, methodName, parameterTypes, javaReturnType);
                                }
                            }
                        }
                    } else {
                        // Static access is judged from the start of the full line. sget and sput
                        // give true, while iget, iput or a bare reference give false.
                        boolean isStatic = str.startsWith("sget") || str.startsWith("sput");
                        u6e6u6d6u6da match = FIELD_PATTERN.ۦۖ۫(target);
                        FieldRef fieldRef;
                        if (match != null) {
                            String className = (String) ((u6e6u6d6u6e0) match.ۦۖۗ()).get(1);
                            String fieldName = (String) ((u6e6u6d6u6e0) match.ۦۖۗ()).get(2);
                            String type = (String) ((u6e6u6d6u6e0) match.ۦۖۗ()).get(3);
                            String javaClassName = className.replace('/', '.');
                            String javaType = parseType(type);
                            if (javaType != null) {
                                // The FieldRef is built with false first. The static flag is
                                // applied when it is rebuilt from its parts below.
                                fieldRef = new FieldRef(false, javaClassName, fieldName, javaType);
                            } else {
                                fieldRef = null;
                            }
                        } else {
                            fieldRef = null;
                        }
                        if (fieldRef != null) {
                            String className = fieldRef.className;
                            String fieldName = fieldRef.name;
                            String type = fieldRef.type;
                            return new FieldRef(isStatic, className, fieldName, type);
                        }
                    }
                }
            }
        }
        return null;
    }

    // Converts a class descriptor such as "Lcom/example/Foo;" to "com.example.Foo"; other input is returned unchanged.
    public static String descriptorToClassName(String str) {
        String trimmed = u6e6u6d6u6e7.ۦۙۦ(str).toString();
        // Only a single complete class descriptor converts. For example, "Lcom/a;Lcom/b;" stops
        // parsing at index 7, not at its length of 14, so the input comes back unchanged and
        // untrimmed.
        if (trimmed.startsWith("L") && trimmed.endsWith(";")) {
            u6e6u6d6u6e1 parsed = parseTypeAt(0, trimmed);
            if (parsed != null) {
                if (((Number) parsed.ۦۖۥ).intValue() != trimmed.length()) {
                    parsed = null;
                }
                if (parsed != null) {
                    String name = (String) parsed.ۦۖۤ;
                    if (name != null) {
                        return name;
                    }
                }
            }
        }
        return str;
    }

    // Parses one type descriptor starting at index i; returns the Java type name and the index after it.
    public static u6e6u6d6u6e1 parseTypeAt(int i, String str) {
        int i2 = 0;
        int i3 = 0;
        // Each leading '[' adds one array dimension to i3. For "[[I" this leaves i at 2 and i3 at
        // 2.
        while (i < str.length() && str.charAt(i) == '[') {
            i++;
            i3++;
        }
        // A string of only brackets, or a start index at the end, has no element type and gives
        // null.
        if (i >= str.length()) {
            return null;
        }
        String str2;
        char typeChar = str.charAt(i);
        if (typeChar == 'L') {
            int semicolon = u6e6u6d6u6e7.ۦۘۨ(str, ';', i, 4);
            if (semicolon < 0) {
                return null;
            }
            // The class name runs from after the 'L' to the first ';' at or after it, with slashes
            // turned into dots. For example, "Ljava/lang/String;" gives "java.lang.String" and
            // next index 18.
            str2 = str.substring(i + 1, semicolon).replace('/', '.');
            i = semicolon + 1;
        } else {
            // Any other letter must be a PRIMITIVES key, so 'V' is accepted and an unknown letter
            // such as 'X' gives null.
            String str3 = (String) PRIMITIVES.get(Character.valueOf(typeChar));
            if (str3 == null) {
                return null;
            }
            i++;
            str2 = str3;
        }
        // Appends one "[]" per counted bracket, so "[[I" becomes "int[][]" with next index 3.
        while (i2 < i3) {
            str2 = str2 + "[]";
            i2++;
        }
        return new u6e6u6d6u6e1(str2, Integer.valueOf(i));
    }
}
