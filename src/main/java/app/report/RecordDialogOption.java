package app.report;

import me.galriZo.R;

public enum RecordDialogOption {
   Record(R.string.record_dialog_listen),
   BlockKeyword(R.string.record_dialog_block_keyword),
   BlockId(R.string.record_dialog_block_id);

   /**
    * String resource id used as the label for this option.
    */
   public final int textRes;

   RecordDialogOption(int textRes) {
      this.textRes = textRes;
   }
}
