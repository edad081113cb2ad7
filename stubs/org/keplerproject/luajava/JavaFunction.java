// Stand-in for LuaJava (org.keplerproject.luajava.JavaFunction): a Java function Lua can call. While execute() runs,
// the state's stack holds the function itself at 1 and the call's arguments from 2; execute() pushes its results and
// returns how many it pushed.
package org.keplerproject.luajava;

public abstract class JavaFunction {
    protected LuaState L;

    public JavaFunction(LuaState L) { this.L = L; }

    public abstract int execute() throws LuaException;

    public void register(String name) throws LuaException {
        L.pushJavaFunction(this);
        L.setGlobal(name);
    }
}
