/*
 * Immutable value pairing a display name with an integer type code. Equality and hashing both
 * cover both fields, and toString spells the type code out as a word.
 */
package app.fileio;

import app.util3.MiscUtils;

public final class PickedFileInfo {
    public final String displayName;
    public final int type;

    public PickedFileInfo(String displayName, int type) {
        this.displayName = displayName;
        this.type = type;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this != obj) {
            if (obj instanceof PickedFileInfo) {
                PickedFileInfo that = (PickedFileInfo) obj;
                // A null displayName would throw NullPointerException here and in hashCode.
                return this.displayName.equals(that.displayName)
                        && this.type == that.type;
            }
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return Integer.hashCode(this.type) + this.displayName.hashCode() * 31;
    }

    @Override
    public final String toString() {
        StringBuilder sb = MiscUtils.builderOfThree("PickedFileInfo(displayName=", this.displayName, ", type=");
        int i = this.type;
        // Codes 1 to 4 print as Dex, Apk, Apks and Unsupported; any other code prints as null,
        // e.g. type 0 gives "type=null)".
        String typeStr = i != 4 ? i != 3 ? i != 2 ? i != 1 ? "null" : "Dex" : "Apk" : "Apks" : "Unsupported";
        sb.append(typeStr);
        sb.append(")");
        return sb.toString();
    }
}
