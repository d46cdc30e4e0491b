/*
 * One class with three independent uses, each chosen by its constructor and reusing the same
 * fields. The version form resolves an API level and a table key, then walks every Opcode and uses
 * a binary search over that opcode's version rows to find its short code. It records each match in
 * a code-indexed array, an opcode-to-code map and a lowercase-name map. The ItemList form is a
 * resettable iterator that yields one shared, mutable entry per index and lets a sparse override
 * win over the list item. The View form records a view's screen y, then translates the view so it
 * starts from its old position and animates back to zero.
 */
package app.bottombar;

import android.util.SparseArray;
import android.view.View;

import java.util.ArrayList;
import java.util.EnumMap;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.RandomAccess;

import anim.AnimationMath;
import collect.IndexedList;
import collect.KeyComparator;
import collect.Keyed;
import collect.OpcodeRow;
import collect.PlainList;
import collect.Row;
import collect.SearchMode;
import dex.Opcode;
import graphics.Insets;
import insets.InsetsArgs;
import insets.ViewInfo;
import items.ItemList;
import items.ItemRange;

public final class OpcodeTable implements ResultBox {
    /**
     * Holds the code-indexed Opcode array in the version form and the ItemList in the iterator
     * form; it stays unset in the View form.
     */
    public Object source;
    /**
     * Holds the resolved API level, the iterator's start index for reset, or the recorded screen
     * y, depending on the constructor.
     */
    public int apiLevel;
    /**
     * Holds the table key (or -1), the iterator's next index, or the current translation offset.
     */
    public int cursor;
    /**
     * Holds the Opcode-to-Short EnumMap, the shared OpcodeEntry or the View.
     */
    public final Object holder;
    /**
     * Holds the lowercase-name map, the SparseArray of overrides or the int[2] buffer for screen
     * locations.
     */
    public final Cloneable lookup;

    /**
     * Example: apiLevel 26 skips the first branch, the switch sets cursor to 124, and every opcode
     * is then looked up in its shortTable with key 124.
     */
    public OpcodeTable(int apiLevel, int dexVersion) {
        int initial;
        // There are 256 slots, so every short code stored below must lie between 0 and 255, or the
        // store throws ArrayIndexOutOfBoundsException.
        this.source = new Opcode[256];
        // Derives the missing version number from the one that was given.
        if (apiLevel < 21) {
            // Only dexVersion values from 0 to 38 enter this ladder; any other value, including
            // -1, is kept as given along with apiLevel.
            if (dexVersion >= 0 && dexVersion < 39) {
                if (dexVersion >= 170) {
                    apiLevel = 29;
                } else if (dexVersion >= 138) {
                    apiLevel = 28;
                } else if (dexVersion >= 131) {
                    apiLevel = 27;
                } else if (dexVersion >= 124) {
                    apiLevel = 26;
                } else if (dexVersion >= 79) {
                    apiLevel = 24;
                } else if (dexVersion >= 64) {
                    apiLevel = 23;
                } else if (dexVersion >= 45) {
                    apiLevel = 22;
                } else if (dexVersion >= 39) {
                    apiLevel = 21;
                } else {
                    apiLevel = 19;
                }
                this.apiLevel = apiLevel;
                this.cursor = dexVersion;
            } else {
                this.apiLevel = apiLevel;
                this.cursor = dexVersion;
            }
        } else {
            this.apiLevel = apiLevel;
            if (apiLevel >= 19) {
                // This branch sees only levels of 21 and above; levels past 29 fall to the default
                // key 178.
                switch (apiLevel) {
                    case 19:
                    case 20:
                        initial = 7;
                        break;
                    case 21:
                        initial = 39;
                        break;
                    case 22:
                        initial = 45;
                        break;
                    case 23:
                        initial = 64;
                        break;
                    case 24:
                    case 25:
                        initial = 79;
                        break;
                    case 26:
                        initial = 124;
                        break;
                    case 27:
                        initial = 131;
                        break;
                    case 28:
                        initial = 138;
                        break;
                    case 29:
                        initial = 170;
                        break;
                    default:
                        initial = 178;
                        break;
                }
            } else {
                initial = -1;
            }
            this.cursor = initial;
        }
        this.holder = new EnumMap<>(Opcode.class);
        this.lookup = new HashMap<>();
        int opcodeTableMax = this.cursor;
        // A cursor of -1 makes the search key the API level and the lookup use defaultTable; any
        // other cursor is itself the key and selects shortTable.
        int endIndex = opcodeTableMax == -1 ? this.apiLevel : opcodeTableMax;
        Opcode[] values = Opcode.values();
        for (Opcode opcode : values) {
            OpcodeRow opcodeRow = this.cursor != -1 ? opcode.shortTable : opcode.defaultTable;
            Row row = Row.ORDERED;
            Integer num = endIndex;
            Keyed keyed = new KeyComparator(num, 2);
            List<Row> list = opcodeRow.list;
            SearchMode searchMode = SearchMode.BINARY;
            List plainList = list != null
                    ? new IndexedList(list, searchMode)
                    : new PlainList(list, searchMode);
            // Copying into an ArrayList keeps the binary search's get(mid) calls constant-time on
            // lists without random access.
            if (!(plainList instanceof RandomAccess)) {
                plainList = new ArrayList(plainList);
            }
            int startIndex = 0;
            // The bounds are inclusive, so an empty list gives high = -1 and an index of -1, which
            // leaves the opcode with no row.
            int indexOf = rowIndex(keyed, plainList, 0, plainList.size() - 1);
            Row opcodeInfo = indexOf != -1 ? (Row) opcodeRow.list.get(indexOf) : null;
            // The nearest row at or below the key supplies a value only if its keyed set contains
            // the key and its other set does not.
            Object value = (opcodeInfo == null || (!opcodeInfo.keyed.contains(num)) || opcodeInfo.other.contains(num))
                    ? null
                    : opcodeRow.values.get(indexOf);
            Short sh = (Short) value;
            // An opcode with no value is left out of all three tables, so lookups by code, by
            // opcode or by name miss it.
            if (sh != null) {
                int opcodeCode = opcode.code;
                // Codes 34 to 36 are kept out of the value table; unknown codes fail.
                if (!(opcodeCode != 1 && opcodeCode != 2 && opcodeCode != 3 && opcodeCode != 4 && opcodeCode != 5 && opcodeCode != 6 && opcodeCode != 7 && opcodeCode != 8 && opcodeCode != 9 && opcodeCode != 10 && opcodeCode != 11 && opcodeCode != 12 && opcodeCode != 13 && opcodeCode != 14 && opcodeCode != 15 && opcodeCode != 16 && opcodeCode != 17 && opcodeCode != 18 && opcodeCode != 19 && opcodeCode != 20 && opcodeCode != 21 && opcodeCode != 22 && opcodeCode != 23 && opcodeCode != 24 && opcodeCode != 25 && opcodeCode != 26 && opcodeCode != 27 && opcodeCode != 28 && opcodeCode != 29 && opcodeCode != 30 && opcodeCode != 31 && opcodeCode != 32 && opcodeCode != 33 && opcodeCode != 37)) {
                    if (opcodeCode != 34 && opcodeCode != 35 && opcodeCode != 36) {
                        throw null;
                    }
                    startIndex = 1;
                }
                // Codes 34 to 36 reach here with startIndex 1, so they go into the EnumMap and the
                // name map but never claim a slot in the code array.
                if (startIndex == 0) {
                    ((Opcode[]) this.source)[sh.shortValue()] = opcode;
                }
                ((EnumMap) this.holder).put(opcode, sh);
                ((HashMap) this.lookup).put(opcode.name.toLowerCase(), opcode);
            }
        }
    }

    /**
     * Iterator form: cursor starts at initial, and apiLevel keeps that start so reset can rewind
     * to it; a negative start yields nothing.
     */
    public OpcodeTable(ItemList source, int initial, SparseArray<ItemRange> overrides) {
        this.cursor = initial;
        this.apiLevel = initial;
        // A single entry object is reused, so callers must copy its opcode and value before
        // calling next again.
        this.holder = new OpcodeEntry();
        this.source = source;
        ((OpcodeEntry) this.holder).isWide = true;
        ((OpcodeEntry) this.holder).flags = 0;
        // overrides may be null, in which case every value comes from the list itself.
        this.lookup = overrides;
    }

    /**
     * View form: cursor and apiLevel start at 0, and the two-int buffer receives the screen x and
     * y.
     */
    public OpcodeTable(View view) {
        this.lookup = new int[2];
        this.holder = view;
    }

    @Override
    public boolean hasNext() {
        // True only for an index from 0 up to the list size minus one.
        int index = this.cursor;
        return index >= 0 && index < ((ItemList) this.source).list.size();
    }

    @Override
    public OpcodeEntry next() {
        OpcodeEntry opcodeEntry = (OpcodeEntry) this.holder;
        if (hasNext()) {
            int index = this.cursor;
            opcodeEntry.opcode = index;
            ItemList source = (ItemList) this.source;
            SparseArray<ItemRange> sparseArray = (SparseArray) this.lookup;
            ItemRange itemRange = sparseArray != null
                    ? sparseArray.get(index)
                    : null;
            // An override stored at the same index takes precedence over the list item's value.
            opcodeEntry.value = (itemRange != null ? itemRange : source.get(index)).value;
            this.cursor++;
            return (OpcodeEntry) this.holder;
        }
        com.google.gson.internal.u6e6u6d6u6e8.ۦۖ۫();
        return null;
    }

    @Override
    public void reset() {
        // Rewinds to the start index captured in the constructor, not to 0.
        this.cursor = this.apiLevel;
    }

    /**
     * Intended to follow updateOffset. Example: a recorded y of 500 and a new y of 300 give an
     * offset of 200, so the view is drawn at its old position. The offset is stored in cursor as
     * the start of the animation.
     */
    public Insets animateOffset(ViewInfo viewInfo, Insets insets) {
        View view = (View) this.holder;
        int[] location = (int[]) this.lookup;
        view.getLocationOnScreen(location);
        int y = location[1];
        View target = (View) this.holder;
        int offset = this.apiLevel - y;
        this.cursor = offset;
        target.setTranslationY(offset);
        return insets;
    }

    /**
     * Saves the view's current screen y in apiLevel as the reference for the next animateOffset.
     */
    public void updateOffset(ViewInfo viewInfo) {
        View view = (View) this.holder;
        int[] location = (int[]) this.lookup;
        view.getLocationOnScreen(location);
        this.apiLevel = location[1];
    }

    /**
     * Clears any leftover translation so the view sits at its laid-out position.
     */
    public void resetOffset(ViewInfo viewInfo) {
        ((View) this.holder).setTranslationY(0.0f);
    }

    /**
     * The insets come back unchanged; only the view's translation is updated.
     */
    public InsetsArgs onApplyInsets(InsetsArgs insetsArgs, List<ViewInfo> list) {
        Iterator<ViewInfo> it = list.iterator();
        while (true) {
            if (!it.hasNext()) {
                break;
            }
            ViewInfo next = it.next();
            // Only the first info with flag bit 8 drives the translation, interpolated from the
            // stored offset toward 0 by the animation's fraction.
            if ((next.viewHolder.getFlags() & 8) != 0) {
                ((View) this.holder).setTranslationY(AnimationMath.lerp(this.cursor, 0, next.viewHolder.getValue()));
                break;
            }
        }
        return insetsArgs;
    }

    // Binary search; yields the index of the match, or the index just below the insertion point.
    private static int rowIndex(Keyed keyed, List list, int low, int high) {
        while (low <= high) {
            int mid = (low + high) >>> 1;
            Comparable comparable = (Comparable) list.get(mid);
            // Calling getClass throws NullPointerException on a null element before any
            // comparison.
            comparable.getClass();
            int compareTo = keyed.compareTo((Keyed) comparable);
            if (compareTo < 0) {
                high = mid - 1;
            } else if (compareTo > 0) {
                low = mid + 1;
            } else {
                int end = high + 1;
                list.subList(low, end);
                return (mid - low) + low;
            }
        }
        // Example: if the key sorts after rows 0 and 1 but before row 2, the loop ends with low =
        // 2 and the method returns 1; a key below every row returns -1.
        return low - 1;
    }
}
