/*
 * Turns ML Kit InputImage content into a Y plane followed by interleaved chroma bytes, and also
 * crops or rotates bitmaps. toYuv420Buffer branches on the image's format value: a bitmap is
 * converted pixel by pixel, while a plane-based image goes through planesToYuvBuffer. That method
 * bulk-copies planes it detects as already interleaved and otherwise gathers samples with
 * copyPlane. Format values that are not tested raise MlKitException with code 13.
 */
package welderex.hub;

import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.media.Image;
import android.os.Build;

import androidx.annotation.NonNull;

import com.google.android.gms.common.annotation.KeepForSdk;
import com.google.mlkit.common.MlKitException;
import com.google.mlkit.vision.common.InputImage;

import java.nio.ByteBuffer;

@KeepForSdk
public final class ImageConverter {
    @NonNull
    @KeepForSdk
    public static ByteBuffer toYuv420Buffer(@NonNull InputImage inputImage) throws MlKitException {
        int format = inputImage.f;
        if (format == -1) {
            Bitmap source = inputImage.a;
            NullChecks.checkNotNull(source);
            // Hardware bitmaps cannot be read pixel by pixel, so they are copied to ARGB_8888 first
            Bitmap bitmap = (Build.VERSION.SDK_INT < 26 || source.getConfig() != Bitmap.Config.HARDWARE) ? source : source.copy(Bitmap.Config.ARGB_8888, source.isMutable());
            int width = bitmap.getWidth();
            int height = bitmap.getHeight();
            int[] pixels = new int[width * height];
            bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
            double heightValue = height;
            double widthValue = width;
            // One byte per pixel for Y plus two bytes per 2x2 block, with odd sizes rounded up: a
            // 3x3 image needs 9 + 2*2*2 = 17 bytes.
            ByteBuffer buffer = ByteBuffer.allocateDirect(((int) Math.ceil(heightValue / 2.0d) * ((int) Math.ceil(widthValue / 2.0d)) * 2) + (width * height));
            // Full-resolution Y plane followed by interleaved V/U samples (NV21)
            int pixelIndex = 0;
            int yIndex = 0;
            int uvIndex = width * height;
            for (int row = 0; row < height; row++) {
                for (int column = 0; column < width; column++) {
                    int color = pixels[pixelIndex];
                    int blue = color & 255;
                    int nextYIndex = yIndex + 1;
                    int red = (color >> 16) & 255;
                    int green = (color >> 8) & 255;
                    // Integer BT.601 luma is (66R + 129G + 25B + 128) >> 8, plus 16. For white
                    // (255,255,255) that is 56228 >> 8 = 219, plus 16 = 235.
                    buffer.put(yIndex, (byte) Math.min(255, (((((red * 66) + (green * 129)) + (blue * 25)) + 128) >> 8) + 16));
                    // Chroma is taken once per 2x2 block, on even rows where the running pixel
                    // index is even. A 4x2 image writes two pairs, into bytes 8 to 11.
                    if (row % 2 == 0 && pixelIndex % 2 == 0) {
                        int uIndex = uvIndex + 1;
                        // The first byte of each pair uses the red-weighted formula and the second
                        // the blue-weighted one. For white both come out as 128 because the
                        // weights cancel.
                        buffer.put(uvIndex, (byte) Math.min(255, (((((red * 112) - (green * 94)) - (blue * 18)) + 128) >> 8) + 128));
                        uvIndex = uIndex + 1;
                        buffer.put(uIndex, (byte) Math.min(255, (((((red * (-38)) - (green * 74)) + (blue * 112)) + 128) >> 8) + 128));
                    }
                    pixelIndex++;
                    yIndex = nextYIndex;
                }
            }
            return buffer;
        }
        if (format == 35) {
            Image.Plane[] planes = inputImage.a();
            NullChecks.checkNotNull(planes);
            return planesToYuvBuffer(planes, inputImage.c, inputImage.d);
        }
        if (format == 17) {
            NullChecks.checkNotNull(null);
            throw null;
        }
        if (format != 842094169) {
            throw new MlKitException("Unsupported image format", 13);
        }
        NullChecks.checkNotNull(null);
        throw null;
    }

    @NonNull
    @KeepForSdk
    public static ByteBuffer planesToYuvBuffer(@NonNull Image.Plane[] planes, int width, int height) {
        // Room for a full Y plane plus two quarter-size chroma planes: a 4x4 image gives 16 + 4 +
        // 4 = 24 bytes.
        byte[] out = new byte[((height * width) / 4) + ((width * height) / 4) + (width * height)];
        ByteBuffer uBuffer = planes[1].getBuffer();
        ByteBuffer vBuffer = planes[2].getBuffer();
        int vPosition = vBuffer.position();
        int uLimit = uBuffer.limit();
        // Moving V forward one byte and trimming U's last byte lets compareTo test, without
        // copying, whether V's bytes from the second on equal U's bytes up to its last.
        vBuffer.position(vPosition + 1);
        uBuffer.limit(uLimit - 1);
        int vRemaining = vBuffer.remaining();
        int chromaSize = ((width * height) + (width * height)) / 4;
        // The planes are already interleaved when V, shifted by one byte, matches U
        boolean interleaved = vRemaining == chromaSize + (-2) && vBuffer.compareTo(uBuffer) == 0;
        // The original position and limit are restored before copying, so the reads below see the
        // full buffers.
        vBuffer.position(vPosition);
        uBuffer.limit(uLimit);
        if (interleaved) {
            planes[0].getBuffer().get(out, 0, height * width);
            ByteBuffer uvBuffer = planes[1].getBuffer();
            // The first chroma byte comes from V and the remaining chromaSize - 1 bytes from U.
            // For 4x4, chromaSize is 8, so V fills byte 16 and U fills bytes 17 to 23.
            planes[2].getBuffer().get(out, height * width, 1);
            uvBuffer.get(out, (width * height) + 1, chromaSize - 1);
        } else {
            copyPlane(planes[0], width, height, out, 0, 1);
            copyPlane(planes[1], width, height, out, (width * height) + 1, 2);
            copyPlane(planes[2], width, height, out, width * height, 2);
        }
        return ByteBuffer.wrap(out);
    }

    @NonNull
    public static Bitmap rotateBitmap(@NonNull Bitmap bitmap, int rotationDegrees, int width, int height) {
        // With no rotation the result is a crop of the top-left width by height region; otherwise
        // the same region is rotated with filtering on.
        if (rotationDegrees == 0) {
            return Bitmap.createBitmap(bitmap, 0, 0, width, height);
        }
        Matrix matrix = new Matrix();
        matrix.postRotate(rotationDegrees);
        return Bitmap.createBitmap(bitmap, 0, 0, width, height, matrix, true);
    }

    /**
     * Walks a plane row by row using its row and pixel strides, writing one sample every step
     * bytes into out from offset. Reads use absolute indexes, so only the rewind moves the buffer
     * position.
     */
    public static final void copyPlane(Image.Plane plane, int width, int height, byte[] out, int offset, int step) {
        ByteBuffer buffer = plane.getBuffer();
        buffer.rewind();
        int limit = buffer.limit();
        int rowSpan = (limit + plane.getRowStride()) - 1;
        // Rows are counted with ceiling division because the buffer may end short of a full final
        // stride: limit 7 with row stride 4 gives (7 + 3) / 4 = 2 rows.
        int rowCount = rowSpan / plane.getRowStride();
        // An empty buffer gives zero rows and returns here, before height / rowCount would divide
        // by zero.
        if (rowCount == 0) {
            return;
        }
        // Columns scale with the plane's vertical subsampling: height 4 over 2 rows gives 2, so
        // width 4 reads 2 samples per row.
        int columnCount = width / (height / rowCount);
        int rowStart = 0;
        for (int row = 0; row < rowCount; row++) {
            int index = rowStart;
            for (int column = 0; column < columnCount; column++) {
                out[offset] = buffer.get(index);
                offset += step;
                index += plane.getPixelStride();
            }
            rowStart += plane.getRowStride();
        }
    }
}
