package welderex.hub

/** apk 的校验与安装，即 ApkHelper.ApkInstaller */
typealias ApkInstaller = ApkHelper.ApkInstaller
