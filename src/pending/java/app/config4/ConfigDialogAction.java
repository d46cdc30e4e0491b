package app.config4;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.callbacks.ActionDispatcher;

import app.config.ConfigItem;

import app.config3.CollectionEntity;

import app.dialog.handlers.DialogActionHandler;
import app.dialog.handlers.DispatchLambda;
import app.dialog.handlers.RowBinder;

import app.pkg.Toaster;

import app.result.Failure;
import app.result.LazyValue;
import app.result.UnitValue;

import app.ui.CollectionListLayout;
import app.ui.ConfigEditorView;

import app.util.AppUtils;

import app.widget.ValueAdapter;

import callbacks.UnaryAction;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import kotlinx.serialization.DeserializationStrategy;
import kotlinx.serialization.SerializationStrategy;
import kotlinx.serialization.builtins.BuiltinSerializersKt;
import kotlinx.serialization.json.Json;

import me.galriZo.R;

/**
 * caseId 0 applies a collection entry, 1 opens its editor, any other id loads a new list into the
 * adapter.
 */
public final class ConfigDialogAction implements UnaryAction {
    public final int caseId;
    public final CollectionFragment fragment;

    public ConfigDialogAction(CollectionFragment collectionFragment, int i) {
        this.caseId = i;
        this.fragment = collectionFragment;
    }

    @Override
    public final Object invoke(Object obj) {
        int i = this.caseId;
        UnitValue unitValue = UnitValue.INSTANCE;
        CollectionFragment collectionFragment = this.fragment;
        switch (i) {
            case 0:
                CollectionEntity collectionEntity2 = (CollectionEntity) obj;
                String content = collectionEntity2.getContent();
                // The greedy pattern only checks whether any ${...} appears at all; the lazy one
                // below splits the names one by one, so "${a}x${b}" gives "a" and "b".
                Matcher matcher = Pattern.compile("\\$\\{(.*)\\}").matcher(content);
                if (matcher.find()) {
                    Matcher matcher2 = Pattern.compile("\\$\\{(.*?)\\}").matcher(collectionEntity2.getContent());
                    ArrayList arrayList = new ArrayList();
                    while (matcher2.find()) {
                        String group = matcher2.group(1);
                        // An empty placeholder "${}" still adds an empty name, because group 1 is
                        // an empty string rather than null.
                        if (group != null) {
                            arrayList.add(group);
                        }
                    }
                    // Filled by the rows as values are typed and read by the confirm handler to
                    // substitute them.
                    HashMap hashMap = new HashMap();
                    ValueAdapter valueAdapter2 = new ValueAdapter(arrayList, 6);
                    valueAdapter2.bind(String.class, new RowBinder(new DispatchLambda(6, hashMap), 4));
                    RecyclerView recyclerView = new RecyclerView(collectionFragment.getContext());
                    recyclerView.setAdapter(valueAdapter2);
                    collectionFragment.getContext();
                    recyclerView.setLayoutManager(new LinearLayoutManager(collectionFragment.getContext()));
                    Dialog dialog = AppUtils.showDialog$default(collectionFragment.getContext(), collectionFragment.getString(R.string.config_collection_edit_var), null, collectionFragment.getString(R.string.dialog_confirm), new DialogActionHandler(collectionEntity2, hashMap, collectionFragment, 7), collectionFragment.getString(R.string.dialog_cancel), null, null, null, recyclerView, 452);
                    dialog.show();
                    Window window = dialog.getWindow();
                    if (window != null) {
                        // Let the variable fields take focus and bring up the keyboard
                        window.clearFlags(131080);
                    }
                } else {
                    // Content without variables is handed to the caller straight away, with no
                    // dialog.
                    collectionFragment.onSubmit.invoke(collectionEntity2);
                }
                return unitValue;
            case 1:
                LazyValue json = collectionFragment.json;
                CollectionEntity collectionEntity = (CollectionEntity) obj;
                Context context = collectionFragment.getContext();
                ConfigEditorView configEditorView = new ConfigEditorView(context);
                Object decoded;
                try {
                    Json jsonFormat = (Json) json.getValue();
                    String configJson = collectionEntity.getContent();
                    jsonFormat.getSerializersModule();
                    // Any decode error is turned into a Failure instead of being thrown, so bad
                    // stored JSON still opens the editor.
                    decoded = (ConfigItem) jsonFormat.decodeFromString((DeserializationStrategy) ConfigItem.Companion.serializer(), configJson);
                } catch (Throwable th) {
                    decoded = new Failure(th);
                }
                ConfigItem configItem = (ConfigItem) (decoded instanceof Failure ? null : decoded);
                // On failure the user sees an error, but the editor still opens with the null
                // encoded below, as "null".
                if (configItem == null) {
                    Toaster.show(collectionFragment.getHostContext(), collectionFragment.getString(R.string.common_error));
                }
                TextView configEditText = configEditorView.getConfigEditText();
                Json jsonFormat2 = (Json) json.getValue();
                jsonFormat2.getSerializersModule();
                // The nullable serializer is needed because configItem may be null here.
                configEditText.setText(jsonFormat2.encodeToString((SerializationStrategy) BuiltinSerializersKt.getNullable(ConfigItem.Companion.serializer()), configItem));
                configEditorView.getNameEditText().setText(collectionEntity.getName());
                configEditorView.getConfigEditText().setOnFocusChangeListener(new EditorFocusListener(configEditorView, 0));
                Context context2 = collectionFragment.getContext();
                ScrollView scrollView = new ScrollView(context2);
                // Full width and wrap height, so a long config scrolls inside the dialog.
                scrollView.setLayoutParams(new ViewGroup.LayoutParams(-1, -2));
                scrollView.addView(configEditorView);
                AppUtils.showDialog$default(collectionFragment.getContext(), collectionFragment.getString(R.string.config_collection_edit_collection), null, collectionFragment.getString(R.string.dialog_confirm), new DialogActionHandler(configEditorView, collectionFragment, collectionEntity, 8), collectionFragment.getString(R.string.dialog_cancel), null, collectionFragment.getString(R.string.delete), new ActionDispatcher(collectionFragment, 20, collectionEntity), scrollView, 1092).show();
                return unitValue;
            default:
                List list = (List) obj;
                ValueAdapter valueAdapter = collectionFragment.adapter;
                // The list is assigned as is, not copied, so later changes to it show in the
                // adapter.
                valueAdapter.items = list;
                valueAdapter.notifyItemsChanged();
                View view = collectionFragment.view;
                ((CollectionListLayout) view).getProgressBar().hide();
                return unitValue;
        }
    }
}
