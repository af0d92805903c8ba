package PrineVel.dynamicaspects.weaver;

import java.lang.reflect.Array;

/**
 * Utility class containing methods related to arrays
 */
public class ArrayUtil {

	public static final String COPYRIGHT = "(C) Copyright Example Vendor 1997, 2003."; 


	/**
	 * Append <i>item</i> to <i>original</i> if it does not yet exist inside.
	 *
	 * @param original the array to update
	 * @param componentType the runtime array type
	 * @param item the object to append 
	 * @return the updated (or possibly original) array instance, which will be
	 * of type <i>componentType</i>.
	 */
	public Object appendIfAbsent(Object[] original, Class componentType, Object item) {
		// Items are compared by identity, not equals, so two equal but distinct advices are both
		// kept.
		Object[] updated;
		if (original == null) {
			updated = (Object[])Array.newInstance(componentType,1);
			updated[0] = item;
		} else {
			int oldLength = original.length;
			// Allocated before the scan; if the item is found, this array is discarded and the
			// original is returned.
			updated = (Object[])Array.newInstance(componentType,oldLength + 1);
			for (int i = 0; i < oldLength; i++) {
				Object oldItem = original[i];
				if (oldItem == item) {
					return original;
				} else {
					updated[i] = oldItem;
				}
			}
			updated[oldLength] = item;
		}
		return updated;
	}

	/**
	 * Updates the contents of <i>original</i> by removing the specified
	 * <i>item</i>, if it exists.
	 *
	 * @param original the array to update 
	 * @param componentType the runtime array type
	 * @param item the object to remove
	 * @return the updated (or possibly original) array instance, which will be
	 * of type <i>componentType</i>.  If <i>item</i> was the last remaining
	 * element inside <i>original</i>, this method will return <code>null</code>.
	 */
	public Object removeIfPresent(Object[] original, Class componentType, Object item) {
		// Identity comparison. With three elements and no match, the fourth copy into the two-slot
		// array overflows and the original is returned unchanged.
		if (original == null) {
			return null;
		} else {
			int length = original.length;
			// A one-element array is handled separately because a zero-length result is
			// represented by null, not an empty array.
			if (length == 1) {
				if (original[0] == item) {
					return null;
				} else {
					return original;
				}
			} else {
				Object[] updated = (Object[])Array.newInstance(componentType,length - 1);
				int j = 0;
				for (int i = 0; i < length; i++) {
					Object oldItem = original[i];
					if (oldItem != item) {
						try {
							updated[j++] = oldItem;
						} catch (IndexOutOfBoundsException exc) {
							// item is not present, so the shorter array overflows
							return original;
						}
					}
				}
				return updated;
			}
		}
	}

}
