/*
 * Keeps one MQTT connection and one topic subscription alive in an Android started service,
 * configured entirely from the extras of the starting intent. onStartCommand passes those extras
 * to startConnecting, which replaces any previous client, builds fresh connect options and hands
 * off to connectClient. The service itself is the action listener, so the asynchronous connect
 * result comes back to onSuccess or onFailure, and onSuccess then subscribes to the topic. The
 * client and topic sit in the companion object, so they are process-wide and persist across
 * service instances until onDestroy disconnects and nulls the client.
 */
package com.welderex.framework.repo.mqtt.dao

import android.annotation.SuppressLint
import android.app.Service
import android.content.Intent
import android.os.IBinder
import com.welderex.framework.api.WelderexAppRequestApi
import com.welderex.framework.base.AppBaseApplication
import com.welderex.log.api.WelderexLogApi
import org.eclipse.paho.android.service.MqttAndroidClient
import org.eclipse.paho.client.mqttv3.IMqttActionListener
import org.eclipse.paho.client.mqttv3.IMqttDeliveryToken
import org.eclipse.paho.client.mqttv3.IMqttToken
import org.eclipse.paho.client.mqttv3.MqttCallback
import org.eclipse.paho.client.mqttv3.MqttCallbackExtended
import org.eclipse.paho.client.mqttv3.MqttConnectOptions
import org.eclipse.paho.client.mqttv3.MqttException
import org.eclipse.paho.client.mqttv3.MqttMessage

class AppMqttService : Service(), IMqttActionListener, MqttCallbackExtended {

    companion object {

        /**
         * Process-wide holder that keeps a reference to this service as the client's Context,
         * hence the lint suppression; assigned in startConnecting and set back to null in
         * onDestroy.
         */
        @SuppressLint("StaticFieldLeak")
        @JvmField
        var client: MqttAndroidClient? = null

        /**
         * Overwritten on every onStartCommand, with null if the extra is missing, and read later
         * by onSuccess when it subscribes.
         */
        @JvmField
        var subscribeTopic: String? = null

        val tag: String by lazy { "AppMqttService" }

        /**
         * Intent extra keys read by onStartCommand; all five values must be non-empty or
         * startConnecting logs and returns without connecting.
         */
        const val extraServerUri = "extra_mqtt_server_uri"
        const val extraClientId = "extra_mqtt_client_id"
        const val extraSubscribeTopic = "extra_mqtt_subscribe_topic"

        const val extraConnectedAccount = "extra_mqtt_connected_account"
        const val extraConnectedToken = "extra_mqtt_connected_tkoken"
    }

    /**
     * Rebuilt on each accepted startConnecting call and reused by connectClient; stays null until
     * the first accepted start.
     */
    var connectOptions: MqttConnectOptions? = null

    /**
     * Only started, never bound, so no binder is returned.
     */
    override fun onBind(intent: Intent?): IBinder? = null

    override fun onDestroy() {
        try {
            AppBaseApplication.instance.initFrameworkOf()

            // Disconnect comes before unregisterResources; if disconnect throws MqttException, the
            // unregister and the null assignment are skipped, but super.onDestroy still runs.
            resetRetryCount()
            client?.disconnect()
            client?.unregisterResources()
            client = null
        } catch (e: MqttException) {
            WelderexLogApi.exception(tag, e)
        }

        super.onDestroy()
    }

    /**
     * A null intent yields all-null values, which startConnecting rejects.
     */
    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        val serverUri = intent?.getStringExtra(extraServerUri)
        val clientId = intent?.getStringExtra(extraClientId)
        subscribeTopic = intent?.getStringExtra(extraSubscribeTopic)
        val account = intent?.getStringExtra(extraConnectedAccount)
        val token = intent?.getStringExtra(extraConnectedToken)

        startConnecting(account, token, serverUri, clientId, subscribeTopic)

        // If the process is killed, Android restarts the service and redelivers this same intent,
        // so the connection is rebuilt from the same extras.
        return Service.START_REDELIVER_INTENT
    }

    fun startConnecting(
        account: String?,
        token: String?,
        serverUri: String?,
        clientId: String?,
        subscribeTopic: String?
    ) {
        // Any missing or empty value aborts here before the existing client is touched.
        if (account.isNullOrEmpty() || token.isNullOrEmpty()
            || serverUri.isNullOrEmpty() || clientId.isNullOrEmpty() || subscribeTopic.isNullOrEmpty()
        ) {
            WelderexLogApi.eLog("${tag}->startConnecting() failed account=$account or serverUri=$serverUri or clientId=$clientId or topic=$subscribeTopic is null!")
            return
        }

        try {
            // Tears down the previous client first, so a repeated start command does not leave two
            // live connections.
            if (client?.isConnected == true) client?.disconnect()
            client?.unregisterResources()
            client = MqttAndroidClient(this, serverUri, clientId)
            client?.setCallback(this)

            // With a clean session the broker keeps no subscriptions between connections, which is
            // why onSuccess subscribes again after each connect.
            connectOptions = MqttConnectOptions()
                .apply { isCleanSession = true }
            connectOptions?.connectionTimeout = 15
            // keep-alive interval is picked at random between 50 and 54 seconds
            connectOptions?.keepAliveInterval = (50..54).random()
            connectOptions?.userName = account
            // The token is sent as the MQTT password.
            connectOptions?.password = token.toCharArray()
            // With automatic reconnect on, the client reconnects by itself and reports through
            // connectComplete with reconnect set to true.
            connectOptions?.isAutomaticReconnect = true
            resetRetryCount()

            connectClient()
        } catch (e: MqttException) {
            WelderexLogApi.exception(tag, e)
        }
    }

    /**
     * Its body only writes a log line; it is synchronized on the service instance, like
     * connectClient.
     */
    @Synchronized
    fun resetRetryCount() {
        WelderexLogApi.nLog("${tag}->resetRetryCount()")
    }

    @Synchronized
    fun connectClient() {
        try {
            WelderexLogApi.dLog("【mqtt开始连接】")
            // No connect is attempted when there is no client, the client is already connected, or
            // the network is down; in that case nothing retries from here.
            if (client != null && !client!!.isConnected && WelderexAppRequestApi.isNetworkAvailable(this)) {
                // Passing this as the listener routes the result to onSuccess or onFailure; any
                // throwable is caught and logged below.
                client!!.connect(connectOptions, null, this)
            }
        } catch (t: Throwable) {
            WelderexLogApi.exception(tag, t)
        }
    }

    /**
     * Left empty; recovery after a dropped link comes from the automatic reconnect option set in
     * startConnecting.
     */
    override fun connectionLost(cause: Throwable?) {
    }

    override fun connectComplete(reconnect: Boolean, serverURI: String?) {
        // The first connect already reaches onSuccess through the action listener, so only
        // reconnects are routed here; this restores the subscription that the clean session
        // dropped.
        if (reconnect) {
            onSuccess(null)
        }
    }

    override fun messageArrived(topic: String?, message: MqttMessage?) {
    }

    override fun deliveryComplete(token: IMqttDeliveryToken?) {
    }

    /**
     * Reached both as the connect listener and from connectComplete with a null token, which is
     * never read.
     */
    override fun onSuccess(asyncActionToken: IMqttToken?) {
        resetRetryCount()

        client?.setCallback(this@AppMqttService)

        try {
            // Subscribes at QoS 0 (at most once) to whatever the companion's subscribeTopic holds
            // now, which a later onStartCommand may have changed; the inner listener only logs the
            // outcome.
            client?.subscribe(subscribeTopic, 0, null, object :
                IMqttActionListener {
                override fun onSuccess(asyncActionToken: IMqttToken?) {
                    resetRetryCount()

                    WelderexLogApi.dLog("【mqtt――连接成功】client=${client?.isConnected} ${client?.serverURI} ${client?.clientId} ${client?.hashCode()}")
                }

                override fun onFailure(asyncActionToken: IMqttToken?, exception: Throwable?) {
                    resetRetryCount()

                    WelderexLogApi.dLog("【mqtt――订阅失败】")

                    exception?.printStackTrace()
                }
            })
        } catch (e: MqttException) {
            WelderexLogApi.exception(tag, e)
        }
    }

    /**
     * A failed connect is only logged; nothing is retried from here.
     */
    override fun onFailure(asyncActionToken: IMqttToken?, exception: Throwable?) {
        WelderexLogApi.dLog("【mqtt――连接失败】")

        exception?.printStackTrace()
    }
}
