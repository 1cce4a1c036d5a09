package com.unity3d.services.ads.video;

import android.content.IntentFilter;
import android.view.View;
import android.view.autofill.AutofillManager;

import engine.app.EngineAppApplication;
import engine.app.receiver.DayChangedBroadcastReceiver;

import java.io.IOException;
import java.nio.file.FileSystemException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.nio.file.attribute.FileAttribute;

/**
 * registerReceiver with flags, java.nio.file, AutofillManager and setImportantForAutofill all need
 * API 26 or later, so callers must check the SDK level first.
 */
public abstract class a_2 {
    public static void v(EngineAppApplication engineAppApplication, DayChangedBroadcastReceiver dayChangedBroadcastReceiver, IntentFilter intentFilter) {
        engineAppApplication.registerReceiver(dayChangedBroadcastReceiver, intentFilter, 2);
    }

    /**
     * Creates every missing parent and applies the attributes to the directories it creates. An
     * existing directory is not an error, but an existing non-directory at path throws.
     */
    public static void w(Path path, FileAttribute[] attributes) throws IOException {
        Files.createDirectories(path, attributes);
    }

    /**
     * Returns the exception without throwing it; the caller decides whether to throw.
     */
    public static FileSystemException i(String file) {
        return new FileSystemException(file);
    }

    /**
     * A null callback passes through the cast; any other type throws ClassCastException.
     */
    public static AutofillManager.AutofillCallback b(Object callback) {
        return (AutofillManager.AutofillCallback) callback;
    }

    public static void A(VideoPlayerView videoPlayerView) {
        videoPlayerView.setAudioFocusRequest(2);
    }

    public static void p(View view) {
        view.setImportantForAutofill(1);
    }

    public static Path o(String[] parts) {
        return Paths.get("", parts);
    }

    /**
     * The result is relative and not normalized: parts {"a", "b"} give "../a/b" with Unix
     * separators.
     */
    public static Path y(String[] parts) {
        return Paths.get("..", parts);
    }

    public static void u(VideoPlayerView videoPlayerView) {
        videoPlayerView.setAudioFocusRequest(0);
    }
}
