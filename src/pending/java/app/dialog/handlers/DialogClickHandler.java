/*
 * A click listener for a BatchEditDialog. Kind 0 reads the current TemplateViewModel from
 * templateData, passes a new ScheduleBackupLambda for it to Builders.launch, then closes the
 * dialog. Any other kind only closes the dialog.
 */
package app.dialog.handlers;

import android.view.View;

import app.batch.ScheduleBackupLambda;
import app.batch.TemplateViewModel;
import async.Builders;
import async.Dispatch;
import contexts.ContextElement;
import contexts.EmptyContext;

public final class DialogClickHandler implements View.OnClickListener {
  public final BatchEditDialog fragment;

  public final int kind;
  public DialogClickHandler(BatchEditDialog dialog, int kind) {
    this.kind = kind;
    this.fragment = dialog;
  }

  @Override
  public final void onClick(final View view) {
    switch (this.kind) {
      case 0:
        final TemplateViewModel templateViewModel =
            (TemplateViewModel)
                this.fragment.templateData.getValue();
        ContextElement dispatcher = Dispatch.DEFAULT;
        // The launch scope is built from the view model, not the dialog, and the lambda receives
        // the same view model.
        Builders.launch(
            androidx.lifecycle.u6e6u6d8u6dc.ۦۖ۠(templateViewModel),
            EmptyContext.INSTANCE,
            0,
            new ScheduleBackupLambda(templateViewModel, null, 0),
            2);
        // close is called after the launch request in both branches.
        this.fragment.close();
        break;
      default:
        this.fragment.close();
        break;
    }
  }

}
