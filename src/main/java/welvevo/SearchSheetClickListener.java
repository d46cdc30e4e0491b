/*
 * Click handler shared by the search sheet's three controls, picked by type. Type 0 flips the
 * case-sensitivity switch, type 1 closes the sheet, and any other value submits the trimmed query
 * with the switch state, then closes the sheet.
 */
package welvevo;

import android.text.Editable;
import android.view.View;

import kotlin.jvm.functions.Function1;
import kotlin.text.StringsKt;


import me.galriZo.databinding.FragmentRecordSearchSheetBinding;

import tc.RecordSearchState;

public final class SearchSheetClickListener implements View.OnClickListener {

    public final int type;
    public final RecordSearchSheet sheet;

    public SearchSheetClickListener(RecordSearchSheet sheet, int type) {
        this.type = type;
        this.sheet = sheet;
    }

    @Override
    public final void onClick(View view) {
        switch (type) {
            case 0: //切换开关
                sheet.binding.caseSensitiveSwitch.setChecked(!sheet.binding.caseSensitiveSwitch.isChecked());
                break;
            case 1: //关闭按钮
                sheet.dismiss();
                break;
            default: //搜索按钮
                Function1 dispatcher = sheet.dispatcher;
                // With no dispatcher set, confirming only dismisses the sheet and the search is
                // dropped.
                if (dispatcher != null) {
                    Editable editString = sheet.binding.queryEdit.getText();
                    String query;
                    if (editString == null) {
                        query = null;
                    } else {
                        // Leading and trailing whitespace is removed, so "  cat " is sent as
                        // "cat"; a null Editable becomes an empty query.
                        CharSequence charSequence = StringsKt.trim((CharSequence) editString.toString());
                        query = charSequence.toString();
                    }
                    if (query == null) {
                        query = "";
                    }
                    dispatcher.invoke(new RecordSearchState(query, sheet.binding.caseSensitiveSwitch.isChecked()));
                }
                // Dismisses whether or not a dispatcher received the state.
                sheet.dismiss();
                break;
        }
    }
}
