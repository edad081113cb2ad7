package welderex.hub

object UnitProvider : Function0<Unit>{
    override fun invoke() {

    }
}
