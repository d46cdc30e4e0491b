/*
 * Builds a value tied to a component activity when invoked through compute, and hands it a string
 * decoded from the class's static short table. The constructor stores the activity. compute
 * fetches an activity through a helper, wraps it, and makes three decode parameters by XOR-ing
 * each lengthOf result with a fixed constant. It then passes the decoded text and the wrapped
 * value to one more call before returning that value. Each static accessor returns its real result
 * only when its own static check holds, and returns null or 0 otherwise.
 */
package me.galriZo.ui.activity;

import androidx.activity.ComponentActivity;
import androidx.appcompat.widget._u6ebu6d6u6d6;
import androidx.media._u6dfu6dcu6e8u6df;
import androidx.preference._u6dau6e5u6dc;
import androidx.preference.internal._u6ecu6e1u6d9u6df;
import androidx.savedstate._u6d9u6e4u6d8;
import androidx.versionedparcelable._u6e4u6e5u6ebu6df;

import com.google.android.material.button._u6e2u6e5;
import com.google.android.material.floatingactionbutton._u6e8u6e4u6ec;
import com.google.android.material.snackbar.u6e5u6d8u6e5u6df;
import com.google.android.material.textfield.u6e6u6ecu6e1u6df;
import com.google.android.material.theme._u6e8u6dcu6d9;
import com.google.android.material.timepicker._u6dau6d6u6df;

import littleWhiteDuck.ActivityBoundValue;
import littleWhiteDuck.ArityLambda;
import littleWhiteDuck.Computable;

public final class AssistActivity$2 extends ArityLambda implements Computable {
    /**
     * Filled once in the static initializer; its 31 entries are read only through getShorts.
     */
    private static final short[] shorts;
    public final ComponentActivity activity;

    static {
        int intValue = (Integer)(new Object[]{new Integer(5159478)})[0];
        // The expression a & ~b | ~a & b is an XOR: 5159478 is 0x4eba36, and 0x4eba36 ^ 0x4eba29 =
        // 0x1f, so the array gets 31 slots for indices 0 through 30.
        short[] values = new short[intValue & ~0x4eba29 | ~intValue & 0x4eba29];
        values[0] = 311;
        values[1] = 310;
        values[2] = 309;
        values[3] = 306;
        values[4] = 294;
        values[5] = 319;
        values[6] = 295;
        values[7] = 261;
        values[8] = 314;
        values[9] = 310;
        values[10] = 292;
        values[11] = 286;
        values[12] = 316;
        values[13] = 311;
        values[14] = 310;
        values[15] = 319;
        values[16] = 259;
        values[17] = 289;
        values[18] = 316;
        values[19] = 293;
        values[20] = 314;
        values[21] = 311;
        values[22] = 310;
        values[23] = 289;
        values[24] = 277;
        values[25] = 306;
        values[26] = 304;
        values[27] = 295;
        values[28] = 316;
        values[29] = 289;
        values[30] = 298;
        shorts = values;
    }

    public AssistActivity$2(ComponentActivity activity) {
        super(0);
        this.activity = activity;
        // When the check returns zero or less, the returned text is parsed by Double.decode, which
        // throws NumberFormatException for a non-numeric string and so would abort construction.
        if (_u6dau6e5u6dc.ۥ۟ۘ() <= 0) {
            Double value = Double.decode(_u6dfu6dcu6e8u6df._ۖۗۨ("cdiB"));
            System.out.println(value);
        }
    }

    /**
     * Casts reference to short[] and forwards all four arguments to the decoder, but only while
     * the guard is positive; otherwise returns null.
     */
    public static String decodeString(Object reference, int fromIndex, int byteMod, int key) {
        if (u6e6u6ecu6e1u6df._۟ۧۡ۟() > 0) {
            return _u6e8u6e4u6ec._ۗۛۡ۟((short[]) reference, fromIndex, byteMod, key);
        }
        return null;
    }

    public static short[] getShorts() {
        if (_u6e8u6dcu6d9._ۖۧۙ() > 0) {
            return shorts;
        }
        return null;
    }

    public static int lengthOf(Object reference) {
        if (_u6dau6d6u6df._ۛۘۡ۟() >= 0) {
            return _u6e2u6e5._ۡ۟ۗ_3(reference);
        }
        return 0;
    }

    @Override
    public Object compute() {
        // The activity comes from a helper given this lambda, not from the activity field.
        ComponentActivity activity = _u6ecu6e1u6d9u6df.ۦۖۥ(this);
        ActivityBoundValue value = _u6e4u6e5u6ebu6df._ۗۤۙ(activity);
        short[] data = getShorts();
        // decode parameters are masked with hashes of strings obtained at runtime
        int firstHash = lengthOf(_u6d9u6e4u6d8._۟ۦۦ());
        // Each mask pair is an XOR: -1754203 equals ~0x1ac45a, so key = firstHash ^ 0x1ac45a;
        // fromIndex and byteMod likewise XOR with 0x1ac90c and 0x1ac8d0.
        int key = (-1754203 & firstHash) | (~firstHash & 0x1ac45a);
        int secondHash = lengthOf(_u6ebu6d6u6d6._۠۫۬());
        int fromIndex = (-1755405 & secondHash) | (~secondHash & 0x1ac90c);
        int thirdHash = lengthOf(u6e5u6d8u6e5u6df._۬ۘۧ۟());
        int byteMod = (-1755345 & thirdHash) | (~thirdHash & 0x1ac8d0);
        // The wrapped value returned below is the same object passed into this call.
        _u6dau6d6u6df._۟ۤ۟(value, decodeString(data, fromIndex, byteMod, key));
        return value;
    }
}
