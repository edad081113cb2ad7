package welderex.hub

/** 设备信息（系统属性、应用 meta-data），同 AppConfig */
typealias DeviceInfoHelper = AppConfig
