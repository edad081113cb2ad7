/*
 * Runs Lua scripts in a single LuaJava state, reading files through a ThemeFileLoader.
 * initLuaState opens the standard libraries and registers println, nativeLoadFile and
 * nativeLoadResource as Lua globals. It also extends package.loaders and package.path so that
 * require can find app scripts. loadLuaData compiles and runs a chunk and returns what println
 * printed, and loadLuaFile and the execute methods build on it. Most public methods are
 * synchronized on the engine, and they share the state, the output buffer and the cached script
 * name.
 */
package welderex.hub;

import android.content.Context;

import com.welderex.log.api.WelderexLogApi;
import com.welderex.lua.api.DaoWelderexLua;
import com.welderex.lua.listener.OnWelderexLocalFileLoadListener;
import com.welderex.lua.pojo.HtmlLuaObject;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.ArrayList;

import org.keplerproject.luajava.JavaFunction;
import org.keplerproject.luajava.LuaException;
import org.keplerproject.luajava.LuaState;
import org.keplerproject.luajava.LuaStateFactory;

/**
 * LUA脚本运行引擎
 */
public final class LuaScriptEngine implements DaoWelderexLua {

	public static final int NO_ERROR = 0;
	public Context context = null;
	public LuaState luaState = null;
	// println 输出缓存
	public final StringBuilder outputBuffer = new StringBuilder();
	/**
	 * File last loaded by the single-object executeLuaFunction. When it is null, that method
	 * reloads the file on its next call.
	 */
	public String lastScriptName;
	public ThemeFileLoader fileLoader = null;

	public LuaScriptEngine(Context context, OnWelderexLocalFileLoadListener localFileLoadListener) {

		this.context = context;
		this.initLuaState();

		fileLoader = new ThemeFileLoader(context, localFileLoadListener);

	}

	/**
	 * Maps Lua status codes to text. For example, 3 from a failed compile gives "Syntax error",
	 * and any other unlisted code such as 5 gives "Unknown error 5".
	 */
	public final synchronized String errorMessage(int error) {
		switch (error) {
			case 1:
				return "Yield error";
			case 2:
				return "Runtime error";
			case 3:
				return "Syntax error";
			case 4:
				return "Out of memory";
			default:
				return "Unknown error " + error;
		}
	}


	/**
	 * (重新)初始化Lua引擎
	 */
	public final synchronized void initLuaState() {
		this.luaState = LuaStateFactory.newLuaState();
		this.luaState.openLibs();
		try {
			luaState.pushJavaObject(this);

			// println输出接口
			new JavaFunction(this.luaState) {
				@Override
				public final int execute() throws LuaException {
					// In LuaJava, index 1 holds the called function object, so the printed
					// arguments start at index 2.
					for (int i = 2; i <= luaState.getTop(); i++) {
						int type = luaState.type(i);
						String stype = luaState.typeName(type);
						String val = null;
						if (stype.equals("userdata")) {
							Object obj = luaState.toJavaObject(i);
							if (obj != null)
								val = obj.toString();
						} else if (stype.equals("boolean")) {
							val = luaState.toBoolean(i) ? "true" : "false";
						} else {
							val = luaState.toString(i);
						}
						// Values that toString cannot convert, such as nil or a table, print as
						// their type name.
						if (val == null)
							val = stype;

						outputBuffer.append(val);
						// Each value is followed by a tab; loadLuaData returns the buffer after a
						// successful run and clears it after every run.
						outputBuffer.append("\t");

						WelderexLogApi.INSTANCE.error("yb", val);

					}

					return 0;
				}
			}.register("println");

			//核心接口
			//加载html文件
			new JavaFunction(this.luaState) {
				@Override
				public final int execute() throws LuaException {
					String filename = luaState.toString(-1);

					try {
						String data = fileLoader.loadThemeFile(filename);
						luaState.pushString(data);
						// setGlobal pops the pushed text, so the file content reaches Lua only
						// through the global _html_data.
						luaState.setGlobal("_html_data");
					} catch (Exception e) {
						WelderexLogApi.INSTANCE.exception("yb", e);

						ByteArrayOutputStream out = new ByteArrayOutputStream();
						PrintStream ps = new PrintStream(out);
						e.printStackTrace(ps);
						// On failure, the one value returned to Lua is an error text holding the
						// file name and the stack trace.
						luaState.pushString(new StringBuilder("Cannot load module ").append(filename).append(":\n").append(out.toString()).toString());
						return 1;
					}
					return 1;
				}
			}.register("nativeLoadFile");

			//加载资源文件
			new JavaFunction(this.luaState) {
				@Override
				public final int execute() throws LuaException {
					String filename = luaState.toString(-1);

					try {
						String data = fileLoader.loadThemeFile(filename);
						luaState.pushString(data);
						// Same flow as nativeLoadFile, except that the text goes to the global
						// _resource_data.
						luaState.setGlobal("_resource_data");
					} catch (Exception e) {
						WelderexLogApi.INSTANCE.exception("yb", e);

						ByteArrayOutputStream out = new ByteArrayOutputStream();
						PrintStream ps = new PrintStream(out);
						e.printStackTrace(ps);
						luaState.pushString(new StringBuilder("Cannot load module ").append(filename).append(":\n").append(out.toString()).toString());
						return 1;
					}
					return 1;
				}
			}.register("nativeLoadResource");

			// setup require
			JavaFunction lua_loader = new JavaFunction(this.luaState) {
				@Override
				public final int execute() throws LuaException {
					String name = luaState.toString(-1);

					try {
						byte[] data = fileLoader.loadLuaScript(name);
						// On success, LloadBuffer leaves the compiled chunk on top of the stack,
						// and require receives it as the loader. A string result instead becomes
						// part of require's not-found message.
						luaState.LloadBuffer(data, name);
					} catch (Exception e) {

						ByteArrayOutputStream out = new ByteArrayOutputStream();
						PrintStream ps = new PrintStream(out);
						e.printStackTrace(ps);
						luaState.pushString(new StringBuilder("Cannot load module ").append(name).append(":\n").append(out.toString()).toString());
						return 1;
					}

					return 1;
				}
			};

			luaState.getGlobal("package");
			luaState.getField(-1, "loaders");
			// The Java searcher is placed at index length+1, after the standard searchers, so
			// those are tried first.
			int idx = luaState.objLen(-1);
			luaState.pushJavaFunction(lua_loader);
			luaState.rawSetI(-2, idx + 1);
			luaState.pop(1); // pop loaders
			luaState.getField(-1, "path");
			final String LUA_NAME = "?.lua"; // ?.lua
			String luaDir = context.getFilesDir() + "/" + LUA_NAME;
			// Appends ";<files dir>/?.lua" to package.path, so that require("x") also looks for
			// x.lua in the app's files directory.
			luaState.pushString(";" + luaDir);
			luaState.concat(2);
			luaState.setField(-2, "path");
			luaState.pop(1); // pop package table

		} catch (Exception e) {
			WelderexLogApi.INSTANCE.exception("yb", e);
		}

	}

	//运行一段lua代码字符串
	//需要控制重入
	public final synchronized String loadLuaData(String filename, byte[] scriptData) throws LuaException {


		if (null == luaState) {
			resetLuaState();
		}

		WelderexLogApi.INSTANCE.info("yb", "loadLuaData filename: " + filename);

		this.luaState.setTop(0);
		int error = 0;

		error = luaState.LloadBuffer(scriptData, filename);

		if (error != 0) { // !Compile OK
			// The error message is read before the reset, because the reset closes the state and
			// drops its stack and globals.
			String message = luaState.toString(-1);
			resetLuaState();
			throw new LuaException(errorMessage(error) + ": " + message);
		} else {
			// Compile OK
			// push the debug.traceback function
			luaState.getGlobal("debug");
			luaState.getField(-1, "traceback");
			luaState.remove(-2);
			// The stack now holds traceback and then the chunk. pcall runs the chunk with the
			// handler at index -2, so runtime errors carry a Lua traceback.
			luaState.insert(-2);
			// call the script
			error = luaState.pcall(0, 0, -2);

			// On a runtime error null is returned and the println buffer is cleared.
			if (error == 0) {
				String output = outputBuffer.toString();
				outputBuffer.setLength(0);
				return output;
			} else {
				// Unlike a compile error, a runtime error keeps the state and its globals.
				outputBuffer.setLength(0);
				return null;
			}
		}

	}

	public final synchronized String loadLuaFile(String filename) throws LuaException {
		if (fileLoader == null) {
			throw new LuaException("数据源不存在!");
		}

		WelderexLogApi.INSTANCE.info("yb", "loadLuaFile filename: " + filename);

		byte[] data = fileLoader.loadLuaScript(filename);
		// A null or empty script counts as a missing file and is rejected before any Lua state is
		// touched.
		if (data == null || data.length == 0) {
			throw new LuaException("文件" + filename + "不存在!");
		}

		return loadLuaData(filename, data);
	}

	/**
	 * 重置LUA引擎
	 */
	public final void resetLuaState() {
		if (luaState != null && !luaState.isClosed()) {
			luaState.close();
			luaState = null;
		}
		initLuaState();
	}

	@Override
	public final synchronized String executeLua(String filename) {
		String result = null;
		try {
			// Clearing the cached name makes the next single-object executeLuaFunction reload its
			// file.
			lastScriptName = null;
			result = loadLuaFile(filename);

		} catch (LuaException e) {
			WelderexLogApi.INSTANCE.exception("yb", e);
		}

		return result;
	}

	@Override
	public final synchronized String executeLuaFunction(String filename, String functionName, HtmlLuaObject params) {

		String result = null;
		try {
			// The file loads only when no name is cached or a different file is named. For
			// example, calls for a.lua, a.lua, then b.lua run a.lua once and then b.lua. A
			// successful load returns text, even empty text, so the name is remembered, while a
			// runtime failure returns null and leaves the name unset.
			if(lastScriptName == null){
				if (loadLuaFile(filename) != null) lastScriptName = filename;
			}else if (!lastScriptName.equals(filename)) {
				lastScriptName = null;
				if (loadLuaFile(filename) != null) lastScriptName = filename;
			}

			if (null == luaState) {
				resetLuaState();
			}

			luaState.getGlobal(functionName);
			luaState.pushJavaObject(params);
			luaState.call(1, 1);
			luaState.setField(LuaState.LUA_GLOBALSINDEX, "result");

			result = luaState.getLuaObject("result").toString();

		} catch (LuaException e) {
			WelderexLogApi.INSTANCE.exception("yb", e);
		}

		return result;
	}


	@Override
	public final synchronized String executeLuaFunction(String filename, String functionName, ArrayList<HtmlLuaObject> params) {

		String result = null;
		try {
			// Unlike the single-object overload, this method always reloads the file and leaves no
			// name cached.
			lastScriptName = null;
			loadLuaFile(filename);

			if (null == luaState) {
				resetLuaState();
			}

			luaState.getGlobal(functionName);

			for(Object obj:params){

				luaState.pushJavaObject(obj);

			}

			// The elements were pushed in list order, so the first element becomes the first Lua
			// argument, and the argument count matches the list size.
			luaState.call(params.size(), 1);
			luaState.setField(LuaState.LUA_GLOBALSINDEX, "result");

			result = luaState.getLuaObject("result").toString();

		} catch (LuaException e) {
			WelderexLogApi.INSTANCE.exception("yb", e);
		}

		return result;
	}


}
