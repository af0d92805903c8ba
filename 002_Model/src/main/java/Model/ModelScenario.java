package Model;

/**
 * The process diagram of a collaboration scenario.
 */
public class ModelScenario extends ModelDiagram
{
}
