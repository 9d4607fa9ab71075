/*
 * Declares the two entity-count operations that DefaultJpaService implements over JPA.
 */
package test.jpa;

public interface JpaService {
    Integer getEntityCount(Class<?> clazz);
    Integer getEntityCountById(Class<?> clazz, Object id);
}
