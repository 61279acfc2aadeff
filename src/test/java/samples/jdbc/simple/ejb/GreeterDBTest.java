/*
 * Starts the in-JVM EJB server once per class on a free port and looks its GreeterDB home up over
 * IIOP, then drives sessions through it both remotely, through a client ORB of their own, and
 * colocated, through the server's ORB. Before each test the greeting table is dropped, and the
 * next connection through SHIPPED runs the schema script again, so each test starts from the
 * shipped greeting. The bean reads its JDBC URL from a system property during ejbCreate, so the
 * property is set just before each create. Each test removes the sessions it creates, so no bean
 * keeps a database connection open after the test.
 */
package samples.jdbc.simple.ejb;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import java.net.ServerSocket;
import java.rmi.NoSuchObjectException;
import java.rmi.RemoteException;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.util.Hashtable;
import java.util.Properties;

import javax.ejb.CreateException;
import javax.ejb.EJBMetaData;
import javax.ejb.RemoveException;
import javax.naming.Context;
import javax.naming.InitialContext;
import javax.rmi.PortableRemoteObject;
import javax.rmi.CORBA.Stub;
import javax.rmi.CORBA.Util;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.omg.CORBA.ORB;

import ejbserver.EJBServer;

/**
 * Runs the stubs against the EJB server stand-in, started in this JVM: remotely through a client
 * ORB of their own, and colocated through the server's ORB.
 */
public class GreeterDBTest {

    /**
     * An in-memory H2 database; DB_CLOSE_DELAY=-1 keeps it alive after its last connection closes,
     * so the beans, the helpers and the table drop all share one database for the JVM's life.
     */
    private static final String DATABASE = "jdbc:h2:mem:greeterdb-test;DB_CLOSE_DELAY=-1";
    /** The test database, with the greeting table that the shipped schema makes when it is missing */
    private static final String SHIPPED = DATABASE + ";INIT=RUNSCRIPT FROM 'classpath:greeterdb.sql'";

    /**
     * Chosen once per class and shared by the server and every lookup.
     */
    private static int port;
    private static ORB serverOrb;
    private static GreeterDBHome home;

    @BeforeClass
    public static void startServer() throws Exception {
        // Port 0 lets the system pick a free port; the socket is closed so the server can bind it.
        try (ServerSocket socket = new ServerSocket(0)) {
            port = socket.getLocalPort();
        }
        Properties settings = new Properties();
        settings.setProperty(EJBServer.PORT, Integer.toString(port));
        serverOrb = EJBServer.start(settings);
        // With no ORB given, the naming context uses a client ORB of its own, so this home is not
        // local to the server, as the first test checks.
        home = lookup(null);
    }

    @AfterClass
    public static void stopServer() {
        // Passing true waits for requests still in progress to finish.
        serverOrb.shutdown(true);
    }

    @Before
    public void dropGreetingTable() throws Exception {
        try (Connection connection = DriverManager.getConnection(DATABASE)) {
            // Without this drop, an update or delete from one test would carry into the next.
            connection.createStatement().execute("DROP TABLE IF EXISTS greeting");
        }
    }

    private static GreeterDBHome lookup(ORB orb) throws Exception {
        Hashtable<String, Object> env = new Hashtable<>();
        env.put(Context.INITIAL_CONTEXT_FACTORY, "org.glassfish.jndi.cosnaming.CNCtxFactory");
        env.put(Context.PROVIDER_URL, "iiop://localhost:" + port);
        // Giving the server's own ORB makes the looked-up stub colocated with the servant.
        if (orb != null) {
            env.put("java.naming.corba.orb", orb);
        }
        return (GreeterDBHome) PortableRemoteObject.narrow(new InitialContext(env).lookup("GreeterDB"),
                GreeterDBHome.class);
    }

    private static GreeterDB create(GreeterDBHome home, String url) throws Exception {
        // The server runs in this JVM, so ejbCreate inside home.create sees this value; the
        // property stays set until the next create replaces it.
        System.setProperty(GreeterDBBean.JDBC_URL_PROPERTY, url);
        return home.create();
    }

    /** Runs one statement on the test database and returns its update count or its first value. */
    private static int execute(String sql, String value) throws Exception {
        // Connecting through SHIPPED runs the schema script, so the table exists even right after
        // the @Before drop.
        try (Connection connection = DriverManager.getConnection(SHIPPED);
             PreparedStatement statement = connection.prepareStatement(sql)) {
            if (value != null) {
                statement.setString(1, value);
            }
            // A query such as COUNT(*) gives one row, and its first column is returned; an UPDATE
            // or DELETE gives the number of rows it changed instead.
            if (statement.execute()) {
                ResultSet rows = statement.getResultSet();
                rows.next();
                return rows.getInt(1);
            }
            return statement.getUpdateCount();
        }
    }

    @Test
    public void remoteSessionReadsTheGreetingInTheDatabase() throws Exception {
        assertFalse(Util.isLocal((Stub) home));
        GreeterDB greeter = create(home, SHIPPED);
        assertTrue(home instanceof _GreeterDBHome_Stub && greeter instanceof _GreeterDB_Stub);
        assertEquals("Hello from GreeterDB!", greeter.getGreeting());
        // The bean keeps its connection open but queries again on each call, so this update shows
        // in the next greeting.
        execute("UPDATE greeting SET message = ?", "Good day");
        assertEquals("Good day", greeter.getGreeting());
        execute("DELETE FROM greeting", null);
        // With the table empty, getGreeting gives null.
        assertNull(greeter.getGreeting());
        greeter.remove();
    }

    @Test
    public void handleAndHomeGiveTheSameObjects() throws Exception {
        GreeterDB greeter = create(home, SHIPPED);
        GreeterDB other = create(home, SHIPPED);
        // A handle gives back the same object, while two creates give distinct sessions.
        assertTrue(greeter.isIdentical(greeter.getHandle().getEJBObject()));
        assertFalse(greeter.isIdentical(other));
        GreeterDB fromItsHome = ((GreeterDBHome) greeter.getEJBHome()).create();
        assertEquals(greeter.getGreeting(), fromItsHome.getGreeting());
        greeter.remove();
        other.remove();
        fromItsHome.remove();
    }

    @Test
    public void removeEndsTheSessionAndReleasesItsConnection() throws Exception {
        // H2 lists each open connection here. Each bean holds one from create to remove, so the
        // count rises by two, e.g. 1 to 3, and falls back after both removals.
        String sessions = "SELECT COUNT(*) FROM INFORMATION_SCHEMA.SESSIONS";
        int before = execute(sessions, null);
        GreeterDB greeter = create(home, SHIPPED);
        GreeterDB byHandle = create(home, SHIPPED);
        assertEquals(before + 2, execute(sessions, null));
        greeter.remove();
        // Removes the second session through its home by handle, not directly.
        home.remove(byHandle.getHandle());
        assertEquals(before, execute(sessions, null));
        // Removal unexports the object, so calls through its stub fail.
        assertThrows(NoSuchObjectException.class, greeter::getGreeting);
        assertThrows(NoSuchObjectException.class, byHandle::getGreeting);
    }

    @Test
    public void metaDataAndHomeHandleNameTheHome() throws Exception {
        EJBMetaData metaData = home.getEJBMetaData();
        assertEquals(GreeterDBHome.class, metaData.getHomeInterfaceClass());
        assertEquals(GreeterDB.class, metaData.getRemoteInterfaceClass());
        assertTrue(metaData.isSession());
        assertFalse(metaData.isStatelessSession());
        GreeterDBHome fromMetaData = (GreeterDBHome) metaData.getEJBHome();
        GreeterDBHome fromHandle = (GreeterDBHome) home.getHomeHandle().getEJBHome();
        // A home reached through the metadata or through the home handle must still create working
        // sessions.
        for (GreeterDBHome named : new GreeterDBHome[] { fromMetaData, fromHandle }) {
            GreeterDB greeter = create(named, SHIPPED);
            assertTrue(greeter.getEJBHome().getEJBMetaData().isSession());
            greeter.remove();
        }
    }

    @Test
    public void colocatedCallsReachTheServant() throws Exception {
        GreeterDBHome local = lookup(serverOrb);
        assertTrue(Util.isLocal((Stub) local));
        // Runs before the create, so the colocated session reads the updated message.
        execute("UPDATE greeting SET message = ?", "Hello, colocated");
        GreeterDB greeter = create(local, SHIPPED);
        assertEquals("Hello, colocated", greeter.getGreeting());
        greeter.remove();
        assertThrows(NoSuchObjectException.class, greeter::getGreeting);
    }

    @Test
    public void errorsReachTheCallerAsTheExceptionsTheyDeclare() throws Exception {
        GreeterDB greeter = create(home, SHIPPED);
        // A session has no primary key, so both calls report that with the exception their
        // interface declares.
        assertThrows(RemoteException.class, greeter::getPrimaryKey);
        assertThrows(RemoveException.class, () -> home.remove("key"));
        greeter.remove();
        // Connecting to this URL fails, so ejbCreate throws CreateException; the caller gets it
        // both remotely and colocated.
        assertThrows(CreateException.class, () -> create(home, "jdbc:h2:tcp://localhost:1/none"));
        assertThrows(CreateException.class, () -> create(lookup(serverOrb), "jdbc:h2:tcp://localhost:1/none"));
    }
}
