/*
 * Stand-in for the EJB server: the container's EJB object for one GreeterDB session. It is not
 * part of the library.
 */
package ejbserver;

import java.rmi.RemoteException;

import javax.ejb.EJBHome;
import javax.ejb.EJBObject;
import javax.ejb.Handle;
import javax.rmi.PortableRemoteObject;

import samples.jdbc.simple.ejb.GreeterDB;
import samples.jdbc.simple.ejb.GreeterDBBean;
import samples.jdbc.simple.ejb.GreeterDBHome;

/**
 * One session of the GreeterDB bean, from its home's create() until remove() unexports it.
 */
public class GreeterDBObject implements GreeterDB {

    private final GreeterDBHome home;
    private final GreeterDBBean bean;

    GreeterDBObject(GreeterDBHome home, GreeterDBBean bean) {
        this.home = home;
        this.bean = bean;
    }

    public String getGreeting() {
        return bean.getGreeting();
    }

    public EJBHome getEJBHome() {
        return home;
    }

    public Handle getHandle() {
        return new SessionHandle(this);
    }

    public Object getPrimaryKey() throws RemoteException {
        throw new RemoteException("A session object has no primary key");
    }

    public boolean isIdentical(EJBObject other) throws RemoteException {
        return other != null && ((org.omg.CORBA.Object) PortableRemoteObject.toStub(other))
                ._is_equivalent((org.omg.CORBA.Object) PortableRemoteObject.toStub(this));
    }

    public void remove() throws RemoteException {
        bean.ejbRemove();
        PortableRemoteObject.unexportObject(this);
    }

    public static class SessionHandle implements Handle {

        private final GreeterDB session;

        SessionHandle(GreeterDB session) {
            this.session = session;
        }

        public EJBObject getEJBObject() {
            return session;
        }
    }
}
