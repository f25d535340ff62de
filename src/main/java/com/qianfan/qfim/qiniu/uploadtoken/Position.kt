package com.qianfan.qfim.qiniu.uploadtoken

/** Where in the app an upload starts; the server issues tokens for it. */
enum class Position {
    JS
}
