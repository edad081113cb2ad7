/*
 * A task that returns source.process applied to the current System.nanoTime() reading.
 */
package welderex.hub

class NanoTimeSource(val source: TimeSourceHolder, name:String):TaskBase(name, true){
    override fun execute():Long{
        return source.process(System.nanoTime());
    }
}
