/*
 * Static wrappers that each forward one platform or java.nio call: receiver registration with a
 * flag, directory creation, path building, an autofill cast and flag, and two fixed audio-focus
 * values on VideoPlayerView. No fields are kept, and no method relies on another having run first.
 */
package com.unity3d.services.ads.video;

import android.content.Context;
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
public abstract class Api26Helper {
    /**
     * The receiver is registered on the application object with RECEIVER_EXPORTED, so matching
     * broadcasts from other apps also reach it.
     */
    public static void registerDayChangedReceiver(EngineAppApplication engineAppApplication, DayChangedBroadcastReceiver dayChangedBroadcastReceiver, IntentFilter intentFilter) {
        engineAppApplication.registerReceiver(dayChangedBroadcastReceiver, intentFilter, Context.RECEIVER_EXPORTED);
    }

    /**
     * Creates every missing parent and applies the attributes to the directories it creates. An
     * existing directory is not an error, but an existing non-directory at path throws.
     */
    public static void createDirectories(Path path, FileAttribute[] attributes) throws IOException {
        Files.createDirectories(path, attributes);
    }

    /**
     * Returns the exception without throwing it; the caller decides whether to throw.
     */
    public static FileSystemException newFileSystemException(String file) {
        return new FileSystemException(file);
    }

    /**
     * A null callback passes through the cast; any other type throws ClassCastException.
     */
    public static AutofillManager.AutofillCallback toAutofillCallback(Object callback) {
        return (AutofillManager.AutofillCallback) callback;
    }

    /**
     * The fixed argument 2 is passed unchanged; setAudioFocusRequestTo0 is the same call with 0.
     */
    public static void setAudioFocusRequestTo2(VideoPlayerView videoPlayerView) {
        videoPlayerView.setAudioFocusRequest(2);
    }

    public static void setImportantForAutofillYes(View view) {
        view.setImportantForAutofill(View.IMPORTANT_FOR_AUTOFILL_YES);
    }

    /**
     * The parts are joined onto an empty first element, so the result is relative: {"a", "b"}
     * gives "a/b", and no parts give the empty path.
     */
    public static Path pathOf(String[] parts) {
        return Paths.get("", parts);
    }

    /**
     * The result is relative and not normalized: parts {"a", "b"} give "../a/b" with Unix
     * separators.
     */
    public static Path parentPathOf(String[] parts) {
        return Paths.get("..", parts);
    }

    public static void setAudioFocusRequestTo0(VideoPlayerView videoPlayerView) {
        videoPlayerView.setAudioFocusRequest(0);
    }
}
