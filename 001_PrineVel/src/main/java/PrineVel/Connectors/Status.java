package PrineVel.Connectors;

/**
 * A state held as an integer code; subclasses name the codes.
 */
public class Status
{
    /**
     * The code; 0 until set, and its meaning is given by the subclass.
     */
    protected int status;

    public int getStatus()
    {
        return status;
    }

    public void setStatus(int status)
    {
        this.status = status;
    }
}
