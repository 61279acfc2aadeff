/*
 * Stand-in for the EJB server (the application server that hosts the GreeterDB bean). It is not
 * part of the library: it deploys the project's GreeterDBBean and does the container's part over
 * RMI-IIOP so that the stubs can be run end to end.
 */
package ejbserver;

import java.rmi.NoSuchObjectException;
import java.rmi.Remote;
import java.util.Properties;

import javax.rmi.CORBA.Tie;
import javax.rmi.CORBA.Util;
import javax.rmi.PortableRemoteObject;

import org.omg.CORBA.ORB;
import org.omg.CosNaming.NamingContextExt;
import org.omg.CosNaming.NamingContextExtHelper;

import com.sun.corba.ee.impl.naming.cosnaming.TransientNameService;
import com.sun.corba.ee.impl.presentation.rmi.ReflectiveTie;

/**
 * Starts an ORB on the host and port that the settings com.sun.corba.ee.ORBServerHost (default
 * localhost) and com.sun.corba.ee.ORBServerPort (default 3700) name, with its transient naming
 * service, and binds the GreeterDB home there under the name GreeterDB.
 */
public final class EJBServer {

    public static final String HOST = "com.sun.corba.ee.ORBServerHost";
    public static final String PORT = "com.sun.corba.ee.ORBServerPort";

    private EJBServer() {
    }

    public static ORB start(Properties settings) throws Exception {
        Properties properties = new Properties();
        properties.setProperty(HOST, settings.getProperty(HOST, "localhost"));
        properties.setProperty(PORT, settings.getProperty(PORT, "3700"));
        properties.setProperty("com.sun.corba.ee.ORBAllowLocalOptimization", "true");
        ORB orb = ORB.init(new String[0], properties);
        new TransientNameService((com.sun.corba.ee.spi.orb.ORB) orb);
        NamingContextExt naming = NamingContextExtHelper.narrow(orb.resolve_initial_references("NameService"));
        naming.rebind(naming.to_name("GreeterDB"), (org.omg.CORBA.Object) export(orb, new GreeterDBHomeImpl(orb)));
        System.out.println("GreeterDB is bound on " + properties.getProperty(HOST) + ":" + properties.getProperty(PORT));
        return orb;
    }

    /** Exports an implementation object through a reflective tie and returns its stub. */
    static Remote export(ORB orb, Remote impl) throws NoSuchObjectException {
        Tie tie = new ReflectiveTie(com.sun.corba.ee.spi.orb.ORB.getPresentationManager());
        Util.registerTarget(tie, impl);
        tie.orb(orb);
        return PortableRemoteObject.toStub(impl);
    }

    public static void main(String[] args) throws Exception {
        start(System.getProperties()).run();
    }
}
