/*
 * Classifies why a hook record failed; each constant holds the string resource id that labels the
 * error kind.
 */
package app.report;

import me.galriZo.R;

/**
 * The kind of a RecordError (serial name me.galriZo.data.record.RecordErrorType).
 */
public enum ErrorType {
    ClassNotFound(R.string.record_error_class_not_found),
    MethodNotFound(R.string.record_error_method_not_found),
    FieldNotFound(R.string.record_error_field_not_found),
    HookFailed(R.string.record_error_hook_failed),
    /**
     * The catch-all kind uses the same label resource as RecordType.Error.
     */
    Other(R.string.record_type_error);

    public final int labelRes;

    ErrorType(int labelRes) {
        this.labelRes = labelRes;
    }
}
