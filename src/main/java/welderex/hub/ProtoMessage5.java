/*
 * Message interface adding serialization to an output or a byte string, plus the serialized size,
 * unknown fields and default instance.
 */
package welderex.hub;

import java.io.IOException;

public interface ProtoMessage5 extends MessageOrBuilder {
	void writeTo(CodedOutput output) throws IOException;
	ByteString toByteString();
	int getSerializedSize();
	LiteMessage getUnknownFields();
	LiteMessage getDefaultInstance();
}
