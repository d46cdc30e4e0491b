package tree.spec;

import box.ItemBox;
import item.ItemEntry;

import java.util.function.Function;

/**
 * Looks up the entry with the given index in an {@link ItemBox}, optionally skipping hidden entries.
 */
public final class IndexedChildLookup implements Function {
	public final int index;
	public final boolean skipHidden;

	public IndexedChildLookup(int index, boolean skipHidden) {
		this.index = index;
		this.skipHidden = skipHidden;
	}

	@Override
	public Object apply(Object source) {
		// Returns null both when no entry exists and when a hidden entry is skipped.
		ItemEntry node = ((ItemBox) source).entries.find(index);
		if (node == null || (skipHidden && node.isHidden())) {
			return null;
		}
		return node;
	}
}
