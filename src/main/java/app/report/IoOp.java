/*
 * Lists the file operations a File record can report, each paired with the string resource id of
 * its label.
 */
package app.report;

import me.galriZo.R;

/**
 * The file operation a File record saw (serial name me.galriZo.data.record.RecordFileOpType).
 */
public enum IoOp {
    Create(R.string.record_file_create),
    Delete(R.string.record_file_delete),
    Write(R.string.record_file_write),
    Read(R.string.record_file_read),
    /**
     * Reads from the app's assets have their own label, separate from Read.
     */
    ReadAssets(R.string.record_file_read_assets);

    public final int labelRes;

    IoOp(int labelRes) {
        this.labelRes = labelRes;
    }
}
