package app.graph.layout;

import hooks.HookBase;
import hooks.HookHandle;

import nodes.GraphNode;
import nodes.LayerInfo;
import nodes.Node;

import frames.Frame;
import frames.Frames;
import frames.LayerData;
import frames.NodeFrame;

import app.events.LayoutNode;

import tree.spec.LayoutSpec;

import java.util.Comparator;

/**
 * Graph-level resolver for a single logical layer.
 */
public final class LayerResolver extends HookBase<GraphNode> implements Comparator<GraphNode> {

    // Compact byte key for the layer. 0 means "not set".
    public byte layerId;

    @Override
    public final int compare(GraphNode o1, GraphNode o2) {
        return o1.compareWith(o2);
    }

    @Override
    public final HookHandle createHandle() {
        // The new node gets whatever layer resolves now, which is 0 if none is known yet.
        final byte id = findLayerId();
        final Node n = new GraphNode();
        ((NodeFrame) n.frame).layer.setValue(id);
        return n;
    }

    @Override
    public final void onResult(final LayoutNode node) {
        byte v;
        int depth;
        Frame f;
        do {
            f = Frames.find(node);
            // Stops at the first result with no frame or a frame type other than 13.
            if (f == null || f.getType() != 13)
                return;
            final NodeFrame frame = NodeFrame.of(node);
            v = findLayerId();
            // A resolved layer of 0 accepts any node; otherwise a node stamped with another layer
            // ends the loop.
            if (v != 0 && frame.layer.get() != v) {
                return; // assigned to another layer
            }
            // The loop repeats only while process raises node.count, so a call that adds nothing
            // ends it.
            depth = node.count;
            ((GraphNode) getCurrent()).process(node);
        } while(node.count > depth);
    }

    @Override
    public final void reset() {}

    /**
     * Layer resolution for lookup and initialization.
     * <ul>
     *   <li>If a bound LayoutSpec has a non-zero layer, returns it.</li>
     *   <li>Else if this resolver already knows a layer, returns it.</li>
     *   <li>Otherwise returns the first non-zero layer among the nodes, storing it here and,
     *       when a LayoutSpec is bound, on its data and on its resolver's nodes.</li>
     *   <li>If none found, returns 0 (not set).</li>
     * </ul>
     */
    public final byte findLayerId() {
        final LayoutSpec spec = (LayoutSpec) findHandle(LayoutSpec.class);
        LayerResolver resolver = null;
        final LayerInfo info;
        if (spec != null) {
            info = spec.info;
        } else {
            info = null;
        }
        // A non-zero layer on the bound spec always wins over the cached and node values.
        if (info != null) {
            final byte layer = info.getLayer();
            if (layer != 0)
                return layer;
        }
        // The cached id is used only when the spec has no layer.
        if (layerId != 0)
            return layerId;
        for (final GraphNode n : nodes) {
            if (n != null) {
                // Only the first slot of each node's layer values is read, and the first non-zero
                // one wins.
                final byte id = ((NodeFrame) n.frame).layer.values[0];
                if (id != 0) {
                    if(info != null) {
                        ((LayerData) info.data).counter.setValue(id);
                        final LayoutSpec owner = (LayoutSpec) info.findHandle(LayoutSpec.class);
                        if (owner != null) {
                            resolver = owner.resolver;
                            resolver.layerId = id;
                            for (GraphNode gn : resolver.nodes)
                            {
                                ((NodeFrame) gn.frame).layer.setValue(id);
                            }
                        }
                    }
                    // Set eagerly so subsequent calls are fast and consistent.
                    layerId = id;
                    return id;
                }
            }
        }
        // Zero is not cached, so later calls scan the nodes again.
        return 0; // not set
    }
}
