// Stand-in for LuaJava (org.keplerproject.luajava.LuaObject): a Lua value read out of a state.
package org.keplerproject.luajava;

import org.luaj.vm2.LuaValue;

public class LuaObject {
    private final LuaValue value;

    LuaObject(LuaValue value) { this.value = value; }

    public boolean isNil() { return value.isnil(); }

    @Override public String toString() { return value.isnil() ? "nil" : value.tojstring(); }
}
