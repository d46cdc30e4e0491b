/*
 * Lists every record kind with the string resource of its title. Because a constant's name is what
 * gets stored, renaming one leaves older stored rows with a name no constant has. Because the
 * ordinal picks the icon text, a new kind belongs at the end so existing kinds keep their icons.
 */
package app.report;

import me.galriZo.R;

/**
 * The kinds of record (serial name me.galriZo.data.record.RecordType); RecordEntity.type holds the
 * constant's name. The list rows pick their icon text by ordinal, so the order is fixed.
 */
public enum RecordType {
    /**
     * Error has the same title resource as ErrorType.Other.
     */
    Error(R.string.record_type_error),
    Param(R.string.record_type_param_value),
    Return(R.string.record_type_return_value),
    ParamReturn(R.string.record_type_param_return_value),
    Field(R.string.record_type_field_value),
    Base64(R.string.record_type_base64),
    Application(R.string.record_type_application),
    Exit(R.string.record_type_exit),
    ClickEvent(R.string.record_type_click_event),
    Clipboard(R.string.record_type_clipboard),
    Crash(R.string.record_type_crash),
    File(R.string.record_type_file),
    Signature(R.string.record_type_signature),
    Json(R.string.record_type_json),
    Dialog(R.string.record_type_dialog),
    PopupWindow(R.string.record_type_popup_window),
    Toast(R.string.record_type_toast),
    Web(R.string.record_type_web_url),
    /**
     * HMAC and MAC are separate kinds with separate titles, although one MacRecord shape covers
     * both.
     */
    HMAC(R.string.record_type_hmac),
    MAC(R.string.record_type_mac),
    Cipher(R.string.record_type_cipher),
    Intent(R.string.record_type_intent);

    /** String resource of the type's title. */
    public final int label;

    RecordType(int label) {
        this.label = label;
    }
}
