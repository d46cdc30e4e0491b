package res.attrs;

/** Just a class for storing attribute array values. */
public abstract class StyleableAttrIds {
		
	/**
	 * ATTRS_SUBSET is ATTRS_ALL without android.R.attr.id, in the same order.
	 */
	public static final int[] ATTRS_ALL, ATTRS_SUBSET;
	
	static {
		ATTRS_ALL = new int[] { android.R.attr.name, android.R.attr.id, android.R.attr.tag };
		ATTRS_SUBSET = new int[] { android.R.attr.name, android.R.attr.tag };
	}
}
