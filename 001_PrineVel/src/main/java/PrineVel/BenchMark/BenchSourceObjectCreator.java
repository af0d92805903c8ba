/*
 * Builds business objects for benchmark runs, either by reading them from an input file through a
 * format handler or by generating them from cached templates sized toward a requested byte count.
 * In template mode the constructor checks the parallel name and size vectors and can first load
 * object specs from a server session. buildTemplateTable then calls createBOTemplate for each
 * name; that method derives a per-string length and fills a clone through populateBOTemplate or
 * createOnlyTemplate. getBusinessObject hands out a stored template after fillKeys writes fresh
 * random key values into it and into every nested child. Only the second constructor creates the
 * random generator and the template maps, so file mode and template mode use separate fields.
 */
package PrineVel.BenchMark;

import PrineVel.BusObjSpec;
import PrineVel.BusObjSpecDirectory;
import PrineVel.BusinessObject;
import PrineVel.CorbaServices.CxCorbaConfig;
import PrineVel.CxContext;
import PrineVel.CxExceptionObject;
import PrineVel.CxObjectAttr;
import PrineVel.CxObjectContainer;
import PrineVel.CxStringBuffer;
import PrineVel.CxVector;
import PrineVel.Dtp.DtpDate;
import PrineVel.Exceptions.BenchInputFileException;
import PrineVel.Exceptions.BusObjSpecNameNotFoundException;
import PrineVel.Exceptions.CxObjectInvalidAttrException;
import PrineVel.Exceptions.CxObjectNoSuchAttributeException;
import PrineVel.Exceptions.DtpDateException;
import PrineVel.Exceptions.InvalidBenchBOException;
import PrineVel.StringMessage;
import PrineVel.SystemManagement.SystemManagementUtil;

import PrideTia.IBusObjSpecSession;
import PrideTia.ICwServerException;
import PrideTia.ICxServerError;
import PrideTia.IEngine;
import PrideTia.IEngineSession;

import java.io.DataInputStream;
import java.io.Reader;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Random;

import org.omg.CORBA.SystemException;

public class BenchSourceObjectCreator {
	
    public static final String COPYRIGHT = "(C) Copyright Sample Vendor 1997, 2004.";
	
	//Instance Vars
	private CxVector boNamesVector;
	/**
	 * Sizes in bytes, matched by position with boNamesVector; each element is read as an Integer.
	 */
	private CxVector desiredBOSizes;
	/**
	 * Maps each template's name to its template.toString() length plus the key attribute size
	 * returned by createBOTemplate.
	 */
	private HashMap actualBOSizes;
	/**
	 * Maps each object name to the single template instance that getBusinessObject returns.
	 */
	private HashMap boTemplates;
	/**
	 * True only after the file constructor runs; it switches getBusinessObject to the format
	 * handler.
	 */
	private boolean useFile;
	private BenchBOFormatHandler jTextFormatHandler;
	private DataInputStream boStream;
	/**
	 * When true, buildTemplateTable fetches the object specs from the server before it builds any
	 * template.
	 */
	private boolean useIdl;
	private String interchangeUser;
	private String interchangeServername;
	private String interchangePassword;
	/**
	 * Seeded with the current time in the template constructor; fillKeys needs it, so file mode
	 * never uses it.
	 */
	private Random randomKeyValue;
	protected String mySubSysName;
	protected int mySubSysType;
	/**
	 * Source text for generateRandomString, which repeats it to reach longer lengths.
	 */
	private String sampleString = " There was once a naughty boy " +
									"and a naughty boy was he. " +
									"He ran away to Scotland " +
									"the people there to see. " +
									"There he found that a foot is as long, " +
									"a fourscore as mighty " +
									"and a pound as weighty." +
									"So he stood in his shoes and wondered";	
	
	/**
	 * File mode: any failure to open or parse the file is rethrown as BenchInputFileException
	 * carrying only its message.
	 */
	public BenchSourceObjectCreator(String filename) throws BenchInputFileException {
		try {
			jTextFormatHandler = new BenchBOFormatHandler(filename);
		}
		catch (Exception e) {
			throw new BenchInputFileException(e.getMessage());
		}
		useFile = true;
		initialize();
	}

	/**
	 * Template mode: boNames and desiredSizes are parallel, and element i of desiredSizes must be
	 * an Integer giving the target size of the object named at i.
	 */
	public BenchSourceObjectCreator(CxVector boNames,
									CxVector desiredSizes,
									boolean useIdl, 
									String interchange_user,
									String interchange_password,
									String interchange_servername) throws InvalidBenchBOException {
		int numBOs = boNames.size();
		int numDesiredSizes = desiredSizes.size();
		this.useIdl = useIdl;
		interchangeUser = interchange_user;
		interchangePassword = interchange_password;
		interchangeServername = interchange_servername;
		// Runs before validation, so the subsystem name and type are set even when the vector
		// check below throws.
		initialize();
		// Both vectors must be non-empty and of equal length; for example, 2 names with 3 sizes,
		// or no names at all, goes to the error branch.
		if ((numBOs == numDesiredSizes) && (numBOs != 0) && (numDesiredSizes != 0)) {
			boNamesVector = boNames;
			desiredBOSizes = desiredSizes;
			buildTemplateTable();
			// Created only after the templates are built, because template building never uses it.
			randomKeyValue = new Random(System.currentTimeMillis());
		} 
		else {
			// Joins the names with trailing spaces so the error message shows which objects were
			// requested.
			CxStringBuffer boNamesStr = new CxStringBuffer();
			for (int i = 0; i < boNames.size(); i++) {
				boNamesStr.append((String)boNames.elementAt(i));
				boNamesStr.append(" ");
			}
			CxExceptionObject cxeo = CxContext.msgs.generateMsg(
				45065,
				6,
				boNamesStr.toString(),
				"Number of objects specified does not match the number of desired sizes specified.");
			throw new InvalidBenchBOException(cxeo);
		}
	}
	
	private void initialize(){
		mySubSysName = "BenchMark";
		// Resolves the component type once; the logging calls in this class pass it together with
		// the subsystem name.
		mySubSysType = SystemManagementUtil.getComponentType(mySubSysName);
	}
	
	public BusinessObject getBusinessObject(String boName)
			throws InvalidBenchBOException {
		BusinessObject bo = null;
		// The format handler is given a null Reader and reads from the file it was built with.
		if (useFile)
			bo =
				(BusinessObject) jTextFormatHandler.getBO(
					(Reader) null,
					boName);
		else {
			// An unknown name yields null with no exception; a known name returns the stored
			// template itself, so each call overwrites the keys of the object an earlier caller
			// received.
			bo = (BusinessObject) boTemplates.get(boName);
			if (bo != null)
				fillKeys(bo);
		}
		return bo;

	}

	/**
	 * Walks the attributes depth first, recursing into single child objects and into each object
	 * of a container, then gives random values to the key and event-id attributes of this level;
	 * the last attribute is not visited.
	 */
	private void fillKeys(BusinessObject busObj)
		throws InvalidBenchBOException {
		int numAttrs = busObj.getAttrCount();
		String dummyStringValue;
		try {
			for (int i = 0; i < (numAttrs - 1); i++) {
				CxObjectAttr attrDesc = busObj.getAttrDesc(i);
				if (attrDesc.isObjectType()) {
					if (attrDesc.isMultipleCard()) {
						Object attrValue = busObj.getAttrValue(i);
						// An unset container attribute has no children to fill, so it is skipped.
						if (attrValue == null)
							continue;
						CxObjectContainer boCon =
							(CxObjectContainer) attrValue;
						int numObjects = boCon.getObjectCount();
						for (int j = 0; j < numObjects; j++)
							fillKeys((BusinessObject) boCon.getObject(j));
					} else {
						Object attrValue = busObj.getAttrValue(i);
						if (attrValue != null)
							fillKeys((BusinessObject) attrValue);
					}
				}
				if (attrDesc.isKeyAttr() || attrDesc.isObjectEventIdAttr()) {
					// An event-id attribute first gets the absolute value of a random long as a
					// string; if its type number also matches a case below, that value is
					// replaced.
					if (attrDesc.isObjectEventIdAttr()) {
						long lValue = randomKeyValue.nextLong();
						busObj.setAttrValue(
							i,
							String.valueOf(Math.abs(lValue)));
					}
					switch (attrDesc.getTypeNum()) {
						// Type numbers 2 and 7 both get an int in 0 to 999999998.
						case 2 : // integer
						case 7 :
							int iValue =
								randomKeyValue.nextInt(999999999);
							iValue = Math.abs(iValue);
							busObj.setAttrValue(i, new Integer(iValue));
							break;
						case 3 : // float
							float fValue =
								(randomKeyValue.nextFloat() * 100000);
							busObj.setAttrValue(i, new Float(fValue));
							break;
						case 4 : // double
							double dValue =
								(randomKeyValue.nextDouble()
									* 1000000);
							busObj.setAttrValue(
								i,
								new Double(dValue));
							break;
						case 5 : // string
							int maxLength = attrDesc.getMaxLength();
							// A maximum length of 0 is treated as 255.
							if (maxLength == 0)
								maxLength = 255;
							long lValue = randomKeyValue.nextLong();
							dummyStringValue =
								String.valueOf(Math.abs(lValue));
							// A random long can have up to 19 digits; with a maximum length of 10,
							// a 19-digit value is cut to its first 9 characters, because substring
							// ends at maxLength - 1.
							if (dummyStringValue.length() > maxLength) {
								String chopStr =
									dummyStringValue.substring(
										0,
										maxLength -1);
								busObj.setAttrValue(i, chopStr);
							} else
								busObj.setAttrValue(
									i,
									dummyStringValue);
							break;
						case 1 : // boolean
							boolean bValue = randomKeyValue.nextBoolean();
							busObj.setAttrValue(
								i,
								new Boolean(bValue));
							break;
						case 6 : // date
							// Date keys get the current time, so objects filled in the same
							// millisecond share that value.
							busObj.setAttrValue(
								i,
								new DtpDate(
									System.currentTimeMillis(),
									true));
							break;
						default :
					}
				}
			}
		} catch (CxObjectNoSuchAttributeException e) {
			// Each attribute failure is wrapped so that callers handle only
			// InvalidBenchBOException.
			throw new InvalidBenchBOException(e.getExceptionObject());
		} catch (CxObjectInvalidAttrException e) {
			throw new InvalidBenchBOException(e.getExceptionObject());
		} catch (DtpDateException e) {
			throw new InvalidBenchBOException(e.getExceptionObject());
		}
	}

	/**
	 * Logs in to the server session, then gets the serialized specs of every configured object and
	 * installs them as the global spec directory that template creation later reads.
	 */
	private void getBusObjSpecs() throws InvalidBenchBOException {
		final int NUM_RETRIES = 3;
		int retryCount = 0;
		IEngine engine = null;
		IEngineSession engineSession = null;
		String[] boNames = new String[1];
		// toArray returns a new array of the right size when there is more than one name; for
		// example, three names give a String[3].
		boNames = (String[]) boNamesVector.toArray(boNames);
		BusObjSpec boSpec = null;
		BusObjSpecDirectory specDir = null;

		// Makes up to three bind-and-login attempts; a CORBA SystemException or ICxServerError
		// counts as one failure, and a success breaks out with engine set.
		while (retryCount < NUM_RETRIES) {
			try {
				engineSession =
					(IEngineSession) CxCorbaConfig.cxBind(
						"Session"
							+ interchangeServername,
						PrideTia.IEngineSessionHelper.class);
				engine =
					engineSession.login(
						"BenchSourceObjectCreator",
						"BenchSourceObjectCreator");
				break;
			} catch (SystemException se) {
				retryCount++;
				// On the third failure the error is logged and thrown, so the code after the loop
				// runs only with a logged-in engine.
				if (retryCount >= NUM_RETRIES) {
					CxExceptionObject cxeo =
						CxContext.msgs.generateMsg(
							45060,
							8,
							"Cannot connect to Interchange Server : "
								+ NUM_RETRIES
								+ " attempts failed");
					cxeo.setExceptionStackString(se);
					CxContext.log.logMsg(mySubSysType, mySubSysName, cxeo);
					throw new InvalidBenchBOException(cxeo.getMsg());
				}
			} catch (ICxServerError se) {
				retryCount++;
				if (retryCount >= NUM_RETRIES) {
					CxExceptionObject cxeo =
						CxContext.msgs.generateMsg(
							45060,
							8,
							"Cannot connect to Interchange Server : "
								+ NUM_RETRIES
								+ " attempts failed");
					cxeo.setExceptionStackString(se);
					CxContext.log.logMsg(mySubSysType, mySubSysName, cxeo);
					throw new InvalidBenchBOException(cxeo.getMsg());
				}

			}

		}

		// Second phase: every spec returned is deserialized and inserted, and the directory is
		// published only after all of them succeed.
		try {
			IBusObjSpecSession iBusObjSpecSessionIdl =
				engine.IgetBusObjSpecSession(
					interchangeUser,
					interchangePassword);
			String[] serializedBos =
				iBusObjSpecSessionIdl.IgetSerialisedBusObjSpec(boNames);
			specDir = new BusObjSpecDirectory();
			for (int i = 0; i < serializedBos.length; i++) {
				boSpec = new BusObjSpec(new StringMessage(serializedBos[i]));
				specDir.insert(boSpec);
			}
			CxContext.setSpecDir(specDir);
		} catch (ICwServerException e) {
			// A server-side error keeps the server's own message and number; any other failure
			// becomes message 45060 with its stack trace attached.
			CxExceptionObject cxeo = CxContext.msgs.generateMsg(e.IerrorMessage, e.IerrorNumber);
			throw new InvalidBenchBOException(cxeo);
		} catch (Exception e) {
			CxExceptionObject cxeo = CxContext.msgs.generateMsg(45060, 8, e.getMessage());
			cxeo.setExceptionStackString(e);
			throw new InvalidBenchBOException(cxeo);
		}
	}
	
	/**
	 * Creates a fresh pair of maps, then builds one template per name and size pair, in vector
	 * order.
	 */
	private void buildTemplateTable() throws InvalidBenchBOException {
		actualBOSizes = new HashMap();
		boTemplates = new HashMap();
		String boName = null;
		int size = 0;
		Enumeration boNamesElements = boNamesVector.elements();
		Enumeration desiredBOSizesElements = desiredBOSizes.elements();
		BusinessObject template = null;
		int numBOs = 0;
		// The specs must be in place before createBOTemplate, because each template starts from a
		// spec looked up by name.
		if (useIdl)
			getBusObjSpecs();
		// Stops when either enumeration runs out; the constructor has already required equal
		// lengths.
		while ((boNamesElements.hasMoreElements())
			&& (desiredBOSizesElements.hasMoreElements())) {
			boName = (String) boNamesElements.nextElement();
			size = ((Integer) desiredBOSizesElements.nextElement()).intValue();
			CxContext.log.logMsg(mySubSysType, mySubSysName, CxContext.msgs.generateMsg(
				80236,
				2,
				boName,
				String.valueOf(size)));
			CxVector retVal = createBOTemplate(boName, size);
			template = (BusinessObject) retVal.elementAt(0);
			numBOs = ((Integer) retVal.elementAt(1)).intValue();
			// The maps are keyed by the template's own name, so a name listed twice keeps only its
			// last template and size.
			boTemplates.put(template.getName(), template);
			actualBOSizes.put(
				template.getName(),
				new Integer(template.toString().length() + numBOs));
		}
	}
	
	/**
	 * Returns a two-element vector: the filled template at index 0 and, at index 1, the contained
	 * object's total key attribute size as an Integer.
	 */
	protected CxVector createBOTemplate(String boName, int desiredBOSize)
		throws InvalidBenchBOException {
		CxVector templateAndContainer = null;
		templateAndContainer = new CxVector(2);

		BenchContainedObject containedObject = null;
		try {
			// Builds the tree of contained objects rooted at boName; a name with no spec stops
			// template creation.
			containedObject =
				new BenchContainedObject(
					boName,
					null,
					1);
		} catch (BusObjSpecNameNotFoundException e) {
			throw new InvalidBenchBOException(e.getExceptionObject());
		}
		// Each non-key attribute is counted at a fixed byte size, and only the remaining bytes go
		// to string attributes.
		int totalNonStringAttrSize =
			containedObject.getTotalNonKeyAttrCount()
				* BenchContainedObject.NON_STRING_ATTR_SIZE_IN_BYTES;
		CxContext.log.logMsg(mySubSysType, mySubSysName, CxContext.msgs.generateMsg(
			80237,
			2,
			String.valueOf(totalNonStringAttrSize)));
		int totalNumberStringAttrs =
			containedObject.getTotalStringAttrCount();
		CxContext.log.logMsg(mySubSysType, mySubSysName, CxContext.msgs.generateMsg(
			80238,
			2,
			String.valueOf(totalNumberStringAttrs)));
		int totalKeyAttrsSize = containedObject.getTotalKeyAttrSize();
		CxContext.log.logMsg(mySubSysType, mySubSysName, CxContext.msgs.generateMsg(
			80239,
			2,
			String.valueOf(totalKeyAttrsSize)));
		int finalStrLen = 0;
		// The bytes left are split evenly over the string attributes with integer division; for
		// example, a desired size of 1000, non-string total 80 and key total 20 with 3 strings
		// gives (1000 - 100) / 3 = 300.
		if (totalNumberStringAttrs > 0)
			finalStrLen = ((desiredBOSize - (totalNonStringAttrSize + totalKeyAttrsSize)) / totalNumberStringAttrs);
		else {
			// With no string attributes the size cannot be adjusted, so this is logged as a
			// warning and finalStrLen stays 0.
			CxExceptionObject cxeo =
				CxContext.msgs.generateMsg(
					45065,
					4,
					boName,
					" No String attributes present - "
						+ "therefore BO generated will be of fixed size");
			CxContext.log.logMsg(cxeo);
		}

		// Per-string lengths are capped at 255; the 300 in the example becomes 255, and the object
		// comes out smaller than requested.
		if (finalStrLen > 255) {
			CxExceptionObject cxeo =
				CxContext.msgs.generateMsg(
					45065,
					4,
					" ********** The size requested for "
						+ boName
						+ ": "
						+ desiredBOSize
						+ " bytes cannot be attained. \n Use more contained Objects if required."
					,
					"\n The calculated size for a string attribute "
						+ " with the given specifications is : "
						+ finalStrLen
						+ " bytes but maximum allowed length is 255 .");
			CxContext.log.logMsg(cxeo);
			finalStrLen = 255;
		}
		CxContext.log.logMsg(mySubSysType, mySubSysName, CxContext.msgs.generateMsg(
			80240,
			2,
			boName,
			String.valueOf(finalStrLen)));

		BusinessObject template = null;
		// A length of 0 or 1, or a negative length when fixed attributes exceed the desired size,
		// falls back to createOnlyTemplate.
		if (finalStrLen > 1)
			template = populateBOTemplate(boName, containedObject, finalStrLen);
		else
			template = createOnlyTemplate(boName, containedObject);
		templateAndContainer.addElement(template);
		templateAndContainer.addElement(
			new Integer(containedObject.getTotalKeyAttrSize()));

		return templateAndContainer;
	}

	/**
	 * Clones the node's object and fills every non-key attribute except the last, recursing into
	 * contained objects so that each string in the tree gets a length based on finalStrLen.
	 */
	private BusinessObject populateBOTemplate(
		String boName,
		BenchContainedObject boNode,
		int finalStrLen)
		throws InvalidBenchBOException {

		BusinessObject template = null;
		String attrName = null;
		// A null node yields a null template.
		if (boNode == null)
			return null;
		template = (BusinessObject) boNode.getBO().clone();

		int numAttrs = template.getAttrCount();
		CxObjectAttr attrDesc = null;
		int typeNum = 0;
		int maxLength = 0;
		BenchContainedObject containedBoNode = null;
		for (int i = 0; i < (numAttrs - 1); i++) { //skip the last attribute
			try {
				attrName = template.getAttrName(i);
				attrDesc = template.getAttrDesc(i);
				typeNum = attrDesc.getTypeNum();
				// Plain key attributes are left as cloned; fillKeys sets them when the template is
				// handed out.
				if (attrDesc.isKeyAttr() && !attrDesc.isObjectType())
					continue;
				else if (attrDesc.isObjectType()) {
					containedBoNode = boNode.getContainedObjectNode(attrName);
					if (containedBoNode != null) {
						int numBOs =
							containedBoNode.getNumberContainedObjects();
						// A node with zero objects leaves the attribute as cloned.
						if (numBOs == 0)
							continue; //no contained objects
						if (attrDesc.isMultipleCard()) {
							CxObjectContainer boCon = null;
							try {
								boCon =
									new CxObjectContainer(
										attrDesc.getTypeName());
							} catch (BusObjSpecNameNotFoundException e) {
								throw new InvalidBenchBOException(
									e.getExceptionObject());
							}
							// Each container entry is a separate recursive build of the same child
							// node, so a node with 3 objects gives 3 filled children.
							for (int j = 0; j < numBOs; j++) {
								try {
									boCon.insertBusinessObject(
										populateBOTemplate(
											attrName,
											containedBoNode,
											finalStrLen));
								} catch (
									CxObjectInvalidAttrException e) {
									throw new InvalidBenchBOException(
										e.getExceptionObject());
								}
							}
							try {
								template.setAttrValue(i, boCon);
							} catch (CxObjectInvalidAttrException e) {
								InvalidBenchBOException ibbe =
									new InvalidBenchBOException(
										e.getExceptionObject());
								throw ibbe;
							}
						} else { //Single card
							// makeNewAttrObject is used only to learn the child's object name for
							// the recursive call.
							BusinessObject containedAttrTemplate =
								(BusinessObject) template.makeNewAttrObject(i);
							boName = containedAttrTemplate.getName();
							BusinessObject tempTemplate =
								populateBOTemplate(
									boName,
									containedBoNode,
									finalStrLen);
							try {
								template.setAttrValue(i, tempTemplate);
							} catch (CxObjectInvalidAttrException e) {
								InvalidBenchBOException ibbe =
									new InvalidBenchBOException(
										e.getExceptionObject());
								throw ibbe;
							}
						}
					}
				}
				// Object attributes also reach this switch; their type number matches none of the
				// cases, so nothing more is set for them.
				try {
					switch (typeNum) {
						case 1: // boolean
							// Booleans are stored as the string "true"; createOnlyTemplate stores
							// a Boolean object.
							String boolVal = new String("true");
							template.setAttrValue(
								i,
								boolVal);
							break;
						case 2 : // integer
						case 4 : // double
						case 3 : // float
							// Numeric attributes of all three types get a numeric string from
							// generateRandomNumber.
							template.setAttrValue(
								i,
								generateRandomNumber(BenchContainedObject.NON_STRING_ATTR_SIZE_IN_BYTES));
							break;
						case 5: // string
						case 7:
							maxLength = attrDesc.getMaxLength();
							if (maxLength == 0)
								maxLength = 255;
							// A string gets the smaller of its maximum and finalStrLen; for
							// example, a maximum of 40 with finalStrLen 100 gives 40 characters,
							// and a maximum of 0 with 100 gives 100.
							if ((maxLength > finalStrLen)
								&& (finalStrLen > 1))
								template.setAttrValue(
									i,
									generateRandomString(finalStrLen));
							else if (maxLength <= finalStrLen)
								if (finalStrLen > 1)
									template.setAttrValue(
										i,
										generateRandomString(maxLength));
							break;
						case 6 : // date
							template.setAttrValue(
								i,
								new DtpDate(System.currentTimeMillis(), true));
							break;
					}
				} catch (CxObjectInvalidAttrException e) {
					InvalidBenchBOException ibbe =
						new InvalidBenchBOException(e.getExceptionObject());
					throw ibbe;
				} catch (DtpDateException e) {
					InvalidBenchBOException ibbe =
						new InvalidBenchBOException(e.getExceptionObject());
					throw ibbe;
				}
			} catch (CxObjectNoSuchAttributeException e) {
				InvalidBenchBOException ibbe =
					new InvalidBenchBOException(e.getExceptionObject());
				throw ibbe;
			}
		} //end for loop
		return template;
	}

	/**
	 * Fills a clone with fixed-size values when no per-string length is usable; unlike
	 * populateBOTemplate it visits the last attribute too and sets only strings that are required.
	 */
	private BusinessObject createOnlyTemplate(
		String boName,
		BenchContainedObject boNode)
		throws InvalidBenchBOException {
		BusinessObject template = null;
		template = (BusinessObject) boNode.getBO().clone();
		int numAttrs = template.getAttrCount();
		CxObjectAttr attrDesc = null;
		int typeNum = 0;
		int maxLength = 0;
		BenchContainedObject containedBoNode = null;
		String attrName;
		for (int i = 0; i < numAttrs; i++) { //includes the last attribute
			try {
				attrDesc = template.getAttrDesc(i);
				attrName = attrDesc.getName();
				typeNum = attrDesc.getTypeNum();
				if (attrDesc.isKeyAttr() && !attrDesc.isObjectType())
					continue;
				else {
					switch (typeNum) {
						// Type number 0 marks a contained object here; a node with zero objects
						// leaves the attribute unset.
						case 0 : // contained object
							containedBoNode =
								boNode.getContainedObjectNode(attrName);
							if (containedBoNode != null) {
								int numBOs =
									containedBoNode
										.getNumberContainedObjects();
								if (numBOs == 0)
									break; //no contained objects
								if (attrDesc.isMultipleCard()) {
									CxObjectContainer boCon = null;
									try {
										boCon =
											new CxObjectContainer(
												attrDesc.getTypeName());
									} catch (BusObjSpecNameNotFoundException e) {
										throw new InvalidBenchBOException(
											e.getExceptionObject());
									}
									for (int j = 0; j < numBOs; j++) {
										// The container type name is passed as the name, and each
										// child is built from the same node.
										BusinessObject temp =
											createOnlyTemplate(
												attrDesc.getTypeName(),
												containedBoNode);
										try {
											boCon.insertBusinessObject(temp);
										} catch (
											CxObjectInvalidAttrException e) {
											throw new InvalidBenchBOException(
												e.getExceptionObject());
										}
									}
									try {
										template.setAttrValue(i, boCon);
									} catch (CxObjectInvalidAttrException e) {
										throw new InvalidBenchBOException(
											e.getExceptionObject());
									}
								} else //single cardinality
									try {
										template.setAttrValue(
											i,
											createOnlyTemplate(
												((BusinessObject) template
													.makeNewAttrObject(
														i))
													.getName(),
												containedBoNode));
									} catch (CxObjectInvalidAttrException e) {
										throw new InvalidBenchBOException(
											e.getExceptionObject());
									}

							}
							break;
						case 1 : // boolean
							template.setAttrValue(
								i,
								new Boolean("true"));
							break;
						case 2 : // integer
						case 4 : // double
						case 3 : // float
							template.setAttrValue(
								i,
								generateRandomNumber(BenchContainedObject.NON_STRING_ATTR_SIZE_IN_BYTES));
							break;
						case 5 : // string
						case 7 :
							maxLength = attrDesc.getMaxLength();
							if (maxLength == 0)
								maxLength = 255;
							// Optional strings are left unset and required strings get their full
							// maximum length, so the size depends only on the spec.
							if (attrDesc.isRequiredAttr())
								template.setAttrValue(
									i,
									generateRandomString(maxLength));
							break;
						case 6 : // date
							template.setAttrValue(
								i,
								new DtpDate(System.currentTimeMillis(), true));
							break;
					}
				}

			} catch (CxObjectNoSuchAttributeException e) {
				throw new InvalidBenchBOException(e.getExceptionObject());
			} catch (CxObjectInvalidAttrException e) {
				throw new InvalidBenchBOException(e.getExceptionObject());
			} catch (DtpDateException e) {
				throw new InvalidBenchBOException(e.getExceptionObject());
			}

		} //end for
		return template;
	}

	/**
	 * Produces a whole number from 0 to 999999 as a decimal string, cut to the first
	 * NON_STRING_ATTR_SIZE_IN_BYTES characters when it is longer.
	 */
	protected Object generateRandomNumber(int byteLength) {
		Long random = new Long((long) (Math.random() * 1000000));
		String numStr = random.toString();
		if (numStr.length() > BenchContainedObject.NON_STRING_ATTR_SIZE_IN_BYTES) {
			numStr =
				numStr.substring(0, BenchContainedObject.NON_STRING_ATTR_SIZE_IN_BYTES);
		}
		return numStr;
	}

	protected String generateRandomString(int byteLength) {
		/*
			Repeat the sample text until the desired length is reached,
			cutting the last copy short as needed.
		*/
		int stringDiff = 0;
		int sampleStringLength = sampleString.length();

		// If the sample is L characters long, a request of at most L returns a prefix of it.
		if (byteLength <= sampleStringLength)
			return (sampleString.substring(0, byteLength));

		stringDiff = sampleStringLength;

		CxStringBuffer appendString = new CxStringBuffer();
		appendString.append(sampleString);
		// Each whole copy adds L characters and the last copy adds only the rest; for example, L +
		// 10 gives the sample followed by its first 10 characters.
		while (stringDiff < byteLength) {
			if ((byteLength - stringDiff) > sampleStringLength) {
				appendString.append(sampleString);
				stringDiff = stringDiff + sampleStringLength;
			} else {
				appendString.append(
					sampleString.substring(0, byteLength - stringDiff));
				stringDiff = stringDiff + (byteLength - stringDiff);
			}
		}
		return appendString.toString();
	}

}
