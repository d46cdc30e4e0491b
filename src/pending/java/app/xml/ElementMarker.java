/*
 * Sortable marker for either a single character (kind 2) or a tag in one of three forms. toString
 * gives its textual form. compareTo orders markers by kind and by the tag's sort key.
 */
package app.xml;

import res.ResourceTypes;

public final class ElementMarker implements Comparable {
	public final int kind;
	public final StyleTag tag;
	public final char symbol;

	public ElementMarker(final int kind, final char symbol, final StyleTag tag) {
		this.kind = kind;
		this.symbol = symbol;
		this.tag = tag;
	}

	@Override
	public final String toString(){
		if(kind == 2){
			return String.valueOf(symbol);
		}else{
			// Kind 1 prints an opening tag, kind 0 a self-closing tag, and any other kind a
			// closing tag. For example, kind 3 with tag name b gives </b>.
			return kind == 1 ? "<"+tag.getTagName()+">" : (kind == 0 ? "<"+tag.getTagName()+"/>" : "</"+tag.getTagName()+">");
		}
	}

	@Override
	public final int compareTo(final Object obj) {
		final ElementMarker that = (ElementMarker) obj;
		if(that == this){
			return 0;
		}
		final int k1 = that.kind;
		final int k0 = kind;
		final int km = ResourceTypes.compare(k0, k1);
		// kind 2 markers carry a single character and are ordered by kind alone
		if(k0 != 2 && k1 != 2){
			final int fm = ResourceTypes.compare(tag.getSortKey(), that.tag.getSortKey());
			// A kind 0 marker sorts after a kind 3 marker; against any other tag kind it sorts by
			// sort key alone.
			if(k0 == 0){
				return k1 == 3 ? 1 : fm;
			}
			if(k1 == 0){
				return k0 == 3 ? -1 : fm;
			}
			if(fm == 0){
				return km;
			}
			// Only reached when the sort keys differ; when both markers are kind 3, the sort-key
			// order is reversed.
			if(km == 0 && k0 == 3){
				return -fm;
			}
			return fm;
		}else{
			return km;
		}
	}
}
