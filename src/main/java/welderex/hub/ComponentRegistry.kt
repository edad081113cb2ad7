/*
 * Holds read-only lists of interceptors, fetchers, mappers, decoders and event listener factories,
 * most of them paired with a Class. Builder copies each list into a new mutable list, so appending
 * entries leaves the source registry unchanged.
 */
package welderex.hub

class ComponentRegistry constructor(
    val interceptors: List<Consumer2> = emptyList(),
    val fetchers: List<PairValue<Transformer2<*,*>, Class<*>>> = emptyList(),
    val mappers: List<PairValue<TextFormatter<out Any>, Class<*>>> = emptyList(),
    val decoders: List<PairValue<Decoder.Factory<out Any>, Class<*>>> = emptyList(),
    val eventListenerFactories: List<SuspendDataSource.DataSourceFactory> = emptyList(),
) {
    class Builder constructor(
        registry: ComponentRegistry
    ) {

        val interceptors = registry.interceptors.toMutableList()

        val fetchers = registry.fetchers.toMutableList()

        val mappers = registry.mappers.toMutableList()

        val decoders = registry.decoders.toMutableList()

        val eventListenerFactories = registry.eventListenerFactories.toMutableList()

        /**
         * The shared T ties the factory's type parameter to the class it is stored with. Entries
         * are appended in call order.
         */
        fun <T : Any> add(factory: Decoder.Factory<T>, type: Class<T>) {
            decoders.add(PairValue(factory, type))
        }

        fun add(transformer: Transformer2<*, *>, type: Class<*>) {
            fetchers.add(PairValue(transformer, type))
        }
    }
}
