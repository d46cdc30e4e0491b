/*
 * Layout modifier that owns a padding inset child and, on each apply, sizes it from its Size child
 * before the base apply runs.
 */
package app.layout2;

import app.events.LayoutNode;

import codec.field.Insets2;

import layout.LayoutModifier;
import layout.Placement;
import layout.Size;

final public class PaddingModifier extends LayoutModifier {

	final public Insets2 padding = new Insets2(0, 0);

	public PaddingModifier() {
		super(Placement.PADDING);
		addChild(padding);
	}

	@Override
	public final String toString() {
		return "padding = " + padding.data.length;
	}

	@Override
	public final void apply(LayoutNode layoutNode) {
		Size size = (Size) findChild(Size.class);
		int i = (int) size.getValue();
		// The inset is four less than the size, so a size of 10 gives 6.
		padding.setSize(i - 4);

		super.apply(layoutNode);
	}
}
