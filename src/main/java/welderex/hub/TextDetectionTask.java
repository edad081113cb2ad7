/*
 * Captures the inputs of one detection run and, when provide is called, assembles them into a
 * LogByteEncoder event. The event holds a settings part with duration, status, first-run flag and
 * memory flags, plus the scanner's format options and two sinks built from the hint builders. It
 * also holds image info with format and size. The scanner's useThickModel flag picks TYPE_THICK or
 * TYPE_THIN for the event.
 */
package welderex.hub;

import com.google.mlkit.vision.common.InputImage;

public final class TextDetectionTask implements OptionsProvider {
    public final BarcodeScannerImpl detector;
    public final long timestampUs;
    public final ConfigSource mode;
    public final LogValueBuilder widthHint;
    public final LogValueBuilder heightHint;
    public final InputImage inputImage;

    public TextDetectionTask(BarcodeScannerImpl barcodeScannerImpl, long uS, ConfigSource configSource, LogValueBuilder widthHint, LogValueBuilder heightHint, InputImage inputImage) {
        this.detector = barcodeScannerImpl;
        this.timestampUs = uS;
        this.mode = configSource;
        this.widthHint = widthHint;
        this.heightHint = heightHint;
        this.inputImage = inputImage;
    }

    @Override
    public final LogByteEncoder provide() {
        final BarcodeScannerImpl barcodeScannerImpl = this.detector;
        // getClass() throws NullPointerException here if the scanner is null.
        barcodeScannerImpl.getClass();
        final ComponentHolder componentHolder = new ComponentHolder();
        final DetectorOptionsBuilder optionsBuilder = new DetectorOptionsBuilder();
        // Masking with Long.MAX_VALUE clears the sign bit, so a negative value such as -1 is
        // logged as Long.MAX_VALUE.
        optionsBuilder.duration = Long.valueOf(this.timestampUs) & 0x7fffffffffffffffL;
        optionsBuilder.status = this.mode;
        // firstRun is a static field, so every task reads whatever value it holds at the time
        // provide runs.
        optionsBuilder.firstCall = BarcodeScannerImpl.firstRun;
        optionsBuilder.autoManageOnLowMemory = optionsBuilder.autoManageOnBackground = Boolean.TRUE;
        componentHolder.primarySource = new SettingsType(optionsBuilder);
        componentHolder.secondarySource = BarcodeFormatMaps.createFormatOptions(barcodeScannerImpl.options);
        componentHolder.primarySink = this.widthHint.build();
        componentHolder.secondarySink = this.heightHint.build();
        InputImage inputImage = this.inputImage;
        int i = inputImage.f;
        BarcodeScannerImpl.DEFAULT_LOG_SOURCE.getClass();
        int size = ImageSizeCalculator.getSize(inputImage);
        // The value of f maps as follows: -1 to BITMAP, 17 to NV21, 35 to YUV_420_888, 16 to NV16,
        // 842094169 to YV12, and anything else to UNKNOWN_FORMAT.
        InputImageFormat format = i != -1 ? i != 17 ? i != 35 ? i != 16 ? i != 842094169 ? InputImageFormat.UNKNOWN_FORMAT : InputImageFormat.YV12 : InputImageFormat.NV16 : InputImageFormat.YUV_420_888 : InputImageFormat.NV21 : InputImageFormat.BITMAP;
        final ImageInfoBuilder imageInfoBuilder = new ImageInfoBuilder();
        imageInfoBuilder.format = format;
        // The same sign-bit mask is applied to the size in 32 bits, so the result is never
        // negative.
        imageInfoBuilder.size = Integer.valueOf(size).intValue() & 0x7fffffff;
        componentHolder.fallbackSource = new ClockType(imageInfoBuilder);
        final ComponentHolder2 eventHolder = new ComponentHolder2();
        eventHolder.tertiaryHolder = barcodeScannerImpl.useThickModel ? ScreenType.TYPE_THICK : ScreenType.TYPE_THIN;
        eventHolder.quaternaryHolder = new ServiceConfig(componentHolder);
        return new LogByteEncoder(eventHolder, 0);
    }
}
