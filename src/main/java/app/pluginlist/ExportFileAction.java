/*
 * Dialog callback for an exported file: action 0 installs the file through the fragment, while
 * action 1 and any other code open it with openPluginFile. It returns Unit in every case.
 */
package app.pluginlist;

import android.content.DialogInterface;

import java.io.File;

import kotlin.jvm.functions.Function1;

import kotlin.Unit;

public final class ExportFileAction implements Function1 {
    public final int action;
    public final HomeFragment fragment;
    public final File file;

    public ExportFileAction(HomeFragment homeFragment, File file, int i) {
        this.action = i;
        this.fragment = homeFragment;
        this.file = file;
    }

    @Override
    public final Object invoke(Object obj) {
        int i = this.action;
        HomeFragment fragment = this.fragment;
        DialogInterface dialog = (DialogInterface) obj;
        if (i == 0) {
            fragment.installApk(this.file);
        } else if (i == 1) {
            fragment.openPluginFile(this.file);
        } else {
            fragment.openPluginFile(this.file);
        }
        return Unit.INSTANCE;
    }
}
