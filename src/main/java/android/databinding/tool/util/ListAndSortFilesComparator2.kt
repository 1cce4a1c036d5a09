package android.databinding.tool.util

import java.io.File
import kotlin.io.FilesKt

class ListAndSortFilesComparator2 : Comparator<File> {
    /**
     * Orders by the FilesKt.a keys; compareValues puts null keys first.
     */
    override fun compare(o1: File, o2: File) = compareValues(FilesKt.a(o1), FilesKt.a(o2))
}
