package welderex.hub

/** 地址列表页提交/加载地址所用的 ViewModel */
typealias AddressSubmitter = AddressViewModel
