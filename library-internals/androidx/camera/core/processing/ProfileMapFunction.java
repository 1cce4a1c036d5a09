/*
 * Maps one input object to one output through one of fourteen conversions chosen by kind. Kinds 0
 * to 2 serve camera video: 0 builds a DefaultSurfaceProcessor for a DynamicRange, 1 looks up
 * encoder info for a VideoEncoderConfig, and 2 fits one value of a video profile into the range
 * the encoder reports. Kinds 3 to 12, and any other value, forward a tl to AppLovin ad helpers.
 * Kinds 1 and 2 return null instead of throwing when no encoder info is found.
 */
package androidx.camera.core.processing;

import android.util.Size;

import androidx.arch.core.util.Function;
import androidx.camera.core.DynamicRange;
import androidx.camera.core.Logger;
import androidx.camera.core.impl.EncoderProfilesProxy;
import androidx.camera.core.impl.Timebase;
import androidx.camera.video.internal.encoder.InvalidConfigException;
import androidx.camera.video.internal.encoder.VideoEncoderConfig;
import androidx.camera.video.internal.encoder.VideoEncoderInfoImpl;

import com.applovin.impl.sdk.nativeAd.AppLovinNativeAdImpl;
import com.applovin.impl.tl;

public final class ProfileMapFunction implements Function {

    public final int kind;

    public ProfileMapFunction(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object apply(Object obj) {
        switch (this.kind) {
            case 0:
                return new DefaultSurfaceProcessor((DynamicRange) obj);
            case 1:
                VideoEncoderConfig videoEncoderConfig = (VideoEncoderConfig) obj;
                try {
                    return VideoEncoderInfoImpl.h(videoEncoderConfig);
                } catch (InvalidConfigException e) {
                    // The failure is logged under the VideoCapture tag and turned into null, so
                    // callers must accept a null result.
                    Logger.j("VideoCapture", "Unable to find VideoEncoderInfo", e);
                    return null;
                }
            case 2:
                EncoderProfilesProxy.VideoProfileProxy videoProfileProxy = (EncoderProfilesProxy.VideoProfileProxy) obj;
                // A missing profile maps to null without building a config.
                if (videoProfileProxy == null) {
                    return null;
                }
                // The config is built from the profile's fields with Timebase.UPTIME only to query
                // the encoder; it is not returned.
                VideoEncoderConfig.Builder builder = VideoEncoderConfig.a();
                builder.f(videoProfileProxy.i());
                builder.g(videoProfileProxy.j());
                builder.h(new Size(videoProfileProxy.k(), videoProfileProxy.h()));
                builder.d(videoProfileProxy.f());
                builder.b(videoProfileProxy.c());
                builder.e(Timebase.UPTIME);
                VideoEncoderConfig config = builder.a();
                try {
                    VideoEncoderInfoImpl encoderInfo = VideoEncoderInfoImpl.h(config);
                    int requested = config.b();
                    // Example: if config.b() is 20000000 and the range from i() tops out at
                    // 12000000, clamp gives 12000000. That differs from the request, so a new
                    // profile is built with 12000000 in the third slot and every other field
                    // copied.
                    int intValue = ((Integer) encoderInfo.i().clamp(requested)).intValue();
                    if (intValue == requested) {
                        // When the value is already in range, the same profile object is returned,
                        // not a copy.
                        return videoProfileProxy;
                    }
                    return EncoderProfilesProxy.VideoProfileProxy.a(videoProfileProxy.e(), videoProfileProxy.i(), intValue, videoProfileProxy.f(), videoProfileProxy.k(), videoProfileProxy.h(), videoProfileProxy.j(), videoProfileProxy.b(), videoProfileProxy.d(), videoProfileProxy.g());
                } catch (InvalidConfigException e) {
                    // No encoder info for this config: yield null.
                    return null;
                }
            case 3:
                // Kinds 3 to 12 each call a different static helper of
                // com.applovin.impl.sdk.ad.b_2 on the tl and return its result as is.
                return com.applovin.impl.sdk.ad.b_2.I((tl) obj);
            case 4:
                return com.applovin.impl.sdk.ad.b_2.M((tl) obj);
            case 5:
                return com.applovin.impl.sdk.ad.b_2.P((tl) obj);
            case 6:
                return com.applovin.impl.sdk.ad.b_2.x((tl) obj);
            case 7:
                return com.applovin.impl.sdk.ad.b_2.B((tl) obj);
            case 8:
                return com.applovin.impl.sdk.ad.b_2.H((tl) obj);
            case 9:
                return com.applovin.impl.sdk.ad.b_2.O((tl) obj);
            case 10:
                return com.applovin.impl.sdk.ad.b_2.W((tl) obj);
            case 11:
                return com.applovin.impl.sdk.ad.b_2.T((tl) obj);
            case 12:
                return com.applovin.impl.sdk.ad.b_2.E((tl) obj);
            default:
                // Every kind above 12 or below 0 reaches AppLovinNativeAdImpl.x.
                return AppLovinNativeAdImpl.x((tl) obj);
        }
    }
}
