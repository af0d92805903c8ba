/*
 * Reads a jar archive from the given stream as a JarInputStream and carries the ServiceRunReport
 * for the run that produced it. setReport can replace the report later.
 */
package PrineVel.metadata.client;

import java.io.IOException;
import java.io.InputStream;
import java.util.jar.JarInputStream;

public class ExportRunResult  extends JarInputStream {
	public static final String COPYRIGHT =  "(C) Copyright IBM Corporation 2004.";
	
	private ServiceRunReport resultReport;
	
	public ExportRunResult(InputStream inputStr,ServiceRunReport sReport)  throws IOException{
		super(inputStr);
		this.resultReport=sReport;
	}
	
	public void setReport(ServiceRunReport sReport) {
		resultReport=sReport;
	}
	
	public ServiceRunReport getReport() {
		return resultReport;
	}
}
