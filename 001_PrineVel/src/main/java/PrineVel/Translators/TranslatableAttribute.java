package PrineVel.Translators;

import PrineVel.CxObjectAttr;
import PrineVel.Exceptions.CxObjectInvalidAttrException;
import PrineVel.Grammar.NameValuePair;

/**
 * An attribute built field by field while a business object definition
 * is parsed.
 */
public class TranslatableAttribute extends CxObjectAttr
{
    public TranslatableAttribute(String name, String type) throws CxObjectInvalidAttrException
    {
        super(name, type);
    }

    /** Sets the property the field names (see CxObjectAttr.setProperty). */
    public void addField(NameValuePair field)
    {
        // Each parsed name and value pair becomes one property of the attribute, in the order the
        // parser meets them.
        setProperty(field.name, field.value);
    }
}
