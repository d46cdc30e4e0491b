package app.graph.layout;

import hooks.HookBase;
import hooks.HookHandle;

import nodes.GraphNode;

import frames.LayerData;
import frames.NodeFrame;

import fields.ArrayField;
import codec.field.IntField;

import tree.spec.LayoutSpec;

import java.util.Comparator;
import java.util.HashMap;
import java.util.Map;

/**
 * Assigns per-layer capacities to the resolvers' nodes.
 */
public final class LayerAssigner extends HookBase<LayoutSpec>
        implements Comparator<LayoutSpec> {

    /**
     * Orders specs by their layer counter.
     */
    @Override
    public final int compare(LayoutSpec o1, LayoutSpec o2) {
        // Both specs must carry LayerData, or the cast throws ClassCastException.
        final LayerData d1 = (LayerData) o1.info.data;
        final LayerData d2 = (LayerData) o2.info.data;
        return Integer.compare(d1.counter.get(), d2.counter.get());
    }

    @Override
    public final void reset() {

    }

    @Override
    public final HookHandle createHandle() {
        return new LayoutSpec();
    }

    /**
     * Finds the largest group size per layer and applies it to every node
     * of that layer's resolver.
     */
    @Override
    public final void assignLayers() {
        // Pass one finds, per layer byte, the largest group size over every spec on that layer;
        // specs sizing 3 and 5 on layer 2 give 5.
        final HashMap<Byte, Integer> maxId = new HashMap<Byte, Integer>();
        int count;
        for (final LayoutSpec s : nodes) {
            // Reset for each spec. A spec with no nodes still registers its layer, with 0.
            count = 0;
            for (final GraphNode n : s.resolver.nodes)
            {
                final int size  = n.group.items.size();
                if(size > count)
                    count = size;
            }
            final byte layer = s.info.getLayer();
            final Integer current = maxId.get(Byte.valueOf(layer));
            if (current == null || count > current.intValue())
                maxId.put(layer, Integer.valueOf(count));
        }
        for(final Map.Entry<Byte,Integer> entry : maxId.entrySet()) {
            final byte key =entry.getKey();
            final int val = entry.getValue();
            // Each key came from a spec in nodes, so the scan fallback in findByLayer finds a
            // spec.
            final LayoutSpec s = (LayoutSpec)findByLayer(key);
            final ArrayField field = (ArrayField) s.info.field;
            field.setCapacity(val);
            // The size is a quarter of the array length: 20 values give 5.
            field.sizeField.setValue(field.values.length / 4);

            for (final GraphNode n : s.resolver.nodes)
            {
                // Nodes whose low two flag bits equal 1 are skipped: flags 5 (binary 101) skip,
                // flags 3 do not.
                if( (((NodeFrame) n.frame).flags.get() & 3 ) == 1)
                    continue;
                final IntField f = ((NodeFrame) n.frame).data;
                // Nodes already at the value are skipped, so group.update runs only on a change.
                if(val == f.value)
                    continue;

                f.setValue(val);
                n.group.update(val, false);
            }
        }
    }

    /**
     * Resolve the {@link LayoutSpec} that owns the specified layer index.
     * The slot at the unsigned index minus one is tried first, then all specs are scanned.
     *
     * @param l packed unsigned byte (0–255)
     * @return the matching LayoutSpec, or {@code null}
     */
    public final LayoutSpec findByLayer(byte l) {
        // Masking makes the byte unsigned: layer 1 probes slot 0, and layer 0xFF probes slot 254.
        final LayoutSpec result = (LayoutSpec) getAt((l & 0xff) - 1);
        // A slot hit counts only if its layer matches; otherwise every spec is scanned.
        if(result !=null && result.info.getLayer() == l)
            return result;
        else {
            for(LayoutSpec spec : nodes)
            {
                if(spec!= null && spec.info.getLayer() == l)
                    return spec;
            }
            return null;
        }
    }
}
