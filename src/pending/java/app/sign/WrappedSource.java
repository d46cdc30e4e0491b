package app.sign;

import layout.LayoutModifier;

import layout.Placement;

/**
 * Modifier that passes the given placement straight to its superclass and adds nothing.
 */
public final class WrappedSource extends LayoutModifier {
    public WrappedSource(Placement placement) {
        super(placement);
    }
}
