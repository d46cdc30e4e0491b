/*
 * Marks whether a Base64 record encoded or decoded its data.
 */
package app.report;

/**
 * Whether a Base64 record encoded or decoded (serial name me.galriZo.data.record.Base64Operation).
 */
public enum Base64Operation {
    Encode,
    Decode
}
