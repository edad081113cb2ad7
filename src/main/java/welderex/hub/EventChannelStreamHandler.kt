/*
 * Flutter stream handler base that holds a nullable, mutable event sink.
 */
package welderex.hub

import io.flutter.plugin.common.EventChannel

abstract class EventChannelStreamHandler: EventChannel.StreamHandler {
  var eventSink: EventChannel.EventSink? = null
}
