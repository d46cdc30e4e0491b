package app.sign;

import layout.LayoutNode;

import xml.TypedNode;

/**
 * Node with three children added in fixed order: signer, nested factory of kind 1, typed node.
 */
public final class SignerBundle extends LayoutNode {
    public final DefaultSigner sig;
    public final SignerFactory certs;

    public SignerBundle() {
        super(3, false);
        this.sig = new DefaultSigner();
        // Kind 1 takes the default branch of create, so this nested factory never builds another
        // bundle and the nesting stays finite.
        this.certs = new SignerFactory(1, false);
        TypedNode typedNode = new TypedNode(null,3);
        add(this.sig);
        add(this.certs);
        add(typedNode);
    }

    @Override
    public final String toString() {
        return super.toString() + ", sig=" + this.sig + ", certs=" + this.certs;
    }
}
