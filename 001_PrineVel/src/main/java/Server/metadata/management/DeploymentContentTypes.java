package Server.metadata.management;

/**
 * This interface lists types of metadata components found in
 * deployment packages stored in Xml Zip files.
 * 
 * All Xml Zip paths are relative to root.  Folders are separated
 * by a single forward slash <i>/</i>; the folder name of an entry
 * identifies its type.
 */
public interface DeploymentContentTypes
{
	// These types are specified by the interchange document
	static final int TI_BUSINESS_OBJECT     = 0;
	/**
	 * Values 0 to 13 are registered as XML objects by looping up to TI_META in
	 * DeployContentReader, so they must stay contiguous.
	 */
	static final int TI_CONNECTOR           = 1;
	static final int TI_NATIVE_MAP          = 2;
	static final int TI_STATIC_RELATIONSHIP = 3;
	static final int TI_DYNAMIC_RELATIONSHIP= 4;
	static final int TI_RELATIONSHIP        = 5;
	static final int TI_COLLABORATION       = 6;
	static final int TI_DB_CONNECTION       = 7;
	static final int TI_COLLABORATION_TEMPLATE =8;

	static final int TI_BENCHMARK           = 9;

	static final int TI_SCHEDULE            = 10;
	static final int TI_SYSTEM_RELN_DEFAULT = 11; // owner name is always System Global Defaults

	/**
	 * DeploymentValidator requires the first entry of a non-empty package to be of this type.
	 */
	static final int TI_REPOS_DEPENDENCY    = 12;
	static final int TI_SERVER_CONFIG       = 13;

	/**
	 * Bound of both registration loops: below it entries are XML objects, from it up to 19 they
	 * are plain files.
	 */
	static final int TI_META                = 14; // entry type is derived from the file name
	static final int TI_312_REPOS           = 15;

	// C3PO native files
	static final int TI_MAP_IMPL            = 16; // .java source files of map impl
	static final int TI_MAP_MESSAGES        = 17; // .txt messcat files for locale resources of map impl
	static final int TI_TEMPLATE_IMPL       = 18; // .java source of a template impl
	static final int TI_TEMPLATE_MESSAGES   = 19; // .txt messcat of locale resources of template impl

	/**
	 * Upper bound of the file handler loop and never registered itself, so entries of this type
	 * are rejected.
	 */
	static final int TI_UNSUPPORTED         = 20; // any file not recognized

	// interchange document mods
	static final int TI_MAP_IMPL_CLASS      = 21; // .class file of map impl
	static final int TI_TEMPLATE_IMPL_CLASS = 22; // .class file of template impl

	/**
	 * Types 23 to 25 are outside both loop ranges and are registered one by one.
	 */
	static final int TI_OBJECT_PROPERTIES   = 23; // an xml file

	static final int TI_SECURITY_CONFIG         = 24; //an XML file
	static final int TI_ROLEMEMBERSHIP_CONFIG   = 25; //an XML file

	static final String COPYRIGHT=
		"(C) Copyright IBM Corporation 1997, 2004.";
}
