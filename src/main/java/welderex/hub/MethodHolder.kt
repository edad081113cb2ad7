package welderex.hub

import java.lang.reflect.Method

/**
 * 方法集合
 *
 */
class MethodHolder(val getMethod: Method?, val setMethod: Method?, val clearMethod: Method?)
