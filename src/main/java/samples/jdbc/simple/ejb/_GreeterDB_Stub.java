/*
 * Client-side RMI-IIOP stub for GreeterDB: each method either sends a CORBA request to a remote
 * object or, when the target shares this ORB, calls the servant directly. Remote calls follow
 * _request, write any arguments, _invoke, read the reply, and release the reply stream in finally,
 * with CORBA system exceptions mapped to RemoteException. Local calls are bracketed by
 * _servant_preinvoke and _servant_postinvoke and pass arguments, most results and thrown
 * exceptions through Util.copyObject. The static Class fields are shared by every stub instance
 * and filled lazily through loadClass.
 */
package samples.jdbc.simple.ejb;

import javax.rmi.CORBA.Stub;
import javax.rmi.CORBA.Util;
import javax.rmi.PortableRemoteObject;

public class _GreeterDB_Stub extends Stub
        implements GreeterDB {

    /**
     * Repository ids reported by _ids(), with GreeterDB listed before its EJBObject base.
     */
    private static final String _type_ids[] = {
            "RMI:samples.jdbc.simple.ejb.GreeterDB:0000000000000000",
            "RMI:javax.ejb.EJBObject:0000000000000000"
    };


    /**
     * Hands back the shared static array itself, so every caller sees the same instance.
     */
    public String[] _ids() {
        return _type_ids;
    }


    /**
     * Rethrows a missing class as NoClassDefFoundError with only the original message, so the
     * lazy-loading expressions in each method need no checked-exception handling.
     */
    static Class loadClass(String name)
    {
        try {
            return Class.forName(name);
        }
        catch (ClassNotFoundException exc) {
            throw new NoClassDefFoundError(exc.getMessage());
        }
    }

    // Class references for Java types mapped to CORBA IDL types.
    // Class references are loaded on first use.
    static Class removeExceptionClass;

    /**
     * Each field stays null until a method's ternary calls loadClass and stores the result, after
     * which that Class is reused.
     */
    static Class greeterDBClass;
    static Class ejbHomeClass;
    static Class stringClass;



    public javax.ejb.EJBHome getEJBHome()
        throws java.rmi.RemoteException
    {
        // Util.isLocal picks the path: false means marshal over the ORB, true means call the
        // colocated servant.
        if (!Util.isLocal(this)) {
            try {
                org.omg.CORBA.portable.InputStream in = null;
                try {
                    // The true flag marks a two-way request, so _invoke waits for and returns the
                    // reply stream.
                    org.omg.CORBA.portable.OutputStream out = this._request("_get_EJBHome", true);
                    in = _invoke(out);
                        // The reply holds an object reference, and narrow converts it to an
                        // EJBHome proxy.
                        return (javax.ejb.EJBHome) PortableRemoteObject.narrow
                        (in.read_Object(), ejbHomeClass!=null?ejbHomeClass:(ejbHomeClass=loadClass("javax.ejb.EJBHome")));
                }
                catch (org.omg.CORBA.portable.ApplicationException exc) {
                    in = exc.getInputStream();
                    // No application exceptions are declared here, so whatever repository id
                    // arrives is reported as UnexpectedException.
                    String _id = in.read_string();
                    throw new java.rmi.UnexpectedException(_id);
                }
                catch (org.omg.CORBA.portable.RemarshalException exc) {
                    // A RemarshalException means the request must be sent again, so the whole
                    // method is re-entered.
                    return getEJBHome();
                }
                finally {
                    // in is still null if _invoke threw before returning a stream.
                    _releaseReply(in);
                }
            }
            catch (org.omg.CORBA.SystemException ex) {
                // The converted RemoteException is thrown rather than returned, keeping the
                // declared throws clause.
                throw Util.mapSystemException(ex);
            }
        }
        else {
            // The operation name and expected interface let the ORB hand back the servant, or null
            // if it cannot be used locally.
            org.omg.CORBA.portable.ServantObject so = _servant_preinvoke
                        ("_get_EJBHome",greeterDBClass!=null?greeterDBClass:(greeterDBClass=loadClass("samples.jdbc.simple.ejb.GreeterDB")));
            // On null the call starts over, and isLocal is checked again.
            if (so == null) return getEJBHome();
            try {
                javax.ejb.EJBHome result = ((GreeterDB)so.servant).getEJBHome();
                // The result is copied before being returned.
                return (javax.ejb.EJBHome)Util.copyObject(result,_orb());
            }
            catch (Throwable ex) {
                // The exception is copied like a result, then wrapException turns it into the
                // unchecked or RemoteException form thrown to the caller.
                Throwable exCopy =
                    (Throwable)Util.copyObject(ex, _orb());
                throw Util.wrapException(exCopy);
            } finally {
                // Runs on success and failure alike, pairing every successful preinvoke.
                _servant_postinvoke(so);
            }
        }
    }


    public String getGreeting()
    
        throws java.rmi.RemoteException
    {
        if (!Util.isLocal(this)) {
            try {
                // Declared as a CORBA_2_3 stream because read_value is only available there.
                org.omg.CORBA_2_3.portable.InputStream in = null;
                try {
                    org.omg.CORBA.portable.OutputStream out = this._request("_get_greeting", true);
                    in = (org.omg.CORBA_2_3.portable.InputStream) _invoke(out);
                        // The String comes back as a value type, read by class.
                        return (String) in.read_value(stringClass!=null?stringClass:(stringClass=loadClass("java.lang.String")));
                }
                catch (org.omg.CORBA.portable.ApplicationException exc) {
                    in = (org.omg.CORBA_2_3.portable.InputStream) exc.getInputStream();
                    // As in getEJBHome, any application exception id becomes UnexpectedException.
                    String _id = in.read_string();
                    throw new java.rmi.UnexpectedException(_id);
                }
                catch (org.omg.CORBA.portable.RemarshalException exc) {
                    // Retries after a remarshal request.
                    return getGreeting();
                }
                finally {
                    _releaseReply(in);
                }
            }
            catch (org.omg.CORBA.SystemException ex) {
                throw Util.mapSystemException(ex);
            }
        }
        else {
            // Same colocated path as getEJBHome, under the operation name _get_greeting.
            org.omg.CORBA.portable.ServantObject so = _servant_preinvoke
                        ("_get_greeting",greeterDBClass!=null?greeterDBClass:(greeterDBClass=loadClass("samples.jdbc.simple.ejb.GreeterDB")));
            if (so == null) return getGreeting();
            try {
                // The String is returned as is, with no copyObject call, unlike the other getters.
                return ((GreeterDB)so.servant).getGreeting();
            }
            catch (Throwable ex) {
                Throwable exCopy =
                    (Throwable)Util.copyObject(ex, _orb());
                throw Util.wrapException(exCopy);
            } finally {
                _servant_postinvoke(so);
            }
        }
    }


    /**
     * Same remote and local structure as getEJBHome, for the handle.
     */
    public javax.ejb.Handle getHandle()
        throws java.rmi.RemoteException
    {
        if (!Util.isLocal(this)) {
            try {
                org.omg.CORBA_2_3.portable.InputStream in = null;
                try {
                    org.omg.CORBA.portable.OutputStream out = this._request("_get_handle", true);
                    in = (org.omg.CORBA_2_3.portable.InputStream) _invoke(out);
                        // Handle is read as an abstract interface, which the stream resolves as
                        // either a reference or a value.
                        return (javax.ejb.Handle) in.read_abstract_interface();
                }
                catch (org.omg.CORBA.portable.ApplicationException exc) {
                    in = (org.omg.CORBA_2_3.portable.InputStream) exc.getInputStream();
                    String _id = in.read_string();
                    throw new java.rmi.UnexpectedException(_id);
                }
                catch (org.omg.CORBA.portable.RemarshalException exc) {
                    return getHandle();
                }
                finally {
                    _releaseReply(in);
                }
            }
            catch (org.omg.CORBA.SystemException ex) {
                // Mapped to a RemoteException as in the other methods.
                throw Util.mapSystemException(ex);
            }
        }
        else {
            org.omg.CORBA.portable.ServantObject so = _servant_preinvoke
                        ("_get_handle",greeterDBClass!=null?greeterDBClass:(greeterDBClass=loadClass("samples.jdbc.simple.ejb.GreeterDB")));
            // Null servant means the call restarts from the isLocal check.
            if (so == null) return getHandle();
            try {
                javax.ejb.Handle result = ((GreeterDB)so.servant).getHandle();
                // The servant's handle is copied before it reaches the caller.
                return (javax.ejb.Handle)Util.copyObject(result,_orb());
            }
            catch (Throwable ex) {
                Throwable exCopy =
                    (Throwable)Util.copyObject(ex, _orb());
                throw Util.wrapException(exCopy);
            } finally {
                _servant_postinvoke(so);
            }
        }
    }


    /**
     * Same pattern as getEJBHome, returning the key as a plain Object.
     */
    public java.lang.Object getPrimaryKey()
        throws java.rmi.RemoteException
    {
        if (!Util.isLocal(this)) {
            try {
                org.omg.CORBA.portable.InputStream in = null;
                try {
                    org.omg.CORBA.portable.OutputStream out = this._request("_get_primaryKey", true);
                    in = _invoke(out);
                        // Because the key type is Object, it travels as a CORBA any and
                        // Util.readAny rebuilds it.
                        return Util.readAny(in);
                }
                catch (org.omg.CORBA.portable.ApplicationException exc) {
                    in = exc.getInputStream();
                    String _id = in.read_string();
                    throw new java.rmi.UnexpectedException(_id);
                }
                catch (org.omg.CORBA.portable.RemarshalException exc) {
                    return getPrimaryKey();
                }
                finally {
                    _releaseReply(in);
                }
            }
            catch (org.omg.CORBA.SystemException ex) {
                throw Util.mapSystemException(ex);
            }
        }
        else {
            org.omg.CORBA.portable.ServantObject so = _servant_preinvoke
                        ("_get_primaryKey",greeterDBClass!=null?greeterDBClass:(greeterDBClass=loadClass("samples.jdbc.simple.ejb.GreeterDB")));
            if (so == null) return getPrimaryKey();
            try {
                java.lang.Object result = ((GreeterDB)so.servant).getPrimaryKey();
                // The key is copied.
                return Util.copyObject(result,_orb());
            }
            catch (Throwable ex) {
                Throwable exCopy =
                    (Throwable)Util.copyObject(ex, _orb());
                throw Util.wrapException(exCopy);
            } finally {
                _servant_postinvoke(so);
            }
        }
    }


    /**
     * Only method here that sends an argument.
     */
    public boolean isIdentical(javax.ejb.EJBObject ejbObject)
        throws java.rmi.RemoteException
    {
        if (!Util.isLocal(this)) {
            try {
                org.omg.CORBA.portable.InputStream in = null;
                try {
                    org.omg.CORBA.portable.OutputStream out = this._request("isIdentical", true);
                    // The argument is written to the request before _invoke, so the remote side
                    // reads it as the first parameter.
                    Util.writeRemoteObject(out, ejbObject);
                    in = _invoke(out);
                        return in.read_boolean();
                }
                catch (org.omg.CORBA.portable.ApplicationException exc) {
                    in = exc.getInputStream();
                    String _id = in.read_string();
                    throw new java.rmi.UnexpectedException(_id);
                }
                catch (org.omg.CORBA.portable.RemarshalException exc) {
                    // A remarshal retries with the same ejbObject argument.
                    return isIdentical(ejbObject);
                }
                finally {
                    _releaseReply(in);
                }
            }
            catch (org.omg.CORBA.SystemException ex) {
                throw Util.mapSystemException(ex);
            }
        }
        else {
            org.omg.CORBA.portable.ServantObject so = _servant_preinvoke
                        ("isIdentical",greeterDBClass!=null?greeterDBClass:(greeterDBClass=loadClass("samples.jdbc.simple.ejb.GreeterDB")));
            if (so == null) return isIdentical(ejbObject);
            try {
                // The argument is copied before the servant sees it, mirroring how results are
                // copied on the way back.
                javax.ejb.EJBObject ejbObjectCopy =(javax.ejb.EJBObject)Util.copyObject(ejbObject,_orb());
                return ((GreeterDB)so.servant).isIdentical(ejbObjectCopy);
            }
            catch (Throwable ex) {
                Throwable exCopy =
                    (Throwable)Util.copyObject(ex, _orb());
                throw Util.wrapException(exCopy);
            } finally {
                _servant_postinvoke(so);
            }
        }
    }


    /**
     * Only method with a declared application exception, so its error handling is the one that
     * decodes the reply.
     */
    public void remove()
        throws java.rmi.RemoteException, 
               javax.ejb.RemoveException
    {
        if (!Util.isLocal(this)) {
            try {
                org.omg.CORBA_2_3.portable.InputStream in = null;
                try {
                    org.omg.CORBA.portable.OutputStream out = this._request("remove", true);
                    // Nothing follows the void reply, so its stream is never kept and in stays
                    // null for the finally block.
                    _invoke(out);
                        return;
                }
                catch (org.omg.CORBA.portable.ApplicationException exc) {
                                             in = (org.omg.CORBA_2_3.portable.InputStream) exc.getInputStream();
                        String _id = in.read_string();
                        // Only this repository id is turned back into a RemoveException, read as a
                        // value from the same stream; any other id falls to UnexpectedException.
                        if (_id.equals("IDL:javax/ejb/RemoveEx:1.0"))
                            throw (javax.ejb.RemoveException) in.read_value
                                (removeExceptionClass!=null?removeExceptionClass:(removeExceptionClass=loadClass("javax.ejb.RemoveException")));
                    throw new java.rmi.UnexpectedException(_id);
                }
                catch (org.omg.CORBA.portable.RemarshalException exc) {
                    // Retries the removal, then leaves the try normally with no value to return.
                    remove();
                }
                finally {
                    _releaseReply(in);
                }
            }
            catch (org.omg.CORBA.SystemException ex) {
                throw Util.mapSystemException(ex);
            }
        }
        else {
            org.omg.CORBA.portable.ServantObject so = _servant_preinvoke
                        ("remove",greeterDBClass!=null?greeterDBClass:(greeterDBClass=loadClass("samples.jdbc.simple.ejb.GreeterDB")));
            // Restarts when no servant is available, returning afterwards since the method is
            // void.
            if (so == null) { remove(); return; }
            try {
                ((GreeterDB)so.servant).remove();
              return;
            }
            catch (Throwable ex) {
                Throwable exCopy =
                    (Throwable)Util.copyObject(ex, _orb());
                // A copied RemoveException is thrown as itself because it is declared; anything
                // else goes through wrapException.
                if (exCopy instanceof javax.ejb.RemoveException) {
                    throw (javax.ejb.RemoveException) exCopy;
                }
                throw Util.wrapException(exCopy);
            } finally {
                // Always releases the servant obtained by preinvoke.
                _servant_postinvoke(so);
            }
        }
    }


} // class _GreeterDB_Stub
