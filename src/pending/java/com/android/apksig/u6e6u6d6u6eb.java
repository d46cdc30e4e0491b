/*
 * Gathers twelve mappings behind one Function, with i choosing the mapping for every apply call.
 * They turn Jca or Kms key configs into signer configs, take a pair's first value, a tag, a node
 * iterator or a parent lookup, or wrap an item.
 */
package com.android.apksig;

import com.android.apksig.internal.util.Pair;

import java.util.function.Function;

import app.xml.Node;

public final class u6e6u6d6u6eb implements Function {

	// selects which function body apply() runs
	public final int i;

	// the argument only picks this constructor; apply() then wraps each item it gets
	public u6e6u6d6u6eb(model.Item item) {
		i = 9;
	}

	public u6e6u6d6u6eb(int i) {
		this.i = i;
	}

	@Override
	public final Object apply(Object elem) {
		switch (i) {
		case 0:
			// Cases 0 to 6 alternate between Jca and Kms inputs, so the key config kind of the
			// element must match i or the cast throws.
			return ApkSigner.SignerConfig.ۦۖ۫((KeyConfig.Jca) elem);
		case 1:
			return ApkSigner.SignerConfig.ۦۖۨ((KeyConfig.Kms) elem);
		case 2:
			return ApkVerifier.ۦۖ۬((ApkVerifier.IssueWithParams) elem);
		case 3:
			return DefaultApkSignerEngine.SignerConfig.ۦۖۨ((KeyConfig.Jca) elem);
		case 4:
			return DefaultApkSignerEngine.SignerConfig.ۦۖ۫((KeyConfig.Kms) elem);
		case 5:
			return SigningCertificateLineage.SignerConfig.ۦۖ۫((KeyConfig.Jca) elem);
		case 6:
			return SigningCertificateLineage.SignerConfig.ۦۖۨ((KeyConfig.Kms) elem);
		case 7:
			return ((Pair<Integer, ?>) elem).getFirst();
		case 8:
			return ((xml.Tagged) elem).getTag();
		case 9:
			// Each call builds a new Wrapper, so two calls on the same item give distinct objects.
			return new wrapper.Wrapper((model.Item) elem);
		case 10:
			return ((Node) elem).iterator();
		default:
			// Every i above 10 reaches this lookup, which passes null as its second argument.
			return ((tree.ParentNode) (tree.Holder) elem).lookup(tree.ParentNode.class, null);
		}
	}

}
