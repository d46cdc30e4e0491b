package welvevo;

import android.net.Uri;

import androidx.activity.result.ActivityResultCallback;

import db.LoadingDialog;


import me.galriZo.R;
import me.galriZo.feature.record.ui.RecordActivity;




/**
 * Starts the export document picker and, when the user picks one, saves the marked records to that
 * Uri.
 */
public final class RecordExportCallback implements Runnable, ActivityResultCallback<Uri> {

    public final RecordActivity activity;

    public RecordExportCallback(RecordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        RecordActivity.createExportDocument(activity);
    }

    @Override
    public void onActivityResult(Uri p1) {
        Uri uri = p1;
        // A null Uri means the picker was cancelled, so no dialog is shown and nothing is saved.
        if (uri != null) {
            LoadingDialog loadingDialog = new LoadingDialog(
                    activity, activity.getString(R.string.record_loading_saving_marked_record)
            );
            loadingDialog.show();
            // The save runs on the background dispatcher in the activity's lifecycle scope; the
            // dialog passed in is dismissed when the save ends.
            activity.saveMarkedRecords(uri, loadingDialog);
        }
    }
}
