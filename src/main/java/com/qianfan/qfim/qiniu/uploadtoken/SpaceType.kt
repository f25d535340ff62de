package com.qianfan.qfim.qiniu.uploadtoken

/** The storage space that uploads go to: public files, or private ones reached through signed URLs. */
enum class SpaceType(val value: Int) {
    PUBLIC(0), PRIVATE(1)
}
