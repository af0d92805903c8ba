package Server.RepositoryServices;

import PrineVel.CxContext;
import PrineVel.Exceptions.UpdateHaltException;
import PrineVel.metadata.client.ProcessingInstructions;

import Server.metadata.management.ExecutionReport;
import Server.metadata.management.RequestProcessor;
import Server.metadata.progress.MMSManager;
import Server.metadata.progress.ProgressInfoRecord;

import com.ibm.btools.entity.RepositoryAPI.zipfile;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Base64;
import java.util.Collections;
import java.util.List;

/**
 * Applies an update packet to the repository: the packet is a zip of component documents, sent
 * base64 encoded, and is deployed like a package of components.
 */
public class MetadataUpdateManager
{
    /** operation type of a deployment in the progress records */
    private static final int OP_DEPLOY = 2;

    /**
     * The decoded packet between openPacketSession and process; null while none is open.
     */
    private File packet;

    /**
     * Decodes the packet and keeps it in a work file until it is processed.
     */
    public void openPacketSession(zipfile zfile) throws IOException {
        // The MIME decoder skips line breaks and other characters outside the base64 alphabet, so
        // wrapped content decodes.
        byte[] content = Base64.getMimeDecoder().decode(zfile.getContent());
        packet = File.createTempFile("update", ".jar");
        FileOutputStream out = new FileOutputStream(packet);
        try {
            out.write(content);
        } finally {
            out.close();
        }
    }

    /**
     * Deploys the open packet and returns the results, one per component. While another
     * deployment or a compilation holds the server no deployment is made, and a deployment that
     * fails halts the update: both end in UpdateHaltException with the code and results. The
     * packet is always deployed as a whole, so no flag value changes the deployment.
     */
    public List process(int flags) throws IOException, UpdateHaltException {
        // Every process call needs its own openPacketSession, since the packet is dropped at the
        // end.
        if (packet == null)
            throw new IOException("no update packet is open");
        MMSManager manager = MMSManager.getManager();
        try {
            if (!manager.checkAllowDeploy())
                throw new UpdateHaltException(CxContext.msgs.generateMsg(61001, 6), 61001, Collections.EMPTY_LIST);
            // The inner try begins only after the deployment was allowed, so endDeploy is never
            // called when checkAllowDeploy refused.
            try {
                ProgressInfoRecord record = new ProgressInfoRecord(OP_DEPLOY);
                ExecutionReport report = new ExecutionReport();
                record.setReport(report);
                new RequestProcessor().deploy(packet, new ProcessingInstructions("deploy", Collections.EMPTY_LIST), null, record);
                if (!report.isSuccess())
                    throw new UpdateHaltException(CxContext.msgs.generateMsg(report.getMessageKey(), report.getErrorMessage(), 6),
                            report.getMessageKey(), report.getResults());
                return report.getResults();
            } finally {
                manager.endDeploy();
            }
        } finally {
            // The work file is deleted whatever happens, so a packet is processed at most once.
            packet.delete();
            packet = null;
        }
    }
}
