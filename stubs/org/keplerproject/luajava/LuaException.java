// Stand-in for LuaJava (org.keplerproject.luajava.LuaException): an error raised by a Lua call.
package org.keplerproject.luajava;

public class LuaException extends Exception {
    public LuaException(String message) { super(message); }
    public LuaException(Exception cause) { super(cause); }
}
