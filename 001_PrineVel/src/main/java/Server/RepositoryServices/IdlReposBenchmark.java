/*
 * Lets CORBA clients define, inspect and store benchmarks. Each benchmark is reached by name
 * through bench, which fetches it from the repository once and then keeps it in a table, so later
 * calls edit the same ReposBenchMark and Isave writes every cached one back. Repository errors
 * become ICwServerException with the message number of the exception object, or are logged or
 * turned into -1 by some reads. Types travel as indexes into TYPES, and workload and output files
 * live in a directory under the user's home.
 */
package Server.RepositoryServices;

import PrideTia.BMBOProperty;
import PrideTia.BMComponent;
import PrideTia.BenchConfig;
import PrideTia.BenchProperty;
import PrideTia.BenchWorkloadGen;
import PrideTia.BenchmarkResultProperty;
import PrideTia.ICwServerException;
import PrideTia.ICwServerNullException;
import PrideTia.IReposBenchmarkPOA;

import PrineVel.BenchMark.BenchConsts;
import PrineVel.BenchMark.BenchSourceObjectCreator;
import PrineVel.BusinessObject;
import PrineVel.CxContext;
import PrineVel.CxVector;
import PrineVel.Exceptions.InterchangeExceptions;

import Server.SecurityServices.CwSessionContext;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.nio.file.Files;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

/**
 * CORBA servant with which the clients define benchmarks: their type, status, components, global
 * and component properties, and the business objects that flow through them. The benchmarks
 * read or made in a session are kept until Isave stores them.
 */
public class IdlReposBenchmark extends IReposBenchmarkPOA
{
    /** the benchmark types, in the order of their codes */
    private static final String[] TYPES = {
        BenchConsts.COLLABORATION_THROUGHPUT_BENCHMARK, BenchConsts.BUSINESS_PROCESS_THROUGHPUT_BENCHMARK,
        BenchConsts.BUSINESS_OBJECT_THROUGHPUT_BENCHMARK, BenchConsts.AGENT_THROUGHPUT_BENCHMARK,
        BenchConsts.ACCESS_THROUGHPUT_BENCHMARK, BenchConsts.ACCESS_RESPONSE_TIME_BENCHMARK
    };

    /**
     * Benchmarks by name, filled by bench and Icreate; Idelete is the only call that removes an
     * entry, and Isave saves every value.
     */
    private Hashtable benchmarks = new Hashtable();

    /**
     * A servant for the session; the benchmarks it reads or makes belong to that session.
     */
    public IdlReposBenchmark(CwSessionContext sessionContext) {
    }

    /**
     * The third argument is always 4; when the exception carries no exception object, the message
     * number is 0.
     */
    private static ICwServerException error(InterchangeExceptions e) {
        return new ICwServerException(e.getMessage(), e.getExceptionObject() == null ? 0 : e.getExceptionObject().getMsgNumber(), 4, 0);
    }

    /**
     * On a miss the benchmark is read from the repository and then cached; if retrieve throws,
     * nothing is cached and the next call tries again.
     */
    private ReposBenchMark bench(String name) throws InterchangeExceptions {
        ReposBenchMark bm = (ReposBenchMark) benchmarks.get(name);
        if (bm == null) {
            bm = new ReposBenchMark().retrieve(name);
            benchmarks.put(name, bm);
        }
        return bm;
    }

    /**
     * Linear, case-insensitive search: a type equal to the third entry in any letter case gives 2,
     * and a type not in TYPES gives -1.
     */
    private static int typeCode(String type) {
        for (int i = 0; i < TYPES.length; i++)
            if (TYPES[i].equalsIgnoreCase(type))
                return i;
        return -1;
    }

    /** the file, if it lies within the given directory */
    private static File inside(File dir, File file) throws IOException {
        // The separator is appended so that a sibling directory whose name merely starts with the
        // same text is rejected, for example bench2/x beside bench; canonical paths resolve "..",
        // so a name such as ../x is refused as well.
        if (!file.getCanonicalPath().startsWith(dir.getCanonicalPath() + File.separator))
            throw new IOException("File outside the benchmark directory: " + file.getPath());
        return file;
    }

    public BenchConfig[] IgetAllBenchMarks() {
        Vector configs = new Vector();
        try {
            // The list comes from retrieveAll on a new ReposBenchMark, not from the cache, and
            // what it finds is not added to the cache.
            for (Enumeration e = new ReposBenchMark().retrieveAll(); e.hasMoreElements(); ) {
                ReposBenchMark bm = (ReposBenchMark) e.nextElement();
                configs.addElement(new BenchConfig(bm.getBenchMarkName(), typeCode(bm.getBenchMarkType()), bm.getStatus()));
            }
        } catch (InterchangeExceptions e) {
            // A failure is logged, and the benchmarks listed before it are still returned; a
            // failure at the start gives an empty array.
            CxContext.log.logMsg(e.getMessage());
        }
        return (BenchConfig[]) configs.toArray(new BenchConfig[configs.size()]);
    }

    public void Icreate(String name) throws ICwServerException {
        // Replaces any cached benchmark of that name with a new object, so unsaved edits to the
        // old one are no longer reached by Isave.
        benchmarks.put(name, new ReposBenchMark(name));
    }

    public void Idelete(String name) throws ICwServerException {
        try {
            // The benchmark is deleted before it leaves the cache, so if the deletion fails it
            // stays cached and Isave still saves it.
            bench(name).deleteBenchmark();
            benchmarks.remove(name);
        } catch (InterchangeExceptions e) {
            throw error(e);
        }
    }

    public int IgetStatus(String name) {
        try {
            return bench(name).getStatus();
        } catch (InterchangeExceptions e) {
            // Any failure, including a benchmark that cannot be retrieved, gives -1 rather than an
            // exception.
            return -1;
        }
    }

    public void IsetStatus(String name, int status) throws ICwServerException {
        try {
            bench(name).setStatus(status);
        } catch (InterchangeExceptions e) {
            throw error(e);
        }
    }

    public int IgetType(String name) {
        try {
            // A stored type that is not in TYPES also gives -1, the same as a failed lookup.
            return typeCode(bench(name).getBenchMarkType());
        } catch (InterchangeExceptions e) {
            return -1;
        }
    }

    public void IsetType(String name, int type) throws ICwServerException {
        try {
            // The code is checked before the benchmark is fetched: with six types, 0 to 5 are
            // accepted and 6 fails with message 45033.
            if (type < 0 || type >= TYPES.length)
                throw new ICwServerException(CxContext.msgs.generateMsg(45033, 6).getMsg(), 45033, 4, 0);
            bench(name).setBenchMarkType(TYPES[type]);
        } catch (InterchangeExceptions e) {
            throw error(e);
        }
    }

    public BMComponent[] IgetAllComponents(String name) throws ICwServerException {
        try {
            Vector comps = new Vector();
            for (Enumeration e = bench(name).getComponents(); e.hasMoreElements(); ) {
                ReposBenchComponent c = (ReposBenchComponent) e.nextElement();
                // Repository component types are converted to the IDL codes the client uses;
                // component does the reverse conversion.
                comps.addElement(new BMComponent(ReposBenchMark.convertReposComponentTypeToIdlComponentType(c.getBenchComponentType()),
                        c.getComponentName(), c.isWorkloadGenerator()));
            }
            return (BMComponent[]) comps.toArray(new BMComponent[comps.size()]);
        } catch (InterchangeExceptions e) {
            throw error(e);
        }
    }

    public void IaddComponent(String name, BMComponent[] components) throws ICwServerException {
        try {
            bench(name).addComponent(components);
        } catch (InterchangeExceptions e) {
            throw error(e);
        }
    }

    public void IremoveComponent(String name, BMComponent[] components) throws ICwServerException {
        try {
            bench(name).removeComponent(components);
        } catch (InterchangeExceptions e) {
            throw error(e);
        }
    }

    public void IsetGlobalProperty(String name, BenchProperty[] props) throws ICwServerException {
        try {
            ReposBenchMark bm = bench(name);
            // Properties are added one at a time, so if one fails, the earlier ones stay on the
            // benchmark.
            for (int i = 0; i < props.length; i++)
                bm.addProperty(props[i].propertyName, props[i].value);
        } catch (InterchangeExceptions e) {
            throw error(e);
        }
    }

    /**
     * Turns a property table into an array; each value goes through String.valueOf, and the order
     * follows the table's key enumeration, which Hashtable does not fix.
     */
    private static BenchProperty[] properties(Hashtable table) {
        Vector props = new Vector();
        for (Enumeration e = table.keys(); e.hasMoreElements(); ) {
            String key = (String) e.nextElement();
            props.addElement(new BenchProperty(key, String.valueOf(table.get(key))));
        }
        return (BenchProperty[]) props.toArray(new BenchProperty[props.size()]);
    }

    public BenchProperty[] IgetGlobalProperty(String name) throws ICwServerNullException {
        try {
            return properties(bench(name).getAllBenchMarkProperties());
        } catch (InterchangeExceptions e) {
            // Every failure is reported as the null exception with message 40 and number 0,
            // without the repository's own message.
            throw new ICwServerNullException(CxContext.msgs.generateMsg(40, 2).getMsg(), 0, 12, 0);
        }
    }

    public void IremoveGlobalProperty(String name, BenchProperty[] props) throws ICwServerException {
        try {
            ReposBenchMark bm = bench(name);
            for (int i = 0; i < props.length; i++)
                bm.deleteProperty(props[i].propertyName);
        } catch (InterchangeExceptions e) {
            throw error(e);
        }
    }

    /** the component of the given name and (IDL) type */
    private ReposBenchComponent component(String name, String componentName, int type) throws InterchangeExceptions {
        // The IDL type is converted back to the repository's type before the lookup; no match
        // gives message 2102 naming the component.
        ReposBenchComponent c = bench(name).getComponent(componentName, ReposBenchMark.convertIdlComponentTypeToReposComponentType(type));
        if (c == null)
            throw new InterchangeExceptions(CxContext.msgs.generateMsg(2102, 6, "", "benchmark component", componentName));
        return c;
    }

    public void IsetComponentProperty(String name, String componentName, int type, BenchProperty[] props) throws ICwServerException {
        try {
            ReposBenchComponent c = component(name, componentName, type);
            for (int i = 0; i < props.length; i++)
                c.addProperty(props[i].propertyName, props[i].value);
        } catch (InterchangeExceptions e) {
            throw error(e);
        }
    }

    public void IremoveComponentProperty(String name, String componentName, int type, BenchProperty[] props) throws ICwServerException {
        try {
            ReposBenchComponent c = component(name, componentName, type);
            for (int i = 0; i < props.length; i++)
                c.deleteProperty(props[i].propertyName);
        } catch (InterchangeExceptions e) {
            throw error(e);
        }
    }

    public BenchProperty[] IgetComponentProperty(String name, String componentName, int type) throws ICwServerNullException {
        try {
            return properties(component(name, componentName, type).getAllProperties());
        } catch (InterchangeExceptions e) {
            throw new ICwServerNullException(CxContext.msgs.generateMsg(40, 2).getMsg(), 0, 12, 0);
        }
    }

    public BMBOProperty[] IgetAllBO(String name) {
        Vector bos = new Vector();
        try {
            // As in IgetAllBenchMarks, a failure is logged and the business objects read before it
            // are returned.
            for (Enumeration e = bench(name).getAllBO().elements(); e.hasMoreElements(); ) {
                ReposBenchBusObj bo = (ReposBenchBusObj) e.nextElement();
                bos.addElement(new BMBOProperty(bo.getCollabName(), bo.getPortName(), bo.getBusObjName(), bo.getVerb(),
                        bo.getSize(), bo.getComponentName()));
            }
        } catch (InterchangeExceptions e) {
            CxContext.log.logMsg(e.getMessage());
        }
        return (BMBOProperty[]) bos.toArray(new BMBOProperty[bos.size()]);
    }

    public void IsetAllBO(String name, BMBOProperty[] bos) throws ICwServerException {
        try {
            bench(name).addBO(bos);
        } catch (InterchangeExceptions e) {
            throw error(e);
        }
    }

    public void IdeleteBO(String name, BMBOProperty[] bos) throws ICwServerException {
        try {
            bench(name).removeBO(bos);
        } catch (InterchangeExceptions e) {
            throw error(e);
        }
    }

    /**
     * Writes the workload of the benchmark: for each generator a sample business object of the
     * given type and verb, one string message a line, into the workload file named by the
     * benchmark property of that name (in the benchmark directory of the server).
     */
    public void IgenerateWorkload(String name, BenchWorkloadGen[] gens) throws ICwServerException {
        try {
            ReposBenchMark bm = bench(name);
            // With no workload file property, the name is built from the benchmark's name, for
            // example Bench1 gives Bench1.workload.
            String fileName = bm.getBenchProperty(BenchConsts.WORKLOAD_FILE);
            if (fileName == null)
                fileName = name + ".workload";
            CxVector names = new CxVector();
            CxVector sizes = new CxVector();
            for (int i = 0; i < gens.length; i++) {
                names.addElement(gens[i].busObjName);
                // Each generator asks for one sample object, so sizes holds one 1 for each name.
                sizes.addElement(new Integer(1));
            }
            BenchSourceObjectCreator creator = new BenchSourceObjectCreator(names, sizes, false, null, null, null);
            File dir = new File(System.getProperty("user.home"), BenchConsts.BENCH_OUTPUT_DIR);
            // Creates the benchmark directory if it is missing, so that the file can be opened
            // inside it.
            dir.mkdirs();
            // The file name is resolved against the directory and must stay inside it; the file is
            // written as UTF-8, and opening it replaces any earlier file of that name.
            Writer out = new OutputStreamWriter(new FileOutputStream(inside(dir, new File(dir, fileName))), "UTF8");
            try {
                for (int i = 0; i < gens.length; i++) {
                    BusinessObject bo = creator.getBusinessObject(gens[i].busObjName);
                    // The generator's verb is set on the sample before the sample is written as a
                    // string message.
                    bo.setVerb(gens[i].verb);
                    out.write(bo.toStringMessage().toString());
                    out.write("\n");
                }
            } finally {
                // Closing in finally releases the file even when writing an object fails.
                out.close();
            }
            // The count is recorded only after the whole file is written; an empty gens array
            // writes an empty file and a count of 0.
            bm.addProperty(BenchConsts.WORKLOAD_OBJECT_COUNT, Integer.toString(gens.length));
        } catch (InterchangeExceptions e) {
            throw error(e);
        } catch (IOException e) {
            // IO failures carry message number 0 and the exception's text.
            throw new ICwServerException(e.toString(), 0, 4, 0);
        }
    }

    /**
     * Returns the name and the contents of the output file of the benchmark.
     */
    public BenchmarkResultProperty IgetBenchOutputFile(String name) throws ICwServerException {
        try {
            String fileName = bench(name).getBenchProperty(BenchConsts.BENCH_ATTR_BENCHOUTPUT_FILE);
            if (fileName == null)
                return new BenchmarkResultProperty("", "");
            File file = new File(fileName);
            // Absolute names are used as they are; relative ones, for example out.txt, are looked
            // up in the benchmark directory under the user's home.
            if (!file.isAbsolute())
                file = new File(new File(System.getProperty("user.home"), BenchConsts.BENCH_OUTPUT_DIR), fileName);
            // The whole file is read into memory and decoded as UTF-8; the name returned is the
            // one from the property, not the resolved path.
            return new BenchmarkResultProperty(fileName, new String(Files.readAllBytes(file.toPath()), "UTF8"));
        } catch (InterchangeExceptions e) {
            throw error(e);
        } catch (IOException e) {
            throw new ICwServerException(e.toString(), 0, 4, 0);
        }
    }

    public void Isave() throws ICwServerException {
        try {
            // Saves every cached benchmark in the table's order and stops at the first failure, so
            // the remaining ones stay unsaved; saved benchmarks stay cached.
            for (Enumeration e = benchmarks.elements(); e.hasMoreElements(); )
                ((ReposBenchMark) e.nextElement()).benchSave();
        } catch (InterchangeExceptions e) {
            throw error(e);
        }
    }
}
