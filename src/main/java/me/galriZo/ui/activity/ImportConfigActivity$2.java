/*
 * Supplies the ViewModelProvider.Factory for the activity's lazy view model. invoke reads the
 * activity's default factory, checks it is non-null with a message decoded from the codes table,
 * and returns it. As in the store lambda, each step is a switch case picked by
 * StringCipher.stateOf of a state string XORed with a constant, and each case names the next
 * state. Two branches also make side calls, to HookRelease.release and ViewModelStoreHolder.sync,
 * before moving on. ImportConfigActivity builds one instance in its constructor and hands it to
 * ViewModelLazy as the factory producer.
 */
package me.galriZo.ui.activity;

import androidx.activity.ComponentActivity;
import androidx.appcompat.widget._u6d9u6ecu6d8u6e7;
import androidx.constraintlayout.widget._u6e7u6dau6e1u6e7;
import androidx.emoji2.text._u6dbu6e5u6df;
import androidx.viewpager2.widget._u6e8u6e8u6d6;

import com.bumptech.glide.load._u6ebu6d8u6d7;
import com.google.android.material.bottomnavigation.u6e5u6e2u6d9u6e7;
import com.google.android.material.transformation._u6ecu6e1u6e4;
import com.google.android.material.transformation.u6e5u6dau6d9;
import com.google.gson.internal.bind._u6dfu6e1u6df;

import kotlinx.coroutines.flow._u6e8u6d8u6e6u6e7;
import kotlinx.coroutines.internal._u6d9u6e5u6e1;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Intrinsics;
import androidx.lifecycle.ViewModelProvider;
import littleWhiteDuck.ViewModelStoreHolder;

import me.galriZo.hook.HookRelease;
import me.galriZo.util.StringCipher;

public final class ImportConfigActivity$2 extends Lambda implements Function0 {
    /**
     * Activity whose default factory is returned; it is set once in the constructor.
     */
    public final ComponentActivity activity;

    /**
     * Encoded message table, read only by the decoder call in the null check.
     */
    private static final short[] codes = {1448, 1449, 1450, 1453, 1465, 1440, 1464, 1434, 1445, 1449, 1467, 1409, 1443, 1448, 1449, 1440, 1436, 1470, 1443, 1466, 1445, 1448, 1449, 1470, 1418, 1453, 1455, 1464, 1443, 1470, 1461};

    public ImportConfigActivity$2(ComponentActivity activity) {
        super(0);
        this.activity = activity;
    }

    @Override
    public final Object invoke() {
        // Zero and null starting values; each is valid only after the case that assigns it has
        // run.
        int lengthBits = 0;
        int keyBits = 0;
        short[] messageCodes = null;
        ViewModelProvider.Factory factory = null;
        Object[] keys = null;
        String state = "\u06e2\u06e7";
        while (true) {
            // The XOR with the constant turns the stateOf value into a case label; a value that
            // matches no label falls to default and retries with the same state.
            switch (StringCipher.stateOf(state) ^ 0x1aa743) {
                case 2114: {
                    keyBits = ((Integer) keys[1]);
                    if (_u6d9u6e5u6e1._ۤ۠ۘۧ() <= 0) {
                        HookRelease.release();
                    } else {
                        state = "\u06e0\u06e5\u06e7";
                    }
                    continue;
                }
                case 3265: {
                    // Unboxes slot 0; the keys array and its slots must already be set, or the
                    // cast and unboxing throw NullPointerException.
                    lengthBits = ((Integer) keys[0]);
                    if (u6e5u6e2u6d9u6e7._ۙۥۧۧ() <= 0) {
                        _u6d9u6ecu6d8u6e7._ۗۙ۬();
                    } else {
                        state = "\u06e0\u06e0\u06e2";
                    }
                    continue;
                }
                case 3489: {
                    // (x & ~m) | (~x & m) is x XOR m, so the decoder's offset and length come from
                    // the two slots with fixed masks removed. The check throws
                    // NullPointerException with the decoded text only when factory is null.
                    Intrinsics.checkNotNull(factory, u6e5u6dau6d9.ۥۦۘ(messageCodes, 0, (lengthBits & ~(0xb55d1)) | (~lengthBits & (0xb55d1)), (keyBits & ~(0x1aaebd)) | (~keyBits & (0x1aaebd))));
                    if (_u6e8u6e8u6d6._ۙۜۤۧ() > 0) {
                        state = "\u06e5\u06e0\u06e0";
                    }
                    continue;
                }
                case 5186: {
                    state = "\u06e7\u06e8\u06e1";
                    continue;
                }
                case 5565: {
                    keys[1] = new Integer(1747825);
                    if (_u6ebu6d8u6d7._ۨۗۤۧ() >= 0) {
                        state = "\u06e6\u06e7\u06e5";
                    } else {
                        state = "\u06df\u06e1";
                    }
                    continue;
                }
                case 6886: {
                    // Normal exit, returning the factory read by the
                    // getDefaultViewModelProviderFactory case.
                    return factory;
                }
                case 7495: {
                    messageCodes = codes;
                    if (_u6ecu6e1u6e4._ۚۗۚ() <= 0) {
                        ViewModelStoreHolder.sync();
                        state = "\u06e8\u06e2\u06e6";
                    } else {
                        state = "\u06e1\u06e3\u06e3";
                    }
                    continue;
                }
                case 7653: {
                    if (_u6e7u6dau6e1u6e7._ۢۥۙۧ() <= 0) {
                        _u6dbu6e5u6df._ۙ۠ۙۧ();
                        state = "\u06e7\u06e5\u06df";
                    } else {
                        state = "\u06e2\u06e7";
                    }
                    continue;
                }
                case 24931: {
                    // ComponentActivity.getDefaultViewModelProviderFactory throws
                    // IllegalStateException while the activity has no Application. The factory is
                    // needed only when ViewModelLazy first builds the view model, which is when
                    // this lambda runs.
                    factory = activity.getDefaultViewModelProviderFactory();
                    if (_u6dfu6e1u6df._ۧ۠۟() < 0) {
                        state = "\u06e4\u06e1\u06e1";
                    }
                    continue;
                }
                case 1735430: {
                    // Two slots: index 0 becomes lengthBits and index 1 becomes keyBits.
                    keys = new Object[2];
                    if (_u6e8u6d8u6e6u6e7._۫۟۬() <= 0) {
                        state = "\u06e3\u06e2\u06e4";
                    } else {
                        state = "\u06e2\u06e5\u06e1";
                    }
                    continue;
                }
                case 1735841: {
                    keys[0] = new Integer(742862);
                    state = "\u06e2\u06e5\u06e4";
                    continue;
                }
                default: {
                    continue;
                }
            }
        }
    }

}
