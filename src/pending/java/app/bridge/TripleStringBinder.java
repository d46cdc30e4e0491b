package app.bridge;

import callbacks.UnaryAction;
import common.UnitValue;
import sql.ClosableResource;

/**
 * Binds three strings to parameters 1, 2 and 3 of a statement; every variant binds the same way,
 * so variant only selects a branch.
 */
public final class TripleStringBinder implements UnaryAction {
    public final int variant;
    public final String first;
    public final String second;
    public final String third;

    public TripleStringBinder(String first, String second, String third, int variant) {
        this.variant = variant;
        this.first = first;
        this.second = second;
        this.third = third;
    }

    @Override // callbacks.UnaryAction
    public final Object invoke(Object obj) {
        int i = this.variant;
        ClosableResource closableResource = (ClosableResource) obj;
        // All branches are identical, so adding a variant needs no new binding order unless the
        // statement's parameters change.
        switch (i) {
            case 0:
                closableResource.bindString(1, this.first);
                closableResource.bindString(2, this.second);
                closableResource.bindString(3, this.third);
                return UnitValue.INSTANCE;
            case 1:
                closableResource.bindString(1, this.first);
                closableResource.bindString(2, this.second);
                closableResource.bindString(3, this.third);
                return UnitValue.INSTANCE;
            case 2:
                closableResource.bindString(1, this.first);
                closableResource.bindString(2, this.second);
                closableResource.bindString(3, this.third);
                return UnitValue.INSTANCE;
            default:
                closableResource.bindString(1, this.first);
                closableResource.bindString(2, this.second);
                closableResource.bindString(3, this.third);
                return UnitValue.INSTANCE;
        }
    }
}
