/*
 * Binds a name and a parameter spec to a Function that passes both, along with the key config it
 * receives, to a SignerEngineFactory method. When i is 0 the argument must be a Jca config, and
 * any other value expects a Kms config.
 */
package com.android.apksig;

import java.security.spec.AlgorithmParameterSpec;
import java.util.function.Function;

public final class u6e6u6d6u6e0 implements Function {

	public final AlgorithmParameterSpec spec;
	public final String name;

	// selects which function body apply() runs
	public final int i;

	public u6e6u6d6u6e0(String name, AlgorithmParameterSpec spec, int i) {
		this.i = i;
		this.name = name;
		this.spec = spec;
	}

	@Override
	public final Object apply(Object arg) {
		switch (i) {
		case 0:
			return SignerEngineFactory.ۦۖۨ(name, spec, (KeyConfig.Jca) arg);
		default:
			return SignerEngineFactory.ۦۖ۫(name, spec, (KeyConfig.Kms) arg);
		}
	}

}
