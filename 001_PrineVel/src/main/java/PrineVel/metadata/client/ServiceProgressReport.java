package PrineVel.metadata.client;

import java.util.Collections;
import java.util.List;

/**
 * Progress values reported during a service run.
 */
public class ServiceProgressReport {

	public static final String COPYRIGHT =
	"(C) Copyright IBM Corporation 2004.";
	
	private int totalItemsNum;
	/**
	 * The fields are not checked against each other; finishedPercent is given by the caller, not
	 * derived from the counts.
	 */
	private int finishedItemsNum;
	private double finishedPercent;
	private String curItemName;
	private String curItemDescription;
	// detailed report; may be null
	private List artifactList;
	
	public ServiceProgressReport(
		int totalItemsNum,
		int finishedItemsNum,
		double finishedPercent,
		String curItemName,
		String curItemDescription,
		List artifactList) {
		
			this.totalItemsNum = totalItemsNum;
			this.finishedItemsNum = finishedItemsNum;
			this.finishedPercent = finishedPercent;
			this.curItemName = curItemName;
			this.curItemDescription = curItemDescription;
			this.artifactList = artifactList;
	}
	
	/**
	 * Gets the total number of items.
	 */
	public int getTotalItemsNum() {
		return totalItemsNum;
	}

	/**
	 * Gets the number of finished items.
	 */
	public int getFinishedItemsNum() {
		return finishedItemsNum;
	}

	/**
	 * Gets the finished percentage.
	 */
	public double getFinishedPercent() {
		return finishedPercent;
	}

	/**
	 * Gets the name of the component/etc currently being processed.
	 */
	public String getCurItemName() {
		return curItemName;
	}

	/**
	 * Gets the description of operation on the component/etc currently being
	 * processed.
	 */
	public String getCurItemDescription() {
		return curItemDescription;
	}

	/**
	 * Gets an unmodifiable view of the detailed report, or null if there
	 * is none.
	 */
	public List getDetailedReport() {
		List result;

		try {
			// unmodifiableList throws NullPointerException on null, and that is what produces the
			// null return. The view still reflects changes made to the caller's list.
			result = Collections.unmodifiableList(artifactList);
		} catch (NullPointerException npe) {
			result = null;
		}
		
		return result;
	}
}
