// Stand-in for the app's own server (every https://<prefix>.main-host.example/ host the app builds): a JDK
// HttpsServer on app.server.address (default 127.0.0.1), port 443, with the self-signed certificate
// stubs/server/appserver.p12 (the JVM trusts it through -Djavax.net.ssl.trustStore). Requests are routed by
// host prefix and path to the areas listed in Areas.kt; a GET nothing routes is served from stubs/server/files.
// Run alone: mvn -B test-compile exec:exec@server. Tests and the start command start it in-process (AppStart).
package appserver

import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import com.sun.net.httpserver.HttpsConfigurator
import com.sun.net.httpserver.HttpsServer
import java.io.File
import java.io.FileInputStream
import java.net.BindException
import java.net.InetSocketAddress
import java.security.KeyStore
import java.util.concurrent.Executors
import javax.net.ssl.KeyManagerFactory
import javax.net.ssl.SSLContext

object AppServer {
    const val PORT = 443
    private const val INSTANCE = "appserver.instance"

    /** Every host name the app builds (UrlParams.buildBaseUrl prefixes on both default hosts, fixed audio hosts). */
    val HOSTS: List<String> = listOf("main-host.example", "alt-host.example").flatMap { host ->
        ("uc passport grant pay mall cms datacenter hduc log asr agentify devices img audio about cdn svideo pkgdl " +
            "suimg dl ccms link simg coupon saudio").split(' ').map { "$it.$host" } + host
    } + listOf("audio.dictionary.example", "audio.dict-host.example", "audio.vendor.example")

    private var server: HttpServer? = null

    /** The address this JVM's app reaches the server at. */
    val address: String get() = System.getProperty("app.server.address", "127.0.0.1")!!

    /**
     * Starts the server in this JVM unless it runs here already. If the address is taken by another process: with
     * -Dapp.server.shared=true (the start command) that server is used; otherwise (tests) this JVM takes a free
     * loopback address of its own and points app.server.address at it.
     */
    @Synchronized
    fun ensureRunning() {
        if (server != null && System.getProperties()[INSTANCE] === server) return
        // a server started by another Robolectric sandbox of this JVM: stop it, this sandbox's classes serve now
        (System.getProperties()[INSTANCE] as? HttpServer)?.stop(0)
        var candidate = address
        for (attempt in 0 until 20) {
            try {
                start(candidate)
                return
            } catch (e: BindException) {
                if (attempt == 0 && System.getProperty("app.server.shared") == "true") {
                    println("appserver: a server already runs at $candidate:$PORT, using it")
                    return
                }
                candidate = "127.${(1..254).random()}.${(1..254).random()}.${(1..254).random()}"
            }
        }
        error("appserver: no free loopback address")
    }

    /** Binds the server at [host]:443, points the app (and the hosts file of traffic that bypasses OkHttp) at it. */
    fun start(host: String): HttpServer {
        val https = HttpsServer.create(InetSocketAddress(host, PORT), 64)
        https.httpsConfigurator = HttpsConfigurator(sslContext())
        val routes = Routes().apply { AREAS.forEach { it.routes(this) } }
        https.createContext("/") { exchange -> exchange.use { routes.handle(it) } }
        https.executor = Executors.newCachedThreadPool { r -> Thread(r, "appserver").apply { isDaemon = true } }
        https.start()
        server = https
        System.getProperties()[INSTANCE] = https
        System.setProperty("app.server.address", host)
        writeHostsFile(host)
        println("appserver: serving https://{${HOSTS.size} hosts}/ at $host:$PORT")
        return https
    }

    /** -Djdk.net.hosts.file names the file: Glide, DownloadManager and HttpURLConnection resolve there. */
    private fun writeHostsFile(host: String) {
        val file = System.getProperty("jdk.net.hosts.file")?.let(::File) ?: return
        file.parentFile?.mkdirs()
        file.writeText("127.0.0.1 localhost\n" + HOSTS.joinToString("") { "$host $it\n" })
    }

    private fun sslContext(): SSLContext {
        val password = "appserver".toCharArray()
        val keyStore = KeyStore.getInstance("PKCS12")
        FileInputStream(File(ServerState.dataDir, "appserver.p12")).use { keyStore.load(it, password) }
        val keys = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm()).apply { init(keyStore, password) }
        return SSLContext.getInstance("TLS").apply { init(keys.keyManagers, null, null) }
    }

    @JvmStatic
    fun main(args: Array<String>) {
        start(address)
        Thread.currentThread().join()
    }
}

private inline fun HttpExchange.use(block: (HttpExchange) -> Unit) = try { block(this) } finally { close() }
