package samples.jdbc.simple.ejb;

import java.rmi.RemoteException;

import javax.ejb.CreateException;
import javax.ejb.EJBHome;

/**
 * The home interface of the GreeterDB session bean: each create() starts a new session.
 */
public interface GreeterDBHome extends EJBHome {

    /**
     * Throws CreateException when the bean cannot reach its database.
     */
    GreeterDB create() throws RemoteException, CreateException;
}
