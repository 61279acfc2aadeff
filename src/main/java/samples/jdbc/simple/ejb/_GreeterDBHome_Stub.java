/*
 * A client-side proxy for GreeterDBHome that sends each call over CORBA/IIOP to a remote home
 * object, or calls the servant directly when the ORB reports it as local. On the remote path a
 * method builds a request by operation name, writes its arguments, invokes it and reads the reply.
 * An application exception's repository id is then mapped either to the declared checked exception
 * or to an UnexpectedException. On the local path the servant call sits between _servant_preinvoke
 * and _servant_postinvoke, and arguments, results and exceptions are copied with Util.copyObject.
 * The static Class fields are filled on first use and shared by every instance.
 */
package samples.jdbc.simple.ejb;

import java.rmi.UnexpectedException;

import javax.rmi.CORBA.Util;
import javax.rmi.PortableRemoteObject;

import org.omg.CORBA.SystemException;
import org.omg.CORBA.portable.ApplicationException;
import org.omg.CORBA.portable.OutputStream;
import org.omg.CORBA.portable.RemarshalException;
import org.omg.CORBA.portable.ServantObject;
import org.omg.CORBA_2_3.portable.InputStream;

public class _GreeterDBHome_Stub extends javax.rmi.CORBA.Stub implements GreeterDBHome {
	/**
	 * Repository ids reported to the ORB for type checks, with the home interface first and its
	 * EJBHome parent second.
	 */
	private static final String[] typeIds = { "RMI:samples.jdbc.simple.ejb.GreeterDBHome:0000000000000000",
			"RMI:javax.ejb.EJBHome:0000000000000000", };

@Override
	public String[] _ids() {
		// Hands back the shared static array itself, so a caller that changes it affects every
		// stub instance.
		return typeIds;
	}

	/**
	 * Wraps Class.forName so a missing class surfaces as the unchecked NoClassDefFoundError, which
	 * lets it be called inline inside the marshalling expressions.
	 */
	private static java.lang.Class loadClass(final String clsName) {
		try {
			return java.lang.Class.forName(clsName);
		} catch (final ClassNotFoundException ex) {
			throw new NoClassDefFoundError(ex.getMessage());
		}
	}

	 // Lazily resolved classes used for unmarshalling values and narrowing references
	 static java.lang.Class removeExceptionClass;

	 /**
	  * Used only by getEJBMetaData to read the metadata value from the reply.
	  */
	 static java.lang.Class ejbMetaDataClass;

	 /**
	  * Used only by create to narrow the returned object reference.
	  */
	 static java.lang.Class greeterDBClass;

	 /**
	  * Used only by create to read a CreateException value from an application exception.
	  */
	 static java.lang.Class createExceptionClass;

/**
   Overrides the create method.

   @exception javax.ejb.CreateException
   @exception java.rmi.RemoteException
*/
   
   @Override
	public samples.jdbc.simple.ejb.GreeterDB create() throws java.rmi.RemoteException,
			javax.ejb.CreateException {
		// A false result means the servant is not colocated, so the call must be marshalled
		// through the ORB.
		if (!Util.isLocal(this)) {
			try {
				InputStream _in = null;
				try {
					// The true argument asks for a reply, which is needed here to get the new bean
					// reference back.
					final OutputStream _out = _request("create", true);
					_in = (InputStream) _invoke(_out);
					// The reply holds a plain object reference, and narrow converts it to
					// GreeterDB; the class is loaded on the first call and reused after that.
					return (samples.jdbc.simple.ejb.GreeterDB) PortableRemoteObject
							.narrow(_in.read_Object(), _GreeterDBHome_Stub.greeterDBClass != null
									? _GreeterDBHome_Stub.greeterDBClass
									: (_GreeterDBHome_Stub.greeterDBClass = _GreeterDBHome_Stub
											.loadClass("samples.jdbc.simple.ejb.GreeterDB")));
				} catch (final ApplicationException e) {
					// The exception stream starts with the repository id, followed by the
					// exception value itself.
					_in = (InputStream) e.getInputStream();
					final String _id = _in.read_string();
					// Only the CreateException id is decoded as a value; any other id is thrown as
					// UnexpectedException with the id as its message.
					if (_id.equals("IDL:javax/ejb/CreateEx:1.0"))
						throw (javax.ejb.CreateException) _in
								.read_value(_GreeterDBHome_Stub.createExceptionClass != null
										? _GreeterDBHome_Stub.createExceptionClass
										: (_GreeterDBHome_Stub.createExceptionClass = _GreeterDBHome_Stub
												.loadClass("javax.ejb.CreateException")));
					else
						throw new UnexpectedException(_id);
				} catch (final RemarshalException ex) {
					// A remarshal request means the ORB wants the call sent again, so the whole
					// method is reissued from the start.
					return create();
				} finally {
					// Runs on every exit; _in is still null when no reply stream was obtained, for
					// example after a remarshal.
					_releaseReply(_in);
				}
			} catch (final SystemException sysEx) {
				// Converts CORBA system exceptions into the RemoteException that the method
				// declares.
				throw Util.mapSystemException(sysEx);
			}
		} else {
			// A null result means local dispatch is not possible right now, so the method calls
			// itself again and re-checks isLocal.
			final ServantObject _so = _servant_preinvoke("create",
					samples.jdbc.simple.ejb.GreeterDBHome.class);
			if (_so == null)
				return create();
			try {
				final samples.jdbc.simple.ejb.GreeterDB _result = ((samples.jdbc.simple.ejb.GreeterDBHome) _so.servant)
						.create();
				// The result is copied so that the caller and the servant do not share the same
				// object.
				return (samples.jdbc.simple.ejb.GreeterDB) Util.copyObject(_result, _orb());
			} catch (final Throwable _ex) {
				// Exceptions are copied too; a CreateException keeps its declared type, and
				// anything else becomes the RuntimeException returned by Util.wrapException.
				final Throwable _exCopy = (Throwable) Util.copyObject(_ex, _orb());
				if (_exCopy instanceof javax.ejb.CreateException)
					throw (javax.ejb.CreateException) _exCopy;
				throw Util.wrapException(_exCopy);
			} finally {
				// Each non-null preinvoke needs this matching postinvoke, so it sits in finally.
				_servant_postinvoke(_so);
			}
		}

	}

/**
   Overrides the getEJBMetaData method.

   @exception java.rmi.RemoteException
 */
   
   @Override
	public javax.ejb.EJBMetaData getEJBMetaData() throws java.rmi.RemoteException {
		if (!Util.isLocal(this)) {
			try {
				InputStream _in = null;
				try {
					// A getter is addressed with the _get_ prefix, and the metadata comes back as
					// a value read with the cached EJBMetaData class.
					final OutputStream _out = _request("_get_EJBMetaData", true);
					_in = (InputStream) _invoke(_out);
					return (javax.ejb.EJBMetaData) _in
							.read_value(_GreeterDBHome_Stub.ejbMetaDataClass != null
									? _GreeterDBHome_Stub.ejbMetaDataClass
									: (_GreeterDBHome_Stub.ejbMetaDataClass = _GreeterDBHome_Stub
											.loadClass("javax.ejb.EJBMetaData")));
				} catch (final ApplicationException e) {
					_in = (InputStream) e.getInputStream();
					final String _id = _in.read_string();
					// Only RemoteException is declared, so every application exception id becomes
					// UnexpectedException.
					throw new UnexpectedException(_id);
				} catch (final RemarshalException ex) {
					return getEJBMetaData();
				} finally {
					_releaseReply(_in);
				}
			} catch (final SystemException sysEx) {
				throw Util.mapSystemException(sysEx);
			}
		} else {
			final ServantObject _so = _servant_preinvoke("_get_EJBMetaData",
					samples.jdbc.simple.ejb.GreeterDBHome.class);
			if (_so == null)
				return getEJBMetaData();
			try {
				final javax.ejb.EJBMetaData _result = ((samples.jdbc.simple.ejb.GreeterDBHome) _so.servant)
						.getEJBMetaData();
				return (javax.ejb.EJBMetaData) Util.copyObject(_result, _orb());
			} catch (final Throwable _ex) {
				final Throwable _exCopy = (Throwable) Util.copyObject(_ex, _orb());
				throw Util.wrapException(_exCopy);
			} finally {
				_servant_postinvoke(_so);
			}
		}

	}

/**
   Overrides the getHomeHandle method.

   @exception java.rmi.RemoteException 
 */
   
   @Override
	public javax.ejb.HomeHandle getHomeHandle() throws java.rmi.RemoteException {
		if (!Util.isLocal(this)) {
			try {
				InputStream _in = null;
				try {
					final OutputStream _out = _request("_get_homeHandle", true);
					_in = (InputStream) _invoke(_out);
					// HomeHandle is read as an abstract interface, so the reply may carry either a
					// reference or a value.
					return (javax.ejb.HomeHandle) _in.read_abstract_interface();
				} catch (final ApplicationException e) {
					_in = (InputStream) e.getInputStream();
					final String _id = _in.read_string();
					throw new UnexpectedException(_id);
				} catch (final RemarshalException ex) {
					return getHomeHandle();
				} finally {
					_releaseReply(_in);
				}
			} catch (final SystemException sysEx) {
				throw Util.mapSystemException(sysEx);
			}
		} else {
			final ServantObject _so = _servant_preinvoke("_get_homeHandle",
					samples.jdbc.simple.ejb.GreeterDBHome.class);
			if (_so == null)
				return getHomeHandle();
			try {
				final javax.ejb.HomeHandle _result = ((samples.jdbc.simple.ejb.GreeterDBHome) _so.servant)
						.getHomeHandle();
				return (javax.ejb.HomeHandle) Util.copyObject(_result, _orb());
			} catch (final Throwable _ex) {
				final Throwable _exCopy = (Throwable) Util.copyObject(_ex, _orb());
				throw Util.wrapException(_exCopy);
			} finally {
				_servant_postinvoke(_so);
			}
		}

	}

/**
   Overrides the remove method.

   @param primaryKey java.lang.Object 

   @exception java.rmi.RemoteException 
   @exception javax.ejb.RemoveException 
 */
   
   @Override
	public void remove(final java.lang.Object primaryKey) throws java.rmi.RemoteException,
			javax.ejb.RemoveException {
		if (!Util.isLocal(this)) {
			try {
				InputStream _in = null;
				try {
					// The two remove overloads are told apart by operation names that carry the
					// parameter type.
					final OutputStream _out = _request("remove__java_lang_Object", true);
					// writeAny is used because the key is typed only as Object, so its runtime
					// type is encoded along with the value.
					Util.writeAny(_out, primaryKey);
					_invoke(_out);
					// The reply for a void operation has nothing to read, so _in stays null for
					// the finally block.
					return;
				} catch (final ApplicationException e) {
					_in = (InputStream) e.getInputStream();
					final String _id = _in.read_string();
					if (_id.equals("IDL:javax/ejb/RemoveEx:1.0"))
						throw (javax.ejb.RemoveException) _in
								.read_value(_GreeterDBHome_Stub.removeExceptionClass != null
										? _GreeterDBHome_Stub.removeExceptionClass
										: (_GreeterDBHome_Stub.removeExceptionClass = _GreeterDBHome_Stub
												.loadClass("javax.ejb.RemoveException")));
					else
						throw new UnexpectedException(_id);
				} catch (final RemarshalException ex) {
					// After the retried call finishes, control leaves through finally without a
					// value, since the method is void.
					remove(primaryKey);
				} finally {
					_releaseReply(_in);
				}
			} catch (final SystemException sysEx) {
				throw Util.mapSystemException(sysEx);
			}
		} else {
			final ServantObject _so = _servant_preinvoke("remove__java_lang_Object",
					samples.jdbc.simple.ejb.GreeterDBHome.class);
			if (_so == null) {
				// The return skips the try block below, so postinvoke is never called with a null
				// servant object.
				remove(primaryKey);
				return;
			}
			try {
				// The key is copied before the servant sees it, so changes the servant makes do
				// not reach the caller's object.
				final java.lang.Object primaryKeyCopy = Util.copyObject(primaryKey, _orb());
				((samples.jdbc.simple.ejb.GreeterDBHome) _so.servant).remove(primaryKeyCopy);
				return;
			} catch (final Throwable _ex) {
				final Throwable _exCopy = (Throwable) Util.copyObject(_ex, _orb());
				if (_exCopy instanceof javax.ejb.RemoveException)
					throw (javax.ejb.RemoveException) _exCopy;
				throw Util.wrapException(_exCopy);
			} finally {
				_servant_postinvoke(_so);
			}
		}

	}

/**
   Overrides the remove method.

   @param handle javax.ejb.Handle	

   @exception java.rmi.RemoteException 
   @exception javax.ejb.RemoveException 
 */
   
   @Override
	public void remove(final javax.ejb.Handle handle) throws java.rmi.RemoteException,
			javax.ejb.RemoveException {
		if (!Util.isLocal(this)) {
			try {
				InputStream _in = null;
				try {
					final OutputStream _out = _request("remove__javax_ejb_Handle", true);
					// The handle is written as an abstract object, so it is sent as a reference or
					// as a value depending on its runtime type.
					Util.writeAbstractObject(_out, handle);
					_invoke(_out);
					return;
				} catch (final ApplicationException e) {
					_in = (InputStream) e.getInputStream();
					final String _id = _in.read_string();
					if (_id.equals("IDL:javax/ejb/RemoveEx:1.0"))
						throw (javax.ejb.RemoveException) _in
								.read_value(_GreeterDBHome_Stub.removeExceptionClass != null
										? _GreeterDBHome_Stub.removeExceptionClass
										: (_GreeterDBHome_Stub.removeExceptionClass = _GreeterDBHome_Stub
												.loadClass("javax.ejb.RemoveException")));
					else
						throw new UnexpectedException(_id);
				} catch (final RemarshalException ex) {
					remove(handle);
				} finally {
					_releaseReply(_in);
				}
			} catch (final SystemException sysEx) {
				throw Util.mapSystemException(sysEx);
			}
		} else {
			final ServantObject _so = _servant_preinvoke("remove__javax_ejb_Handle",
					samples.jdbc.simple.ejb.GreeterDBHome.class);
			if (_so == null) {
				remove(handle);
				return;
			}
			try {
				// The handle gets the same copy step as the primary key, keeping caller and
				// servant objects apart.
				final javax.ejb.Handle handleCopy = (javax.ejb.Handle) Util.copyObject(handle, _orb());
				((samples.jdbc.simple.ejb.GreeterDBHome) _so.servant).remove(handleCopy);
				return;
			} catch (final Throwable _ex) {
				final Throwable _exCopy = (Throwable) Util.copyObject(_ex, _orb());
				// As in the other remove, only RemoveException keeps its declared type and
				// everything else is wrapped.
				if (_exCopy instanceof javax.ejb.RemoveException)
					throw (javax.ejb.RemoveException) _exCopy;
				throw Util.wrapException(_exCopy);
			} finally {
				_servant_postinvoke(_so);
			}
		}

	}

}
