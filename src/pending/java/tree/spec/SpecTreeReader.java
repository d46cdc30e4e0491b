/*
 * Reads a stream of boxes and sorts each one into one of six fixed children by the type of its
 * peeked header. readContent peeks a header, reads one box by type, and repeats until no header
 * can be peeked or a pass leaves the reader position unchanged. Spec header and item boxes (types
 * 14 and 13) are merged per tag in the containers table, list items (15) go into one shared list
 * box, and the remaining types each fill their own collection. The constructor registers the six
 * field nodes as children 0 to 5.
 */
package tree.spec;

import box.ItemBox;
import box.ListBox;
import box.SimpleBox;
import box.TypedBox;
import header.Header;
import header.HeaderReader;
import header.ItemHeader;
import header.ListHeader;
import header.SpecHeader;
import item.ItemNode;
import items.ItemGroupList;
import node.Node;
import node.NodeCollection;
import reader.ByteReader;
import spec.SpecGroup;
import spec.SpecList;
import spec.SpecTable;
import typed.TypedNodeList;

import java.util.Iterator;

/**
 * Reads boxes one after another and sorts them by type into six fixed children.
 */
public final class SpecTreeReader extends FixedChildrenNode {
	@Override
	public void readContent(ByteReader in) {
		// Holds the position at the start of a pass; a pass that consumes no bytes ends the loop.
		int checkpoint;
		do {
			// one pass reads a single box

			Header test = HeaderReader.peek(in);
			// A null peek means no further header can be read.
			if (test == null) {
				// done here
				return;
			}
			checkpoint = in.position;

			int type = test.getType();
			SpecGroup group = null;
			SpecTable table = containers;
			if (type == 14) {
				SpecHeader read = new SpecHeader();
				// With fewer bytes left than a full spec header, the available count is reported
				// and reading stops.
				if (in.available() < read.getSize()) {
					com.google.gson.internal.u6e6u6d6u6e8.ۦۖ۬(in.available(),
							"Too few bytes to read spec header, available = ");
					return;
				}
				// The header is read only to learn its tag; seeking back to start lets
				// headerBox.read consume the same bytes again.
				int start = in.position;
				read.read(in);
				// rewind
				in.seek(start);
				byte tag = read.id.bytes[0];
				// An existing entry for the tag is reused, so boxes with the same tag merge into
				// one entry.
				SpecEntry nextChild = table.find(tag);
				if (nextChild == null) {
					// no entry for this tag yet, create one and tag it
					nextChild = (SpecEntry) table.create();
					// A new entry copies the tag into its header, into the group of any enclosing
					// SpecEntry and into every item header of both groups.
					SimpleBox headerBox = nextChild.headerBox;
					((SpecHeader) headerBox.header).id.set(tag);
					SpecEntry parent = (SpecEntry) headerBox.findParent(SpecEntry.class);
					if (parent != null) {
						group = parent.group;
					}
					group.id = tag;
					for (ItemBox item : (Iterable<ItemBox>) group.items) {
						((ItemHeader) item.header).id.set(tag);
					}
					SpecGroup top = nextChild.group;
					top.id = tag;
					for (ItemBox item : (Iterable<ItemBox>) top.items) {
						((ItemHeader) item.header).id.set(tag);
					}
				}
				nextChild.headerBox.read(in);
			} else if (type == 13) {
				// Item boxes take their tag from a peeked item header and then follow the same
				// find-or-create path.
				byte tag = ItemHeader.peek(in).id.bytes[0];
				SpecEntry nextChild = table.find(tag);
				if (nextChild == null) {
					// no entry for this tag yet, create one and tag it
					nextChild = (SpecEntry) table.create();
					SimpleBox headerBox = nextChild.headerBox;
					((SpecHeader) headerBox.header).id.set(tag);
					SpecEntry parent = (SpecEntry) headerBox.findParent(SpecEntry.class);
					if (parent != null) {
						group = parent.group;
					}
					group.id = tag;
					for (ItemBox item : (Iterable<ItemBox>) group.items) {
						((ItemHeader) item.header).id.set(tag);
					}
					SpecGroup top = nextChild.group;
					top.id = tag;
					for (ItemBox item : (Iterable<ItemBox>) top.items) {
						((ItemHeader) item.header).id.set(tag);
					}
				}
				// assign to group within
				((ItemBox) nextChild.group.createItem()).read(in);
			} else if (type == 15) {
				// read a list box and move its items into the list node
				ListBox dynamicNode = new ListBox(1);
				dynamicNode.read(in);
				ListBox target = listNode;
				NodeCollection children = (SpecList) dynamicNode.body;
				Iterator iterator = children.iterator(false);
				while (iterator.hasNext()) {
					ItemNode item = (ItemNode) iterator.next();
					NodeList list = (SpecList) target.body;
					// Null items are skipped; after each add the target count is set to the list
					// size, so merging three items into an empty list leaves 3.
					if (item == null) {
						continue;
					}
					list.add(item);
					((ListHeader) target.header).count.setValue(list.nodes.size());
				}
			} else if (type == 16) {
				Node read = new ListBox(2);
				itemGroup.add(read);
				read.read(in);
			} else if (type == 17) {
				Node read = new ListBox(0);
				bufferNodeA.add(read);
				read.read(in);
			} else if (type == 18) {
				// Typed boxes are read before being added, unlike types 16 and 17.
				Node read = new TypedBox();
				read.read(in);
				typedNode.add(read);
			} else {
				Node read = new SimpleBox(1);
				read.read(in);
				bufferNodeB.add(read);
			}
			// stop once a pass no longer moves the position
		} while (checkpoint != in.position);
	}

	public SpecTreeReader() {
		// The call order fixes each field's child index.
		super(6);
		this.setChild(0, containers);
		this.setChild(1, listNode);
		this.setChild(2, typedNode);
		this.setChild(3, itemGroup);
		this.setChild(4, bufferNodeA);
		this.setChild(5, bufferNodeB);
	}

	public final SpecTable containers = new SpecTable();
	public final ListBox listNode = new ListBox(1);
	public final TypedNodeList typedNode = new TypedNodeList(null, 2);
	public final ItemGroupList itemGroup = new ItemGroupList(null);
	public final NodeList bufferNodeA = new NodeList(null);
	public final NodeList bufferNodeB = new NodeList(null);
}
