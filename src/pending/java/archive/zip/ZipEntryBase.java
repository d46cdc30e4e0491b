/*
 * Exposes one archive entry as a FileEntry whose stream reads the entry's byte range from the
 * ArchiveSource. The name and compression method come from the ResourceRef's EntryInfo. openStream
 * inflates DEFLATED data, passes STORED data through, and for any other method probes the data to
 * settle on one of the two.
 */
package archive.zip;

import java.io.InputStream;
import java.util.zip.Inflater;
import java.util.zip.InflaterInputStream;
import java.util.zip.ZipEntry;

import app.archive.FileEntry;
import app.archive.ResourceRef;

import util.FieldAccessor;

import zipdata.DataWindow;
import zipdata.EntryInfo;
import zipdata.LocalHeader;

public abstract class ZipEntryBase extends FileEntry {
    public final ArchiveSource source;
    public final ResourceRef resource;

    public ZipEntryBase(ArchiveSource source, ResourceRef resource) {
        super(nameOf(resource));
        this.source = source;
        this.resource = resource;
        // This starts as the entry's recorded method; openStream may overwrite it after probing.
        compressionMethod = resource.entry.getMethod();
    }

    private static String nameOf(ResourceRef resource) {
        EntryInfo entryInfo = resource.entry;
        // A null here falls back to a placeholder name built from the entry's index.
        String name = FieldAccessor.nonBlank(entryInfo.getName());
        if (name == null)
            name = ".error_file_path_" + entryInfo.index;
        return name;
    }

    @Override
    public final InputStream openStream() {
        ResourceRef resource = this.resource;
        EntryInfo entryInfo = resource.entry;
        LocalHeader storage = resource.entry;
        switch (entryInfo.getMethod()) {
            case ZipEntry.DEFLATED: {
                // Inflater(true) reads raw deflate data without a zlib header or trailer, the form
                // that ZIP stores.
                return new InflaterInputStream(source.openRange(entryInfo.dataOffset, resource.getPayloadSize()), new Inflater(true), 512);
            }
            case ZipEntry.STORED: {
                return source.openRange(storage.dataOffset, resource.getPayloadSize());
            }
            default: {
                try {
                    // The probe inflates up to 1024 bytes. If that succeeds, method 8 (DEFLATED)
                    // is recorded on the header, the window and this entry, and a fresh inflating
                    // stream is returned.
                    byte[] data = new byte[1024];
                    new InflaterInputStream(source.openRange(resource.entry.dataOffset, resource.getPayloadSize()), new Inflater(true), 512)
                            .read(data, 0, 1024);
                    // Verified - Switch to Deflated
                    storage.setMethod(8);
                    resource.getWindow().setMethod(8);
                    compressionMethod = 8;
                } catch (Throwable fail) {
                    // Verified - Switch to Stored \_(･_･)_/
                    storage.setMethod(0);
                    resource.getWindow().setMethod(0);
                    compressionMethod = 0;

                    // Make the recorded start and end agree
                    long start = entryInfo.getStart();
                    long end = entryInfo.getEnd();
                    if (start > end) {
                        entryInfo.setStart(start);
                        DataWindow window = resource.getWindow();
                        window.setRange(start, window.getSize());
                        return source.openRange(storage.dataOffset, resource.getPayloadSize());
                    } else if (end > start) {
                        entryInfo.setEnd(end);
                        DataWindow window = resource.getWindow();
                        long range = window.length + 16;
                        window.setRange(end, range);
                    }
                    return source.openRange(storage.dataOffset, resource.getPayloadSize());
                }
                // Switching to Deflated
                return new InflaterInputStream(source.openRange(resource.entry.dataOffset, resource.getPayloadSize()), new Inflater(true), 512);
            }
        }
    }
}
