// Stand-in for LuaJava (org.keplerproject.luajava.LuaState). Small working replacement: the Lua C-API style stack calls
// the code uses, run on the LuaJ interpreter (org.luaj:luaj-jse, Lua 5.2; package.loaders is kept as an alias of
// package.searchers). Java objects are passed to Lua with LuaJ's Java coercion, so scripts can call their methods.
package org.keplerproject.luajava;

import org.luaj.vm2.Globals;
import org.luaj.vm2.LuaError;
import org.luaj.vm2.LuaValue;
import org.luaj.vm2.Varargs;
import org.luaj.vm2.lib.VarArgFunction;
import org.luaj.vm2.lib.jse.CoerceJavaToLua;
import org.luaj.vm2.lib.jse.JsePlatform;

import java.io.ByteArrayInputStream;
import java.util.ArrayList;
import java.util.List;

public class LuaState {
    public static final int LUA_GLOBALSINDEX = -10002;
    public static final int LUA_REGISTRYINDEX = -10000;
    public static final int LUA_TNONE = -1;
    public static final int LUA_MULTRET = -1;
    public static final int LUA_ERRRUN = 2;
    public static final int LUA_ERRSYNTAX = 3;

    private Globals globals = JsePlatform.standardGlobals();
    private List<LuaValue> stack = new ArrayList<>();
    private boolean closed;

    LuaState() { }

    public synchronized void openLibs() {
        LuaValue pkg = globals.get("package");
        if (pkg.istable() && pkg.get("loaders").isnil()) pkg.set("loaders", pkg.get("searchers"));
    }

    public synchronized boolean isClosed() { return closed; }

    public synchronized void close() {
        closed = true;
        stack.clear();
    }

    // ---- stack ----
    private int abs(int idx) { return idx > 0 ? idx - 1 : stack.size() + idx; }

    private LuaValue at(int idx) {
        if (idx == LUA_GLOBALSINDEX) return globals;
        int i = abs(idx);
        return i >= 0 && i < stack.size() ? stack.get(i) : LuaValue.NONE;
    }

    private void push(LuaValue v) { stack.add(v == null ? LuaValue.NIL : v); }

    private LuaValue popValue() { return stack.remove(stack.size() - 1); }

    public synchronized int getTop() { return stack.size(); }

    public synchronized void setTop(int idx) {
        int n = idx >= 0 ? idx : stack.size() + idx + 1;
        while (stack.size() > n) stack.remove(stack.size() - 1);
        while (stack.size() < n) stack.add(LuaValue.NIL);
    }

    public synchronized void pop(int n) { setTop(-n - 1); }

    public synchronized void remove(int idx) { stack.remove(abs(idx)); }

    public synchronized void insert(int idx) {
        int i = abs(idx);
        stack.add(i, popValue());
    }

    public synchronized void pushString(String s) { push(s == null ? LuaValue.NIL : LuaValue.valueOf(s)); }

    public synchronized void pushNil() { push(LuaValue.NIL); }

    public synchronized void pushNumber(double d) { push(LuaValue.valueOf(d)); }

    public synchronized void pushJavaObject(Object obj) throws LuaException { push(CoerceJavaToLua.coerce(obj)); }

    public synchronized void pushJavaFunction(final JavaFunction f) throws LuaException {
        push(new VarArgFunction() {
            @Override public Varargs invoke(Varargs args) { return callJava(this, f, args); }
        });
    }

    /** Runs a Java function on its own stack frame [function, args...] and returns what it pushed. */
    private Varargs callJava(LuaValue self, JavaFunction f, Varargs args) {
        List<LuaValue> saved;
        synchronized (this) {
            saved = stack;
            stack = new ArrayList<>();
            stack.add(self);
            for (int i = 1; i <= args.narg(); i++) stack.add(args.arg(i));
        }
        try {
            int n = f.execute();
            synchronized (this) {
                n = Math.max(0, Math.min(n, stack.size()));
                LuaValue[] out = stack.subList(stack.size() - n, stack.size()).toArray(new LuaValue[0]);
                return LuaValue.varargsOf(out);
            }
        } catch (LuaException e) {
            throw new LuaError(e.getMessage());
        } finally {
            synchronized (this) { stack = saved; }
        }
    }

    // ---- reading values ----
    public synchronized int type(int idx) {
        LuaValue v = at(idx);
        return v == LuaValue.NONE ? LUA_TNONE : v.type();
    }

    public synchronized String typeName(int type) {
        return type == LUA_TNONE ? "no value" : LuaValue.TYPE_NAMES[type];
    }

    public synchronized boolean toBoolean(int idx) { return at(idx).toboolean(); }

    public synchronized String toString(int idx) {
        LuaValue v = at(idx);
        return v.isstring() ? v.tojstring() : null;
    }

    public synchronized Object toJavaObject(int idx) throws LuaException {
        LuaValue v = at(idx);
        if (v.isuserdata()) return v.touserdata();
        if (v.isboolean()) return v.toboolean();
        if (v.isnumber()) return v.todouble();
        if (v.isstring()) return v.tojstring();
        return v.isnil() ? null : v;
    }

    public synchronized int objLen(int idx) { return at(idx).rawlen(); }

    public synchronized LuaObject getLuaObject(String globalName) { return new LuaObject(globals.get(globalName)); }

    // ---- tables and globals ----
    public synchronized void getGlobal(String name) { push(globals.get(name)); }

    public synchronized void setGlobal(String name) { globals.set(name, popValue()); }

    public synchronized void getField(int idx, String k) { push(at(idx).get(k)); }

    public synchronized void setField(int idx, String k) {
        LuaValue t = at(idx);
        t.set(k, popValue());
    }

    public synchronized void rawSetI(int idx, int n) {
        LuaValue t = at(idx);
        t.rawset(n, popValue());
    }

    public synchronized void concat(int n) {
        if (n == 0) { push(LuaValue.valueOf("")); return; }
        LuaValue acc = stack.get(stack.size() - n);
        for (int i = stack.size() - n + 1; i < stack.size(); i++) acc = acc.concat(stack.get(i));
        pop(n);
        push(acc);
    }

    // ---- loading and calling ----
    /** Compiles a chunk and pushes it; on a syntax error pushes the message and returns LUA_ERRSYNTAX. */
    public synchronized int LloadBuffer(byte[] buff, String name) {
        try {
            push(globals.load(new ByteArrayInputStream(buff), name, "bt", globals));
            return 0;
        } catch (LuaError e) {
            push(LuaValue.valueOf(String.valueOf(e.getMessage())));
            return LUA_ERRSYNTAX;
        }
    }

    private Varargs invoke(int nArgs) {
        LuaValue[] args = new LuaValue[nArgs];
        for (int i = nArgs - 1; i >= 0; i--) args[i] = popValue();
        LuaValue fn = popValue();
        return fn.invoke(LuaValue.varargsOf(args));
    }

    private void pushResults(Varargs r, int nResults) {
        int n = nResults == LUA_MULTRET ? r.narg() : nResults;
        for (int i = 1; i <= n; i++) push(r.arg(i));
    }

    public synchronized void call(int nArgs, int nResults) throws LuaException {
        try {
            pushResults(invoke(nArgs), nResults);
        } catch (LuaError e) {
            throw new LuaException(e.getMessage());
        }
    }

    /** Calls like call(); on an error pushes the message (with traceback when LuaJ has one) and returns LUA_ERRRUN. */
    public synchronized int pcall(int nArgs, int nResults, int errFunc) {
        int base = stack.size() - nArgs - 1;
        try {
            pushResults(invoke(nArgs), nResults);
            return 0;
        } catch (LuaError e) {
            setTop(Math.max(0, base));
            push(LuaValue.valueOf(String.valueOf(e.getMessage())));
            return LUA_ERRRUN;
        }
    }
}
