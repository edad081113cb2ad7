/*
 * Caches one MessageSchema per message class and shares the cache through DEFAULT. On a cache
 * miss, getSchema gets the class's message info from the factory and builds either a message-set
 * schema or a general schema, then publishes it with putIfAbsent. Two threads can both miss and
 * build at the same time. putIfAbsent still gives every caller the schema that was stored first.
 */
package welderex.hub;

import com.google.android.gms.internal.mlkit_vision_text_bundled_common.n9;
import com.google.android.gms.internal.mlkit_vision_text_bundled_common.p9;
import com.google.android.gms.internal.mlkit_vision_text_bundled_common.q9;
import com.google.android.gms.internal.mlkit_vision_text_bundled_common.r9;
import com.google.android.gms.internal.mlkit_vision_text_bundled_common.t9;

import java.nio.charset.Charset;
import java.util.concurrent.ConcurrentHashMap;

public final class SchemaRegistry {
    public static final SchemaRegistry DEFAULT = new SchemaRegistry();
    public final SchemaFactory factory = new SchemaFactory();
    public final ConcurrentHashMap schemas = new ConcurrentHashMap();

    public final MessageSchema getSchema(Class cls) {
        Charset charset = Charsets.DEFAULT_CHARSET;
        // A null class throws NullPointerException naming "messageType" before the map is touched.
        // ConcurrentHashMap would reject a null key anyway.
        if (cls != null) {
            ConcurrentHashMap concurrentHashMap = this.schemas;
            MessageSchema messageSchema = (MessageSchema) concurrentHashMap.get(cls);
            if (messageSchema == null) {
                SchemaFactory schemaFactory = this.factory;
                schemaFactory.getClass();
                t9 fieldSchema = r9.a;
                n9.class.isAssignableFrom(cls);
                MessageInfo messageInfo = schemaFactory.infoFactory.messageInfoFor(cls);
                if (messageInfo.isMessageSet()) {
                    messageSchema = new q9(fieldSchema, messageInfo.getDefaultInstance());
                } else {
                    // Only syntax 2 gets null options: 2 - 1 = 1, so the condition is false.
                    // Syntax 3 gives 3 - 1 = 2 and gets DEFAULT_OPTIONS.
                    messageSchema = p9.w(messageInfo, fieldSchema, messageInfo.getSyntax() - 1 != 1 ? DefaultOptions2.DEFAULT_OPTIONS : null);
                }
                // putIfAbsent returns the schema another thread stored first. That one is returned
                // in place of the local build, so all callers share one instance.
                MessageSchema schema = (MessageSchema) concurrentHashMap.putIfAbsent(cls, messageSchema);
                return schema == null ? messageSchema : schema;
            }
            return messageSchema;
        }
        throw new NullPointerException("messageType");
    }

    public static SchemaRegistry getInstance() {
        return DEFAULT;
    }
}
