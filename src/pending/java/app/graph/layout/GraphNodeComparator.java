package app.graph.layout;

import hooks.HookBase;
import hooks.HookHandle;

import nodes.LayerNode;

import frames.NodeData;

import app.events.ResultListener;

import codec.field.IntField;

import util.iter.ArrayView;

import java.util.Comparator;

/**
 * Comparator and listener for {@link LayerNode}s.
 * <ul>
 *   <li>Orders nodes by layer (ascending).</li>
 *   <li>Writes the node count into the bound {@link IntField} on reset.</li>
 * </ul>
 */
public final class GraphNodeComparator extends HookBase<LayerNode> implements ResultListener<IntField>,
        Comparator<LayerNode> {

    public final IntField field;

    @Override
    public final void onHandle(final HookHandle handle)
    {
        // Identity check: only the bound field triggers applyValue.
        if(handle != field)
            return;
        applyValue(field.value);
    }
    /**
     * Creates a comparator bound to the supplied field and registers itself as its listener.
     *
     * @param field field that receives the node count
     */
    public GraphNodeComparator(final IntField field) {
        this.field = field;
        // Replaces any listener the field already had.
        this.field.listener = this;


    }


    @Override
    public final HookHandle createHandle() {
        return new LayerNode();
    }

    /**
     * Stores the current node count in the field.
     */
    @Override
    public final void reset() {
       // Overwrites the field with the current number of nodes, which includes any null entries.
       final int count = nodes.size();
       field.setValue(count);
    }
    /**
     * Returns the node with the highest level among those matching the given layer.
     * When {@code layer == 0}, any layer matches.
     *
     * @param data candidate nodes
     * @param layer layer id or 0 for any
     */
    public static LayerNode findLayerNode(final ArrayView<LayerNode> data, final int layer) {
        if (data == null || data.size() == 0)
            return null;
        LayerNode result = null;
        // This shortcut returns the only element without checking it for null, so it can return
        // null.
        if(data.size() == 1 && layer == 0)
            return (LayerNode) data.items[0];
        // Levels are compared with a strict greater-than, so on a tie the earlier node stays:
        // levels 3, 5, 5 return the first 5.
        for (final LayerNode node : data) {
            if (node == null)
                continue;
            else if (layer == 0 || layer == ((node.getLayer())))
            if (result == null || ((NodeData) node.data).layout.level > ((NodeData) result.data).layout.level) {
                result = node;
            }
        }
        // Null when no non-null node matches the layer.
        return result;
    }

    /**
     * Orders nodes by layer id, ascending.
     */
    @Override
    public final int compare(final LayerNode o1, final LayerNode o2) {
        // Integer.compare gives ascending layer order without the overflow risk of subtraction.
        return Integer.compare(o1.getLayer(), o2.getLayer());
    }

}
