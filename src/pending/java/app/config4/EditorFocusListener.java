package app.config4;

import android.view.View;

import app.ui.ConfigEditorView;

import me.galriZo.feature.config.ui.ConfigActivity;

/**
 * Both cases do the same thing: the insert-variable control is usable only while the editor has
 * focus.
 */
public final class EditorFocusListener implements View.OnFocusChangeListener {
    public final int caseId;
    public final ConfigEditorView editor;

    public EditorFocusListener(ConfigEditorView configEditorView, int i) {
        this.caseId = i;
        this.editor = configEditorView;
    }

    @Override
    public final void onFocusChange(View view, boolean z) {
        int i = this.caseId;
        ConfigEditorView configEditorView = this.editor;
        switch (i) {
            case 0:
                configEditorView.getInsertEnviVar().setEnabled(z);
                return;
            default:
                int i2 = ConfigActivity.REQUEST_CODE;
                configEditorView.getInsertEnviVar().setEnabled(z);
                return;
        }
    }
}
