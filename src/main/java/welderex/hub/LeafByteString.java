package welderex.hub;

/** 叶子字节串：自身持有数据（不是由其它字节串拼接而成） */
public abstract class LeafByteString extends ByteString {
    /** 截取前缀（实现类给出） */
    public abstract ByteString truncatedPrefix();
}
