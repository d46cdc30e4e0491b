/*
 * Five-slot node that wires an element factory, a fallback wrapper, two dispatch nodes and an end
 * tag, then reads chunks from the layout and chooses a node to parse for each. process runs in two
 * phases: the first looks for a kind 7 start, and the second runs until a kind 8 end tag. A stack
 * of element parts pairs kind 5 chunks with kind 6 chunks. The loop ends when the layout runs out
 * or no node is chosen for a chunk.
 */
package xml;

import chunk.Chunk;
import chunk.ChunkReader;
import core.HookHandle;
import handler.PlaceholderNode;
import app.events.LayoutNode;
import tree.spec.FixedChildrenNode;
import util.iter.ArrayView;

public final class ResultBox extends FixedChildrenNode {

    public final ElementFactory elementFactory;
    public final XmlFallbackWrapper wrapper;
    public final DispatchNode dispatch;
    public final EndTagNode endTag;
    public final DispatchNode element;

    public ResultBox() {
        super(5);
        // The field assignments inside the arguments make the factory share the mode 0 dispatch
        // node in slot 4, and the wrapper share the end tag in slot 3.
        elementFactory = new ElementFactory(element = new DispatchNode(null, 0));
        wrapper = new XmlFallbackWrapper(endTag = new EndTagNode());
        dispatch = new DispatchNode(null, 1);

        setSlot(0, elementFactory);
        setSlot(1, wrapper);
        setSlot(2, dispatch);
        setSlot(3, endTag);
        setSlot(4, element);
    }

    @Override
    public void process(LayoutNode layout) {

        // Holds parts opened by kind 5 chunks until a kind 6 chunk pops them.
        ArrayView stack = new ArrayView(0);

        boolean found = false;
        boolean endTagFound = false;

        while (layout.hasNext()) {

            Chunk chunk = ChunkReader.readChunk(layout);
            HookHandle next = null;

            // find element start tag.

            if (!found) {
                if (chunk.kind() == 7) {
                    found = true;
                    next = wrapper;
                } else if (chunk.kind() == 8) {
                    // An end chunk seen before any start ends processing right away.
                    com.google.gson.internal.u6e6u6d6u6e8.ۦۖۜ(chunk, "END element detected before START: ");
                    return;
                } else if (chunk.kind() == 5) {

                    // The part is pushed so that the matching kind 6 chunk can pop it.
                    ElementStart elementNode = elementFactory.createElement();
                    next = elementNode;
                    stack.add(elementNode.part);

                } else if (chunk.kind() == 6) {

                    XmlElementPart pop = null;
                    if (!stack.isEmpty()) {
                        pop = (XmlElementPart) stack.remove(stack.size() - 1);
                    }
                    // A kind 6 chunk with nothing open sets both flags, so only the final branch
                    // handles later chunks.
                    if (pop == null) {
                        next = new PlaceholderNode(1);
                        found = true;
                        endTagFound = true;
                    } else {
                        next = pop;
                    }
                } else if (chunk.kind() == 9) {
                    // parentNode() is dereferenced without a check, so a ResultBox needs a
                    // ParentNode ancestor here.
                    ContainerNode container = parentNode().getContainer();
                    next = new ChunkNode(new ChunkState(), 0);
                    container.getNamespaces().openChild(next);
                } else {
                    // Any kind not listed stops processing.
                    com.google.gson.internal.u6e6u6d6u6e8.ۦۖۜ(chunk, "Unexpected chunk: ");
                    return;
                }
            } else {

                // find end tag.

                if (!endTagFound) {
                    if (chunk.kind() == 7 || chunk.kind() == 5) {
                        // Nested starts are read by the parent node rather than by this box.
                        next = parentNode().readNode(null);
                    } else if (chunk.kind() == 8) {
                        // Setting the flag moves later chunks into the final branch.
                        endTagFound = true;
                        next = endTag;
                    } else if (chunk.kind() == 6) {
                        XmlElementPart pop = null;
                        if (!stack.isEmpty()) {
                            pop = (XmlElementPart) stack.remove(stack.size() - 1);
                        }
                        if (pop == null) {
                            next = new PlaceholderNode(1);
                        } else {
                            next = pop;
                        }
                    } else if (chunk.kind() == 9) {
                        ParentNode p = parentNode();
                        next = new ChunkNode(new ChunkState(), 0);
                        p.getNamespaces().openChild(next);
                    } else if (chunk.kind() == 4) {
                        ParentNode p = parentNode();
                        next = new XmlElementNode();
                        p.getNamespaces().openChild(next);
                    } else {
                        // Kinds 0 to 3 and anything above 9 are handed to the parent's
                        // createNode(1).
                        next = parentNode().createNode(1);
                    }
                } else {
                    // Only kind 6 chunks with parts still open are parsed after the end tag. For
                    // example, one open part allows one more kind 6 chunk, and the next chunk then
                    // leaves next null.
                    if (!stack.isEmpty() && chunk.kind() == 6) {
                        if (!stack.isEmpty()) {
                            next = (XmlElementPart) stack.remove(stack.size() - 1);
                        }
                    }
                }
            }

            // A chunk with no chosen node ends the loop without being parsed.
            if (next == null) {
                break;
            }
            next.parse(layout);
        }
    }

    /**
     * Nearest ParentNode ancestor, or null when there is none.
     */
    public ParentNode parentNode() {
        return (ParentNode) findAncestor(ParentNode.class);
    }
}
