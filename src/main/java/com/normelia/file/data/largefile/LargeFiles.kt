package com.normelia.file.data.largefile

import com.normelia.file.data.largefile.base.BaseLargeFile

// The five kinds of large file LargeFileIndexer sorts a file into; the kind is BaseLargeFile.mode
// (0 video, 1 image, 2 audio, 3 document, 4 other).
class VideoLargeFile : BaseLargeFile() {
    init { mode = 0 }
}

class ImageLargeFile : BaseLargeFile() {
    init { mode = 1 }
}

class AudioLargeFile : BaseLargeFile() {
    init { mode = 2 }
}

class DocLargeFile : BaseLargeFile() {
    init { mode = 3 }
}

class OtherLargeFile : BaseLargeFile() {
    init { mode = 4 }
}
