package PrineVel.BenchMark;

import PrineVel.BusinessObject;
import PrineVel.CxObjectAttr;
import PrineVel.Exceptions.BusObjSpecNameNotFoundException;
import PrineVel.Exceptions.CxObjectNoSuchAttributeException;

import java.util.Vector;

/**
 * A node of the tree of business objects that a benchmark generates: an object of a spec,
 * how many of it its parent attribute holds, and a node for each of its object attributes.
 * It gives the attribute counts and sizes from which the generated objects are sized. The
 * last attribute of each object (its event id) is left out, as the generator leaves it.
 */
public class BenchContainedObject
{
	/** size given to each attribute that is not a string */
	public static final int NON_STRING_ATTR_SIZE_IN_BYTES = 4;

	private BusinessObject bo;
	private String attrName;
	private int numberContainedObjects;
	/**
	 * One node per object attribute, built eagerly and recursively in the constructor.
	 */
	private Vector children = new Vector();

	/**
	 * @param boName the spec of the object
	 * @param attrName the attribute of the parent that holds the object; null for the top one
	 * @param numberContainedObjects how many of the object the attribute holds
	 */
	public BenchContainedObject(String boName, String attrName, int numberContainedObjects)
		throws BusObjSpecNameNotFoundException
	{
		this.bo = new BusinessObject(boName);
		this.attrName = attrName;
		this.numberContainedObjects = numberContainedObjects;
		// The last attribute is skipped, as the class comment explains.
		for (int i = 0; i < bo.getAttrCount() - 1; i++) {
			CxObjectAttr attr = attrDesc(i);
			if (attr.isObjectType())
				children.addElement(new BenchContainedObject(attr.getTypeName(), attr.getName(),
					BenchConsts.DEFAULT_BENCH_NUM_CONTAINED_OBJS));
		}
	}

	public BusinessObject getBO()
	{
		return bo;
	}

	public int getNumberContainedObjects()
	{
		return numberContainedObjects;
	}

	/**
	 * The node of the object attribute of that name, or null.
	 */
	public BenchContainedObject getContainedObjectNode(String name)
	{
		for (int i = 0; i < children.size(); i++) {
			BenchContainedObject child = (BenchContainedObject) children.elementAt(i);
			if (child.attrName.equals(name))
				return child;
		}
		return null;
	}

	/**
	 * The number of attributes that are neither keys, strings nor objects, in this object and
	 * all the objects it contains.
	 */
	public int getTotalNonKeyAttrCount()
	{
		int count = 0;
		for (int i = 0; i < bo.getAttrCount() - 1; i++) {
			CxObjectAttr attr = attrDesc(i);
			// The three totals split the other attributes: keys are sized by getTotalKeyAttrSize,
			// strings are counted by getTotalStringAttrCount and the rest here.
			if (!attr.isKeyAttr() && !attr.isObjectType() && !isString(attr))
				count++;
		}
		// Counts multiply down the tree. E.g. a top node with count 1 and 2 such attributes, plus
		// a child with count 3 and 4, gives 1*2 + 1*(3*4) = 14.
		return numberContainedObjects * count + childTotals(0);
	}

	/**
	 * The number of string attributes that are not keys, in this object and all the objects it
	 * contains.
	 */
	public int getTotalStringAttrCount()
	{
		int count = 0;
		for (int i = 0; i < bo.getAttrCount() - 1; i++) {
			CxObjectAttr attr = attrDesc(i);
			if (!attr.isKeyAttr() && isString(attr))
				count++;
		}
		return numberContainedObjects * count + childTotals(1);
	}

	/**
	 * The size of the key attributes (a string's maximum length, 255 when it has none), in
	 * this object and all the objects it contains.
	 */
	public int getTotalKeyAttrSize()
	{
		int size = 0;
		for (int i = 0; i < bo.getAttrCount() - 1; i++) {
			CxObjectAttr attr = attrDesc(i);
			// Object attributes are reached through the children, even when they are keys.
			if (!attr.isKeyAttr() || attr.isObjectType())
				continue;
			if (isString(attr))
				size += attr.getMaxLength() == 0 ? 255 : attr.getMaxLength();
			else
				size += NON_STRING_ATTR_SIZE_IN_BYTES;
		}
		return numberContainedObjects * size + childTotals(2);
	}

	/**
	 * The sum of one of the totals (0 non-key, 1 string, 2 key size) over the children, for
	 * each of the objects of this node.
	 */
	private int childTotals(int which)
	{
		int total = 0;
		for (int i = 0; i < children.size(); i++) {
			BenchContainedObject child = (BenchContainedObject) children.elementAt(i);
			total += which == 0 ? child.getTotalNonKeyAttrCount()
				: which == 1 ? child.getTotalStringAttrCount() : child.getTotalKeyAttrSize();
		}
		return numberContainedObjects * total;
	}

	private static boolean isString(CxObjectAttr attr)
	{
		// Type numbers 5 and 7 are the only ones taken as strings.
		return attr.getTypeNum() == 5 || attr.getTypeNum() == 7;
	}

	private CxObjectAttr attrDesc(int i)
	{
		try {
			return bo.getAttrDesc(i);
		}
		catch (CxObjectNoSuchAttributeException e) {
			// the index is below the attribute count
			throw new IllegalStateException(e.toString());
		}
	}
}
