package app.sign;

import hook.HookHandle;

import layout.LayoutBase;

import xml.TypedNode;

/**
 * Builds a handle tree chosen by kind; kind 0 yields a two-slot list, any other kind a lone
 * DefaultSigner.
 */
public final class SignerFactory extends LayoutBase {

    public final int kind;

    public SignerFactory(int kind, boolean flag) {
        super(flag);
        this.kind = kind;
    }

    @Override
    public final HookHandle create() {
        switch (this.kind) {
            case 0:
            {
                RawSignerList list = new RawSignerList(2, false);

                SignerBundle bundle = new SignerBundle();
                TypedNode typedNode = new TypedNode(null,3);
                // The bundle is added before the typed node, so it occupies the first slot of the
                // list.
                list.add(bundle);
                list.add(typedNode);
                return list;
            }
            default:
                return new DefaultSigner();
        }
    }
}
