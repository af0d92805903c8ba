/*
 * Holder that pairs an exported file's content with its service run report, as rebuilt by
 * ExportResultHelper.read. Both are set once in the constructor and only read afterwards. It is
 * Serializable, so Java serialization can carry it.
 */
package PrineVel.metadata.client;

import java.io.Serializable;

public class ExportResultImpl
    implements ExportResult, Serializable {
    public static final String COPYRIGHT =
        "(C) Copyright IBM Corporation 1997, 2003.";

    private ServiceRunReport report;
    private FileContent fc;

    public ExportResultImpl(
        FileContent fileContent,
        ServiceRunReport reportContent) {
        fc = fileContent;
        report = reportContent;
    }

    /* (non-Javadoc)
     * @see PrineVel.metadata.client.ExportResult#getFileContent()
     */
    public FileContent getFileContent() {
        return fc;
    }

    /* (non-Javadoc)
     * @see PrineVel.metadata.client.ExportResult#getReport()
     */
    public ServiceRunReport getReport() {
        return report;
    }

}
