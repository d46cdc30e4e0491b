/*
 * Lists the popup actions offered for a record, each holding the string resource id used as its
 * label.
 */
package app.report;

import me.galriZo.R;

public enum RecordPopupOption {
    Record(R.string.record_popup_listen),
    BlockKeyword(R.string.record_popup_block_keyword),
    BlockId(R.string.record_popup_block_id);

    public final int labelRes;

    RecordPopupOption(int i) {
        this.labelRes = i;
    }
}
