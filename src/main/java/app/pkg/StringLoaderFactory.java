package app.pkg;

import i4.u6e6u6d6u6e8;
import n3.u6e6u6d6u6e7;
import t3.u6e6u6d6u6d9;
import t3.u6e6u6d6u6df;

public final class StringLoaderFactory implements u6e6u6d6u6df {
    /**
     * Accepts every model, but the loader casts it to String, so a non-String model fails with a
     * ClassCastException there.
     */
    @Override
    public final boolean ۦۖۨ(Object obj) {
        return true;
    }

    @Override
    public final u6e6u6d6u6d9 ۦۖ۫(Object model, int width, int height, u6e6u6d6u6e7 options) {
        String str = (String) model;
        return new u6e6u6d6u6d9(new u6e6u6d6u6e8(str), new BackupRunner(0, str));
    }
}
