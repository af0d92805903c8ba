package Server.metadata.progress;

import PrineVel.metadata.client.NodeWriter;
import PrineVel.metadata.client.ServiceRunReport;

import java.util.Date;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * 
 * The class stores the progress information of a compile
 * or deploy request. <br>
 * 
 * <br>
 * When a compile starts, a ProgressInfoRecord is created with OP_COMPILE.
 * And when a deploy starts, a ProgressInfoRecord is 
 * created with OP_DEPLOY. 
 * After any item, the info about the finished item is maintained by the record.<br>
 * <br>
 * The record is complete when its status is ProgressInfoRecord.ST_COMPLETE,
 * either because all items are finished or because the status is set explicitly.<br>
 * <br>
 * All the methods provided here are synchronized.<br>
 */
public class ProgressInfoRecord
{
	//
	//Copyright
	//
	public static final String COPYRIGHT =
			"(C) Copyright Example Vendor 2004.";
	
	private int totalItemsNum;
	private int finishedItemsNum;
	/**
	 * Stored as a fraction from 0 to 1. It is recalculated on each finished item and forced to 1
	 * by setStatus(ST_COMPLETE).
	 */
	private double finishedPercent; //finished items num/total items num
	private String curItemName;
	private String curItemDescription;
	private ServiceRunReport report;
	private int opType;
	private int status;
	private Date latestQueryTime;
	
	public final static int OP_COMPILE=1;
	public final static int OP_DEPLOY=2;
	
	public final static int ST_INITIALIZE=0;
	public final static int ST_IN_PROGRESS=1;
	public final static int ST_COMPLETE=2;

	/**
	 * These constants are only declared here. The record never reads them itself.
	 */
	public final static int DEPLOY_VIRTUAL_ITEMS_NUM=11;
	
	public final static int COMPILE_VIRTUAL_TIEMS_NUM=2;
	
	
	/**
	 * After this constructor, a compile (if opType=OP_COMPILE)
	 * or a deploy (if opType=OP_DEPLOY) run is begin. 
	 * Initialize the record.
	 * 
	 * @param opType one of OP_COMPILE or OP_DEPLOY
	 */
	public ProgressInfoRecord(int opType)									 
	{
		super();
		
		switch(opType)
		{
			case OP_COMPILE:
			{
				this.opType=opType;
				break;
			}
				
			case OP_DEPLOY:
			{
				this.opType=opType;
				break;
			}
			
			// Any opType that is not recognized is stored as OP_COMPILE, so getOperationType only
			// ever returns one of the two defined values.
			default:
			{
				//
				// If opType is unknown, treat is as the initialization
				// of a compilation.
				//
				this.opType=OP_COMPILE;
				break;
				
			}
		}
		
		totalItemsNum=0;
		finishedItemsNum=0;
		finishedPercent=0;
		status=ST_INITIALIZE;
		curItemName="Initialize";
		curItemDescription="Initializing.......";
		latestQueryTime=new Date();
	}
	
	/**
	 * Set the total number of items that need to be processed.<br>
	 * Return false if the given totalItemsCount is inavildate, i.e.,
	 * <ul>
	 * 	<li>totalItemsCount is smaller than finishedItemsCount
	 * 	<li>or totalItemsCount is not greater than zero
	 * </ul>
	 * otherwise return true.
	 * 
	 * @param totalItemsNum
	 * @return  the setting state, i.e., valid or invalid
	 */
	public synchronized boolean setTotalItem(int totalItemsNum)
	{
		// The total cannot drop below the items already finished, and it must be positive. A
		// rejected value leaves the previous total in place.
		if(totalItemsNum < this.finishedItemsNum || totalItemsNum <= 0)
		{
			return false;
		}
		
		this.totalItemsNum=totalItemsNum;
		
		return true;
	}

	/**
	 * Returns the total number of items was initialized.
	 * Return 0 if haven't set yet.
	 * Otherwise, return the integer which has been set.
	 * 
	 * @return  the total number of items
	 */
	public synchronized int getTotalItem()
	{
		return this.totalItemsNum;
	}
	
	/**
	 * Get the number of finished items.
	 * 
	 * @return  the number of finished items
	 */
	public synchronized int getFinishedItemsNum()
	{
		return this.finishedItemsNum;
	}

	/**
	 * Get the percentage of finished items.<br>
	 * It's a number between [0,1]
	 * (Not between [0,100%]!!!!)
	 * 
	 * @return  the percentage of finished items.
	 */
	public synchronized double getFinishedPercent()
	{
		return this.finishedPercent;
	}
	
	/**
	 * Return an integer corresponding to one of the following
	 * <ul>
	 * <li>ProgressInfoRecord.OP_COMPILE
	 * <li>ProgressInfoRecord.OP_DEPLOY
	 * </ul> 
	 * In other word, it indicates the record belongs 
	 * to compilation or to deploy.
	 * 
	 * @return an integer indicating the type of the operation
	 */
	public synchronized int getOperationType()
	{
		return this.opType;
	}

	/**
	 * Check whether the next item can be further finished,
	 * that is whether there are still more items to be dealt
	 * with.
	 * If there is still such an item, take the item as the 
	 * current working one so that its name and the
	 * detailed description can be maintained here.
	 * <br>
	 * The method will return true if the verification succeed, 
	 * otherwise returns false.<br> 
	 * 
	 * @param curItemName
	 * @param curItemDescription
	 * @return  whether the next item could be begun
	 */
	public synchronized boolean beginNextItem(String curItemName,String curItemDescription)
	{
		// Until setTotalItem succeeds the total is 0, so no item can begin and the status stays
		// ST_INITIALIZE.
		if(this.finishedItemsNum<this.totalItemsNum)
		{
			this.curItemName=curItemName;
			this.curItemDescription=curItemDescription;
			
			// Only the ST_INITIALIZE to ST_IN_PROGRESS transition happens here. An existing
			// ST_COMPLETE status is not reset.
			if(this.status==ST_INITIALIZE)
			{
				//
				//The first item begins, set the record status to ST_IN_PROGRESS
				//
				this.status=ST_IN_PROGRESS;
			}
			
			return true;
		}
		else
		{
			return false;
		}
	}
	
	/**
	 * Check whether the item can be user as finished,
	 * that is whether there is such an item in this domain.
	 * 
	 * The method will return true if the verification succeed, 
	 * otherwise returns false.<br>
	 *  
	 * @return  whether the current item has been done
	 */
	public synchronized boolean finishCurItem()
	{
		// Refuses to count past the total. This keeps finishedItemsNum no greater than
		// totalItemsNum.
		if(this.finishedItemsNum<this.totalItemsNum)
		{
			//
			//The item is valid, finish it
			//
			this.finishedItemsNum++;						
			updateFinishedPercent();
			
			// Reaching the total is the only way this method sets ST_COMPLETE. That status makes
			// the record eligible for the cache cleanup.
			if(this.finishedItemsNum==this.totalItemsNum)
			{
				//
				//we treat it as completed as soon as the finished item num is as same as total item num
				//
				this.status=ST_COMPLETE;
			}
			
			return true;

		}
		else
		{
			return false;
		}				
	}
	
	/**
	 * Get the item name of the current outstanding working item.
	 * 
	 * @return  the name of the current outstanding working item
	 */
	public synchronized String getCurItemName()
	{
		return this.curItemName;
	}
	
	/**
	 * Get the item description of the current outstanding working item.
	 * 
	 * @return  the description of the current outstanding working item
	 */
	public synchronized String getCurItemDescription()
	{
		return this.curItemDescription;
	}
	
	/**
	 * Update name and description of the current outstanding working item.
	 * 
	 * @param curItemName
	 * @param curItemDescription
	 */
	public synchronized void setCurItemInfo(String curItemName,String curItemDescription)
	{
		this.curItemName=curItemName;
		this.curItemDescription=curItemDescription;
	}
	
	
	
	/**
	 * read/set the ServiceRunReport.
	 * The detailed description of a running Java service 
	 * in the deployment or compilation proceudre
	 * can be referred in the ServieRunReport.
	 * 
	 * @param report
	 */
	public synchronized void setReport(ServiceRunReport report)
	{
		this.report=report;
	}
	
	/**
	 * read/set the ServiceRunReport.
	 * The detailed description of a running Java service 
	 * in the deployment or compilation proceudre
	 * can be referred in the ServieRunReport.
	 * 
	 * @return the service report
	 */
	public synchronized ServiceRunReport getReport()
	{
		return this.report;
	}
	
	/**
	 * 
	 * set the status to the given one.
	 * <ul>
	 * <li>ProgressInfoRecord.ST_INITIALIZE
	 * <li>ProgressInfoRecord.ST_IN_PROGRESS
	 * <li>ProgressInfoRecord.ST_COMPLETE
	 * </ul>
	 * 
	 * @param status
	 */
	public synchronized void setStatus(int status)
	{
		switch(status)
		{
			case ST_INITIALIZE:
			{
				this.status=status;
				break;
			}
				
			case ST_IN_PROGRESS:
			{
				this.status=status;
				break;
			}
				
			case ST_COMPLETE:
			{
				//
				//Set all items have been done
				//
				this.finishedItemsNum=this.totalItemsNum;
				this.finishedPercent=1;
				this.status=status;
				break;
			}
			// Unknown status values are ignored, and the current status is kept.
			default:
			{
				break;
			}
		}
	}
	
	/**
	 * Get the status of the operation by the service.<br>
	 * The status is one of the following numbers:
	 * <ul>
	 * <li>ProgressInfoRecord.ST_INITIALIZE
	 * <li>ProgressInfoRecord.ST_IN_PROGRESS
	 * <li>ProgressInfoRecord.ST_COMPLETE
	 * </ul>
	 * 
	 * @return  the status of the service, one of the above numbers
	 */
	public synchronized int getStatus()
	{
		return this.status;
	}
	
	/**
	 * Get the latest query time.
	 * The time is updated by updateLatestQueryTime().
	 * 
	 * @return  the latest query time
	 */
	public synchronized Date getLatestQueryTime()
	{
		return this.latestQueryTime;
	}
	
	/**
	 * Set the current time as the new latest query time.
	 */
	public synchronized void updateLatestQueryTime()
	{
		// The Date held by the record is changed in place, so a Date object returned earlier by
		// getLatestQueryTime also changes.
		this.latestQueryTime.setTime(System.currentTimeMillis());
	}
	
	/**
	 * Create the SOAP response node according 
	 * to the current record.
	 * 
	 * @param parentNode the parent node
	 * @param needCheckConsistency passed on to the report
	 * @return whether all required operations have succeeded
	 */
	public synchronized boolean createSOAPResponse(Node parentNode,boolean needCheckConsistency)
	{
		try
		{
			//
			// verify the node
			//
			if(!isCorrectFormSOAPNode(parentNode))
			{
				return false;
			}
			
			addProgressInfoToResponse(parentNode);
			// If no report was set, this throws a NullPointerException, which is caught below and
			// returned as false. The progress info has already been appended by then.
			report.createSOAPResponse(parentNode,needCheckConsistency);
			
			return true;
		}
		catch(NullPointerException npe)
		{
			return false;
		}
	}

	/**
	 * 
	 * @param node the node to verify
	 * @return whether the document of <code>node</code> contains a SOAP envelope
	 */
	private boolean isCorrectFormSOAPNode(Node node)
	{
		if(node==null)
		{
			return false;
		}
		
		Document doc=node.getOwnerDocument();
		
		if(doc==null)
		{
			return false;
		}
		
		// The match is on the literal, case-sensitive tag name "SOAP-ENV:envelope", not on the
		// namespace.
		NodeList headNodes=doc.getElementsByTagName("SOAP-ENV:envelope");
		
		if(headNodes==null)
		{
			return false;
		}
		
		if(headNodes.getLength()<1)
		{
			return false;
		}
		
		return true;
	}
	
	/**
	 * Add the progress information, the total and finished items number,
	 * the currentStatus of the record, etc., to the response.
	 * 
	 * @param node
	 */
	private void addProgressInfoToResponse(Node node)
	{
		NodeWriter nodeWriter=new NodeWriter();

		// The progress info goes under the document's first envelope element, not under the node
		// that was passed in.
		Node rootNode=node.getOwnerDocument().getElementsByTagName("SOAP-ENV:envelope").item(0);
		Element progressInfo=nodeWriter.createElement(rootNode,"ProgressInfo");
		
		nodeWriter.createElement(progressInfo,"totalItemsNum",
								 Integer.toString(this.totalItemsNum));
		
		nodeWriter.createElement(progressInfo,"finishedItemsNum",
				 				Integer.toString(this.finishedItemsNum));
		
		nodeWriter.createElement(progressInfo,"finishedPercent",
				 				Double.toString(this.finishedPercent));
		
		nodeWriter.createElement(progressInfo,"curItemName",
				 				this.curItemName);
		
		nodeWriter.createElement(progressInfo,"curItemDescription",
				 				this.curItemDescription);

		String opType="None";
		if(this.opType==ProgressInfoRecord.OP_COMPILE)
		{
			opType="OP_COMPILE";
		}
		else if(this.opType==ProgressInfoRecord.OP_DEPLOY)
		{
			opType="OP_DEPLOY";
		}
		nodeWriter.createElement(progressInfo,"opType",
				 				opType);
		
		String currentStatus="None";
		switch (this.status)
		{
			case ProgressInfoRecord.ST_INITIALIZE:
			{
				currentStatus="ST_INITIALIZE";
				break;
			}
				
			case ProgressInfoRecord.ST_IN_PROGRESS:
			{
				currentStatus="ST_IN_PROGRESS";
				break;
			}
				
			case ProgressInfoRecord.ST_COMPLETE:
			{
				currentStatus="ST_COMPLETE";
				break;
			}
			// Statuses outside the three defined values are reported as ST_INITIALIZE.
			default:
			{
				//
				// It should not arrive here.
				//
				currentStatus="ST_INITIALIZE";
				break;
			}
		}
		nodeWriter.createElement(progressInfo,"status",
				 				currentStatus);
		
		nodeWriter.createElement(progressInfo,"latestQueryTime",
				 				Long.toString(this.latestQueryTime.getTime()));
	}
	
	/**
	 * Recalculates the percentage of the finished items
	 */
	private void updateFinishedPercent()
	{
		// Prevents division by zero and a percent above 1. For example, 3 of 4 finished gives
		// 0.75.
		if(this.totalItemsNum==0||this.totalItemsNum<this.finishedItemsNum)
		{
			this.finishedPercent=0;
		}
		else
		{
			this.finishedPercent=(double)this.finishedItemsNum/this.totalItemsNum;
		}
	}
}
