package collaboration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.io.StringReader;
import java.io.StringWriter;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import Collaboration.BusObj;
import Collaboration.LLBP.LLBPContextReader;
import Collaboration.LLBP.LLBPContextWriter;
import Collaboration.LLBP.LLBPServiceCallContext;
import PrineVel.BusObjSpec;
import PrineVel.BusObjSpecDirectory;
import PrineVel.BusinessObject;
import PrineVel.CxContext;
import PrineVel.DeliveryItem;
import PrineVel.FlowExecContext;
import PrineVel.QueueLL;
import PrineVel.xbom.bx.BusObjSpecXMLReader;

/**
 * The queue of a collaboration's steps: a step put back at the head, as BaseCollaboration does with
 * an interrupted step, is the next one dequeued, ahead of those queued before it. The stored context
 * of a long-lived business process gives back the business object of its service call with the
 * connector it came from.
 */
public class ContextQueueTest {

	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	@Test
	public void aStepPutBackAtTheHeadIsDequeuedFirst() throws Exception {
		QueueLL steps = new QueueLL();
		steps.enqueueAtHead("interrupted");
		assertEquals("interrupted", steps.dequeue(false));
		assertTrue(steps.isEmpty());

		steps.enqueue("next");
		steps.enqueueAtHead("interrupted");
		assertEquals(2, steps.size());
		assertEquals("interrupted", steps.dequeue(false));
		assertEquals("next", steps.dequeue(false));
		assertTrue(steps.isEmpty());
	}

	@Test
	public void aStoredServiceCallKeepsTheConsumerOfItsBusinessObject() throws Exception {
		File xsd = folder.newFile("Customer.xsd");
		Files.write(xsd.toPath(), ("<xsd:schema xmlns:xsd=\"http://www.w3.org/2001/XMLSchema\">"
				+ "<xsd:complexType name=\"Customer\"><xsd:annotation><xsd:appinfo><BusinessObjectDefinition Version=\"1.0.0\">"
				+ "<Verb name=\"Create\"/></BusinessObjectDefinition></xsd:appinfo></xsd:annotation><xsd:sequence>"
				+ "<xsd:element name=\"CustomerId\"><xsd:annotation><xsd:appinfo><Attribute Type=\"String\" IsKey=\"true\"/>"
				+ "</xsd:appinfo></xsd:annotation></xsd:element></xsd:sequence></xsd:complexType></xsd:schema>")
				.getBytes(StandardCharsets.UTF_8));
		BusObjSpecXMLReader specs = new BusObjSpecXMLReader();
		specs.read(xsd.getPath());
		BusObjSpecDirectory dir = new BusObjSpecDirectory();
		dir.insert(new BusObjSpec(specs.getBusObjSpecDefinition("Customer")));
		CxContext.setSpecDir(dir);

		// a connector's event, whose flow context the server gives the business object's version
		BusinessObject bo = new BusinessObject("Customer");
		bo.setAttrValue("CustomerId", "7");
		bo.setFlowContext(new FlowExecContext("e1", 0, "Customer", "7", "Create", "CustConn", null, null, null,
				"1.0.0", null, "Connector"));
		DeliveryItem item = new DeliveryItem(null, bo, 0);
		item.setUUID("u1");
		StringWriter stored = new StringWriter();
		LLBPContextWriter.createInstance(item, new LLBPServiceCallContext(null, new BusObj(bo), "Create", null, null,
				null, null, 10), CxContext.getBusObjSchema(), stored).writeMultipart();

		LLBPContextReader reader = LLBPContextReader.createInstance(CxContext.getBusObjSchema(),
				new StringReader(stored.toString()));
		reader.readMultipart();
		assertEquals("CustConn", reader.getCollabWorkflow().getServiceCallContext().getBusObj().getConsumer());
	}
}
