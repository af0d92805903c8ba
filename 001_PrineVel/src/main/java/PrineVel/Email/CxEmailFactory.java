package PrineVel.Email;

/**
 * Makes the email provider of the process.
 */
public class CxEmailFactory
{
    /** Returns the provider that sends mail through JavaMail. */
    public static CxBaseEmail getEmailProvider()
    {
        // Every call makes a new provider; none is kept.
        return new CxJavaMail();
    }
}
