package PrineVel.metadata.client;

import PrineVel.ConstantDispenser;

/**
 * Contains groups of constants used for parsing and reporting.
 */
public class ConstantMaps implements ReposAPIConstants
{
  /**
   * Identifies the copyright for this class.
   */
  public static final String COPYRIGHT = "(C) Copyright Example Vendor 1997, 2004.";

  /**
   * ConstantDispenser instance with design type name keys and type constant
   * values.
   */
  public static final ConstantDispenser deployTypeDispenser;

  /**
   * ConstantDispenser instance with design type description keys and type
   * constant values.
   */
  public static final ConstantDispenser deployTypeDescriptions;

  /**
   * ConstantDispenser instance with design type name keys and type constant
   * values for the metadata package only.
   */
  public static final ConstantDispenser cwTypeDispenser;

  // initialize the static dispensers
  static
  {
    // deployment names map
    {
      // Entries pair by position with ids below; both arrays must keep the same length and order,
      // or names map to the wrong constants.
      String[] names = {"BusinessObject", "Connector", "NativeMap",
	      "Relationship", "Collaboration", "DBConnection",
	      "CollaborationTemplate", "Benchmark", "Schedule",
	      "SystemRelationshipDefault", "ReposDependency", "ServerConfig",
	      "META-INF", "repos", "Map Implementation",
	      "Map Message Text", "Collaboration Template Implementation",
	      "Collaboration Template Message Text", "ObjectProperties",
	      "SecurityConfig", "RoleMembershipConfig",
	      "Map Implementation Class File",
	      "Collaboration Template Implementation Class File"
      };

      // Ids are not sorted: "SecurityConfig" maps to 23 and "Map Implementation Class File" to 21,
      // so match by position, not by value order.
      int[] ids = {0, 1, 2, 5,
	      6, 7, 8,
	      9, 10, 11, 12,
	      13, 14, 15, 16,
	      17, 18,
	      19, 23,
	      24, 25,
	      21,
	      22};

      deployTypeDispenser = new ConstantDispenser(names, ids);
    }

    // descriptions map
    {
      // Unlike the names map, this list has no "META-INF" entry, so id 14 has no description.
      String[] names = {"Business Object Definition", "Connector", "NativeMap",
	      "Relationship", "Collaboration", "DB Connection",
	      "Collaboration Template", "BenchMark", "Schedule",
	      "System Default Relationship", "ReposDependency",
	      "Server Configuration", "repos", "Map Implementation",
	      "Map Message Text", "Collaboration Template Implementation",
	      "Collaboration Template Message Text", "ObjectProperties",
	      "SecurityConfig", "RoleMembershipConfig",
	      "Map Implementation Class File",
	      "Collaboration Template Implementation Class File"
      };

      // Twenty-two ids for twenty-two names; a missing or extra id shifts every later pairing.
      int[] ids = {0, 1, 2, 5,
	      6, 7, 8,
	      9, 10, 11, 12,
	      13,
	      15,
	      16, 17, 
	      18,
	      19, 23,
	      24, 25,
	      21,
	      22};

      deployTypeDescriptions = new ConstantDispenser(names, ids);
    }

    {
      // Here "ServerConfig" comes before "Benchmark", unlike the full map; the ids below follow
      // that order with 13 before 9.
      String[] names = {"BusinessObject", "Connector", "NativeMap",
	      "Relationship", "Collaboration", "DBConnection",
	      "CollaborationTemplate", "ServerConfig", "Benchmark", "Schedule",
	      "SystemRelationshipDefault", "ObjectProperties", "SecurityConfig",
	      "RoleMembershipConfig"
      };

      int[] ids = {0, 1, 2, 5,
	      6, 7, 8,
	      13, 9, 10, 11,
	      23, 24, 25};

      cwTypeDispenser = new ConstantDispenser(names, ids);
    }
  }
}
