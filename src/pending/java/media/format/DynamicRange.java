/*
 * Defines two fixed DynamicRange options, with values 4 and 8, in the shared CONSTANTS array.
 */
package media.format;

public final class DynamicRange extends OptionEnum {

	public final static DynamicRange[] CONSTANTS=
	{
		new DynamicRange("lowdr",4),
		new DynamicRange("highdr",8)
	};
	
	public DynamicRange(String label,int value)
		{ super(label,value); }

}
