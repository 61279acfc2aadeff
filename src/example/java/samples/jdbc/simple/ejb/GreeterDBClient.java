package samples.jdbc.simple.ejb;

import java.util.Hashtable;

import javax.naming.Context;
import javax.naming.InitialContext;
import javax.rmi.PortableRemoteObject;

/**
 * Example client: looks the GreeterDB home up on the server that the settings greeterdb.host
 * (default localhost) and greeterdb.port (default 3700) name, and prints one session's greeting.
 */
public class GreeterDBClient {

    public static void main(String[] args) throws Exception {
        Hashtable<String, String> env = new Hashtable<>();
        // CNCtxFactory resolves names through the CORBA naming service over IIOP, so the server's
        // naming service must bind the home under GreeterDB.
        env.put(Context.INITIAL_CONTEXT_FACTORY, "org.glassfish.jndi.cosnaming.CNCtxFactory");
        env.put(Context.PROVIDER_URL, "iiop://" + System.getProperty("greeterdb.host", "localhost") + ":"
                + System.getProperty("greeterdb.port", "3700"));
        Context context = new InitialContext(env);
        // Over IIOP the looked-up object is a CORBA reference, so it is narrowed rather than cast.
        GreeterDBHome home = (GreeterDBHome) PortableRemoteObject.narrow(context.lookup("GreeterDB"),
                GreeterDBHome.class);
        GreeterDB greeter = home.create();
        System.out.println(greeter.getGreeting());
        // Ending the session lets the bean close its database connection.
        greeter.remove();
        context.close();
    }
}
