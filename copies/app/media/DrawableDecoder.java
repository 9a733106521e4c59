/*
 * Turns input that is already in memory into a decode result, with the kind given at construction
 * choosing how the input is cast and wrapped. A bitmap is wrapped in a BitmapDrawable. A byte
 * buffer is copied into a BufferSource and handed on in a SourceResult. A drawable passes through,
 * and a vector drawable is first rasterized. The options supply the Context for resources and, for
 * vectors, the target config, size and scale. decode returns directly and never suspends.
 */
package app.media;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.VectorDrawable;

import androidx.vectordrawable.graphics.drawable.VectorDrawableCompat;

import java.nio.Buffer;
import java.nio.ByteBuffer;

import bitmaps.BitmapDefaults;
import buffer.BufferSource;
import kotlin.coroutines.Continuation;
import request.DecodeOptions;
import app.session.CacheSession;
import util.BitmapConversions;

public final class DrawableDecoder implements Decoder {

    public final Object input;
    public final DecodeOptions options;
    /**
     * Picks the branch in decode; if kind does not match the input's real type, the cast there
     * throws ClassCastException.
     */
    public final int kind;

    public DrawableDecoder(Object input, DecodeOptions options, int kind) {
        this.kind = kind;
        this.input = input;
        this.options = options;
    }

    // kind 0 decodes a Bitmap, kind 1 a ByteBuffer, any other kind a Drawable
    @Override
    public final Object decode(Continuation continuation) {
        DecodeOptions changeState = this.options;
        switch (kind) {
            case 0: {
                Resources resources = changeState.context.getResources();
                // Building the drawable with the context's Resources ties it to the display
                // density of that context.
                BitmapDrawable drawable = new BitmapDrawable(resources, (Bitmap) input);
                return new TitleContent(drawable, false, 2);
            }
            case 1: {
                ByteBuffer byteBuffer = (ByteBuffer) input;
                BufferSource source;
                // If the write throws, finally still runs the rewind and the exception then leaves
                // decode.
                try {
                    source = new BufferSource();
                    source.write(byteBuffer);
                } finally {
                    // called through Buffer so the call also links on runtimes without ByteBuffer.position(int)
                    ((Buffer) byteBuffer).position(0);
                }
                Context context = changeState.context;
                // The bytes are passed on as a source inside a session, so the drawable is not
                // produced here.
                CacheSession session = new CacheSession(source, null);
                return new SourceResult(session, null, 2);
            }
            default: {
                Drawable drawable;
                drawable = (Drawable) input;
                Bitmap.Config config = BitmapDefaults.DEFAULT_CONFIG;
                // Both the platform VectorDrawable and the compat class count as vector.
                boolean isVector = drawable instanceof VectorDrawable || drawable instanceof VectorDrawableCompat;

                if (isVector) {
                    // All four sizing options from the request are passed straight to the
                    // rasterization.
                    Bitmap bitmap = BitmapConversions.drawable2bitmap(drawable, changeState.config, changeState.size, changeState.scale, changeState.allowInexactSize);
                    Resources resources = changeState.context.getResources();
                    drawable = new BitmapDrawable(resources, bitmap);
                }
                // isVector records whether the drawable was rasterized here; a non-vector drawable
                // is returned as the same object that came in.
                return new TitleContent(drawable, isVector, 2);
            }
        }
    }
}
