/*
 * Counts stored entities of a given class by building JPQL text and running it on an injected
 * EntityManager. The class is exposed as a remoting service, and its methods run in transactions.
 */
package test.jpa;

import javax.persistence.EntityManager;
import javax.persistence.PersistenceContext;
import javax.persistence.Query;

import org.openspaces.remoting.RemotingService;
import org.springframework.transaction.annotation.Transactional;

@RemotingService
@Transactional
public class DefaultJpaService implements JpaService {
    @PersistenceContext
    protected EntityManager em;

    public Integer getEntityCount(Class<?> clazz) {
        // The class's fully qualified name serves as the entity name in the FROM clause. COUNT
        // returns a Number, which is narrowed to int here.
        String jpql = String.format("SELECT COUNT(obj) FROM %s obj", clazz.getName());
        Query query = em.createQuery(jpql);
        return ((Number) query.getSingleResult()).intValue();
    }

    public Integer getEntityCountById(Class<?> clazz, Object id) {
        // The id is bound as a named parameter, so only the class name goes into the query text.
        // The entity must have a property named id.
        String jpql = String.format("SELECT COUNT(obj) FROM %s obj WHERE obj.id = :id", clazz.getName());
        Query query = em.createQuery(jpql);
        query.setParameter("id", id);
        return ((Number) query.getSingleResult()).intValue();
    }
}
