/*
 * Stand-in for the EJB server: the container's home object for the GreeterDB session bean. It is
 * not part of the library.
 */
package ejbserver;

import java.rmi.RemoteException;

import javax.ejb.CreateException;
import javax.ejb.EJBException;
import javax.ejb.EJBHome;
import javax.ejb.EJBMetaData;
import javax.ejb.Handle;
import javax.ejb.HomeHandle;
import javax.ejb.RemoveException;

import org.omg.CORBA.ORB;

import samples.jdbc.simple.ejb.GreeterDB;
import samples.jdbc.simple.ejb.GreeterDBBean;
import samples.jdbc.simple.ejb.GreeterDBHome;

/**
 * The GreeterDB home: every create() readies a new bean and exports a new session object for it.
 */
public class GreeterDBHomeImpl implements GreeterDBHome {

    private final ORB orb;

    GreeterDBHomeImpl(ORB orb) {
        this.orb = orb;
    }

    public GreeterDB create() throws RemoteException, CreateException {
        GreeterDBBean bean = new GreeterDBBean();
        bean.ejbCreate();
        return (GreeterDB) EJBServer.export(orb, new GreeterDBObject(this, bean));
    }

    public EJBMetaData getEJBMetaData() {
        return new MetaData(this);
    }

    public HomeHandle getHomeHandle() {
        return new GreeterDBHomeHandle(this);
    }

    public void remove(Object primaryKey) throws RemoveException {
        throw new RemoveException("A session bean has no primary key");
    }

    public void remove(Handle handle) throws RemoteException, RemoveException {
        handle.getEJBObject().remove();
    }

    public static class GreeterDBHomeHandle implements HomeHandle {

        private final GreeterDBHome home;

        GreeterDBHomeHandle(GreeterDBHome home) {
            this.home = home;
        }

        public EJBHome getEJBHome() {
            return home;
        }
    }

    public static class MetaData implements EJBMetaData, java.io.Serializable {

        private final GreeterDBHome home;

        MetaData(GreeterDBHome home) {
            this.home = home;
        }

        public EJBHome getEJBHome() {
            return home;
        }

        public Class getHomeInterfaceClass() {
            return GreeterDBHome.class;
        }

        public Class getRemoteInterfaceClass() {
            return GreeterDB.class;
        }

        public Class getPrimaryKeyClass() {
            throw new EJBException("A session bean has no primary key");
        }

        public boolean isSession() {
            return true;
        }

        public boolean isStatelessSession() {
            return false;
        }
    }
}
