/*
 * Turns camera preview frames into barcode results and keeps the preview loop going. Each decode
 * message carries a frame: the callback applies the current crop rectangle, rotates the luminance
 * bytes upright, decodes them with the Transformer's reader and posts success or failure plus
 * candidate points to resultHandler. After every frame, decoded or not, it posts a new
 * PreviewRequestTask to the camera handler, so frames keep arriving. Preview failures come back
 * through resultCallback and are retried the same way, but only while previewing is true under
 * lock.
 */
package welderex.hub;

import android.graphics.Rect;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;
import android.util.Log;

import cn.telleto.android.digitize.oxford_learnerdict_17204.R;

import java.util.ArrayList;

public final class DecodeHandler {
    /**
     * Supplies the camera handler that each new preview request is posted to.
     */
    public final CameraSession cameraManager;
    /**
     * Turns a preview failure into a zxing_preview_failed message for the callback below, which
     * answers it by requesting another preview.
     */
    public final MarkerInterface33 resultCallback = new MarkerInterface33() {
        @Override
        public final void onPreviewFailed() {
            // The check and the send happen under lock, so code that clears previewing under the
            // same lock cannot slip in between them.
            synchronized (DecodeHandler.this.lock) {
                DecodeHandler decodeHandler = DecodeHandler.this;
                if (decodeHandler.previewing) {
                    decodeHandler.handler.obtainMessage(R.id.zxing_preview_failed).sendToTarget();
                }
            }
        }
    };
    public HandlerThread handlerThread;
    /**
     * Guards previewing together with the failure message send.
     */
    public final Object lock = new Object();
    public Handler handler;
    public Transformer decoder;
    /**
     * When null, frames are still handled, but no decode runs and each one is reported as failed.
     */
    public Rect cropRect;
    public final Handler resultHandler;
    /**
     * Starts false, so preview failures are dropped until something sets it true.
     */
    public boolean previewing = false;
    public final Handler.Callback callback = new Handler.Callback() {
        @Override // android.os.Handler.Callback
        public final boolean handleMessage(Message message) {
            int what = message.what;
            DecodeHandler decodeHandler = DecodeHandler.this;
            if (what == R.id.zxing_decode) {
                PreviewFrame frame = (PreviewFrame) message.obj;
                long currentTimeMillis = System.currentTimeMillis();
                Rect rect = decodeHandler.cropRect;
                // The frame records the crop in force when it was decoded, and the source below
                // reads its bounds from there.
                frame.cropRect = rect;
                CroppedFrameSource source = null;
                if (rect != null) {
                    int rotation = frame.rotation;
                    byte[] data = frame.data;
                    int column = 0;
                    int width = frame.width;
                    int height = frame.height;
                    // Rotation 0, or any value other than 90, 180 or 270, leaves the bytes as they
                    // are.
                    if (rotation != 90) {
                        if (rotation != 180) {
                            if (rotation == 270) {
                                // Counter-clockwise turn, filled from the end: a 2x3 frame with
                                // rows ab, cd, ef becomes rows bdf and ace.
                                byte[] rotated = new byte[width * height];
                                int position = rotated.length - 1;
                                while (column < width) {
                                    for (int row = height - 1; row >= 0; row--) {
                                        rotated[position] = data[(row * width) + column];
                                        position--;
                                    }
                                    column++;
                                }
                                data = rotated;
                            }
                        } else {
                            // Half turn: the bytes are reversed end to end.
                            int length = width * height;
                            byte[] reversed = new byte[length];
                            int position = length - 1;
                            for (int k = 0; k < length; k++) {
                                reversed[position] = data[k];
                                position--;
                            }
                            data = reversed;
                        }
                    } else {
                        // Clockwise turn: each source column, read bottom to top, becomes an
                        // output row, so rows ab, cd, ef become eca and fdb.
                        byte[] rotated = new byte[width * height];
                        int position = 0;
                        while (column < width) {
                            for (int row = height - 1; row >= 0; row--) {
                                rotated[position] = data[(row * width) + column];
                                position++;
                            }
                            column++;
                        }
                        data = rotated;
                    }
                    // a quarter turn swaps the frame's width and height
                    CroppedFrameSource rotatedSource = rotation % 180 != 0 ? new CroppedFrameSource(data, frame.height, frame.width, frame.cropRect.left, frame.cropRect.top, frame.cropRect.width(), frame.cropRect.height()) : new CroppedFrameSource(data, frame.width, frame.height, frame.cropRect.left, frame.cropRect.top, frame.cropRect.width(), frame.cropRect.height());
                    source = rotatedSource;
                }
                DecodeResult result = null;
                if (source != null) {
                    Transformer transformer = decodeHandler.decoder;
                    BinaryImage image = transformer.toBitmap(source);
                    CodeReader reader = transformer.reader;
                    // Cleared before decoding so the list gathers points from this frame only; it
                    // is copied below before the next frame clears it again.
                    transformer.resultPoints.clear();
                    try {
                        if (reader instanceof CompositeReader) {
                            CompositeReader compositeReader = (CompositeReader) reader;
                            // A CompositeReader with no readers is given null hints first, so it
                            // has readers set up before its first decode.
                            if (compositeReader.readers == null) {
                                compositeReader.setHints(null);
                            }
                            result = compositeReader.decodeInternal(image);
                        } else {
                            result = reader.decode(image);
                        }
                    } catch (Exception e) {
                        // nothing decodable in this frame
                    } finally {
                        // Reset runs whether or not decoding threw, so no reader state carries
                        // over to the next frame.
                        reader.reset();
                    }
                }
                // A null resultHandler suppresses every report, but not the next preview request.
                Handler handler = decodeHandler.resultHandler;
                if (result != null) {
                    // Elapsed time covers the crop, rotation and decoding of this frame.
                    Log.d("", "Found barcode in " + (System.currentTimeMillis() - currentTimeMillis) + "");
                    if (handler != null) {
                        ScanResult scanResult = new ScanResult(result, frame);
                        Message obtain = Message.obtain(handler, R.id.zxing_decode_succeeded, scanResult);
                        Bundle bundle = new Bundle();
                        obtain.setData(bundle);
                        obtain.sendToTarget();
                    }
                } else if (handler != null) {
                    Message.obtain(handler, R.id.zxing_decode_failed).sendToTarget();
                }
                if (handler != null) {
                    // A copy is sent because resultPoints is cleared again on the next frame.
                    ArrayList points = new ArrayList(decodeHandler.decoder.resultPoints);
                    Message.obtain(handler, R.id.zxing_possible_result_points, points).sendToTarget();
                }
                CameraSession camera = decodeHandler.cameraManager;
                // Every frame, decoded or not, schedules the next preview request, which keeps the
                // decode loop running.
                camera.cameraHandler.post(new PreviewRequestTask(camera, decodeHandler.resultCallback));
            } else if (what == R.id.zxing_preview_failed) {
                CameraSession camera = decodeHandler.cameraManager;
                // A failed preview is answered by requesting a new one.
                camera.cameraHandler.post(new PreviewRequestTask(camera, decodeHandler.resultCallback));
            }
            // Every message is reported as handled, including ids neither branch matches.
            return true;
        }
    };

    public DecodeHandler(CameraSession cameraSession, Transformer transformer, Handler resultHandler) {
        // Construction must happen on the main thread.
        ThreadUtil.validateMainThread();
        this.cameraManager = cameraSession;
        this.decoder = transformer;
        this.resultHandler = resultHandler;
    }
}
