/*
 * Declares a suspending consumer of scan input and a scan task supplier.
 */
package welderex.hub

interface Consumer2 {

    suspend fun consume(input: ScanInput): Any?

    fun interface Supplier2 {
        fun getSource(): ScanTask
    }
}
