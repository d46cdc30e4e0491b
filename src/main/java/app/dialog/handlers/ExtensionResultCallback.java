/*
 * Handles two kinds of activity result for an ExtensionFragment, chosen by type. With type 0 the
 * result is a Uri whose read and write grant is kept. With any other type it is an ActivityResult
 * that carries a chosen app's name and package. For that second kind, the fragment's editingIndex
 * decides whether an existing template is rewritten or a new one is saved through the fragment's
 * TemplateViewModel.
 */
package app.dialog.handlers;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import app.batch.TemplateViewModel;
import app.config3.ExtensionConfigEntity;
import app.hook.UrlFilter;
import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import kotlin.Lazy;

public final class ExtensionResultCallback implements ActivityResultCallback {
    public final int type;
    public final ExtensionFragment fragment;

    public ExtensionResultCallback(ExtensionFragment fragment, int type) {
        this.type = type;
        this.fragment = fragment;
    }

    @Override
    public final void onActivityResult(Object obj) {
        switch (this.type) {
            case 0:
                Uri uri = (Uri) obj;
                Context hostContext = fragment.requireContext();
                if (uri != null && !uri.equals(Uri.EMPTY)) {
                    try {
                        // Flag value 3 combines the read and write grant flags, so access lasts
                        // past the current process; any failure to take the grant is dropped
                        // silently.
                        hostContext.getContentResolver().takePersistableUriPermission(uri, 3);
                        return;
                    } catch (Throwable th) {
                        return;
                    }
                }
                return;
            default:
                ExtensionFragment extensionFragment = this.fragment;
                Lazy viewModelHolder = extensionFragment.viewModelHolder;
                ActivityResult resultData = (ActivityResult) obj;
                // -1 is Activity.RESULT_OK; a canceled or other result changes nothing.
                if (resultData.getResultCode() == -1) {
                    Intent intent = resultData.getData();
                    // These getClass calls throw NullPointerException when the intent, appName or
                    // packageName is absent.
                    intent.getClass();
                    String stringExtra = intent.getStringExtra("appName");
                    stringExtra.getClass();
                    String stringExtra2 = intent.getStringExtra("packageName");
                    stringExtra2.getClass();
                    int index = extensionFragment.editingIndex;
                    // -1 means no template is being edited, and a new entity with id 0, an empty
                    // string field and a true flag is saved. Otherwise the template at that index
                    // takes the new app and loses its id, and editing ends; it is saved only when
                    // UrlFilter reports that it needs the fallback, and permissions are requested
                    // instead.
                    if (index != -1) {
                        ExtensionConfigEntity entity = (ExtensionConfigEntity) extensionFragment.getTemplates().get(index);
                        entity.setAppName(stringExtra);
                        entity.setPackageName(stringExtra2);
                        entity.clearId();
                        extensionFragment.editingIndex = -1;
                        if (((UrlFilter) extensionFragment.urlFilter.getValue()).needsFallback(entity.getPackageName())) {
                            ((TemplateViewModel) viewModelHolder.getValue()).save(entity);
                            return;
                        } else {
                            extensionFragment.requestPermissions();
                            return;
                        }
                    } else {
                        ((TemplateViewModel) viewModelHolder.getValue()).save(new ExtensionConfigEntity(0, stringExtra, stringExtra2, "", true));
                        return;
                    }
                }
                return;
        }
    }
}
