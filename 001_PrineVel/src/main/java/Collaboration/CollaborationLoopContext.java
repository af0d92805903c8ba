package Collaboration;

/**
 * This class contains the index of a collaboration to track which instance of
 * an array is running within the collaboration.
 */
public class CollaborationLoopContext {
    public static final String COPYRIGHT =
        "(C) Copyright Sample Vendor 1997, 2003.";
    
	//Index of this instance of the array being processed
	//when LOOP construct is present
	private int     m_loopIndex;
	//Index of the earliest parent loop
	private final int     m_parentIndex;
	
	/**
	 * Stores the current loop index, and the index of the earliest parent
	 * loop
	 * @param loopIndex			current loop index
	 * @param parentLoopIndex	index of earliest parent loop
	 */
	public CollaborationLoopContext(int loopIndex, int parentLoopIndex) {
		m_loopIndex    = loopIndex;
		m_parentIndex = parentLoopIndex;
	}

	/**
	 * Return the index of the current loop
	 * @return		loop index
	 */
	public int getLoopIndex() {
		return m_loopIndex;
	}
	
	/**
	 * Sets the index of the current loop
	 * @param loopIndex		loop index
	 */
	public void setLoopIndex(int loopIndex) {
		// Only the current index can be updated; the parent index stays as given to the
		// constructor.
		m_loopIndex = loopIndex;
	}
	
	/**
	 * Return index of the earliest parent loop
	 * @return		parent loop index
	 */
	public int getParentIndex() {
		return m_parentIndex;
	}
}
