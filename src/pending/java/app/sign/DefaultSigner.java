package app.sign;

import layout.LayoutLeaf;

/**
 * Leaf handle with no state of its own; SignerFactory returns it for every kind except 0.
 */
public final class DefaultSigner extends LayoutLeaf {}
