/*
 * Adapts one of two static int checks to IntPredicate. When i is 0, test() calls the
 * V3SchemeSignerInfo check, and any other value calls the V3SchemeVerifier check.
 */
package com.android.apksig;

import com.android.apksig.internal.apk.v3.V3SchemeVerifier;

import java.util.function.IntPredicate;

public final class u6e5u6e1u6ecu6e5 implements IntPredicate {

	// selects which predicate body test() runs
	public final int i;

	public u6e5u6e1u6ecu6e5(int i) {
		this.i = i;
	}

	@Override
	public final boolean test(int x) {
		switch (i) {
		case 0:
			return ApkVerifier.Result.V3SchemeSignerInfo.ۦۖۨ(x);
		default:
			return V3SchemeVerifier.ۦۖۨ(x);
		}
	}

}
