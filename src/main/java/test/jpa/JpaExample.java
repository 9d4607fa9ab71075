package test.jpa;

import javax.persistence.EntityManager;
import javax.persistence.EntityManagerFactory;

import org.springframework.context.support.ClassPathXmlApplicationContext;

import test.jpa.objects.JpaObject;

/**
 * Does the container's part: starts the Spring context of pu.xml, stores one JpaObject for each id
 * in the first argument (comma-separated), then prints through JpaService the total count and, for
 * each further argument, the count with that id.
 */
public class JpaExample {
    public static void main(String[] args) {
        try (ClassPathXmlApplicationContext context = new ClassPathXmlApplicationContext("META-INF/spring/pu.xml")) {
            // Requires at least one argument. Storing comes first, so the counts printed below
            // include the new objects.
            store(context.getBean(EntityManagerFactory.class), args[0]);
            JpaService service = context.getBean(JpaService.class);
            System.out.println("JpaObject count: " + service.getEntityCount(JpaObject.class));
            for (int i = 1; i < args.length; i++) {
                Integer id = Integer.valueOf(args[i]);
                System.out.println("JpaObject count with id " + id + ": "
                        + service.getEntityCountById(JpaObject.class, id));
            }
        }
    }

    /**
     * Stores one JpaObject for each of the comma-separated ids, in one transaction.
     */
    public static void store(EntityManagerFactory emf, String ids) {
        EntityManager em = emf.createEntityManager();
        try {
            em.getTransaction().begin();
            // Ids are trimmed, so "1, 2" stores ids 1 and 2. A piece that is not an integer throws
            // NumberFormatException before commit.
            for (String id : ids.split(",")) {
                em.persist(new JpaObject(Integer.valueOf(id.trim())));
            }
            em.getTransaction().commit();
        } finally {
            // Runs even when persist or commit throws.
            em.close();
        }
    }
}
