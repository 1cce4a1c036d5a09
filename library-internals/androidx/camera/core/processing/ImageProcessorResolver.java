/*
 * Pairs an InternalImageProcessor with an ImageProcessor.Request as a CallbackToFutureAdapter
 * resolver.
 */
package androidx.camera.core.processing;

import androidx.camera.core.ImageProcessor;
import androidx.concurrent.futures.CallbackToFutureAdapter;

public final class ImageProcessorResolver implements CallbackToFutureAdapter.Resolver {
    public final InternalImageProcessor processor;
    public final ImageProcessor.Request request;

    /**
     * The request arrives as an ImageProcessorRequest but is stored under the wider
     * ImageProcessor.Request type.
     */
    public ImageProcessorResolver(InternalImageProcessor internalImageProcessor, ImageProcessorRequest imageProcessorRequest) {
        this.processor = internalImageProcessor;
        this.request = imageProcessorRequest;
    }

    @Override
    public Object attachCompleter(CallbackToFutureAdapter.Completer completer) {
        // Always fails with a NullPointerException.
        throw null;
    }
}
