package app.core

/**
 * interface for model mappers. It provides helper methods that facilitate
 * retrieving of domain models from data models and vice versa.
 *
 * @param <Entity> the data layer model types.
 * @param <Domain> the domain layer model types.
 */
interface EntityMapper<Entity, Domain> {

    fun mapFromEntity(type: Entity): Domain

    fun mapToEntity(type: Domain): Entity


    /**
     * Both helpers keep the input's iteration order, presize the result to the input size and
     * return a new mutable list. An empty input gives an empty list.
     */
    object Mappers {

        fun <Entity, Domain> mapAllFromEntity(mapper: EntityMapper<Entity, Domain>, entities: Collection<Entity>): MutableList<Domain> {
            return entities.mapTo(ArrayList(entities.size)) { mapper.mapFromEntity(it) }
        }

        fun <Entity, Domain> mapAllToEntity(mapper: EntityMapper<Entity, Domain>, domains: Collection<Domain>): MutableList<Entity> {
            return domains.mapTo(ArrayList(domains.size)) { mapper.mapToEntity(it) }
        }

    }

}
