package welvevo;

import android.net.Uri;

import androidx.lifecycle.u6e6u6d7u6d8;
import androidx.lifecycle.u6e6u6d8u6dc;

import db.LoadingDialog;

import ma.Builders;

import me.galriZo.R;
import me.galriZo.feature.record.ui.RecordActivity;

import p2.ResultCallback;

import d.ActionCallback;

import ta.BackgroundDispatcher;

/**
 * Starts the export document picker and, when the user picks one, saves the marked records to that
 * Uri.
 */
public final class RecordExportCallback implements ActionCallback, ResultCallback {

    public final RecordActivity activity;

    public RecordExportCallback(RecordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        RecordActivity.createExportDocument(activity);
    }

    @Override
    public void onResult(Object p1) {
        Uri uri = (Uri) p1;
        // A null Uri means the picker was cancelled, so no dialog is shown and nothing is saved.
        if (uri != null) {
            LoadingDialog loadingDialog = new LoadingDialog(
                    activity, activity.getString(R.string.record_loading_saving_marked_record)
            );
            loadingDialog.show();
            // The save runs on the background dispatcher in the activity's lifecycle scope; the
            // dialog passed in is expected to be dismissed when the save ends.
            Builders.launch(
                    u6e6u6d8u6dc.ۥۡ۬ۥ(activity),
                    BackgroundDispatcher.INSTANCE,
                    0,
                    new u6e6u6d7u6d8(activity, uri, loadingDialog, null, 5),
                    2
            );
        }
    }
}
