// Stand-in for Firebase ML Vision's recognized text (legacy firebase-ml-vision is not served here):
// the blocks are tesseract's paragraphs.
package com.google.firebase.ml.vision.text;

import java.util.List;

public final class FirebaseVisionText {
    private final List<TextBlock> textBlocks;

    FirebaseVisionText(List<TextBlock> textBlocks) {
        this.textBlocks = textBlocks;
    }

    public List<TextBlock> getTextBlocks() {
        return textBlocks;
    }

    public static final class TextBlock {
        private final String text;

        TextBlock(String text) {
            this.text = text;
        }

        /** The block's lines, joined by "\n". */
        public String getText() {
            return text;
        }
    }
}
