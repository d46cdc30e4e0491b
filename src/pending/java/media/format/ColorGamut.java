/*
 * Defines two fixed ColorGamut options, with values 1 and 2, in the shared CONSTANTS array.
 */
package media.format;

public final class ColorGamut extends OptionEnum {

	public final static ColorGamut[] CONSTANTS=
	{
		new ColorGamut("nowidecg",1),
		new ColorGamut("widecg",2)
	};
	
	public ColorGamut(String label,int value)
		{ super(label,value); }

}
