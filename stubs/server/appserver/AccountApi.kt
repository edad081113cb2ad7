// App-server stand-in (AppServer.kt), account area: sign-in by SMS code or password (passport. login.php, autobind.php),
// sign-up (reg.php, occupied.php), forgotten password (resetpwd.php), phone and e-mail binding (update.php), password
// change (updatepwd.php), devices (devices.php), third-party unbinding (unbind.php) and the profile (uc. ui.php).
// Accounts are ServerState.table("accounts")[uid]: {uid, auth (the session token), mob, email, pwdcode (the hash the app
// sends), profile fields, created, devices {cid: {cid, mod, visit_at}}, thirdpart {}}. A verification code goes to no
// SMS gateway or mailbox: it is written to the server's log and kept in `codes`, where a test reads it as a user reads
// their phone. Third-party and one-tap sign-in answer unavailable. Other areas check a signed-in call with account(call).
package appserver

import com.google.gson.JsonObject
import java.util.UUID
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.atomic.AtomicLong

object AccountApi : Area {
    private val accounts get() = ServerState.table("accounts")
    private val codes = ConcurrentHashMap<String, String>()
    private val resetTokens = ConcurrentHashMap<String, String>()
    private val lastUid = AtomicLong(100000)
    private val PROFILE = listOf("name", "nickname", "head", "gender", "birth", "grade", "province", "city", "district", "education", "school")
    private const val UNAVAILABLE = "第三方登录暂不可用，请使用手机号或账号密码登录"
    private const val WRONG_CODE = "验证码错误或已失效"

    /** The code last sent to a phone number or e-mail address. */
    fun sentCode(to: String): String? = codes[to]

    /** The account a call is signed in as: its uid and auth are the session this server issued, else null. */
    fun account(call: Call): JsonObject? = call.uid?.let { accounts[it] }?.takeIf { call.auth != null && it.s("auth") == call.auth }

    override fun routes(r: Routes) {
        r.on("passport.", "autobind.php") { call -> if (call.str("action") in SEND) send(call.str("mob"), call) else login(call) }
        r.on("passport.", "login.php") { call -> login(call) }
        r.on("passport.", "reg.php") { call ->
            val email = call.str("email")
            when {
                email.isNullOrEmpty() || call.str("pwdcode").isNullOrEmpty() -> fail(0, "请输入邮箱和密码")
                find(email) != null -> fail(0, "该邮箱已注册")
                else -> { newAccount("email" to email, "pwdcode" to call.str("pwdcode")!!); ok() }
            }
        }
        r.on("passport.", "occupied.php") { call -> ok("occupied" to if (find(call.str("item")) != null) "1" else "0") }
        r.on("passport.", "resetpwd.php") { call ->
            val to = call.str("mob") ?: call.str("email")
            val a = find(to)
            when {
                a == null -> fail(0, "该账号未注册")
                call.str("action") in SEND -> send(to, call)
                call.str("action") == "resetpwd" ->
                    if (!codeOk(to, call.str("vcode")) || resetTokens[to] != call.str("token")) fail(0, "验证已失效，请重新获取验证码")
                    else { a.addProperty("pwdcode", call.str("newpwdcode")); codes.remove(to); resetTokens.remove(to); ok() }
                !codeOk(to, call.str("vcode")) -> fail(0, WRONG_CODE)
                else -> ok("token" to UUID.randomUUID().toString().also { resetTokens[to!!] = it })
            }
        }
        r.on("passport.", "thirdpart_bind.php") { _ -> fail(0, UNAVAILABLE) }
        signedIn(r, "passport.", "update.php") { call, a ->
            val mob = call.str("mob")
            val owner = find(mob)
            when (call.str("action")) {
                in SEND -> if (owner != null && owner !== a) fail(0, "该手机号已绑定其他账号") else send(mob, call)
                "unbindmob", "voicevunbindmob" -> if (mob != a.s("mob")) fail(0, "不是当前绑定的手机号") else send(mob, call)
                else -> when {
                    call.str("vcode") != null -> if (!codeOk(mob, call.str("vcode"))) fail(0, WRONG_CODE)
                        else { codes.remove(mob); a.addProperty("mob", mob); ok() }
                    call.str("email") != null -> if (find(call.str("email")).let { it != null && it !== a }) fail(0, "该邮箱已被占用")
                        else { a.addProperty("email", call.str("email")); ok() }
                    else -> fail(0, "缺少参数")
                }
            }
        }
        signedIn(r, "passport.", "updatepwd.php") { call, a ->
            when {
                a.has("pwdcode") && a.s("pwdcode") != call.str("oldpwdcode") -> fail(0, "原密码错误")
                call.str("newpwdcode").isNullOrEmpty() -> fail(0, "请输入新密码")
                else -> { a.addProperty("pwdcode", call.str("newpwdcode")); ok("user" to mapOf("uid" to a.s("uid"), "auth" to a.s("auth"))) }
            }
        }
        signedIn(r, "passport.", "devices.php") { call, a ->
            val devices = a.getAsJsonObject("devices")
            if (call.str("action") == "remove") {
                if (call.str("remove_cid") == call.cid || devices.remove(call.str("remove_cid")) == null) fail(0, "无法删除该设备") else ok()
            } else ok("devices" to devices.entrySet().map { it.value })
        }
        signedIn(r, "passport.", "unbind.php") { call, a ->
            if (a.getAsJsonObject("thirdpart").remove(call.str("provider")) == null) fail(0, "未绑定该账号") else ok()
        }
        signedIn(r, "uc.", "ui.php") { call, a ->
            if (call.str("action") == "update") {
                call.obj("info")?.entrySet()?.filter { it.key in PROFILE }?.forEach { (k, v) -> a.add(k, v) }
                ok()
            } else {
                val ui = JsonObject()
                (PROFILE + listOf("mob", "email", "created")).forEach { k -> a.get(k)?.let { ui.add(k, it) } }
                ui.addProperty("haspwd", if (a.has("pwdcode")) "1" else "0")
                ui.add("thirdpart", a.get("thirdpart"))
                ok("ui" to ui)
            }
        }
    }

    private val SEND = setOf("getvcode", "voiceverify")

    /** A route that answers only a signed-in call; the device it came from is recorded as seen now. */
    private fun signedIn(r: Routes, prefix: String, api: String, handler: (Call, JsonObject) -> Reply) = r.on(prefix, api) { call ->
        val a = account(call)
        if (a == null) fail(2, "登录已失效，请重新登录") else { seen(call, a); handler(call, a) }
    }

    private fun login(call: Call): Reply {
        val mob = call.str("mob")
        val pwd = call.str("pwdcode")
        return when {
            listOf("oauth", "openId", "aliflashtoken", "flashmob").any { call.json.has(it) } -> fail(0, UNAVAILABLE)
            pwd != null -> (find(mob) ?: find(call.str("email")) ?: find(call.str("account")))
                ?.takeIf { it.s("pwdcode") == pwd }?.let { signIn(call, it) } ?: fail(0, "账号或密码错误")
            !codeOk(mob, call.str("smsv") ?: call.str("vcode")) -> fail(0, WRONG_CODE)
            else -> { codes.remove(mob); signIn(call, find(mob) ?: newAccount("mob" to mob!!)) }
        }
    }

    /** A new session for the account (any earlier one ends: renew.php then signs that device out). */
    private fun signIn(call: Call, a: JsonObject): Reply {
        a.addProperty("auth", UUID.randomUUID().toString().replace("-", ""))
        seen(call, a)
        return ok("user" to mapOf("uid" to a.s("uid"), "auth" to a.s("auth")))
    }

    private fun seen(call: Call, a: JsonObject) {
        val cid = call.cid ?: return
        a.getAsJsonObject("devices").add(cid, toJson(mapOf("cid" to cid, "mod" to call.str("mod"), "visit_at" to now())))
    }

    private fun send(to: String?, call: Call): Reply {
        if (to.isNullOrEmpty()) return fail(0, "请输入手机号或邮箱")
        val code = (100000..999999).random().toString()
        codes[to] = code
        println("appserver: ${if (call.str("action") == "voiceverify") "voice call" else "message"} to $to: verification code $code")
        return ok()
    }

    private fun codeOk(to: String?, code: String?) = to != null && code != null && codes[to] == code

    private fun find(who: String?): JsonObject? =
        who?.takeIf { it.isNotEmpty() }?.let { w -> accounts.values.firstOrNull { it.s("mob") == w || it.s("email") == w } }

    private fun newAccount(vararg fields: Pair<String, String>): JsonObject {
        val a = JsonObject()
        a.addProperty("uid", lastUid.incrementAndGet().toString())
        a.addProperty("created", now())
        fields.forEach { (k, v) -> a.addProperty(k, v) }
        a.add("devices", JsonObject())
        a.add("thirdpart", JsonObject())
        accounts[a.s("uid")!!] = a
        return a
    }

    private fun now() = (System.currentTimeMillis() / 1000).toString()

    private fun JsonObject.s(key: String): String? = get(key)?.takeIf { !it.isJsonNull }?.asString
}
