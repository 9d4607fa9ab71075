/*
 * Checks that a JpaObject stored through JpaExample.store comes back from OpenJPA as a managed,
 * persistent instance, and that its persistence-capable pc methods reject bad calls. Both tests
 * share one context and one EntityManagerFactory for the whole class. Id 201 is stored once before
 * the tests run, so each test only reads that row.
 */
package test.jpa.objects;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import javax.persistence.EntityManager;
import javax.persistence.EntityManagerFactory;

import org.apache.openjpa.util.InternalException;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.springframework.context.support.ClassPathXmlApplicationContext;

import test.jpa.JpaExample;

public class JpaObjectTest {
    private static ClassPathXmlApplicationContext context;
    private static EntityManagerFactory emf;

    @BeforeClass
    public static void start() {
        context = new ClassPathXmlApplicationContext("META-INF/spring/pu.xml");
        emf = context.getBean(EntityManagerFactory.class);
        // Both tests look up id 201, so it has to be stored before any test runs.
        JpaExample.store(emf, "201");
    }

    @AfterClass
    public static void stop() {
        context.close();
    }

    @Test
    public void storedObjectIsFoundByIdAndManaged() {
        EntityManager em = emf.createEntityManager();
        try {
            JpaObject found = em.find(JpaObject.class, 201);
            // A non-null state manager shows that OpenJPA is tracking this instance.
            assertNotNull(found.pcGetStateManager());
            assertTrue(found.pcIsPersistent());
            assertEquals(Integer.valueOf(201), found.getId());
        } finally {
            em.close();
        }
    }

    @Test
    public void persistenceCapableErrorRules() {
        EntityManager em = emf.createEntityManager();
        EntityManager other = emf.createEntityManager();
        try {
            JpaObject found = em.find(JpaObject.class, 201);
            JpaObject elsewhere = other.find(JpaObject.class, 201);
            // Each EntityManager loads its own instance of the row, so the two state managers
            // differ.
            assertNotSame(found.pcGetStateManager(), elsewhere.pcGetStateManager());

            assertThrows(InternalException.class, () -> found.pcCopyKeyFieldsToObjectId(found.pcNewObjectIdInstance()));
            assertThrows(IllegalArgumentException.class, () -> found.pcReplaceField(1));
            assertThrows(IllegalArgumentException.class, () -> found.pcProvideField(1));
            assertThrows(IllegalArgumentException.class, () -> found.pcCopyFields(elsewhere, new int[] { 0 }));
        } finally {
            // Both managers are closed, in reverse order of creation, even when an assertion
            // fails.
            other.close();
            em.close();
        }
    }
}
