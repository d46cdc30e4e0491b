/*
 * An entry type that adds nothing to ZipEntryBase; its stream still follows the entry's recorded
 * method.
 */
package archive.zip;

import app.archive.ResourceRef;

public final class ZipDeflatedEntry extends ZipEntryBase {
    public ZipDeflatedEntry(ArchiveSource source, ResourceRef resource) {
        super(source, resource);
    }
}
