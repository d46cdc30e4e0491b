/*
 * Lists the two Json record kinds, each holding the string resource id used as its label.
 */
package app.report;

import me.galriZo.R;

/**
 * What a Json record saw (serial name me.galriZo.data.record.RecordJsonType).
 */
public enum JsonType {
    ToJson(R.string.record_json_to_json),
    FromJson(R.string.record_json_from_json);

    public final int labelRes;

    JsonType(int labelRes) {
        this.labelRes = labelRes;
    }
}
