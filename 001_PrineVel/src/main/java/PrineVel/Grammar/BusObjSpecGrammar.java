package PrineVel.Grammar;

import PrineVel.BusObjVerb;
import PrineVel.CxVersion;
import PrineVel.Exceptions.CxObjectInvalidAttrException;
import PrineVel.Exceptions.CxVersionFormatException;
import PrineVel.Translators.TranslatableAttribute;
import PrineVel.Translators.TranslatableBusObjSpec;

import java.util.HashSet;

/** 
 * This grammar can be used to parse translatable or sendable business object metadata.
 */
public class BusObjSpecGrammar extends Grammar {
   
  /**
   * Returns the BusObjSpec specified by syntax entity parsed from file.
   * 
   * @return TranslatableBusObjSpec
   */
  public TranslatableBusObjSpec getParsedBoSpec() {
    // Filled in only by Parse(); before that the spec is empty.
    return boSpec;
  }
	
  private TranslatableBusObjSpec boSpec = new TranslatableBusObjSpec();
	
  private final String BODEF_TAG = "BusinessObjectDefinition";
  private final String ATTRIB_TAG = "Attribute";
  private final String VERB_TAG = "Verb";
  private final String END_TAG = "End";
  
	private HashSet validAttrFields = null;
	
  /** Constructs a parser for a <code>SymbolLineReader.</code> */
  public BusObjSpecGrammar(SymbolLineReader lineReader) {
	super(lineReader);
	// The valid field set must exist before any attribute is parsed.
	init();
  }
	
  /** Constructs a parser without a <code>SymbolLineReader</code>. */
  public BusObjSpecGrammar() {
    init();
  }
	
  private void init() {
	// Keys are lowercase because UniqueAttribSequence lowercases field names before looking them
	// up.
	validAttrFields = new HashSet();
	validAttrFields.add(new String("type"));
	validAttrFields.add(new String("cardinality"));
	validAttrFields.add(new String("maxlength"));
	validAttrFields.add(new String("iskey"));
	validAttrFields.add(new String("isforeignkey"));
	validAttrFields.add(new String("isrequired"));
	validAttrFields.add(new String("appspecificinfo"));
	validAttrFields.add(new String("defaultvalue"));
	validAttrFields.add(new String("containedobjectversion"));
	validAttrFields.add(new String("relationship"));
	validAttrFields.add(new String("isrequiredserverbound"));
	validAttrFields.add(new String("comments"));
  }
  
	public void Parse() throws GrammarException {
		try {
			BODHeader();
			// Order is fixed: header, at least one attribute, at least one verb, then the closing
			// End tag.
			BOBody();
			ParseTag(END_TAG);
		}
		catch (GrammarRuntimeException gre) {
			throw new GrammarException(gre);
		}
	}
  
  protected void BODHeader() {
    BasicHeader();
    if (nextIsNameValue()) {
      // AppSpecificInfo is optional and read only when a name-value pair follows the header.
      boSpec.setAppText(AppInfo());
    }
  }
  
  protected void BasicHeader() {
    ParseTag(BODEF_TAG);
    boSpec.setName(Name());
    boSpec.setVersion(Version());
  }
  
	protected void BOBody() {
		AttribList();
		VerbList();
	}
 
  protected void AttribList() {
    // At least one attribute is required; the recursion goes one level deeper per attribute.
    TranslatableAttribute attrib = AttribDef();
    boSpec.appendAttribute(attrib);
    
	/// no more attributes are parsed after the objectEventId attribute
	if (attrib.isObjectEventIdAttr()) {
		ExpectEndOfAttribList();
	}
    else if (NextIsAttribute()) {
      AttribList();
    }
  }

	protected void ExpectEndOfAttribList() {
		// Only peeks ahead and consumes nothing; a following Attribute tag then fails at the Verb
		// tag.
		if (NextIsAttribute()) { }
	}
  
  protected void VerbList() {
    BusObjVerb vrb = VerbDef();
    boSpec.appendVerb(vrb);
    // At least one verb is required; further verbs are taken while Verb tags follow.
    if (NextIsVerb()) {
      VerbList();
    }
  }
  
  protected TranslatableAttribute AttribDef() {
    ParseTag(ATTRIB_TAG);
    TranslatableAttribute attrib = AttribBody();
    ParseTag(END_TAG);
    return attrib;
  }
  
  protected TranslatableAttribute AttribBody() {
    TranslatableAttribute attrib = null;
	try {
		// If the attribute is invalid parsing stops here, and Parse reports it as a
		// GrammarException.
		attrib = new TranslatableAttribute(Name(), Type());
	} catch (CxObjectInvalidAttrException coe) {
		throw new GrammarRuntimeException(coe.getMessage());
	}
    AttribFields(attrib);
    return attrib;
  }
  
  protected void AttribFields(TranslatableAttribute attrib) {
	// Each known field is accepted at most once
	UniqueAttribSequence(attrib, (HashSet)(validAttrFields.clone()));
  }
	  
  /**
   * Pass in cloned HashSet of valid fields; each valid field found is
   * added to the attribute and removed from the set.
   */
  protected void UniqueAttribSequence(TranslatableAttribute attrib, HashSet validFields) {
    while(nextSymbol().symbolType == NAMEVALUE_PAIR_SYMBOL) {
      // The pair is consumed before the empty check, so the break discards one pair.
      NameValuePair nameValuePair = getNextSymbol().getNameValuePair();
      if (validFields.isEmpty()) {
        /*
		 * All the standard fields were added already; stop reading fields.
         */
        break;
      }
      String attribField = nameValuePair.name.toLowerCase();
      // Unknown or repeated field names are consumed and silently dropped.
      if (validFields.contains(attribField)) {
        validFields.remove(attribField);
        attrib.addField(nameValuePair);
      }
    }
  }
  
  protected BusObjVerb VerbDef() {
    ParseTag(VERB_TAG);
    BusObjVerb vrb = VerbDefBody();
    ParseTag(END_TAG);
    return vrb;
  }
  
  protected BusObjVerb VerbDefBody() {
    String vrbName = Name();
    // Defaults to an empty string when no AppSpecificInfo follows.
    String vrbApp = "";
    if (nextIsNameValue()) {
      vrbApp = AppInfo();
    }
    return new BusObjVerb(vrbName, vrbApp);
  }
  
  protected String AppInfo() {
    return readAndGetValueForName("AppSpecificInfo");
  }
  
  protected String Name() {
    return readAndGetValueForName("Name");
  }
  
  protected String Type() {
    return readAndGetValueForName("Type");
  }
  
  protected CxVersion Version() {
	CxVersion verDefault = null;
	try {
		// A malformed version string is swallowed and leaves the version null.
		verDefault = new CxVersion(readAndGetValueForName("Version"));
	} catch (CxVersionFormatException vfe) {
	}
    return verDefault;
  }
  
  protected boolean NextIsAttribute() {
    return nextIsTag(ATTRIB_TAG);
  }
  
  protected boolean NextIsVerb() {
    return nextIsTag(VERB_TAG);
  }
  
  public static final String COPYRIGHT = 
        "(C) Copyright IBM Corporation 1997, 2003.";
}
