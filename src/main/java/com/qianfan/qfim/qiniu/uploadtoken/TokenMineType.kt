package com.qianfan.qfim.qiniu.uploadtoken

/** The kinds of file a token is asked for. */
enum class TokenMineType {
    IMG, VIDEO
}
