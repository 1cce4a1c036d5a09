/*
 * Forwards DrawScope drawing calls after swapping the arguments picked by a bit mask for fixed
 * values. Each _draw method has its own bit layout, so one bit stands for different arguments in
 * different methods. For the rect variants, sizeMinusOffset supplies the default size. The helpers
 * without a mask forward fixed values directly.
 */
package drawing;

import androidx.compose.ui.geometry.CornerRadius;
import androidx.compose.ui.geometry.Offset;
import androidx.compose.ui.geometry.Size;
import androidx.compose.ui.geometry.SizeKt;
import androidx.compose.ui.graphics.AndroidPath;
import androidx.compose.ui.graphics.Brush;
import androidx.compose.ui.graphics.ColorFilter;
import androidx.compose.ui.graphics.ImageBitmap;
import androidx.compose.ui.graphics.Path;
import androidx.compose.ui.graphics.drawscope.DrawScope;
import androidx.compose.ui.graphics.drawscope.DrawStyle;
import androidx.compose.ui.graphics.drawscope.Fill;
import androidx.compose.ui.graphics.drawscope.Stroke;
import androidx.compose.ui.unit.IntOffset;
import androidx.compose.ui.unit.IntSizeKt;

// Each set bit in mask replaces the matching argument with its default value.
public abstract class DrawScopeDefaults {
    /**
     * A mask of zero sets no bits, so every argument is forwarded as passed.
     */
    public static final int defaultFlag = 0;

    public static long sizeMinusOffset(long size, long offset) {
        // Subtracts pairwise, Offset.e from Size.d and Offset.f from Size.b, then repacks through
        // SizeKt.a; components 100 and 80 with offset 10 and 20 give 90 and 60.
        return SizeKt.a(Size.d(size) - Offset.e(offset), Size.b(size) - Offset.f(offset));
    }

    public static void _drawImageWithDefaults(DrawScope drawScope, ImageBitmap imageBitmap, long srcSize, long dstSize, float alpha, ColorFilter colorFilter, int blendMode, int mask) {
        long dstOffset = 0L;
        long srcOffset = (mask & 2) != 0 ? IntOffset.b : 0L;
        // Computed before the call so that, with bits 4 and 16 both set, the destination size
        // copied from srcSize is the bitmap-derived one.
        if ((mask & 4) != 0) {
            srcSize = IntSizeKt.a(imageBitmap.getWidth(), imageBitmap.getHeight());
        }
        // Bits 2 through 512 map in order to srcOffset, srcSize, dstOffset, dstSize, alpha, style,
        // colorFilter, blendMode and the final int; without bit 64 the style passed is null.
        drawScope.O0(imageBitmap, srcOffset, srcSize, (mask & 8) != 0 ? IntOffset.b : dstOffset, (mask & 16) != 0 ? srcSize : dstSize, (mask & 32) != 0 ? 1.0f : alpha, (mask & 64) != 0 ? Fill.a : null, (mask & 128) != 0 ? null : colorFilter, (mask & 256) != 0 ? 3 : blendMode, (mask & 512) != 0 ? 1 : 0);
    }

    public static void drawImageAtOrigin(DrawScope drawScope, ImageBitmap imageBitmap, ColorFilter colorFilter) {
        // Takes no mask and forwards Offset.b, alpha 1.0f, Fill.a and blend mode 3, so only the
        // image and the colour filter come from the caller.
        drawScope.l0(imageBitmap, Offset.b, 1.0f, Fill.a, colorFilter, 3);
    }

    public static void _drawPathWithDefaults(DrawScope drawScope, Path path, Brush brush, float alpha, Stroke stroke, int blendMode, int mask) {
        // Bits 4, 8 and 32 select alpha 1.0f, Fill.a and blend mode 3; the colour filter passed is
        // null whatever the mask.
        drawScope.O(path, brush, (mask & 4) != 0 ? 1.0f : alpha, (mask & 8) != 0 ? Fill.a : stroke, null, (mask & 32) != 0 ? 3 : blendMode);
    }

    public static void drawAndroidPath(DrawScope drawScope, AndroidPath androidPath, long color) {
        drawScope.p0(androidPath, color, 1.0f, Fill.a, null, 3);
    }

    public static void _drawBrushRect(DrawScope drawScope, Brush brush, long topLeft, long size, float alpha, DrawStyle drawStyle, ColorFilter colorFilter, int blendMode, int mask) {
        // topLeft is replaced first because bit 4 derives the size as drawScope.d() minus topLeft,
        // so the defaulted Offset.b is what gets subtracted.
        if ((mask & 2) != 0) {
            topLeft = Offset.b;
        }
        drawScope.m0(brush, topLeft, (mask & 4) != 0 ? sizeMinusOffset(drawScope.d(), topLeft) : size, (mask & 8) != 0 ? 1.0f : alpha, (mask & 16) != 0 ? Fill.a : drawStyle, (mask & 32) != 0 ? null : colorFilter, (mask & 64) != 0 ? 3 : blendMode);
    }

    public static void _drawSolidRect(DrawScope drawScope, long color, long topLeft, long size, float alpha, ColorFilter colorFilter, int blendMode, int mask) {
        if ((mask & 2) != 0) {
            topLeft = Offset.b;
        }
        drawScope.q0(color, topLeft, (mask & 4) != 0 ? sizeMinusOffset(drawScope.d(), topLeft) : size, (mask & 8) != 0 ? 1.0f : alpha, (mask & 16) != 0 ? Fill.a : null, (mask & 32) != 0 ? null : colorFilter, (mask & 64) != 0 ? 3 : blendMode);
    }

    /**
     * Mask bits: 2 topLeft, 4 size, 8 cornerRadius, 16 alpha, 32 stroke, 128 blendMode. topLeft is
     * defaulted first for the same reason as in _drawBrushRect.
     */
    public static void _drawRoundRect(DrawScope drawScope, Brush brush, long topLeft, long size, long cornerRadius, float alpha, Stroke stroke, int blendMode, int mask) {
        if ((mask & 2) != 0) {
            topLeft = Offset.b;
        }
        // Bit 8 substitutes CornerRadius.a; the colour filter passed is null for every mask.
        drawScope.z0(brush, topLeft, (mask & 4) != 0 ? sizeMinusOffset(drawScope.d(), topLeft) : size, (mask & 8) != 0 ? CornerRadius.a : cornerRadius, (mask & 16) != 0 ? 1.0f : alpha, (mask & 32) != 0 ? Fill.a : stroke, null, (mask & 128) != 0 ? 3 : blendMode);
    }
}
