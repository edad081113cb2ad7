package welderex.hub;

/**
 * 按当前模式解码 state 中剩余的输入，结果写入 state 的输出。
 */
public interface Decoder {
    void decode(DecodeState state);
}
