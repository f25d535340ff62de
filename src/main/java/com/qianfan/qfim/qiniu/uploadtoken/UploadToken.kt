package com.qianfan.qfim.qiniu.uploadtoken

/**
 * The server's upload tokens: one for images and one for videos, the domain that serves the files,
 * and keyMode 1 when the app names the keys itself.
 */
class UploadToken {
    var domain: String? = null
    var keyMode: Int = 0
    var imageToken: String? = null
    var videoToken: String? = null
}
