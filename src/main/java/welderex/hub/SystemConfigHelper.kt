package welderex.hub

/** 应用 meta-data 读取，即 HubUtils.SystemConfigHelper */
typealias SystemConfigHelper = HubUtils.SystemConfigHelper
