/*
 * An entry type that adds nothing to ZipEntryBase; its stream still follows the entry's recorded
 * method.
 */
package archive.zip;

import app.archive.ResourceRef;

public final class ZipStoredEntry extends ZipEntryBase {
    public ZipStoredEntry(ArchiveSource source, ResourceRef resource) {
        super(source, resource);
    }
}
