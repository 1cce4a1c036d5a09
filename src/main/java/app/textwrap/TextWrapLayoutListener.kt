/*
 * On each global layout pass, splits the input on single spaces and greedily packs words into
 * lines measured with the view's paint, then stores the result in wrappedText.
 */
package app.textwrap

import android.view.ViewTreeObserver
import com.example.chatgpt.utils.TypeWriterTextView

// Wraps the words of the input onto new lines so that each line fits the view's measured width
class TextWrapLayoutListener(private val textView: TypeWriterTextView,
                             private val inputText: String
) :
    ViewTreeObserver.OnGlobalLayoutListener {
    override fun onGlobalLayout() {
        val split = inputText.split(" ".toRegex())
        // Trailing spaces give empty strings at the end of the split, and only those are dropped.
        val reversedWords = split.asReversed().dropWhile {k  -> k.isEmpty()}
        val words = reversedWords.asReversed().toTypedArray()
        val wrappingWidth: Int = textView.getMeasuredWidth()
        val stringBuilder = StringBuilder()
        for (word in words) {
            val lastNewline = stringBuilder.lastIndexOf("\n")
            val currentLine = stringBuilder.substring(if (lastNewline < 0) 0 else lastNewline)
            // The measured candidate always has a leading space, so "hi" on an empty builder is
            // measured as " hi".
            val lineWithNewWord = "$currentLine $word"
            val lineWidth = textView.getPaint()?.measureText(lineWithNewWord)
            // A line that exactly reaches the width also starts a new line.
            if (lineWidth!! >= wrappingWidth) {
                stringBuilder.append("\n").append(word)
            } else if (stringBuilder.isNotEmpty()) {
                stringBuilder.append(" ").append(word)
            } else {
                stringBuilder.append(word)
            }
        }
        textView.wrappedText = stringBuilder.toString()

       // Unregistering the view's stored listener stops it from running on later layout passes.
       textView.getViewTreeObserver().removeOnGlobalLayoutListener(textView.globalLayoutListener);
    }
}
