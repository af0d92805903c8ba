package Model;

/**
 * Constants shared by the classes that hold map and collaboration models.
 */
public interface ModelConstant
{
}
