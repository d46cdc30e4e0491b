/*
 * One activity-result contract whose kind selects what it launches and how it decodes the answer.
 * Kind 0 opens a document tree and yields a Uri, kind 1 sends an IntentSenderRequest and yields an
 * ActivityResult, kind 2 opens a document by MIME types and yields a Uri, and kind 3 requests
 * permissions and yields a permission-to-granted map. createIntent builds the launch Intent,
 * parseResult decodes the returned Intent, and getSynchronousResult can answer some kind 3
 * requests without launching anything. The same kind, fixed at construction, drives all three
 * methods, so they stay consistent for one instance.
 */
package app.contract;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.provider.DocumentsContract;
import android.util.Log;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.u6e6u6d7u6da;

import result.ActivityResult;
import result.IntentSenderRequest;

import contract.ActivityResultContract;
import contract.SynchronousResult;

import compat.ActivityCompat;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

import util.Pair;

import collections.ArrayUtils;
import collections.CollectionsHelper;
import collections.EmptyValues;
import collections.MapUtils;

import documents.DocumentTree;

public final class MultiContract extends ActivityResultContract {

    /**
     * Handled values are 0 to 3; any other value takes the default paths, which pass the input
     * Intent through and wrap the result as an ActivityResult.
     */
    public final int kind;

    public MultiContract(final int kind) {
        this.kind = kind;
    }

    @Override
    public final Intent createIntent(final u6e6u6d7u6da context, final Object input) {
        switch(kind) {
            case 0: {
                final Uri input0 = (Uri) input;
                // DocumentTree resolves the input Uri; when the resolved uri is null, the caller's
                // Uri becomes the picker's starting location.
                Uri resolved = DocumentTree.resolve(context, input0).uri;
                if (resolved == null) {
                    resolved = input0;
                }
                final Intent intent;
                intent = new Intent(Intent.ACTION_OPEN_DOCUMENT_TREE);
                // Read, write, persistable and prefix grants are requested so the picked tree and
                // everything under it stays accessible.
                intent.setFlags(
                        Intent.FLAG_GRANT_PREFIX_URI_PERMISSION
                                | Intent.FLAG_GRANT_PERSISTABLE_URI_PERMISSION
                                | Intent.FLAG_GRANT_WRITE_URI_PERMISSION
                                | Intent.FLAG_GRANT_READ_URI_PERMISSION);
                // EXTRA_INITIAL_URI was added in API 26, so older devices open the picker at its
                // own default location.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    intent.putExtra(DocumentsContract.EXTRA_INITIAL_URI, resolved);
                }
                return intent;
            }
            case 1: {
                // Not final, because the request may be replaced by a rebuilt copy below.
                IntentSenderRequest input0 = (IntentSenderRequest) input;
                final Intent intent;
                intent = new Intent("androidx.activity.result.contract.action.INTENT_SENDER_REQUEST");
                Intent fillInIntent = input0.fillInIntent;
                // An options bundle in the fill-in intent is moved onto the launch intent and
                // removed from the fill-in intent. When the fragment flag is also true, the
                // request is rebuilt with a null fill-in intent that keeps the sender, mask and
                // values.
                if (fillInIntent != null && (fillInIntent.getBundleExtra("androidx.activity.result.contract.extra.ACTIVITY_OPTIONS_BUNDLE")) != null) {
                    intent.putExtra("androidx.activity.result.contract.extra.ACTIVITY_OPTIONS_BUNDLE", fillInIntent.getBundleExtra("androidx.activity.result.contract.extra.ACTIVITY_OPTIONS_BUNDLE"));
                    fillInIntent.removeExtra("androidx.activity.result.contract.extra.ACTIVITY_OPTIONS_BUNDLE");
                    if (fillInIntent.getBooleanExtra("androidx.fragment.extra.ACTIVITY_OPTIONS_BUNDLE", false)) {
                        input0 = new IntentSenderRequest(input0.intentSender, null, input0.flagsMask, input0.flagsValues);
                    }
                }

                // The possibly rebuilt request is attached, so a rebuilt copy replaces the
                // caller's request in the extra.
                intent.putExtra("androidx.activity.result.contract.extra.INTENT_SENDER_REQUEST", input0);
                if (FragmentManager.isLoggingEnabled(Log.VERBOSE)) {
                    intent.toString();
                }
                return intent;
            }
            case 2: {
                final String[] input0 = (String[]) input;
                return new Intent(Intent.ACTION_OPEN_DOCUMENT).putExtra(Intent.EXTRA_MIME_TYPES, input0).setType("*/*");
            }
            case 3: {
                final String[] input0 = (String[]) input;
                // The result intent is read back under this same permissions key in parseResult,
                // together with the grant results.
                return new Intent("androidx.activity.result.contract.action.REQUEST_PERMISSIONS").putExtra("androidx.activity.result.contract.extra.PERMISSIONS", input0);
            }
            default: {
                return (Intent) input;
            }
        }
    }

    @Override
    public final Object parseResult(Intent intent, final int resultCode) {
        switch(kind) {
            case 0: {
                Uri output;
                // A cancel, a null intent or missing data all end in Uri.EMPTY, so kind 0 never
                // returns null.
                if (intent == null || resultCode != Activity.RESULT_OK) {
                    intent = null;
                }
                if (intent != null) {
                    output = intent.getData();
                }
                else {
                    output = null;
                }
                if (output == null) {
                    output = Uri.EMPTY;
                }
                return output;
            }
            case 1: {
                return new ActivityResult(intent, resultCode);
            }
            case 2: {
                Uri output;
                // Unlike kind 0, a cancel or a missing intent yields null, so kind 2 callers must
                // handle a null Uri.
                if (resultCode != Activity.RESULT_OK) {
                    intent = null;
                }
                if (intent != null) {
                    output = intent.getData();
                } else {
                    output = null;
                }
                return output;
            }
            case 3: {
                // A cancelled or empty answer gives the empty map rather than null.
                if (resultCode != Activity.RESULT_OK || intent == null) {
                    return EmptyValues.EMPTY_MAP;
                }
                String[] permissions = intent.getStringArrayExtra("androidx.activity.result.contract.extra.PERMISSIONS");
                int[] grantResults = intent.getIntArrayExtra("androidx.activity.result.contract.extra.PERMISSION_GRANT_RESULTS");
                if (grantResults == null || permissions == null) {
                    return EmptyValues.EMPTY_MAP;
                }
                // Grant codes become booleans in the same order; for example [GRANTED, DENIED]
                // becomes [true, false].
                ArrayList<Boolean> result = new ArrayList<>(grantResults.length);
                for (int grantResult : grantResults) {
                    result.add(grantResult == PackageManager.PERMISSION_GRANTED);
                }
                // Pair each permission with its grant state, up to the shorter of both lists
                ArrayList permissionList = ArrayUtils.toArrayList(permissions);
                Iterator permissionIterator = permissionList.iterator();
                Iterator resultIterator = result.iterator();
                ArrayList pairs = new ArrayList<>(Math.min(CollectionsHelper.sizeOrDefault(permissionList, 10),
                        CollectionsHelper.sizeOrDefault(result, 10)));
                // Extra entries on either side are dropped; for example permissions [A, B, C] with
                // results [true, false] give A=true and B=false, with C left out.
                while (permissionIterator.hasNext() && resultIterator.hasNext()) {
                    pairs.add(new Pair(permissionIterator.next(), resultIterator.next()));
                }
                return MapUtils.toMap(pairs);
            }
        }
        // Kinds other than 0 to 3 wrap the raw intent and code, just like kind 1.
        return new ActivityResult(intent, resultCode);
    }

    @Override
    public SynchronousResult getSynchronousResult(final u6e6u6d7u6da context, final Object input) {
        switch(kind) {
            case 2: {
                // Opening a document never has an immediate answer.
                return null;
            }
            case 3: {
                final String[] permissions = (String[]) input;
                // An empty request is answered at once with the empty map, without checking
                // anything.
                if (permissions.length == 0) {
                    return new SynchronousResult(EmptyValues.EMPTY_MAP);
                }
                boolean allGranted = true;
                // The loop stops at the first permission not held; for [A, B] with A denied, B is
                // never checked and null is returned.
                for (final String permission : permissions) {
                    if (ActivityCompat.checkSelfPermission(context, permission) !=
                            PackageManager.PERMISSION_GRANTED) {
                        allGranted = false;
                        break;
                    }
                }
                if (allGranted) {
                    // Each permission maps to TRUE in request order, because LinkedHashMap keeps
                    // insertion order; a duplicate permission collapses into one key.
                    int capacity = MapUtils.mapCapacity(permissions.length);
                    Map<String, Boolean> result = new LinkedHashMap<>(capacity < 16 ? 16 : capacity);
                    for (String permission : permissions) {
                        result.put(permission, Boolean.TRUE);
                    }
                    return new SynchronousResult(result);
                }
                return null;
            }
            default:
                // Kinds 0, 1 and any other value defer to the base class.
                return super.getSynchronousResult(context, input);
        }
    }
}
