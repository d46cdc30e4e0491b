/*
 * Supplies the ViewModelStore for the activity's lazy view model. invoke reads the store from the
 * wrapped ComponentActivity, checks it is non-null with a message decoded from the codes table,
 * and returns it. The steps run inside a loop whose switch value is StringCipher.stateOf of the
 * current state string XORed with a constant. Each case does one step and sets the next state
 * string, so those strings fix the order of the steps, not their place in the source.
 * ImportConfigActivity passes an instance of this class to its ViewModelLazy as the store
 * producer.
 */
package me.galriZo.ui.activity;

import android.support.v4.media.session._u6e1u6e8u6e7;

import androidx.activity.ComponentActivity;
import androidx.activity.result.u6e6u6ecu6e6u6e7;
import androidx.core.graphics.drawable._u6e4u6ecu6dc;
import androidx.core.widget._u6e7u6e7u6ebu6e7;
import androidx.media.u6e6u6dau6d9u6e7;
import androidx.viewpager2.widget._u6dau6e7u6e4;
import androidx.viewpager2.widget._u6e1u6dfu6eb;

import com.google.android.material.bottomnavigation.u6e5u6e2u6d9u6e7;
import com.google.android.material.textview._u6d8u6e1u6e4u6e7;
import com.google.gson.internal._u6d7u6d9u6e4;

import kotlinx.coroutines.internal._u6dfu6e7u6e8;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Intrinsics;
import androidx.lifecycle.ViewModelStore;

import me.galriZo.util.StringCipher;

public final class ImportConfigActivity$1 extends Lambda implements Function0 {
    /**
     * Activity whose store is returned; it is fixed at construction, so every invoke reads the
     * same activity.
     */
    public final ComponentActivity activity;

    /**
     * Encoded message table, read only by the decoder call in the null check.
     */
    private static final short[] codes = {3102, 3073, 3085, 3103, 3109, 3079, 3084, 3085, 3076, 3131, 3100, 3079, 3098, 3085};

    public ImportConfigActivity$1(ComponentActivity activity) {
        // Arity 0 matches Function0, whose invoke takes no arguments.
        super(0);
        this.activity = activity;
    }

    @Override
    public final Object invoke() {
        // The locals start at zero or null and are filled by separate cases, so a case that reads
        // one relies on the case that writes it having run first.
        int lengthBits = 0;
        int keyBits = 0;
        short[] messageCodes = null;
        ViewModelStore store = null;
        Object[] keys = null;
        // Starting state; stateOf maps it to the first case through the XOR below.
        String state = "\u06e1\u06e1";
        while (true) {
            switch (StringCipher.stateOf(state) ^ 0x1ac246) {
                case 120: {
                    if (u6e6u6dau6d9u6e7._ۖۚ۬ۧ() <= 0) {
                        u6e5u6e2u6d9u6e7._ۙۥۧۧ();
                        state = "\u06e5\u06e7\u06e7";
                    } else {
                        state = "\u06e1\u06e1";
                    }
                    continue;
                }
                case 1090: {
                    // Each (x & ~m) | (~x & m) term is x XOR m, so the decoder gets the two keys
                    // slots unmasked by fixed constants. checkNotNull throws NullPointerException
                    // with the decoded text only when store is still null.
                    Intrinsics.checkNotNull(store, _u6dau6e7u6e4._ۖۥۡ(messageCodes, 0, (lengthBits & ~(0x3b6c7d)) | (~lengthBits & (0x3b6c7d)), (keyBits & ~(0x5b1e1f)) | (~keyBits & (0x5b1e1f))));
                    if (_u6e4u6ecu6dc._ۘۡۡۧ() >= 0) {
                        state = "\u06e8\u06e6\u06e3";
                    } else {
                        state = "\u06e8\u06e1\u06e7";
                    }
                    continue;
                }
                case 1922: {
                    if (u6e6u6ecu6e6u6e7.ۦ۬ۢۧ() >= 0) {
                        _u6d8u6e1u6e4u6e7._ۧۙۧۧ();
                    } else {
                        state = "\u06e1\u06e8\u06e5";
                    }
                    continue;
                }
                case 2888: {
                    // Normal exit, returning the store read by the getViewModelStore case.
                    return store;
                }
                case 28120: {
                    // ComponentActivity.getViewModelStore throws IllegalStateException while the
                    // activity is not yet attached to its Application. ViewModelLazy calls this
                    // lambda only on first access to the view model, which must therefore come
                    // after attachment.
                    store = activity.getViewModelStore();
                    if (_u6e1u6dfu6eb._۫ۢ۠ۧ() < 0) {
                        state = "\u06e5\u06e1\u06e7";
                    }
                    continue;
                }
                case 28716: {
                    // keys holds boxed Integers, and unboxing a slot that was never filled throws
                    // NullPointerException, so the slot writes must run before this read.
                    lengthBits = ((Integer) keys[0]);
                    state = "\u06e7\u06e7\u06e4";
                    continue;
                }
                case 29882: {
                    keys[0] = new Integer(3894387);
                    state = "\u06e7\u06e5\u06e2";
                    continue;
                }
                case 31768: {
                    keys[1] = new Integer(5968503);
                    state = "\u06e3\u06e7\u06e0";
                    continue;
                }
                case 32653: {
                    messageCodes = codes;
                    state = "\u06e3\u06e5";
                    continue;
                }
                case 1711652: {
                    keyBits = ((Integer) keys[1]);
                    if (_u6e1u6e8u6e7._۬۬ۦۧ() <= 0) {
                        _u6d7u6d9u6e4._۫ۜۖ();
                    } else {
                        state = "\u06e2\u06e0\u06e8";
                    }
                    continue;
                }
                case 1711718: {
                    // Two slots: index 0 feeds lengthBits and index 1 feeds keyBits for the
                    // null-check message.
                    keys = new Object[2];
                    if (_u6dfu6e7u6e8._ۚۦۧ() >= 0) {
                        _u6e7u6e7u6ebu6e7._ۧۖ();
                    } else {
                        state = "\u06e5\u06e6\u06df";
                    }
                    continue;
                }
                default: {
                    continue;
                }
            }
        }
    }

}
