package android.databinding.tool.util

import java.io.File

class ListAndSortFilesComparator1 : Comparator<File> {
    /**
     * Orders by the files' paths with '/' separators; compareValues puts null keys first.
     */
    override fun compare(o1: File, o2: File) = compareValues(o1.invariantSeparatorsPath, o2.invariantSeparatorsPath)
}
