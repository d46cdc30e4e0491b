/*
 * Adapts six int-valued helpers from ApkVerifier, DefaultApkSignerEngine, V3SchemeSigner and
 * V3SchemeVerifier to ToIntFunction. The field i chooses the helper, and any value above 4 selects
 * the V3SchemeVerifier one.
 */
package com.android.apksig;

import com.android.apksig.internal.apk.ApkSigningBlockUtils;
import com.android.apksig.internal.apk.v3.V3SchemeSigner;
import com.android.apksig.internal.apk.v3.V3SchemeVerifier;

import java.util.function.ToIntFunction;

public final class u6e6u6d6u6e8 implements ToIntFunction {

	// selects which function body applyAsInt() runs
	public final int i;

	public u6e6u6d6u6e8(int i) {
		this.i = i;
	}

	@Override
	public final int applyAsInt(Object elem) {
		switch (i) {
		case 0:
			// Each case casts the element to its own type, so an element of another class throws
			// ClassCastException.
			return ApkVerifier.ۦۖۨ((ApkSigningBlockUtils.Result.SignerInfo) elem);
		case 1:
			return ApkVerifier.Result.V3SchemeSignerInfo.ۦۖ۫((ApkSigningBlockUtils.Result.SignerInfo.AdditionalAttribute) elem);
		case 2:
			return DefaultApkSignerEngine.ۦۖ۠((ApkSigningBlockUtils.SignerConfig) elem);
		case 3:
			return DefaultApkSignerEngine.ۦۖ۫((ApkSigningBlockUtils.SignerConfig) elem);
		case 4:
			return V3SchemeSigner.ۦۖ۫((byte[]) elem);
		default:
			return V3SchemeVerifier.ۦۖ۫((ApkSigningBlockUtils.Result.SignerInfo.AdditionalAttribute) elem);
		}
	}

}
