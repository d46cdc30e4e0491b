/*
 * Serves a ManagerVBFragment as a no-argument Kotlin function, and type picks the branch. Type 0
 * launches the fragment's treeLauncher at a fixed starting tree Uri. Type 1 returns the
 * ExtensionConfigEntity passed in the fragment's arguments. Any other type returns ConfigReader's
 * result for the fragment's context.
 */
package app.dialog.handlers;

import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Parcelable;

import app.config3.ExtensionConfigEntity;
import kotlin.jvm.functions.Function0;
import me.galriZo.feature.extension.ui.ManagerVBFragment;
import reader.ConfigReader;
import kotlin.Unit;

public final class FragmentSupplier implements Function0 {
    public final int type;
    public final ManagerVBFragment fragment;

    public FragmentSupplier(ManagerVBFragment fragment, int type) {
        this.type = type;
        this.fragment = fragment;
    }

    @Override
    public final Object invoke() {
        switch (this.type) {
            case 0:
                fragment.treeLauncher.launch(Uri.parse("content://com.android.externalstorage.documents/tree/primary%3AAndroid%2Fmedia"));
                return Unit.INSTANCE;
            case 1:
                Parcelable parcelable;
                Bundle requireArguments = fragment.requireArguments();
                // API 33 added the typed getParcelable overload; older versions use the untyped
                // one.
                if (Build.VERSION.SDK_INT >= 33) {
                    parcelable = requireArguments.getParcelable("EXTENSION_CONFIG", ExtensionConfigEntity.class);
                } else {
                    parcelable = requireArguments.getParcelable("EXTENSION_CONFIG");
                }
                // A missing EXTENSION_CONFIG entry throws NullPointerException here;
                // requireArguments already throws if the fragment has no arguments.
                parcelable.getClass();
                return (ExtensionConfigEntity) parcelable;
            default:
                return ConfigReader.read(fragment.getContext());
        }
    }
}
