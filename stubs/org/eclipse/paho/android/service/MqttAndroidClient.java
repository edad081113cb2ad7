// Stand-in for the Paho Android Service (org.eclipse.paho.android.service.MqttAndroidClient), whose jar is not in the
// build. Small working replacement: the served Paho client (org.eclipse.paho.client.mqttv3.MqttAsyncClient, in-memory
// persistence) does the MQTT work in-process instead of through the Android service.
package org.eclipse.paho.android.service;

import android.content.Context;

import org.eclipse.paho.client.mqttv3.MqttAsyncClient;
import org.eclipse.paho.client.mqttv3.MqttException;
import org.eclipse.paho.client.mqttv3.persist.MemoryPersistence;

public class MqttAndroidClient extends MqttAsyncClient {
    private final Context context;

    public MqttAndroidClient(Context context, String serverURI, String clientId) throws MqttException {
        super(serverURI, clientId, new MemoryPersistence());
        this.context = context;
    }

    /** The service binding of the real client; nothing is bound here. */
    public void unregisterResources() { }

    public void registerResources(Context context) { }
}
