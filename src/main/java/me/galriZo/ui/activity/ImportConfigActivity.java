/*
 * Runs an import screen for configuration text received through an intent. onCreate inflates the
 * layout, compares the intent's action with a decoded string, opens the data URI through the
 * content resolver and reads it line by line into one string. The text is probed as a JSONObject
 * and as a JSONArray. A non-empty list from ConfigParser.parseList is shown in a ConfigItemAdapter
 * dialog, and an ImportConfigBlock built from the text is launched on the lifecycle scope with the
 * default dispatcher. A failure caught while opening or closing the stream ends in a toast with a
 * decoded message.
 */
package me.galriZo.ui.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import androidx.activity._u6dcu6d6u6e7;
import androidx.activity.result.u6e6u6ecu6e6u6e7;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app._u6e1u6dau6e7;
import androidx.appcompat.view.menu._u6dbu6d8u6e4u6e7;
import androidx.appcompat.view.menu._u6e4u6dcu6e1;
import androidx.appcompat.widget._u6d9u6ecu6d8u6e7;
import androidx.appcompat.widget._u6e4u6e1u6df;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget._u6d6u6e2u6e1u6e7;
import androidx.constraintlayout.widget._u6e7u6dau6e1u6e7;
import androidx.coordinatorlayout.widget._u6ebu6dfu6d6;
import androidx.core.app._u6dbu6dfu6e2;
import androidx.core.widget._u6e7u6e7u6e0u6e7;
import androidx.emoji2.text._u6d6u6dfu6df;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app._u6dbu6e5u6d7u6e7;
import androidx.fragment.app._u6e0u6ecu6ebu6e7;
import androidx.fragment.app._u6e1u6d8u6dc;
import androidx.fragment.app._u6ebu6e7u6e8;
import androidx.lifecycle.LifecycleCoroutineScopeImpl;
import androidx.lifecycle.u6e6u6e4u6d8u6e7;
import androidx.media._u6e8u6d8u6eb;
import androidx.recyclerview.widget._u6dau6d6u6d9;
import androidx.room._u6dau6d9u6e4u6e7;
import androidx.room._u6e2u6ebu6d7;
import androidx.startup._u6e4u6dfu6d9;
import androidx.startup._u6ecu6ebu6e4;
import androidx.swiperefreshlayout.widget._u6dbu6d8u6d7u6e7;
import androidx.viewpager2.adapter._u6e8u6d8u6dc;
import androidx.viewpager2.widget._u6dau6e7u6e4;
import androidx.viewpager2.widget._u6dbu6d6u6ecu6e7;
import androidx.viewpager2.widget._u6e1u6dfu6eb;
import androidx.viewpager2.widget._u6e2u6d9u6ecu6e7;
import androidx.viewpager2.widget._u6e8u6e8u6d6;

import com.bumptech.glide._u6ebu6e2u6eb;
import com.bumptech.glide.load._u6e8u6e6u6e8;
import com.bumptech.glide.load._u6ebu6d8u6d7;
import com.bumptech.glide.load.data._u6dbu6e1u6e8;
import com.bumptech.glide.load.data._u6e1u6dcu6d8;
import com.google.android.material.appbar._u6dbu6e5u6e8;
import com.google.android.material.appbar._u6e7u6e7u6ec;
import com.google.android.material.appbar.u6e6u6e7u6ecu6e7;
import com.google.android.material.behavior._u6d8u6ecu6da;
import com.google.android.material.behavior.u6e6u6d9u6e4;
import com.google.android.material.bottomnavigation._u6d7u6e7u6d9u6e7;
import com.google.android.material.chip._u6e0u6e7u6e1;
import com.google.android.material.datepicker._u6dau6d7u6e6u6e7;
import com.google.android.material.internal._u6dcu6dbu6d6;
import com.google.android.material.textfield._u6ebu6e6u6d8;
import com.google.android.material.textfield._u6ecu6ecu6d7;
import com.google.android.material.textview._u6dbu6e8u6dbu6e7;
import com.google.android.material.textview._u6ecu6d8u6eb;
import com.google.android.material.theme._u6e2u6d8u6ecu6e7;
import com.google.android.material.transformation._u6ecu6e1u6e4;
import com.google.android.material.transformation.u6e5u6dau6d9;
import com.google.gson._u6dcu6d9u6e0;
import com.google.gson.internal.sql._u6e4u6dbu6e1u6e7;
import com.lzf.easyfloat._u6d8u6e2u6d8;
import com.lzf.easyfloat._u6dcu6e0u6e0;
import com.lzf.easyfloat._u6dcu6e0u6e1;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import kotlinx.coroutines.internal._u6d8u6dcu6dbu6e7;
import kotlinx.coroutines.internal._u6dau6ebu6d8u6e7;
import kotlinx.coroutines.internal._u6dfu6e7u6e8;
import kotlinx.coroutines.scheduling.u6e5u6e6u6d7;
import kotlinx.coroutines.sync.u6e5u6e6u6e5;

import littleWhiteDuck.ConfigItemAdapter;
import littleWhiteDuck.ConfigParser;
import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlin.io.CloseableKt;
import kotlinx.coroutines.Dispatchers;
import littleWhiteDuck.ImportConfigBlock;
import littleWhiteDuck.ImportConfigViewModel;
import androidx.fragment.app.DialogFragment;
import kotlin.jvm.internal.Reflection;
import androidx.lifecycle.ViewModelLazy;
import androidx.lifecycle.LifecycleOwnerKt;
import littleWhiteDuck.SpanCheck;
import app.pkg.Toaster;
import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;

import me.galriZo.AppGate;
import me.galriZo.bean.BeanHelper;
import me.galriZo.database.DatabaseState;
import me.galriZo.hook.HookDelta;
import me.galriZo.hook.HookDrift;
import me.galriZo.hook.HookLevel;
import me.galriZo.provider.ProviderTotal;
import me.galriZo.ui.view.applist.AppListPriority;
import me.galriZo.util.StringCipher;
import me.galriZo.util.TextDecoder;
import me.galriZo.util.WaitState;

import org.json.JSONArray;
import org.json.JSONObject;

public final class ImportConfigActivity extends AppCompatActivity {

    /**
     * Declared through ViewModelLazy, so no ImportConfigViewModel exists until the value is first
     * read. At that point the store, factory and extras lambdas run against this activity, and
     * later reads return the same instance.
     */
    public ViewModelLazy viewModel;

    /**
     * Shared encoded table. Each decoder call below reads its own slice, with offset, length and
     * key taken from keys slots XORed with fixed masks.
     */
    private static final short[] codes = {1497, 1494, 1500, 1482, 1495, 1489, 1500, 1430, 1489, 1494, 1484, 1501, 1494, 1484, 1430, 1497, 1499, 1484, 1489, 1495, 1494, 1430, 1518, 1521, 1533, 1519, 1526, 1505, 1505, 1532, 1505, 2865, 2870, 2864, 2859, 2860, 2853, 2816, 2871, 2859, 2862, 2854, 2855, 2864, 2924, 2870, 2861, 2833, 2870, 2864, 2859, 2860, 2853, 2922, 2923, 968, 988, 961, 963, 910, 986, 971, 982, 986, 910, 967, 963, 990, 961, 988, 986, 1999, 1997, 2012, 2043, 2012, 2010, 1985, 1990, 1999, 1920, 2042, 1926, 2011, 2012, 2010, 1985, 1990, 1999, 1926, 1989, 1993, 1985, 1990, 2039, 10126, 1991, 2010, 2012, 2039, 1985, 1990, 1995, 1991, 2010, 2010, 1997, 1995, 2012, 2039, 1998, 1991, 2010, 1989, 1993, 2012, 2039, 2012, 1985, 2008, 1921, 392, 405, 405, 398, 428, 403, 415, 397};

    /**
     * Builds the lazy holder in two steps: the factory lambda is created and kept in
     * factoryProducer, then passed with the store and extras lambdas into ViewModelLazy.
     */
    public ImportConfigActivity() {
        ImportConfigActivity$2 factoryProducer = null;
        String state = "\u06e8\u06e5";
        while (true) {
            switch (StringCipher.stateOf(state) ^ 0x1ac926) {
                case 2914: {
                    return;
                }
                case 26119: {
                    // The lambdas only keep a reference to this activity here and call nothing on
                    // it, so no store, factory or extras are touched during construction.
                    // getOrCreateKotlinClass wraps the Java class as the KClass that ViewModelLazy
                    // takes.
                    viewModel = new ViewModelLazy<>(Reflection.getOrCreateKotlinClass(ImportConfigViewModel.class), new ImportConfigActivity$1(this), factoryProducer, new ImportConfigActivity$3(this));
                    state = "\u06e6\u06e7\u06e5";
                    continue;
                }
                case 29606: {
                    state = "\u06e8\u06e5";
                    continue;
                }
                case 1709531: {
                    // Must run before the ViewModelLazy case, which reads factoryProducer.
                    factoryProducer = new ImportConfigActivity$2(this);
                    state = "\u06e1\u06e4\u06e4";
                    continue;
                }
                default: {
                    continue;
                }
            }
        }
    }

    /**
     * Runs the whole import flow as cases of one loop. Any Throwable that escapes, checked ones
     * from the stream calls included, leaves through rethrow unchanged and unwrapped.
     */
    @Override
    public final void onCreate(Bundle bundle) {
        try {
            // The working values live in locals declared before the loop so they survive from case
            // to case; each is zero or null until the case that assigns it has run.
            Intent intent = null;
            LayoutInflater inflater = null;
            Object[] keys = null;
            StringBuilder builder = null;
            Uri uri = null;
            String action = null;
            InputStreamReader reader = null;
            BufferedReader bufferedReader = null;
            Throwable pendingReadError = null;
            Throwable readError = null;
            InputStream stream = null;
            String json = null;
            Throwable pendingStreamError = null;
            String line = null;
            FragmentManager fragmentManager = null;
            DialogFragment adapter = null;
            Throwable streamError = null;
            // isArray, validObject and isObject are 0/1 flags set by the two JSON probes; 0 means
            // the probe failed or has not run.
            int isArray = 0;
            int validObject = 0;
            int tagLength = 0;
            short[] tagCodes = null;
            CoroutineDispatcher dispatcher = null;
            int tagKey = 0;
            LifecycleCoroutineScopeImpl impl = null;
            int launchMaskBits = 0;
            int isObject = 0;
            ImportConfigBlock task = null;
            short[] messageCodes = null;
            int errorKey = 0;
            String message = null;
            short[] errorCodes = null;
            int errorLength = 0;
            List list = null;
            int errorOffset = 0;
            int tagOffset = 0;
            // Starting state; stateOf of this string XORed with the constant in the switch picks
            // the first case.
            String state = "\u06e3\u06e1\u06e0";
            while (true) {
                // Each labeled block is a jump target. break label leaves that block and runs the
                // handler written right after it, which records the failure or outcome, may change
                // state, and continues the loop. The launchFailed handler is the outermost, at the
                // bottom of the loop body.
                launchFailed:
                {
                    // readDone is reached when readLine returns null or from the case that breaks
                    // to it directly; its handler only chooses the next state.
                    readDone:
                    {
                        Throwable streamFailure;
                        // readFailed gathers failures from building the readers, taking the
                        // pending read error and closing the BufferedReader; its handler keeps the
                        // Throwable in streamError.
                        readFailed:
                        {
                            // skipImport is taken when the action does not match or the intent has
                            // no data URI, so nothing is read.
                            skipImport:
                            {
                                // openFailed gathers failures from opening or closing the
                                // InputStream; its handler shows a decoded toast.
                                openFailed:
                                {
                                    // noIntent is taken when getIntent returns null after the
                                    // layout is set.
                                    noIntent:
                                    {
                                        // readFailure carries a failure from append or readLine to
                                        // the code after the switch, which a plain break reaches.
                                        Exception openFailure;
                                        Throwable readFailure;
                                        Exception launchFailure;
                                        // each step picks the next one through the encoded state string
                                        switch (StringCipher.stateOf(state) ^ 0x1ab623) {
                                            case 9: {
                                                try {
                                                    // Slot 17 is unboxed inside the try, so a missing
                                                    // slot is routed to launchFailed like the launch
                                                    // itself.
                                                    launchMaskBits = (Integer) keys[17];
                                                } catch (Exception caught) {
                                                    launchFailure = caught;
                                                    break launchFailed;
                                                }
                                                if (_u6dcu6dbu6d6._ۤۛۨ() <= 0) {
                                                    _u6ecu6ecu6d7._ۡۢۛ();
                                                } else {
                                                    state = "\u06e2\u06df\u06e0";
                                                }
                                                continue;
                                            }
                                            case 65:
                                            case 7668:
                                            case 30592: {
                                                // Three labels share this step, which picks one of
                                                // two states by the sign of a helper result.
                                                state = _u6dbu6d8u6d7u6e7._ۧۡۘ() <= 0 ? "\u06df\u06e7\u06e3" : "\u06e6\u06e6\u06e0";
                                                continue;
                                            }
                                            case 66: {
                                                if (_u6e2u6d8u6ecu6e7._ۧۨۛۧ() < 0) {
                                                    state = "\u06df\u06e4\u06e5";
                                                }
                                                continue;
                                            }
                                            case 97: {
                                                // keys has 19 slots, filled by this case and three
                                                // others; together they fill every index from 0 to
                                                // 18. Casting a slot that is still null to Integer
                                                // and unboxing it throws NullPointerException, so
                                                // the filling cases must run before any read.
                                                keys = new Object[19];
                                                keys[18] = new Integer(2134679677);
                                                keys[13] = new Integer(9860881);
                                                keys[3] = new Integer(2570945);
                                                keys[16] = new Integer(7446394);
                                                keys[2] = new Integer(7830956);
                                                state = "\u06e0\u06e6\u06e3";
                                                continue;
                                            }
                                            case 231:
                                            case 295: {
                                                if (_u6e2u6ebu6d7._ۨۗۦ() <= 0) {
                                                    _u6e1u6dcu6d8._ۜۙ۫ۧ();
                                                    state = "\u06e0\u06e1\u06e5";
                                                } else {
                                                    state = "\u06df\u06e8\u06e8";
                                                }
                                                continue;
                                            }
                                            case 254: {
                                                if (DatabaseState.getState() <= 0) {
                                                    _u6dau6d6u6d9._ۖۜ۠();
                                                } else {
                                                    state = "\u06e8\u06e0\u06e0";
                                                }
                                                continue;
                                            }
                                            case 290: {
                                                if (HookLevel.getLevel() <= 0) {
                                                    _u6d8u6ecu6da._ۖۘۧ();
                                                } else {
                                                    state = "\u06e0\u06e6\u06e8";
                                                }
                                                continue;
                                            }
                                            case 313:
                                            case 4316: {
                                                if (u6e6u6ecu6e6u6e7.ۦ۬ۢۧ() < 0) {
                                                    state = "\u06e7\u06e7";
                                                }
                                                continue;
                                            }
                                            case 1094: {
                                                // ~a & m | ~m & a is a XOR m, so offset, length and
                                                // key for the tag are the keys slots with masks
                                                // removed. adapter and fragmentManager come from the
                                                // case that builds the dialog, and show commits a
                                                // fragment transaction that adds the dialog under
                                                // that tag.
                                                adapter.show(fragmentManager, _u6d7u6e7u6d9u6e7.ۥۦ۟(tagCodes, ~tagOffset & 0x8ed6b | ~0x8ed6b & tagOffset, ~tagLength & 0x92169a | ~0x92169a & tagLength, ~tagKey & 0x315de8 | ~0x315de8 & tagKey));
                                                if (_u6ebu6e6u6d8._ۗۤ۟() <= 0) {
                                                    _u6dau6ebu6d8u6e7._ۧ۬ۘۧ();
                                                } else {
                                                    state = "\u06e8\u06e4\u06e4";
                                                }
                                                continue;
                                            }
                                            case 1120: {
                                                int launchMask = ~launchMaskBits & 0x8578fd | ~0x8578fd & launchMaskBits;
                                                try {
                                                    // The coroutine is tied to the activity's lifecycle
                                                    // scope, so it is cancelled when the activity is
                                                    // destroyed. With CoroutineStart.DEFAULT it is
                                                    // scheduled at once on the Dispatchers.Default pool,
                                                    // off the main thread. impl, dispatcher and task
                                                    // must already be set; a synchronous failure goes to
                                                    // launchFailed.
                                                    BuildersKt.launch(impl, dispatcher, CoroutineStart.DEFAULT, task);
                                                    state = "\u06e0\u06e7\u06e5";
                                                    continue;
                                                } catch (Exception caught) {
                                                    launchFailure = caught;
                                                    break launchFailed;
                                                }
                                            }
                                            case 1124: {
                                                // Direct jump to the readDone handler, with no read
                                                // attempted in this step.
                                                break readDone;
                                            }
                                            case 1194: {
                                                try {
                                                    // With a null cause, closeFinally closes the reader
                                                    // and lets any close failure propagate, which is
                                                    // caught here as streamFailure. Closing the
                                                    // BufferedReader also closes the InputStreamReader
                                                    // and the stream under it.
                                                    CloseableKt.closeFinally(bufferedReader, null);
                                                } catch (Throwable caught) {
                                                    streamFailure = caught;
                                                    break readFailed;
                                                }
                                                if (u6e6u6d9u6e4._۠۟ۙ() >= 0) {
                                                    _u6d7u6e7u6d9u6e7.ۦ۬ۜ();
                                                    state = "\u06e8\u06e5\u06e1";
                                                } else {
                                                    state = "\u06e4\u06e7\u06df";
                                                }
                                                continue;
                                            }
                                            case 1216:
                                            case 7554:
                                            case 32494: {
                                                // Three labels share this jump to the skipImport
                                                // handler.
                                                break skipImport;
                                            }
                                            case 1283: {
                                                if (com.google.android.material.bottomnavigation._u6dcu6dbu6d6.ۦۢۧ() <= 0) {
                                                    _u6e7u6dau6e1u6e7._ۢۥۙۧ();
                                                } else {
                                                    state = "\u06e0\u06e7\u06e5";
                                                }
                                                continue;
                                            }
                                            case 1312: {
                                                state = "\u06e7\u06e1\u06e8";
                                                continue;
                                            }
                                            case 1343: {
                                                if (u6e6u6e7u6ecu6e7._ۧۢۙۧ() < 0) {
                                                    state = "\u06e0\u06e5\u06e1";
                                                }
                                                continue;
                                            }
                                            case 1401: {
                                                try {
                                                    // Wraps the InputStreamReader so readLine can split
                                                    // the text into lines; reader must be set first.
                                                    bufferedReader = new BufferedReader(reader);
                                                } catch (Throwable caught) {
                                                    streamFailure = caught;
                                                    break readFailed;
                                                }
                                                if (_u6dbu6dfu6e2.ۦۗۛ() >= 0) {
                                                    _u6ebu6e7u6e8._ۡ۫ۤ();
                                                } else {
                                                    state = "\u06e7\u06e7";
                                                }
                                                continue;
                                            }
                                            case 2144: {
                                                if (_u6dbu6dfu6e2.ۦۗۛ() >= 0) {
                                                    _u6dbu6e5u6d7u6e7._ۙۜ۫();
                                                    state = "\u06e5\u06e8\u06e2";
                                                } else {
                                                    state = "\u06e3\u06e5\u06e6";
                                                }
                                                continue;
                                            }
                                            case 2149: {
                                                try {
                                                    // The lifecycleScope of a LifecycleOwner is a
                                                    // LifecycleCoroutineScopeImpl in AndroidX, so the
                                                    // cast holds; a failure goes to launchFailed.
                                                    impl = (LifecycleCoroutineScopeImpl) LifecycleOwnerKt.getLifecycleScope(ImportConfigActivity.this);
                                                } catch (Exception caught) {
                                                    launchFailure = caught;
                                                    break launchFailed;
                                                }
                                                if (_u6e2u6d9u6ecu6e7._ۚۦ() <= 0) {
                                                    _u6ecu6e1u6e4._ۚۗۚ();
                                                    state = "\u06e3\u06e1\u06df";
                                                } else {
                                                    state = "\u06e0\u06e4\u06e3";
                                                }
                                                continue;
                                            }
                                            case 2209: {
                                                // Only a text that parsed as a JSONArray is handed
                                                // to ConfigParser.parseList. An empty result takes
                                                // the else branch, so no dialog is built for it; a
                                                // text that did not parse as an array moves to
                                                // another state.
                                                if (isArray != 0) {
                                                    list = ConfigParser.parseList(json);
                                                    if (!list.isEmpty()) {
                                                        state = "\u06df\u06e8";
                                                    } else {
                                                        if (_u6dbu6d8u6e4u6e7._ۧۡ۬ۧ() > 0) {
                                                            state = "\u06e8\u06e7\u06e2";
                                                        }
                                                    }
                                                } else {
                                                    state = "\u06e5\u06e2\u06df";
                                                }
                                                continue;
                                            }
                                            case 2214: {
                                                if (ProviderTotal.getTotal() >= 0) {
                                                } else {
                                                    state = "\u06e1\u06e8";
                                                }
                                                continue;
                                            }
                                            case 2215: {
                                                if (_u6d8u6e2u6d8._۬ۜ۫() > 0) {
                                                    state = "\u06df\u06df\u06e3";
                                                }
                                                continue;
                                            }
                                            case 2239: {
                                                state = "\u06e4\u06e8\u06e3";
                                                continue;
                                            }
                                            case 2952: {
                                                state = "\u06e3\u06e1\u06e0";
                                                continue;
                                            }
                                            case 3009: {
                                                try {
                                                    // The parsed object is discarded: only whether
                                                    // construction throws matters. On failure isObject
                                                    // is cleared, and the catch continues the loop with
                                                    // its own state choice.
                                                    new JSONObject(json);
                                                } catch (Exception caught) {
                                                    if (_u6e4u6dbu6e1u6e7._ۢۜۛۧ() <= 0) {
                                                        _u6ecu6d8u6eb._ۜ۬ۥ();
                                                        isObject = 0;
                                                    } else {
                                                        state = "\u06e3\u06e7\u06e8";
                                                        isObject = 0;
                                                    }
                                                    continue;
                                                }
                                                if (HookDelta.getDelta() >= 0) {
                                                    state = "\u06e3\u06e4\u06e3";
                                                } else {
                                                    state = "\u06e7\u06e1\u06e8";
                                                }
                                                continue;
                                            }
                                            case 3171:
                                            case 3299: {
                                                if (AppListPriority.getPriority() >= 0) {
                                                    state = "\u06e7\u06e1\u06e2";
                                                } else {
                                                    state = "\u06e5\u06e7\u06e4";
                                                }
                                                continue;
                                            }
                                            case 3201: {
                                                // The action may be null; the comparison below
                                                // handles that.
                                                action = intent.getAction();
                                                if (_u6e4u6dcu6e1._ۚۚۘ() >= 0) {
                                                    _u6ebu6e2u6eb._ۜۛۚ();
                                                } else {
                                                    state = "\u06e6\u06e0\u06e3";
                                                }
                                                continue;
                                            }
                                            case 3207: {
                                                int intValue2 = ((Integer) keys[13]);
                                                int intValue3 = ((Integer) keys[3]);
                                                // Intrinsics.areEqual is null-safe, so a null action
                                                // compares unequal to the decoded string rather than
                                                // throwing. With a match, a null data URI still
                                                // skips the import.
                                                if (Intrinsics.areEqual(action, _u6e7u6e7u6ec._ۜۤۘۧ(codes, 0, (intValue3 & ~(0x273adb)) | (~intValue3 & (0x273adb)), (intValue2 & ~(0x9672a9)) | (~intValue2 & (0x9672a9))))) {
                                                    uri = getIntent().getData();
                                                    if (uri != null) {
                                                        if (_u6ecu6ebu6e4._ۚۙ۟() <= 0) {
                                                        } else {
                                                            state = "\u06df\u06e4\u06e7";
                                                        }
                                                        continue;
                                                    }
                                                }
                                                // Reached when the action does not match or getData
                                                // returns null.
                                                break skipImport;
                                            }
                                            case 3231: {
                                                try {
                                                    // Normal close of the stream with no pending cause;
                                                    // a close failure goes to openFailed and its toast.
                                                    CloseableKt.closeFinally(stream, null);
                                                } catch (Exception caught) {
                                                    openFailure = caught;
                                                    break openFailed;
                                                }
                                                if (_u6e8u6d8u6dc.ۥۚۗ() <= 0) {
                                                    _u6dcu6e0u6e0._ۛۗۙۧ();
                                                    state = "\u06e0\u06e8";
                                                } else {
                                                    state = "\u06e7\u06e2\u06df";
                                                }
                                                continue;
                                            }
                                            case 3235: {
                                                state = "\u06df\u06e8";
                                                continue;
                                            }
                                            case 3237: {
                                                // Set when the JSONObject probe succeeded; another
                                                // case copies it into isObject.
                                                validObject = 1;
                                                if (_u6dbu6e5u6e8._ۙۦ۬ۧ() <= 0) {
                                                    _u6e4u6e1u6df._ۧ۬ۥ();
                                                } else {
                                                    state = "\u06e8\u06e0\u06e0";
                                                }
                                                continue;
                                            }
                                            case 3261:
                                            case 29794: {
                                                if (HookDelta.getDelta() >= 0) {
                                                    state = "\u06e1\u06df\u06e6";
                                                } else {
                                                    state = "\u06e4\u06e6\u06e6";
                                                }
                                                continue;
                                            }
                                            case 3266:
                                            case 32741: {
                                                state = "\u06df\u06e0\u06df";
                                                continue;
                                            }
                                            case 3324: {
                                                try {
                                                    // With a non-null readError, closeFinally adds a
                                                    // failure from close to readError as suppressed and
                                                    // does not throw it. With a null readError a close
                                                    // failure propagates and is caught as streamFailure.
                                                    CloseableKt.closeFinally(bufferedReader, readError);
                                                } catch (Throwable caught) {
                                                    streamFailure = caught;
                                                    break readFailed;
                                                }
                                                if (AppListPriority.getPriority() >= 0) {
                                                    _u6e0u6ecu6ebu6e7._ۡ۟ۙ();
                                                } else {
                                                    state = "\u06e8\u06df\u06e8";
                                                }
                                                continue;
                                            }
                                            case 4384: {
                                                try {
                                                    // ContentResolver.openInputStream may return null,
                                                    // so requireNonNull turns that into
                                                    // NullPointerException routed to readFailed.
                                                    // InputStreamReader uses the default charset, which
                                                    // is UTF-8 on Android.
                                                    Objects.requireNonNull(stream);
                                                    reader = new InputStreamReader(stream);
                                                } catch (Throwable caught) {
                                                    streamFailure = caught;
                                                    break readFailed;
                                                }
                                                if (_u6ebu6e2u6eb._ۜۛۚ() >= 0) {
                                                    _u6dcu6d9u6e0._ۚۛۢ();
                                                } else {
                                                    state = "\u06e2\u06e8\u06e0";
                                                }
                                                continue;
                                            }
                                            case 4413: {
                                                // readLine strips line terminators and the lines are
                                                // appended without separators, so tokens split
                                                // across lines merge: lines "12" and "34" give 1234.
                                                // Newlines between JSON tokens are only whitespace,
                                                // so most pretty-printed JSON still parses. The
                                                // check message is decoded from three masked slots.
                                                json = builder.toString();
                                                int intValue2 = ((Integer) keys[9]);
                                                int intValue3 = ((Integer) keys[6]);
                                                int intValue4 = ((Integer) keys[1]);
                                                Intrinsics.checkNotNull(json, _u6dbu6e8u6dbu6e7._ۡۗۖ(codes, (intValue3 & ~(0x68b65c)) | (~intValue3 & (0x68b65c)), (intValue4 & ~(0x805b7f)) | (~intValue4 & (0x805b7f)), (intValue2 & ~(0x4086d2)) | (~intValue2 & (0x4086d2))));
                                                state = "\u06e4\u06e5\u06e7";
                                                continue;
                                            }
                                            case 4481: {
                                                // Fresh buffer for the lines; it must exist before
                                                // the first append.
                                                builder = new StringBuilder();
                                                if (_u6e4u6dfu6d9._ۢ۬۬() <= 0) {
                                                    _u6e8u6d8u6dc.ۥۚۗ();
                                                    state = "\u06e1\u06df\u06e5";
                                                } else {
                                                    state = "\u06e0\u06e6\u06e8";
                                                }
                                                continue;
                                            }
                                            case 4483: {
                                                try {
                                                    // Closes the stream with streamError as cause: a
                                                    // close failure is added to streamError as
                                                    // suppressed when streamError is set, and thrown
                                                    // otherwise, which leads to openFailed.
                                                    CloseableKt.closeFinally(stream, streamError);
                                                    state = "\u06e7\u06e8\u06e7";
                                                    continue;
                                                } catch (Exception caught) {
                                                    openFailure = caught;
                                                    break openFailed;
                                                }
                                            }
                                            case 6311: {
                                                if (_u6dau6d9u6e4u6e7.ۥۨۙۧ() < 0) {
                                                    state = "\u06e2\u06e1\u06e8";
                                                }
                                                continue;
                                            }
                                            case 6461: {
                                                break noIntent;
                                            }
                                            case 6525: {
                                                if (_u6dbu6d6u6ecu6e7._ۗ۟ۜ() >= 0) {
                                                    WaitState.getWait();
                                                    state = "\u06e4\u06e2\u06e7";
                                                } else {
                                                    state = "\u06e8\u06e3\u06e0";
                                                }
                                                continue;
                                            }
                                            case 7395: {
                                                state = "\u06e5\u06e2\u06df";
                                                continue;
                                            }
                                            case 7402: {
                                                // Prepares the table and masked slots read by the
                                                // step that throws NullPointerException with a
                                                // decoded message.
                                                errorCodes = ImportConfigActivity.codes;
                                                errorKey = ((Integer) keys[14]);
                                                errorOffset = ((Integer) keys[7]);
                                                errorLength = ((Integer) keys[5]);
                                                if (u6e5u6e6u6d7._ۛ۫۬ۧ() < 0) {
                                                    state = "\u06e5\u06e4";
                                                }
                                                continue;
                                            }
                                            case 7452: {
                                                keys[12] = new Integer(9574026);
                                                keys[17] = new Integer(8747263);
                                                keys[4] = new Integer(1471808);
                                                keys[10] = new Integer(8429153);
                                                keys[15] = new Integer(3358024);
                                                keys[14] = new Integer(3738280);
                                                state = "\u06e8\u06e4";
                                                continue;
                                            }
                                            case 7459: {
                                                state = "\u06e7\u06e2\u06df";
                                                continue;
                                            }
                                            case 7516: {
                                                state = "\u06e4\u06e7\u06df";
                                                continue;
                                            }
                                            case 7519: {
                                                try {
                                                    // Throwing and catching moves readError into
                                                    // pendingReadError. If readError is null, throw
                                                    // raises NullPointerException, and that exception is
                                                    // what gets stored.
                                                    throw readError;
                                                } catch (Throwable caught) {
                                                    if (_u6ecu6ecu6d7._ۡۢۛ() <= 0) {
                                                        pendingReadError = caught;
                                                    } else {
                                                        state = "\u06e5\u06e8\u06df";
                                                        pendingReadError = caught;
                                                    }
                                                    continue;
                                                }
                                            }
                                            case 7548: {
                                                try {
                                                    // Dispatchers.Default is the shared background pool.
                                                    // The block takes the full text and this activity,
                                                    // so it needs json to be set before this step.
                                                    CoroutineDispatcher defaultDispatcher = Dispatchers.getDefault();
                                                    task = new ImportConfigBlock(json, ImportConfigActivity.this, null);
                                                    state = "\u06e3\u06e0\u06e7";
                                                    dispatcher = defaultDispatcher;
                                                    continue;
                                                } catch (Exception caught) {
                                                    launchFailure = caught;
                                                    break launchFailed;
                                                }
                                            }
                                            case 7553: {
                                                try {
                                                    // openInputStream throws FileNotFoundException when
                                                    // the provider cannot open the URI; that failure
                                                    // goes to openFailed and its toast.
                                                    stream = getContentResolver().openInputStream(uri);
                                                    state = "\u06df\u06df\u06e3";
                                                    continue;
                                                } catch (Exception caught) {
                                                    openFailure = caught;
                                                    break openFailed;
                                                }
                                            }
                                            case 7581: {
                                                state = "\u06e2\u06e4\u06e5";
                                                continue;
                                            }
                                            case 7614: {
                                                keys[11] = new Integer(4245494);
                                                keys[9] = new Integer(4230544);
                                                keys[6] = new Integer(6862403);
                                                keys[1] = new Integer(8412007);
                                                keys[8] = new Integer(3235398);
                                                keys[0] = new Integer(585052);
                                                state = "\u06e0\u06e3\u06e2";
                                                continue;
                                            }
                                            case 7739: {
                                                if (SpanCheck.getSpan() <= 0) {
                                                    state = "\u06e6\u06df\u06e7";
                                                } else {
                                                    state = "\u06e0\u06df\u06e8";
                                                }
                                                continue;
                                            }
                                            case 7740: {
                                                // A successful JSONObject probe takes its own state;
                                                // otherwise one of two states is chosen by the sign
                                                // of a helper result.
                                                if (isObject != 0) {
                                                    state = "\u06e5\u06e5\u06e6";
                                                } else {
                                                    state = _u6dbu6d8u6d7u6e7._ۧۡۘ() <= 0 ? "\u06df\u06e7\u06e3" : "\u06e6\u06e6\u06e0";
                                                }
                                                continue;
                                            }
                                            case 28677: {
                                                try {
                                                    // Rethrows the failure first saved in streamError
                                                    // and then moved to pendingStreamError, so a read or
                                                    // reader failure also ends in the openFailed toast.
                                                    throw pendingStreamError;
                                                } catch (Exception caught) {
                                                    openFailure = caught;
                                                    break openFailed;
                                                }
                                            }
                                            case 28715: {
                                                if (_u6ebu6d8u6d7._ۨۗۤۧ() >= 0) {
                                                    _u6dbu6e1u6e8._ۡۨۧ();
                                                    state = "\u06df\u06e3\u06e0";
                                                } else {
                                                    state = "\u06e5\u06e5";
                                                }
                                                continue;
                                            }
                                            case 29511: {
                                                if (_u6dau6e7u6e4._ۛۜۚ() < 0) {
                                                    state = "\u06e4\u06e8\u06e5";
                                                }
                                                continue;
                                            }
                                            case 29546: {
                                                int intValue = ((Integer) keys[18]);
                                                // The layout id is keys[18] XOR a mask. Inflating
                                                // with a null root and attachToRoot false gives an
                                                // unparented view that setContentView attaches. The
                                                // cast needs a ConstraintLayout root, or it throws
                                                // ClassCastException.
                                                View view = inflater.inflate(intValue & ~(0x30a05d) | ~intValue & (0x30a05d), null, false);
                                                if (view != null) {
                                                    setContentView((ConstraintLayout) view);
                                                    // A null intent goes to noIntent, so the import
                                                    // steps never run.
                                                    intent = getIntent();
                                                    if (intent != null) {
                                                        if (_u6e8u6d8u6eb._ۤۢۜ() <= 0) {
                                                        } else {
                                                            state = "\u06e4\u06e6\u06e4";
                                                        }
                                                        continue;
                                                    }
                                                    break noIntent;
                                                } else {
                                                    if (SpanCheck.getSpan() <= 0) {
                                                        state = "\u06e6\u06df\u06e7";
                                                    } else {
                                                        state = "\u06e0\u06df\u06e8";
                                                    }
                                                }
                                                continue;
                                            }
                                            case 29547: {
                                                return;
                                            }
                                            case 29549: {
                                                if (_u6e0u6e7u6e1._۟ۜۗ() <= 0) {
                                                    state = "\u06e4\u06e3\u06e5";
                                                    // isObject takes the value of validObject, so it
                                                    // stays 0 unless the JSONObject probe succeeded.
                                                    isObject = validObject;
                                                } else {
                                                    state = "\u06e5\u06e5\u06e3";
                                                    isObject = validObject;
                                                }
                                                continue;
                                            }
                                            case 29699: {
                                                int stringMask = ~StringCipher.stateOf("\u06e6\u06e8\u06e8");
                                                // 0x7f0bc36b and 0x80f43c94 are bitwise complements,
                                                // so the expression equals 0x7f0bc36b XOR stateOf of
                                                // that string; each 1 bit from stateOf flips the
                                                // matching bit of 0x7f0bc36b. getString throws
                                                // Resources.NotFoundException if no string has that
                                                // id.
                                                message = getString(0x7f0bc36b & stringMask | 0x80f43c94 & ~stringMask);
                                                messageCodes = ImportConfigActivity.codes;
                                                state = "\u06e8\u06e3\u06e7";
                                                continue;
                                            }
                                            case 29793: {
                                                try {
                                                    // Appends the line without a separator, as traced at
                                                    // the json step.
                                                    builder.append(line);
                                                } catch (Throwable caught) {
                                                    readFailure = caught;
                                                    break;
                                                }
                                                if (_u6e8u6e8u6d6._ۙۜۤۧ() <= 0) {
                                                    _u6e1u6dcu6d8._ۜۙ۫ۧ();
                                                } else {
                                                    state = "\u06e6\u06e7\u06e8";
                                                }
                                                continue;
                                            }
                                            case 29796: {
                                                if (BeanHelper.getSkip() <= 0) {
                                                    state = "\u06e5\u06e1\u06e7";
                                                } else {
                                                    state = "\u06e3\u06e8\u06df";
                                                }
                                                continue;
                                            }
                                            case 29822: {
                                                // readLine returns null only at end of stream, which
                                                // ends reading through readDone.
                                                if (line != null) {
                                                    if (_u6e1u6dfu6eb._۫ۢ۠ۧ() < 0) {
                                                        state = "\u06e6\u06e7\u06e3";
                                                    }
                                                } else {
                                                    break readDone;
                                                }
                                                continue;
                                            }
                                            case 30538: {
                                                if (_u6d9u6ecu6d8u6e7._ۗۙ۬() > 0) {
                                                    state = "\u06e6\u06e7\u06e2";
                                                }
                                                continue;
                                            }
                                            case 32459: {
                                                try {
                                                    // The parsed array is discarded; only whether it
                                                    // throws matters, and failure clears isArray.
                                                    new JSONArray(json);
                                                } catch (Exception caught) {
                                                    if (_u6e7u6e7u6e0u6e7._ۙۛۤۧ() <= 0) {
                                                        _u6e1u6dfu6eb._۫ۢ۠ۧ();
                                                        isArray = 0;
                                                    } else {
                                                        state = "\u06e4\u06e7\u06e3";
                                                        isArray = 0;
                                                    }
                                                    continue;
                                                }
                                                if (_u6dcu6e0u6e1._ۧۙۧ() <= 0) {
                                                    u6e6u6e4u6d8u6e7._ۚۙۢۧ();
                                                    state = "\u06df\u06e7\u06df";
                                                } else {
                                                    state = "\u06e5\u06e5";
                                                }
                                                continue;
                                            }
                                            case 32498: {
                                                try {
                                                    // Rethrows the saved read error so the readFailed
                                                    // handler keeps it in streamError, after the
                                                    // BufferedReader was closed with it as cause.
                                                    throw pendingReadError;
                                                } catch (Throwable caught) {
                                                    streamFailure = caught;
                                                    break readFailed;
                                                }
                                            }
                                            case 32587: {
                                                if (u6e5u6e6u6e5._ۖۚۙۧ() <= 0) {
                                                    _u6d6u6dfu6df._ۖ۟ۜ();
                                                    state = "\u06e6\u06e8\u06e5";
                                                } else {
                                                    state = "\u06e0\u06e6\u06e7";
                                                }
                                                continue;
                                            }
                                            case 32614: {
                                                try {
                                                    // Moves streamError into pendingStreamError by
                                                    // throwing and catching it; a null streamError
                                                    // yields NullPointerException instead.
                                                    throw streamError;
                                                } catch (Throwable caught) {
                                                    if (_u6dcu6d6u6e7._۬ۧۥ() >= 0) {
                                                        _u6e1u6dau6e7._ۤۜۦ();
                                                        pendingStreamError = caught;
                                                        state = "\u06e7\u06e7\u06e8";
                                                    } else {
                                                        pendingStreamError = caught;
                                                        state = "\u06e3\u06e2\u06e0";
                                                    }
                                                    continue;
                                                }
                                            }
                                            case 32623: {
                                                int intValue1 = ((Integer) keys[4]);
                                                int intValue2 = ((Integer) keys[10]);
                                                int intValue3 = ((Integer) keys[15]);
                                                // message is the string resource from the getString
                                                // case; the decoded text is used only if it is null.
                                                Intrinsics.checkNotNull(message, TextDecoder.decode(messageCodes, (intValue2 & ~(0x809e26)) | (~intValue2 & (0x809e26)), (intValue3 & ~(0x333d7a)) | (~intValue3 & (0x333d7a)), (intValue1 & ~(0x1672e8)) | (~intValue1 & (0x1672e8))));
                                                if (HookDrift.getDrift() >= 0) {
                                                    _u6dbu6d8u6d7u6e7._ۧۡۘ();
                                                    state = "\u06e6\u06e2\u06e7";
                                                } else {
                                                    state = "\u06e4\u06df";
                                                }
                                                continue;
                                            }
                                            case 32673: {
                                                state = "\u06e5\u06e5\u06e6";
                                                continue;
                                            }
                                            case 32736: {
                                                if (_u6dau6e7u6e4._ۛۜۚ() >= 0) {
                                                    _u6ebu6dfu6d6.ۦۨۦ();
                                                    state = "\u06e1\u06e7\u06e1";
                                                } else {
                                                    state = "\u06e6\u06e2\u06df";
                                                }
                                                continue;
                                            }
                                            case 32739: {
                                                try {
                                                    Unit unit = Unit.INSTANCE;
                                                } catch (Throwable caught) {
                                                    readFailure = caught;
                                                    break;
                                                }
                                                if (_u6e4u6dbu6e1u6e7._ۢۜۛۧ() <= 0) {
                                                    _u6dbu6e5u6d7u6e7._ۙۜ۫();
                                                    state = "\u06e0\u06e2\u06df";
                                                } else {
                                                    state = "\u06e2\u06e1\u06e8";
                                                }
                                                continue;
                                            }
                                            case 1731076: {
                                                if (_u6d8u6dcu6dbu6e7._ۜ۠ۘۧ() < 0) {
                                                    state = "\u06e4\u06e6\u06e6";
                                                    action = null;
                                                } else {
                                                    action = null;
                                                }
                                                continue;
                                            }
                                            case 1731160: {
                                                // Shows the string resource text to the user through
                                                // Toaster.
                                                Toaster.toast(ImportConfigActivity.this, message);
                                                if (u6e5u6dau6d9._۠ۘ() > 0) {
                                                    state = "\u06e7\u06e1\u06e2";
                                                }
                                                continue;
                                            }
                                            case 1731203: {
                                                // Set when the JSONArray probe succeeded; the list
                                                // case reads this flag.
                                                isArray = 1;
                                                state = "\u06e6\u06e8";
                                                continue;
                                            }
                                            case 1731260: {
                                                // Thrown outside the inner try blocks, so it reaches
                                                // the outer catch and leaves onCreate through
                                                // rethrow; the message comes from the error slots
                                                // set beforehand.
                                                throw new NullPointerException(_u6d6u6dfu6df._ۤۥ۫(errorCodes, (~errorOffset & (0x187a24)) | ((0x187a24) & errorOffset), (errorLength & ~(0x80c0f4)) | (~errorLength & (0x80c0f4)), (~errorKey & (0x390b52)) | ((0x390b52) & errorKey)));
                                            }
                                            case 1731267: {
                                                try {
                                                    // An IOException from readLine leaves the switch by
                                                    // a plain break, and the code after the switch
                                                    // records it.
                                                    line = bufferedReader.readLine();
                                                    state = "\u06e6\u06e8\u06df";
                                                    continue;
                                                } catch (Throwable caught) {
                                                    readFailure = caught;
                                                    break;
                                                }
                                            }
                                            case 1731295: {
                                                keys[7] = new Integer(1604189);
                                                keys[5] = new Integer(8438012);
                                                // super.onCreate must run before getLayoutInflater
                                                // and setContentView, since AppCompatActivity sets
                                                // up its delegate there. Slots 7 and 5 are filled
                                                // here for the error message step.
                                                super.onCreate(bundle);
                                                inflater = getLayoutInflater();
                                                if (_u6d6u6e2u6e1u6e7._ۖۖۢ() <= 0) {
                                                    _u6dcu6d9u6e0._ۚۛۢ();
                                                } else {
                                                    state = "\u06e7\u06e1\u06e3";
                                                }
                                                continue;
                                            }
                                            case 1731297: {
                                                if (_u6dbu6e1u6e8._ۡۨۧ() > 0) {
                                                    state = "\u06e4\u06e3\u06df";
                                                }
                                                continue;
                                            }
                                            case 1732042: {
                                                // ConfigItemAdapter is used as a DialogFragment. The
                                                // cast needs parseList to have returned an
                                                // ArrayList, or it throws ClassCastException. The
                                                // tag slots are read here for the show step.
                                                adapter = new ConfigItemAdapter(0, (ArrayList) list);
                                                fragmentManager = getSupportFragmentManager();
                                                tagCodes = ImportConfigActivity.codes;
                                                tagKey = ((Integer) keys[8]);
                                                tagOffset = ((Integer) keys[0]);
                                                tagLength = ((Integer) keys[12]);
                                                if (_u6e1u6d8u6dc._۟ۦۡۧ() <= 0) {
                                                } else {
                                                    state = "\u06e2\u06e0\u06e3";
                                                }
                                                continue;
                                            }
                                            default: {
                                                continue;
                                            }
                                        }
                                        // Handler for a plain break out of the switch: it copies
                                        // readFailure into readError so closing the BufferedReader
                                        // can attach any close failure to it.
                                        if (_u6dau6d6u6d9._ۖۜ۠() <= 0) {
                                            _u6ebu6dfu6d6.ۦۨۦ();
                                            readError = readFailure;
                                        } else {
                                            state = "\u06e2\u06e6\u06e0";
                                            readError = readFailure;
                                        }
                                        continue;
                                    }
                                    // noIntent handler: it only picks the next state, and nothing
                                    // is read or imported.
                                    if (_u6e8u6e6u6e8._ۧۨۢۧ() >= 0) {
                                    } else {
                                        state = "\u06e5\u06e7\u06e7";
                                    }
                                    continue;
                                }
                                // openFailed handler: it decodes a message from the table using
                                // slots 2, 11 and 16 XORed with masks, toasts it, then moves to
                                // the next state.
                                int intValue2 = ((Integer) keys[16]);
                                int intValue3 = ((Integer) keys[2]);
                                int intValue4 = ((Integer) keys[11]);
                                Toaster.toast(ImportConfigActivity.this, _u6dfu6e7u6e8._۫ۤ۫(codes, (intValue3 & ~(0x777db6)) | (~intValue3 & (0x777db6)), (intValue4 & ~(0x40c7f3)) | (~intValue4 & (0x40c7f3)), (intValue2 & ~(0x719ae9)) | (~intValue2 & (0x719ae9))));
                                state = "\u06e8\u06e7\u06e5";
                                continue;
                            }
                            // skipImport handler: it chooses the next state without reading the
                            // URI.
                            if (_u6e4u6dfu6d9._ۢ۬۬() <= 0) {
                                _u6dau6d7u6e6u6e7._ۜۚۥ();
                                state = "\u06e6\u06e5\u06e8";
                            } else {
                                state = "\u06e7\u06e1\u06e2";
                            }
                            continue;
                        }
                        // readFailed handler: the Throwable is kept in streamError so the stream
                        // close can use it as cause and it can later reach the openFailed toast.
                        if (_u6ebu6dfu6d6.ۦۨۦ() >= 0) {
                            streamError = streamFailure;
                        } else {
                            state = "\u06e1\u06e6\u06e3";
                            streamError = streamFailure;
                        }
                        continue;
                    }
                    // readDone handler: reading ended, and the next state leads on to closing and
                    // parsing.
                    if (_u6ecu6ebu6e4._ۚۙ۟() > 0) {
                        state = "\u06e8\u06e7\u06df";
                    }
                    continue;
                }
                // launchFailed handler: the caught failure is not shown, and the loop goes on with
                // the current or a new state.
                if (AppGate.getGate() < 0) {
                    state = "\u06e3\u06e2\u06e1";
                }
            }
        } catch (Throwable undeclared) {
            // rethrow never returns. The throw keyword only satisfies the compiler, and the
            // original Throwable propagates as is.
            throw rethrow(undeclared);
        }
    }

    /**
     * With T erased, the cast is unchecked and the throw is not checked against a throws clause.
     * Checked exceptions can therefore leave onCreate without being declared or wrapped; the
     * RuntimeException return type lets callers write throw rethrow(...).
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

}
