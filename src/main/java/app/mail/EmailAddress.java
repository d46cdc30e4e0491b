/*
 * Immutable, serializable value holding a display name and a local part, compared and hashed on
 * both; a null name becomes an empty string, so equals, hashCode and toString never meet a null
 * field.
 */
package app.mail;

import java.io.Serializable;

public final class EmailAddress implements Serializable {

    public final String name;
    public final String localPart;

    public EmailAddress(String name, String localPart, String label) {
        if (localPart == null) {
            throw new IllegalArgumentException("Local part not allowed to be null");
        }
        this.name = name == null ? "" : name;
        this.localPart = localPart;
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == null) return false;
        if (!(obj instanceof EmailAddress)) return false;

        EmailAddress other = (EmailAddress) obj;
        return this.localPart.equals(other.localPart) && this.name.equals(other.name);
    }

    @Override
    public int hashCode() {
        return this.name.hashCode() ^ this.localPart.hashCode();
    }

    public String toString() {
        String currentName = this.name;
        String currentLocalPart = this.localPart;
        if (currentName.equals("")) {
            return currentLocalPart;
        }
        // A named address prints braces around the name followed by the local part, so name Ann
        // and local part a@x give {Ann}a@x; an unnamed one prints only the local part.
        return new StringBuffer().append("{").append(currentName).append("}").append(currentLocalPart).toString();
    }
}
