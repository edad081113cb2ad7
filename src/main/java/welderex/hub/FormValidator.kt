package welderex.hub

/** 邮箱、手机号、密码等输入校验，即 Validator.FormValidator */
typealias FormValidator = Validator.FormValidator
