/*
 * Supplies the CreationExtras that ViewModelLazy passes to the factory when it builds the view
 * model. invoke reads the activity's default creation extras, checks them non-null with a message
 * decoded from the codes table through BeanHelper.get, and returns them. Steps are switch cases
 * picked by StringCipher.stateOf of a state string XORed with a constant, each case setting the
 * next state. One branch after the check also calls FlipState.flip. ImportConfigActivity passes an
 * instance as the extras producer.
 */
package me.galriZo.ui.activity;

import androidx.activity.ComponentActivity;
import androidx.core.graphics.drawable._u6e1u6e6u6df;
import androidx.lifecycle.u6e5u6dau6e1u6e7;
import androidx.savedstate._u6ecu6e7u6e1;

import com.bumptech.glide._u6ebu6e2u6eb;
import com.google.android.material.bottomnavigation._u6dcu6dbu6d6;
import com.google.android.material.theme._u6d6u6e8u6d7u6e7;

import androidx.lifecycle.viewmodel.CreationExtras;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Intrinsics;

import me.galriZo.FlipState;
import me.galriZo.bean.BeanHelper;
import me.galriZo.util.StringCipher;

public final class ImportConfigActivity$3 extends Lambda implements Function0 {
    /**
     * Activity whose default extras are returned; it is fixed when the lambda is built.
     */
    public final ComponentActivity activity;

    /**
     * Encoded message table, used only by the decoder call in the null check.
     */
    private static final short[] codes = {855, 843, 842, 848, 781, 839, 838, 837, 834, 854, 847, 855, 885, 842, 838, 852, 878, 844, 839, 838, 847, 864, 849, 838, 834, 855, 842, 844, 845, 870, 859, 855, 849, 834, 848};

    public ImportConfigActivity$3(ComponentActivity activity) {
        super(0);
        this.activity = activity;
    }

    @Override
    public final Object invoke() {
        // Starting state; the other locals stay zero or null until their cases run.
        String state = "\u06e2\u06e2\u06e7";
        int keyBits = 0;
        short[] messageCodes = null;
        CreationExtras extras = null;
        Object[] keys = null;
        int lengthBits = 0;
        while (true) {
            // stateOf of the state string, XORed with this constant, gives the case label; an
            // unmatched value falls to default and loops with the same state.
            switch (StringCipher.stateOf(state) ^ 0x1ac50a) {
                case 35: {
                    messageCodes = codes;
                    state = "\u06e1\u06e1\u06e0";
                    continue;
                }
                case 1093: {
                    keys[0] = new Integer(5073607);
                    if (_u6dcu6dbu6d6.ۦۢۧ() > 0) {
                        state = "\u06df\u06e8";
                    }
                    continue;
                }
                case 1122: {
                    // Normal exit, returning the extras read by the
                    // getDefaultViewModelCreationExtras case.
                    return extras;
                }
                case 1190: {
                    state = "\u06e2\u06e2\u06e7";
                    continue;
                }
                case 27594: {
                    keyBits = ((Integer) keys[1]);
                    state = "\u06e2\u06e4\u06e7";
                    continue;
                }
                case 29646: {
                    // Each masked term is x XOR m, so the decoder gets the slot values with fixed
                    // masks removed. The message is decoded before the call on every pass, but
                    // checkNotNull throws NullPointerException with it only when extras is null.
                    Intrinsics.checkNotNull(extras, BeanHelper.get(messageCodes, 0, (lengthBits & ~(0x4d6ae4)) | (~lengthBits & (0x4d6ae4)), (keyBits & ~(0x28c5ad)) | (~keyBits & (0x28c5ad))));
                    if (_u6ecu6e7u6e1._ۚۗ۠() >= 0) {
                        FlipState.flip();
                        state = "\u06e4\u06e3\u06e8";
                    } else {
                        state = "\u06e6\u06e0\u06e2";
                    }
                    continue;
                }
                case 30637: {
                    // Slot 0 feeds lengthBits and slot 1 feeds keyBits; both must be filled before
                    // they are unboxed.
                    keys = new Object[2];
                    if (u6e5u6dau6e1u6e7._۬ۦ۠() >= 0) {
                        state = "\u06e6\u06e3\u06e4";
                    } else {
                        state = "\u06e5\u06e1\u06e5";
                    }
                    continue;
                }
                case 30703: {
                    lengthBits = ((Integer) keys[0]);
                    if (_u6d6u6e8u6d7u6e7._ۧۡۚ() <= 0) {
                        state = "\u06e3\u06df\u06e6";
                    } else {
                        state = "\u06e3\u06e5\u06e6";
                    }
                    continue;
                }
                case 30915: {
                    keys[1] = new Integer(2672270);
                    state = "\u06e6\u06df\u06e8";
                    continue;
                }
                case 1711843: {
                    if (_u6e1u6e6u6df._ۡ۫ۚ() <= 0) {
                        state = "\u06e8\u06df\u06e8";
                    } else {
                        state = "\u06e0\u06df";
                    }
                    continue;
                }
                case 1711861: {
                    // The default extras of a ComponentActivity carry the Application when one is
                    // attached, the saved-state and store owners, and the intent extras as default
                    // arguments, so the factory can give the view model a SavedStateHandle.
                    extras = activity.getDefaultViewModelCreationExtras();
                    if (_u6ebu6e2u6eb._ۜۛۚ() < 0) {
                        state = "\u06e7\u06e0\u06e2";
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
