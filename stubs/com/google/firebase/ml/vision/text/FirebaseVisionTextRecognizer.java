// Stand-in for Firebase ML Vision's on-device text recognizer (legacy firebase-ml-vision is not
// served here). It writes the bitmap to a PNG, runs Debian's tesseract (packages tesseract-ocr and
// tesseract-ocr-eng) on it off the main thread, and completes the task on the main looper with one
// block per paragraph of tesseract's output.
package com.google.firebase.ml.vision.text;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.firebase.ml.vision.common.FirebaseVisionImage;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

public final class FirebaseVisionTextRecognizer {
    public Task<FirebaseVisionText> processImage(FirebaseVisionImage image) {
        TaskCompletionSource<FirebaseVisionText> source = new TaskCompletionSource<>();
        Handler main = new Handler(Looper.getMainLooper());
        new Thread(() -> {
            try {
                FirebaseVisionText text = recognize(image.getBitmap());
                main.post(() -> source.setResult(text));
            } catch (Exception e) {
                main.post(() -> source.setException(e));
            }
        }, "tesseract").start();
        return source.getTask();
    }

    private static FirebaseVisionText recognize(Bitmap bitmap) throws IOException, InterruptedException {
        File png = File.createTempFile("ocr", ".png");
        try {
            try (OutputStream out = new FileOutputStream(png)) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            // Needs a tesseract binary on PATH; if it is absent, start throws IOException and the
            // task fails, where the SDK's recognizer runs its own bundled model.
            Process process = new ProcessBuilder("tesseract", png.getPath(), "stdout")
                    .redirectError(ProcessBuilder.Redirect.DISCARD)
                    .start();
            String output = new String(process.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
            int exit = process.waitFor();
            if (exit != 0) throw new IOException("tesseract exited with " + exit);
            // tesseract separates paragraphs with blank lines and ends the page with a form feed.
            List<FirebaseVisionText.TextBlock> blocks = new ArrayList<>();
            for (String paragraph : output.split("\n\\s*\n")) {
                String block = paragraph.replace("\f", "").strip();
                if (!block.isEmpty()) blocks.add(new FirebaseVisionText.TextBlock(block));
            }
            return new FirebaseVisionText(blocks);
        } finally {
            png.delete();
        }
    }
}
