/*
 * Each subclass sets BaseLargeFile.fileType in its init block. The number is therefore fixed as
 * soon as the object is built, and code can branch on it or on the class.
 */
package com.normelia.file.data.largefile

import com.normelia.file.data.largefile.base.BaseLargeFile

// The five kinds of large file LargeFileIndexer sorts a file into; the kind is BaseLargeFile.fileType
// (0 video, 1 image, 2 audio, 3 document, 4 other).
class VideoLargeFile : BaseLargeFile() {
    init { fileType = 0 }
}

class ImageLargeFile : BaseLargeFile() {
    init { fileType = 1 }
}

class AudioLargeFile : BaseLargeFile() {
    init { fileType = 2 }
}

class DocLargeFile : BaseLargeFile() {
    init { fileType = 3 }
}

class OtherLargeFile : BaseLargeFile() {
    init { fileType = 4 }
}
