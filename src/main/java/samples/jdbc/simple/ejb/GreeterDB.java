package samples.jdbc.simple.ejb;

import java.rmi.RemoteException;

import javax.ejb.EJBObject;

/**
 * The remote interface of the GreeterDB session bean: a session's greeting, read from the
 * database.
 */
public interface GreeterDB extends EJBObject {

    /**
     * Null when the greeting table holds no row.
     */
    String getGreeting() throws RemoteException;
}
