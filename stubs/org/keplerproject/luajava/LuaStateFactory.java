// Stand-in for LuaJava (org.keplerproject.luajava.LuaStateFactory): makes a new Lua state (LuaJ interpreter underneath).
package org.keplerproject.luajava;

public final class LuaStateFactory {
    private LuaStateFactory() { }

    public static LuaState newLuaState() { return new LuaState(); }
}
