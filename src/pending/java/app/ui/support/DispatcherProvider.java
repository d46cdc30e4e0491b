package app.ui.support;

import callbacks.NullaryAction;
import host.ContextHost;

/**
 * Supplies a value for a {@link BindingBackFragment}, chosen by kind: the
 * activity's back-pressed dispatcher, or a {@link ContextHost} on the
 * fragment's context.
 */
public final class DispatcherProvider implements NullaryAction {

    public final int kind;
    public final BindingBackFragment fragment;

    public DispatcherProvider(BindingBackFragment fragment, int kind) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public Object invoke() {
        // Kind 0 gives the activity's back-pressed dispatcher. Any other kind gives a ContextHost.
        switch (kind) {
            case 0:
                // requireActivity throws if the fragment is not attached.
                return fragment.requireActivity().getOnBackPressedDispatcher();
            default:
                return new ContextHost(fragment.requireContext());
        }
    }
}
