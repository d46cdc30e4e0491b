/*
 * Lists five encoding modes, each carrying a display label that differs from its constant name,
 * such as BytesToString shown as "String".
 */
package app.report;

public enum EncodingMode {
    ToString("toString"),
    GsonToString("Gson"),
    BytesToString("String"),
    Base64("Base64"),
    Hex("Hex");

    public final String label;

    EncodingMode(String str) {
        this.label = str;
    }

    public final String getLabel() {
        return this.label;
    }
}
