/*
 * Checks JpaService's counting against the Spring context built from pu.xml; both tests share one
 * context for the whole class. One test stores two ids through JpaExample.store and compares
 * counts taken before and after, so it does not depend on rows already present. The other expects
 * OpenJPA to refuse a class that has no entity metadata.
 */
package test.jpa;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import javax.persistence.EntityManagerFactory;

import org.apache.openjpa.persistence.ArgumentException;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.springframework.context.support.ClassPathXmlApplicationContext;

import test.jpa.objects.JpaObject;

public class DefaultJpaServiceTest {
    private static ClassPathXmlApplicationContext context;

    @BeforeClass
    public static void start() {
        context = new ClassPathXmlApplicationContext("META-INF/spring/pu.xml");
    }

    @AfterClass
    public static void stop() {
        context.close();
    }

    @Test
    public void countsStoredEntitiesAllAndById() {
        JpaService service = context.getBean(JpaService.class);
        // This baseline is taken first, so the total check holds whatever rows earlier runs or
        // other tests left behind.
        int before = service.getEntityCount(JpaObject.class);
        JpaExample.store(context.getBean(EntityManagerFactory.class), "101,102");

        assertEquals(Integer.valueOf(before + 2), service.getEntityCount(JpaObject.class));
        assertEquals(Integer.valueOf(1), service.getEntityCountById(JpaObject.class, 102));
        // 103 is not among the stored ids, so a count of zero is expected.
        assertEquals(Integer.valueOf(0), service.getEntityCountById(JpaObject.class, 103));
    }

    @Test
    public void classThatIsNotAnEntityIsRefused() {
        JpaService service = context.getBean(JpaService.class);
        ArgumentException e = assertThrows(ArgumentException.class, () -> service.getEntityCount(String.class));
        assertTrue(e.getMessage(), e.getMessage().contains("No metadata was found for type"));
    }
}
