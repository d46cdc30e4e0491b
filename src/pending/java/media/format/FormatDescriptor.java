/*
 * Builds a text description for descriptors whose value type is an integer type. It resolves the
 * element at getIndex() through the source's result box and picks one of that element's
 * extensions. It then wraps the attributes in that extension's child list as options and matches
 * getFlags() against them, as a bit set or as an exact value. The names of the matching options
 * are joined with "|". If any step yields nothing, super.describe() supplies the text. Subclasses
 * can skip the lookup by returning a non-null getLabel().
 */
package media.format;

import app.wrapper.MultiTypeHolder;
import element.Element;
import ext.ExtensionData;
import java.util.Iterator;
import model.Attachment;
import model.ResultBox;
import model.Source;
import tree.spec.ChildList;
import util.iter.ArrayView;

public abstract class FormatDescriptor extends BaseDescriptor {

	public FormatDescriptor(int code,int id)
		{ super(code,id); }

	public abstract int getIndex();
	
	public String getLabel()
		{ return(null); }
	
	@Override
	public final String describe()
	{
		// Only value types listed in FieldKind.INTEGER get a computed label; any other type goes
		// straight to the base description.
		FieldKind kind=FieldKind.INTEGER;
		ValueType type=getValueType();
		boolean integer=false;
		for (ValueType t:kind.valueTypes)
			if (t==type)
				{ integer=true; break; }
		
		if (integer)
		{
			String label=getLabel();
			if (label==null)
			{
				int n=getIndex();
				
				Source src=getSource();
				ResultBox box=(src!=null)?src.getResultBox():null;
				// A null at any link of the source, result box and element chain ends the lookup
				// with label still null.
				Element elem=(box!=null)?box.lookup(src,n):null;
				
				if (elem != null)
				{
					int val=getFlags();
					
					// prefer an extension whose capability matches, else take the first one
					ModelExtension found=null;
					Iterator iterator=elem.iterate(true);
					while (iterator.hasNext())
					{
						ModelExtension ext=(ModelExtension)iterator.next();
						Attachment attachment=(Attachment)ext.getAttachment(Attachment.class);
						Capability cap=(attachment!=null)
							?((ExtensionData)attachment.data).capability:null;
						if ((cap!=null) &&
							(Capability.matches(cap.feature.getName())))
						{
							found=ext;
							break;
						}
						else if (found==null)
							found=ext;
					}
					
					if (found != null)
					{
						ValueNode vnode=found.valueNode;
						ListNode lnode=(vnode instanceof ListNode)
							?(ListNode)vnode:null;
						ChildList clist=(lnode!=null)
							?(ChildList)lnode.list:null;
							
						MultiTypeHolder holder=null;
						// A missing or empty child list leaves holder null, so no label is built
						// from it.
						if ((clist!=null) && (clist.children.size() != 0))
						{
							ArrayView items=clist.children;
							MultiTypeHolder[] options=null;
							if (items != null)
							{
								int m=items.size();
								options=new MultiTypeHolder[m];
								MultiTypeHolder found2=null;
								for (int i=0; i < m; i++)
								{
									Attribute attr;
									MultiTypeHolder opt=options[i]=
										new MultiTypeHolder(27,attr=(Attribute)items.elements[i]);
									if ((found2==null) && (FormatKind.FORMATS==attr.getKind()))
										found2=opt;
								}
								
								// the list is only used when it holds a FORMATS entry
								if (found2==null)
									options=null;
							}
							
							if (options != null)
								holder=new MultiTypeHolder(26,options);
						}
						
						if (holder != null)
						{
							MultiTypeHolder[] options=(MultiTypeHolder[])holder.value;
							Attribute formats=(Attribute)holder.findChildByFormat().value;
							MultiTypeHolder[] found2=null;
							scan:
							{
								// The options are treated as a bit set only when the FORMATS
								// entry's value has every FieldKind.FLAG bit set.
								if (formats.getKind()==FormatKind.FORMATS)
								{
									int bits=FieldKind.FLAG.bits;
									if ((formats.getValue() & bits)==bits)
									{
										// flag values: collect the widest options covered by val
										int min=options.length;
										MultiTypeHolder[] found3=new MultiTypeHolder[min];
										for (int i=0; i < min; i++)
										{
											MultiTypeHolder opt=options[i];
											Attribute aopt=(Attribute)opt.value;
											if (aopt.getKind() != null)
												continue;
											
											// An option qualifies only when all of its mask bits
											// are set in val, and an exact match wins at once.
											// Example: val 12 with masks 4, 8 and 12 in that order
											// fills slots with 4 and then 8, and then returns only
											// the 12 option.
											int mask=aopt.getValue();
											if ((val & mask) != mask)
												continue;
											
											if (val==mask)
											{
												found2=new MultiTypeHolder[] {opt};
												break scan;
											}
											
											// A filled slot whose mask contains this one rejects
											// it (set=-1). A filled slot that this mask contains,
											// or that holds mask 0, is overwritten by it.
											// Otherwise the first empty slot takes it. Example:
											// val 13 with masks 1, 5 and 8 first stores 1, then
											// replaces it with 5, then adds 8, giving the 5 and 8
											// options.
											int set=0;
											for (; set < min; set++)
											{
												MultiTypeHolder opt2=found3[set];
												if (opt2==null)
													break;
												
												int mask2=((Attribute)opt2.value).getValue();
												if (mask2==0)
													break;
												
												int mask3=mask2&mask;
												if (mask3==mask)
												{
													// already covered by a wider option
													set=-1;
													break;
												}
												else if (mask3==mask2)
													break;
											}
											
											if ((set >= 0) && (set < min))
												found3[set]=opt;
										}
										
										// The filled slots are compacted in order. If none are
										// filled, found2 stays null and no label results.
										int count=0;
										for (int i=0; i < min; i++)
											if (found3[i] != null)
												count++;
										
										if (count != 0)
										{
											found2=new MultiTypeHolder[count];
											for (int i=0, j=0; i < min; i++)
											{
												MultiTypeHolder opt=found3[i];
												if (opt != null)
													found2[j++]=opt;
											}
										}
										
										// A bit-set match never falls through to the exact-value
										// scan below, even when nothing matched.
										break scan;
									}
								}
								
								// plain values: take the option matching val exactly
								for (int i=0; i < options.length; i++)
								{
									Attribute aopt=(Attribute)options[i].value;
									if ((aopt.getKind()==null) && (val==aopt.getValue()))
									{
										found2=new MultiTypeHolder[] {options[i]};
										break;
									}
								}
							}
							
							if (found2 != null)
							{
								int length=found2.length;
								if (length != 0)
								{
									StringBuilder sb=new StringBuilder();
									boolean set=false;
									for (int i=0; i < length; i++)
									{
										MultiTypeHolder opt=found2[i];
										if (opt==null)
											continue;
										
										if (set)
											sb.append("|");
										
										String s=null;
										Attribute attr=(Attribute)opt.value;
										// Only options without a kind carry a name. It is looked
										// up by index through the option's own source and result
										// box.
										if (attr.getKind()==null)
										{
											int index=attr.getIndex();
											
											Source src2=attr.getSource();
											ResultBox box2=(src2!=null)?src2.getResultBox():null;
											Element e=(box2!=null)?box2.lookup(src2,index):null;
											
											if (e != null)
												s=e.getName();
										}
										
										// one option without a name voids the whole description
										if (s==null)
										{
											sb=null;
											break;
										}
										
										sb.append(s);
										set=true;
									}
									
									// The set check keeps an all-null result from producing an
									// empty label.
									if ((sb != null) && set)
										label=sb.toString();
								}
							}
						}
					}
				}
			}
			
			if (label != null)
				return(label);
		}

		// Reached whenever no label was derived, or the value type is not an integer type.
		return(super.describe());
	}

}
