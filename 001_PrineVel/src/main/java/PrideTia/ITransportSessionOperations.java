/*
 * Declares the four ITransportSession operations that ITransportSessionPOA dispatches by name;
 * only IsendEnvelope declares a checked exception, ICwServerException, which the skeleton turns
 * into an exception reply.
 */
package PrideTia;

/**
 * Operations that an ITransportSession servant implements and that its stub forwards.
 */
public interface ITransportSessionOperations
{
  String IsendEnvelope (String str) throws ICwServerException;
  PrineVel.metadata.client.ServiceRunReport deploy (PrineVel.metadata.client.FileContent adapterPipe, PrineVel.metadata.client.ProcessingInstructions processingInstruction);
  PrineVel.metadata.client.ExportResult export (PrineVel.metadata.model.ArtifactSet artifactSet, boolean isResolve, boolean isReport);
  PrineVel.metadata.client.DeployInitReport asyncDeploy (PrineVel.metadata.client.FileContent adapterPipe, PrineVel.metadata.client.ProcessingInstructions processingInstruction);
} // interface ITransportSessionOperations
