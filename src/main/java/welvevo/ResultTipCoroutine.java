/*
 * Coroutine body that closes a loading dialog and shows a result toast once a save or backup
 * finishes. Type 0 expects a RecordActivity target and toasts only on success; any other type
 * expects a BackupFragment and toasts either success or failure. create copies the captured
 * dialog, flag and target into a new instance bound to the given completion, and invoke runs that
 * copy at once.
 */
package welvevo;

import androidx.fragment.app.Fragment;

import db.LoadingDialog;

import app.pkg.Toaster;

import kotlin.ResultKt;

import kotlinx.coroutines.CoroutineScope;

import me.galriZo.R;
import me.galriZo.feature.record.ui.RecordActivity;

import kotlin.Unit;

import kotlin.coroutines.Continuation;

import kotlin.jvm.functions.Function2;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import restore.BackupFragment;

public final class ResultTipCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {

    public final int type;

    public final LoadingDialog loading;
    public final boolean success;
    public final Object target;

    public ResultTipCoroutine(LoadingDialog loading, boolean success, Object target, Continuation completion, int type) {
        super(2, completion);

        this.type = type;

        this.loading = loading;
        this.success = success;
        this.target = target;
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        switch (type) {
            case 0: //保存标记记录
                // The cast throws ClassCastException when the target doesn't match the type.
                return new ResultTipCoroutine(loading, success, (RecordActivity) target, completion, 0);
            default: //备份
                return new ResultTipCoroutine(loading, success, (BackupFragment) target, completion, 1);
        }
    }

    /**
     * Both branches build a fresh instance and run it immediately; the body has no suspension
     * point, so Unit is returned.
     */
    @Override
    public final Object invoke(Object p1, Object p2) {
        CoroutineScope scope = (CoroutineScope) p1;
        Continuation completion = (Continuation) p2;
        Unit unit = Unit.INSTANCE;
        switch (type) {
            case 0: //保存标记记录
                ((ResultTipCoroutine) create(scope, completion)).invokeSuspend(unit);
                return unit;
            default: //备份
                ((ResultTipCoroutine) create(scope, completion)).invokeSuspend(unit);
                return unit;
        }
    }

    @Override
    public final Object invokeSuspend(Object o) {
        Unit unit = Unit.INSTANCE;
        LoadingDialog loading = this.loading;
        switch (type) {
            case 0: //保存标记记录
                // Rethrows if the resumed value is a failed Result, before the dialog is touched.
                ResultKt.throwOnFailure(o);
                loading.dismiss();
                if (success) {
                    Toaster.toast((RecordActivity) target, ((RecordActivity) target).getString(R.string.record_save_marked_record_tip));
                }
                return unit;
            default: //备份
                ResultKt.throwOnFailure(o);
                loading.dismiss();
                Fragment fragment = (BackupFragment) target;
                // requireActivity throws IllegalStateException if the fragment is no longer
                // attached when this runs.
                Toaster.toast(fragment.requireActivity(), success ? fragment.getString(R.string.backup_tip_backup_success) : fragment.getString(R.string.backup_tip_backup_failure));
                return unit;
        }
    }
}
