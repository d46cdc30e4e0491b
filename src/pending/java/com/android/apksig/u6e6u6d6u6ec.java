/*
 * Gathers sixteen element tests behind one Predicate, with i fixed at construction choosing the
 * test. Most of them check for emptiness or disabled state: empty sources and bags, inactive
 * hooks, bare elements, blank ranges, holders and entries.
 */
package com.android.apksig;

import nodes.Bag;
import nodes.Source;

import xml.Element;
import xml.NamespaceDeclaration;
import xml.Range;

import codec.field.AbstractFieldValue;
import fields.FieldMarker;
import codec.field.ListHolder;
import codec.field.NamespaceEntry;
import codec.field.UsageHolder;

import java.util.function.Predicate;

public final class u6e6u6d6u6ec implements Predicate {

	// selects which predicate body test() runs
	public final int i;

	public u6e6u6d6u6ec(int i) {
		this.i = i;
	}

	@Override
	public final boolean test(Object elem) {
		switch (i) {
		case 0:
			return ApkVerifier.ۦۖ۫((ApkVerifier.Issue) elem);
		case 1:
			// A source passes when iterating its nodes yields nothing.
			return !((Source) elem).nodes.iterate(true).hasNext();
		case 2:
			return !((hook.HookHandle) elem).isActive();
		case 3:
			return ((Bag) elem).isEmpty();
		case 4: {
			Element node = (Element) elem;
			// All four must hold: no children, no attributes, no namespaces, and a name that
			// isValidName accepts.
			return node.getChildren().list.size() == 0 && node.getAttributes().entries.list.size() == 0 && node.getNamespaces().list.size() == 0 && util.ResourceTypes.isValidName(node.getName());
		}
		case 5:
			return ((NamespaceDeclaration) elem).isDefault();
		case 6: {
			xml.Tagged tagged = (xml.Tagged) elem;
			return hook.HookHandle.compareLevel(4, tagged.level) < 0;
		}
		case 7:
			Range range = (Range) elem;
			// Since && binds tighter than ||, a range passes when it has no ref, or when both
			// endpoint indexes are -1.
			return range.ref == null || range.first.index == -1 && range.second.index == -1;
		case 8:
			return !(elem instanceof FieldMarker);
		case 9:
			return !((media.format.ExtensionMarker) elem).isEnabled();
		case 10:
			return ((media.format.ExtensionMarker) elem).isEnabled();
		case 11: {
			UsageHolder uh = (UsageHolder) elem;
			return uh.getOwner() == null || uh.value == 0;
		}
		case 12: {
			ListHolder lh = (ListHolder) elem;
			// A holder with no parent always passes, and one with a parent passes only when its
			// item list is empty.
			return lh.parent != null ? lh.items.list.size() == 0 : true;
		}
		case 13: {
			// a top-level entry with no value and no items
			NamespaceEntry entry = (NamespaceEntry) elem;
			// A null intValue counts as 0, and a null listValue counts as empty.
			return entry.getParent() == null && (entry.intValue == null ? 0 : entry.intValue.value) == 0 && (entry.listValue == null || entry.listValue.items.list.size() == 0);
		}
		case 14:
			return !((AbstractFieldValue) elem).isNull();
		default:
			// drops empty entries whose path names a directory
			app.archive.ResourceRef ref = (app.archive.ResourceRef) elem;
			// Id 0 with the path "res/" fails, while any non-zero id passes whatever its path.
			return ref.getId() != 0 || !ref.target.getPath().endsWith("/");
		}
	}

}
