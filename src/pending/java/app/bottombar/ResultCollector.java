/*
 * Collects results into a fixed number of slots and calls the callback once the last slot is
 * filled. Its other constructor parses a symbol table section header and reuses the fields:
 * callback holds the source, results the linked string table, failures the entry size and filled
 * the entry count. It rejects a bad link index, a non-positive entry size and a table that runs
 * past the file's end.
 */
package app.bottombar;

import elf.Section;
import elf.SectionMap;
import elf.Source;
import elf.StringTable;

public final class ResultCollector {
    public int filled;
    public int failures;
    public final int length;
    public final Object results;
    public final Object callback;

    // Reads the linked string table and the entry layout from a symbol table section header.
    public ResultCollector(Source source, Section section) {
        this.callback = source;
        try {
            SectionMap sections = source.sections();
            // Offsets 24 and 36 versus 40 and 56 match the sh_link and sh_entsize fields of the
            // 32- and 64-bit ELF section headers, so type 0 selects the 32-bit layout.
            int link = section.type == 0
                    ? section.reader.readInt(section.offset + 24)
                    : section.reader.readInt(section.offset + 40);
            this.results = new StringTable(source, (Section) sections.get(link));
        } catch (IndexOutOfBoundsException e) {
            throw new androidx.fragment.app.u6e6u6d7u6e2("String table section index is invalid");
        }
        this.length = section.getSize();
        int entrySize = section.type == 0
                ? section.reader.readInt(section.offset + 36)
                : section.reader.readLongAsInt(section.offset + 56);
        // Rejecting zero here also protects the division below.
        if (entrySize <= 0) {
            throw new androidx.fragment.app.u6e6u6d7u6e2("Symbol table entry size is invalid");
        }
        this.failures = entrySize;
        // Example: a count of 480 with 24-byte entries gives 20 entries.
        this.filled = section.getCount() / entrySize;
        // The long cast keeps the product from overflowing int before it is compared with the file
        // length.
        if (this.length < 0 || this.filled < 0
                || (long) this.filled * entrySize + this.length > ((byte[]) source.bytes).length) {
            throw new androidx.fragment.app.u6e6u6d7u6e2("Symbol table extends past end of file");
        }
    }

    public ResultCollector(int length, ResultCallback callback) {
        this.filled = 0;
        this.failures = 0;
        this.length = length;
        this.results = new Object[length];
        this.callback = callback;
    }

    /**
     * The callback runs inside this lock, on the thread whose add fills the last slot. An add past
     * length throws ArrayIndexOutOfBoundsException after filled has already been advanced.
     */
    public synchronized void add(Object obj) {
        Object[] slots = (Object[]) this.results;
        int index = this.filled;
        int count = index + 1;
        this.filled = count;
        slots[index] = obj;
        if (count == this.length) {
            ((ResultCallback) this.callback).onResults(this.failures, slots);
        }
    }
}
