/*
 * Produces an activity-bound helper when invoked through compute, after passing it a string
 * decoded from a 14-entry static short table. compute fetches an activity through a helper given
 * this lambda and wraps it. It XORs three lengthOf results, one taken over StringSource.value(),
 * with fixed constants to get the key, start index and modulus. It then hands the decoded text and
 * the helper to a further call. Each static accessor returns its real result only when its own
 * static check holds, otherwise null or 0.
 */
package me.galriZo.ui.activity;

import android.support.v4.media._u6dbu6dbu6e1u6df;

import androidx.activity.ComponentActivity;
import androidx.activity._u6e0u6e2u6e0;
import androidx.activity.result._u6dfu6e1u6d8;
import androidx.appcompat.app.u6e5u6e5u6e5u6df;
import androidx.core.app.u6e6u6e2u6dbu6df;
import androidx.preference.internal._u6ecu6e1u6d9u6df;
import androidx.savedstate._u6d9u6dbu6e5;

import com.google.android.material.bottomnavigation.u6e6u6dbu6dc;
import com.google.android.material.button._u6e2u6e5;
import com.google.android.material.button._u6e4u6dfu6e2;
import com.google.android.material.timepicker._u6dau6d6u6df;
import com.google.android.material.timepicker._u6ebu6dbu6d9;

import littleWhiteDuck.ActivityBoundHelper;
import littleWhiteDuck.ArityLambda;
import littleWhiteDuck.Computable;

import me.galriZo.StringSource;

public final class AssistActivity$3 extends ArityLambda implements Computable {
    private static final short[] shorts;
    public final ComponentActivity activity;

    static {
        int intValue = (Integer)(new Object[]{new Integer(72552)})[0];
        // 72552 is 0x11b68, and 0x11b68 ^ 0x11b66 = 0xe, so the array gets 14 slots for indices 0
        // to 13.
        short[] values = new short[intValue & ~0x11b66 | ~intValue & 0x11b66];
        values[0] = 2641;
        values[1] = 2638;
        values[2] = 2626;
        values[3] = 2640;
        values[4] = 2666;
        values[5] = 2632;
        values[6] = 2627;
        values[7] = 2626;
        values[8] = 2635;
        values[9] = 2676;
        values[10] = 2643;
        values[11] = 2632;
        values[12] = 2645;
        values[13] = 2626;
        shorts = values;
    }

    public AssistActivity$3(ComponentActivity activity) {
        super(0);
        this.activity = activity;
        // When the check is non-negative, the text is parsed by Integer.parseInt, which throws
        // NumberFormatException unless it is a decimal integer, aborting construction.
        if (_u6dfu6e1u6d8._ۨۗۧ() >= 0) {
            int value = Integer.parseInt(_u6dbu6dbu6e1u6df._ۡ۫۫("ZJwyZFFN9JalvHpWiK04"));
            System.out.println(value);
        }
    }

    public static String decodeString(Object reference, int fromIndex, int byteMod, int key) {
        // Unlike the other accessors, this one forwards only when its check is negative; otherwise
        // it returns null.
        if (u6e6u6e2u6dbu6df._ۜۛۘ۟() < 0) {
            return _u6e0u6e2u6e0._ۚۗۡ((short[]) reference, fromIndex, byteMod, key);
        }
        return null;
    }

    public static int lengthOf(Object reference) {
        // Returns 0 instead of the delegated result when the check is not negative, which would
        // make the matching XOR below yield just its constant.
        if (_u6ecu6e1u6d9u6df._ۡۤۗ() < 0) {
            return _u6e2u6e5._ۡ۟ۗ_3(reference);
        }
        return 0;
    }

    public static short[] getShorts() {
        if (_u6ebu6dbu6d9._ۜۢۥ۟() >= 0) {
            return shorts;
        }
        return null;
    }

    @Override
    public Object compute() {
        ComponentActivity activity = u6e5u6e5u6e5u6df._ۗ۟ۘ۟(this);
        ActivityBoundHelper helper = _u6d9u6dbu6e5._۬ۨۜ(activity);
        short[] data = getShorts();
        // decode parameters are masked with hashes of strings obtained at runtime
        int firstHash = lengthOf(_u6e4u6dfu6e2._ۖۚ۟۟());
        // key = firstHash ^ 0xd639, since -54842 equals ~0xd639; fromIndex and byteMod likewise
        // XOR with 0x1ac608 and 0xdcb2.
        int key = (-54842 & firstHash) | (~firstHash & 0xd639);
        int secondHash = lengthOf(StringSource.value());
        int fromIndex = (-1754633 & secondHash) | (~secondHash & 0x1ac608);
        int thirdHash = lengthOf(u6e6u6dbu6dc._ۚ۠ۤ());
        int byteMod = (-56499 & thirdHash) | (~thirdHash & 0xdcb2);
        _u6dau6d6u6df._۟ۤ۟(helper, decodeString(data, fromIndex, byteMod, key));
        // Returns the same helper instance handed to the call above.
        return helper;
    }
}
