package welderex.hub

import com.huawei.hiai.asr.AsrListener

// AsrListener that handles no callbacks
class EmptyAsrListener : AsrListener
