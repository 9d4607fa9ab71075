/*
 * Defines a persistable entity whose single Integer id is both its JPA id and its space id, and
 * implements OpenJPA's PersistenceCapable contract directly. A static initializer registers the
 * field names, types and flags with PCRegistry when the class loads. When a StateManager is
 * attached, the getter and setter report access and changes to it. The provide, replace and copy
 * methods then move the id field by absolute index. With no StateManager attached, the field is
 * read and written directly and state queries return defaults. Object ids are IntId values keyed
 * on this class.
 */
package test.jpa.objects;

import com.gigaspaces.annotation.pojo.SpaceId;

import javax.persistence.Entity;
import javax.persistence.Id;

import org.apache.openjpa.enhance.FieldConsumer;
import org.apache.openjpa.enhance.FieldSupplier;
import org.apache.openjpa.enhance.PCRegistry;
import org.apache.openjpa.enhance.PersistenceCapable;
import org.apache.openjpa.enhance.RedefinitionHelper;
import org.apache.openjpa.enhance.StateManager;
import org.apache.openjpa.util.IntId;
import org.apache.openjpa.util.InternalException;

@Entity
public class JpaObject implements PersistenceCapable
{
	private Integer id;
	/**
	 * Zero because there is no persistence-capable superclass. Each absolute field index is this
	 * offset plus the local position, so id is index 0.
	 */
	private static int pcInheritedFieldCount = 0;
	private static java.lang.String[] pcFieldNames = { "id" };
	/**
	 * Parallel to pcFieldNames: position 0 holds Integer for id. The class is looked up once and
	 * cached in integerClass.
	 */
	private static Class[] pcFieldTypes = {
		(JpaObject.integerClass != null ? JpaObject.integerClass : (JpaObject.integerClass =
		classForName ("java.lang.Integer"))) };
	private static byte[] pcFieldFlags = { 26 };
	/**
	 * Left null and passed as the superclass in the PCRegistry registration.
	 */
	private static java.lang.Class pcPCSuperclass;
	/**
	 * Null while the object is unmanaged; the accessors below then skip it.
	 */
	protected transient StateManager pcStateManager;

	public JpaObject() { 
	
	}
	
	public JpaObject(Integer id){
		this.id = id;
	}

	@Id @SpaceId
	public Integer getId()
	  {
	    // Unmanaged: read the field directly with no notification.
	    if (pcStateManager == null)
	      return pcgetId ();
	    // Lets the StateManager load or track the field before its value is returned.
	    pcStateManager.accessingField(pcInheritedFieldCount + 0);
	    return pcgetId ();
	  }
	  public void setId (Integer id)
	  {
	    if (pcStateManager == null)
	    {
	      pcsetId (id);
	      return;
	    }
	    // Passes the old and new values so the StateManager records the change and performs the
	    // write, instead of writing the field here.
	    pcStateManager.settingObjectField(this,
	      pcInheritedFieldCount + 0, pcgetId (),
	      id, StateManager.SET_USER);

	  }
	  public int pcGetEnhancementContractVersion()
	  {
	    return 2;
	  }
	  // Resolves a class by name, turning a missing class into a NoClassDefFoundError
	  static Class classForName (java.lang.String className)
	  {
	    try
	    {
		return Class.forName (className);
	    }
	    catch (ClassNotFoundException e)
	    {
		throw new NoClassDefFoundError (e.getMessage());
	    }
	  }
	  static Class integerClass;
	  static Class jpaObjectClass;
	  protected void pcClearFields ()
	  {
		// Resets id to null; pcNewInstance does this when clear is true.
		pcsetId(null);
	  }
	  public PersistenceCapable pcNewInstance (StateManager sm,
	    Object oid, boolean clear)
	  {
	    JpaObject o = new JpaObject ();
	    if (clear)
		o.pcClearFields ();
	    // The manager is attached before the key is copied, so the new object carries both sm and
	    // the id from oid. The oid must be an IntId or the cast fails.
	    o.pcStateManager = sm;
	    o.pcCopyKeyFieldsFromObjectId(oid);
	    return o;
	  }
	  public PersistenceCapable pcNewInstance (StateManager sm, boolean clear)
	  {
	    JpaObject o = new JpaObject ();
	    if (clear)
		o.pcClearFields ();
	    o.pcStateManager = sm;
	    return o;
	  }
	  protected static int pcGetManagedFieldCount ()
	  {
	    return 1;
	  }
	  public void pcReplaceField (int index)
	  {
	    // Converts the absolute index to a local one. For example, index 0 with offset 0 gives
	    // local 0, which is id; any negative or other local value is rejected.
	    int i = index - pcInheritedFieldCount;
	    if (i < 0)
		throw new IllegalArgumentException ();
	    switch (i)
	    {
		// Takes the new value from the StateManager and stores it directly, bypassing setId's
		// change notification.
		case 0:  pcsetId ((Integer) pcStateManager.replaceObjectField(this, index));
		break;
		default: throw new IllegalArgumentException ();
	    }

	  }
	  public void pcReplaceFields (int[] argIndices)
	  {
	    for (int i = 0; i < argIndices.length; i++)
		pcReplaceField (argIndices[i]);
	  }
	  public void pcProvideField (int index)
	  {
	    int i = index - pcInheritedFieldCount;
	    if (i < 0)
		throw new IllegalArgumentException ();
	    switch (i)
	    {
		// Hands the current id to the StateManager under its absolute index.
		case 0:  pcStateManager.providedObjectField(this, index,
			pcgetId ()); break;
		default: throw new IllegalArgumentException ();
	    }

	  }
	  public void pcProvideFields (int[] argIndices)
	  {
	    for (int i = 0; i < argIndices.length; i++)
		pcProvideField (argIndices[i]);
	  }
	  protected void pcCopyField (JpaObject obj, int index)
	  {
	    int i = index - pcInheritedFieldCount;
	    if (i < 0)
		throw new IllegalArgumentException ();
	    switch (i)
	    {
		case 0:  pcsetId (obj.pcgetId ()); break;
		default: throw new IllegalArgumentException ();
	    }

	  }
	  public void pcCopyFields (Object obj, int[] argIndices)
	  {
	    JpaObject o = (JpaObject) obj;
	    // Both objects must share the same StateManager, and it must be non-null, before any field
	    // is copied.
	    if (o.pcStateManager != pcStateManager)
		throw new IllegalArgumentException ();
	    if (pcStateManager == null)
		throw new IllegalStateException ();
	    for (int i = 0; i < argIndices.length; i++)
		pcCopyField (o, argIndices[i]);
	  }
	  public Object pcGetGenericContext ()
	  {
	    if (pcStateManager == null)
		return null;
	    return pcStateManager.getGenericContext ();
	  }
	  public Object pcFetchObjectId ()
	  {
	    if (pcStateManager == null)
		return null;
	    return pcStateManager.fetchObjectId ();
	  }
	  public boolean pcIsDeleted ()
	  {
	    if (pcStateManager == null)
		return false;
	    return pcStateManager.isDeleted ();
	  }
	  public boolean pcIsDirty ()
	  {
	    if (this.pcStateManager == null)
		return false;
	    StateManager sm = this.pcStateManager;
	    // Runs a dirty check through RedefinitionHelper before reading the flag, so isDirty
	    // reflects current field values.
	    RedefinitionHelper.dirtyCheck(sm);
	    return sm.isDirty ();
	  }
	  public boolean pcIsNew ()
	  {
	    if (pcStateManager == null)
		return false;
	    return pcStateManager.isNew ();
	  }
	  public boolean pcIsPersistent ()
	  {
	    if (pcStateManager == null)
		return false;
	    return pcStateManager.isPersistent ();
	  }
	  public boolean pcIsTransactional ()
	  {
	    if (pcStateManager == null)
		return false;
	    return pcStateManager.isTransactional ();
	  }
	  public boolean pcSerializing ()
	  {
	    if (pcStateManager == null)
		return false;
	    return pcStateManager.serializing ();
	  }
	  public void pcDirty (java.lang.String s)
	  {
	    if (pcStateManager == null)
		return;
	    pcStateManager.dirty (s);
	  }
	  public StateManager pcGetStateManager ()
	  {
	    return pcStateManager;
	  }
	  public Object pcGetVersion ()
	  {
	    if (pcStateManager == null)
		return null;
	    return pcStateManager.getVersion ();
	  }
	  public synchronized void pcReplaceStateManager (StateManager sm)
	    throws SecurityException
	  {
	    // An existing manager decides what replaces it through replaceStateManager; only an
	    // unmanaged object takes sm as given. The method is synchronized, so replacements do not
	    // interleave.
	    if (pcStateManager != null)
		pcStateManager = pcStateManager.replaceStateManager (sm);
	    else pcStateManager = sm;
	  }
	  public void pcCopyKeyFieldsToObjectId (FieldSupplier fs, Object oid)
	  {
	    // Always throws InternalException, as does the single-argument overload below.
	    throw new InternalException ();
	  }
	  public void pcCopyKeyFieldsToObjectId (Object o)
	  {
	    throw new InternalException ();
	  }
	  public void pcCopyKeyFieldsFromObjectId (FieldConsumer fc, Object oid)
	  {
	    IntId o = (IntId) oid;
	    // Hands the IntId's int value, boxed, to the consumer at id's absolute index.
	    fc.storeObjectField(0 + pcInheritedFieldCount,
		new Integer (o.getId ()));
	  }
	  public void pcCopyKeyFieldsFromObjectId (Object o)
	  {
	    IntId oid = (IntId) o;
	    pcsetId (new Integer (oid.getId ()));
	  }
	  public Object pcNewObjectIdInstance (Object o)
	  {
	    // Builds an IntId from the argument, which must be a String or the cast fails.
	    return new IntId ((jpaObjectClass != null ? jpaObjectClass :
		(jpaObjectClass = classForName ("test.jpa.objects.JpaObject"))), (java.lang.String) o);
	  }
	  public Object pcNewObjectIdInstance ()
	  {
	    // Uses the current id, keyed on JpaObject's class, which is cached in jpaObjectClass after
	    // the first lookup.
	    return new IntId ((jpaObjectClass != null ? jpaObjectClass :
		(jpaObjectClass = classForName ("test.jpa.objects.JpaObject"))), pcgetId ());
	  }
	  protected java.lang.Integer pcgetId ()
	  {
	    return id;
	  }
	  protected void pcsetId (java.lang.Integer val)
	  {
	    id = val;
	  }
	  
	  /**
	   * When managed, returns TRUE or FALSE as the StateManager reports. Otherwise it returns TRUE
	   * if detached state is set. It returns null (unknown) when that state is absent or
	   * DESERIALIZED, because pcisDetachedStateDefinitive always returns false.
	   */
	  public Boolean pcIsDetached() {
			if (pcStateManager != null) {
			    if (pcStateManager.isDetached())
			        return Boolean.TRUE;
			    else
			        return Boolean.FALSE;
			}
			else if (pcGetDetachedState() == null || //no detached state or only deserialized
					pcGetDetachedState() == DESERIALIZED) {
			    if (pcisDetachedStateDefinitive())//check for definitive
			        return Boolean.FALSE;//know definitively its not detached
			    return null;
			}
			else //detached state is set
			    return Boolean.TRUE;
		}
	  private boolean pcisDetachedStateDefinitive()
	  {
		return false;
	  }
	  
	  /**
		 * Detached state.
		 */
	  private transient Object pcDetachedState;
	  
	  public Object pcGetDetachedState() {
			    return pcDetachedState;
		}
	  public void pcSetDetachedState(Object state) {
			    pcDetachedState = state;
		}
	  static {
	    // Runs at class load and registers the field metadata under alias JpaObject, passing a
	    // fresh instance and the null superclass.
	    Class type = (jpaObjectClass != null ? jpaObjectClass :
				(jpaObjectClass = classForName ("test.jpa.objects.JpaObject")));
	    java.lang.String alias = "JpaObject";
	    JpaObject instance = new JpaObject ();
	    PCRegistry.register (type, pcFieldNames, pcFieldTypes, pcFieldFlags,
		pcPCSuperclass, alias, instance);
	  }

}
