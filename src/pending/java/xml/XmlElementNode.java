/*
 * Container node backed by an ElementState that resolves a chunk handler and a template source.
 * When it has neither, each lookup defers to the nearest XmlElementNode ancestor, recursively up
 * the tree. getChunkHandler takes the handler from the source's slot, from the slot's cache, or
 * from a newly created DefaultChildHandler. It stores the result in the state so later calls skip
 * the lookup.
 */
package xml;

import data.DataNode;
import handler.ChildHandler;
import handler.ChunkHandler;
import handler.DefaultChildHandler;
import handler.HandlerSlot;
import handler.TagHandler;
import source.Source;

public class XmlElementNode extends ContainerNode implements ChunkHandler, TagHandler {

    public Source source;

    public XmlElementNode() {
        super(new ElementState());
    }

    @Override
    public DataNode defaultAccessor() {
        // No default accessor; getAccessor reads from the element state instead.
        return null;
    }

    @Override
    public DataNode getAccessor() {
        return ((ElementState)state).accessor;
    }

    @Override
    public ChildHandler getChunkHandler() {
        ElementState state = (ElementState) this.state;
        // The source is taken from the state's owner, not from this node's own field.
        Source source = state.owner().templateSource();
        ChildHandler handler = state.handler;
        // The slot lookup runs only while no handler has been stored in the state.
        if(source!=null && handler==null) {
            HandlerSlot slot = source.getSlot();
            if(slot!=null) {
                handler = slot.getHandler();
                if(handler==null) {
                    handler = slot.getHandler();
                    if(handler==null) {
                        handler = slot.cachedHandler;
                        // The created handler is stored on the slot, so other elements sharing
                        // that slot reuse it.
                        if(handler==null) {
                            DefaultChildHandler created = new DefaultChildHandler(slot);
                            handler = created;
                            handler.attach(slot);
                            slot.cachedHandler = created;
                        }
                    }
                }
                // A non-null slot always yields a handler by this point, so the cached value is
                // never null.
                state.handler = handler;
            }
        }
        // An inherited handler is not stored in this node's state, so each call repeats the
        // ancestor lookup.
        if(handler==null) {
            XmlElementNode parent = (XmlElementNode) findAncestor(XmlElementNode.class);
            if(parent!=null) {
                handler = parent.getChunkHandler();
            }
        }
        return handler;
    }

    public Source templateSource() {
        // The node's own source takes priority; otherwise ancestors are searched, giving null at
        // the root.
        Source source = this.source;
        if(source==null) {
            XmlElementNode elementNode = (XmlElementNode) findAncestor(XmlElementNode.class);
            if(elementNode!=null) {
                source = elementNode.templateSource();
            }
        }
        return source;
    }

    @Override
    public DispatchNode getNamespaces() {
        return ((ElementState)state).element;
    }

}
