/*
 * Encodes text step by step into codewords held in an EncodingContext. Each step packs a pair of
 * digits into one codeword, writes one or two codewords for a single character, or writes a latch
 * codeword and sets the context's next mode when a lookahead picks another mode. The same object
 * also registers encoders for a long list of model classes on a ConfigurableEncoder. It also
 * filters a ResultPointSet by accepting it while an index stays within both a step limit and the
 * set size. The three roles share no state: encode reads and advances context.position and sets
 * context.nextMode, configure only calls registerEncoder, and accept only reads the point set.
 */
package welderex.hub;

/**
 * The class declares no instance fields, so one object can serve every caller, and all per-message
 * progress lives in the EncodingContext passed to encode.
 */
public final class AsciiEncoder implements Filter, EncoderConfigurator {

    /**
     * Shared instance; because the class holds no state, reusing it for different messages carries
     * nothing from one call to the next.
     */
    public static final AsciiEncoder INSTANCE = new AsciiEncoder();

    /**
     * Performs one step from context.position: it consumes two digits into one codeword, consumes
     * one character into one or two codewords, or writes a latch codeword without consuming
     * anything. A caller must therefore invoke it repeatedly to cover a message, and a latch step
     * leaves the position where it was.
     */
    @Override
    public void encode(EncodingContext context) {
        // Declared outside the loop because the loop condition assigns each examined character to
        // it, and the two-digit branch reuses it for the first digit.
        int c;
        String msg = context.message;

        // Count the run of digits starting at the current position.
        int n = 0;
        // The scan uses its own index and never writes back to context.position; it only decides
        // whether at least two digits are available.
        int idx = context.position;
        // The bounds test comes first, so charAt is only called on an index inside the message.
        // The scan stops at the first non-digit or at the end, so from position 0 of "123A" n ends
        // at 3, and from "7B" it ends at 1.
        while (idx < msg.length() && (c = msg.charAt(idx)) >= '0' && c <= '9' && idx < msg.length()) {
            n++;
            idx++;
        }

        // Only two digits are consumed even when the run is longer. For "123A" the pair "12" is
        // written now, and the lone "3" is left to a later call, which counts n of 1 and falls
        // through to the mode lookahead.
        if (n >= 2) {
            // Two digits are packed into a single codeword.
            c = msg.charAt(context.position);
            // Reading position + 1 stays in range here, since n of at least 2 means the scan
            // already read that index.
            char c2 = msg.charAt(context.position + 1);
            // A pair that is not two ASCII digits is rejected with an IllegalArgumentException
            // whose message shows both characters, and nothing is written or consumed.
            if (!(c >= '0' && c <= '9') || !(c2 >= '0' && c2 <= '9')) {
                throw new IllegalArgumentException("not digits: " + (char) c + c2);
            }
            // Turns the first digit from its character code into its value 0 to 9, while c2 stays
            // a character code, which is why the next call passes -48 alongside it.
            c -= '0';
            // For "42", c is 4 and c2 is '2' (code 50), so MathUtil.sum receives 50, -48, 40 and
            // 130. Its result is narrowed to a char before being written as one codeword.
            context.writeCodeword((char) MathUtil.sum(c2, -48, c * 10, 130));
            // Advances past both digits and returns at once, so no mode lookahead runs for a digit
            // pair.
            context.position += 2;
            return;
        }

        // Captured before the lookahead and used only in the mode 0 branch, as the character value
        // to encode.
        int oldPos = context.currentChar();
        // Latch to the mode chosen by looking ahead, or stay in ASCII for mode 0.
        int mode = ModeSelector.lookAhead(context.position, 0, msg);
        // Cases 1 to 5 each write their own latch codeword and set context.nextMode to the
        // returned number. They leave context.position unchanged, so the same character is encoded
        // again under the newly selected mode.
        switch (mode) {
            case 1:
                context.writeCodeword('\u00e6');
                context.nextMode = 1;
                break;
            case 2:
                context.writeCodeword('\u00ef');
                context.nextMode = 2;
                break;
            case 3:
                context.writeCodeword('\u00ee');
                context.nextMode = 3;
                break;
            case 4:
                context.writeCodeword('\u00f0');
                context.nextMode = 4;
                break;
            case 5:
                context.writeCodeword('\u00e7');
                context.nextMode = 5;
                break;
            // Staying in ASCII consumes exactly one character, writing one codeword for a plain
            // character and two for an extended one.
            case 0:
                // The cast to char keeps the low 16 bits of the int from currentChar, and that
                // char is what isExtendedAscii tests.
                if (ModeSelector.isExtendedAscii((char) oldPos)) {
                    // Extended character: shift marker, then the value minus 128.
                    context.writeCodeword('\u00eb');
                    // Writes the value lowered by 128 and then raised by one, so a value of 201
                    // would be written as 74 after the marker.
                    context.writeCodeword((char) (oldPos - 128 + 1));
                    context.position++;
                } else {
                    // A plain character is written as its value plus one, so 'A' (65) becomes
                    // codeword 66.
                    context.writeCodeword((char) (oldPos + 1));
                    context.position++;
                }
                break;
            // Any other lookahead result throws IllegalStateException with the mode in its
            // message, leaving the position and the written output untouched.
            default:
                throw new IllegalStateException(com.google.android.gms.internal.mlkit_vision_text_common.b.b("Illegal mode: ",
                        mode));
        }
    }

    // Registers the encoder for each model type.
    public void configure(ConfigurableEncoder encoder) {
        // Each call pairs a model class with the static a field of a class in the ML Kit
        // text-common package, and 200 pairs are registered in sequence on one encoder. A class
        // not listed here gets nothing from this method, and a null encoder fails with
        // NullPointerException on this first call.
        encoder.registerEncoder(ProductEncodableModel.class, com.google.android.gms.internal.mlkit_vision_text_common.s2.a);
        // Text block: its suffixes Event, Info, Stats, Details, Options, Record, Summary, State,
        // Metadata and Report recur in this order in the blocks below, each class with its own
        // holder field.
        encoder.registerEncoder(TextEvent.class, com.google.android.gms.internal.mlkit_vision_text_common.k6.a);
        encoder.registerEncoder(TextInfo.class, com.google.android.gms.internal.mlkit_vision_text_common.t2.a);
        encoder.registerEncoder(TextStats.class, com.google.android.gms.internal.mlkit_vision_text_common.v2.a);
        encoder.registerEncoder(TextDetails.class, com.google.android.gms.internal.mlkit_vision_text_common.u2.a);
        encoder.registerEncoder(TextOptions.class, com.google.android.gms.internal.mlkit_vision_text_common.w2.a);
        encoder.registerEncoder(TextRecord.class, com.google.android.gms.internal.mlkit_vision_text_common.m1.a);
        encoder.registerEncoder(TextSummary.class, com.google.android.gms.internal.mlkit_vision_text_common.l1.a);
        encoder.registerEncoder(TextState.class, com.google.android.gms.internal.mlkit_vision_text_common.h2.a);
        encoder.registerEncoder(TextMetadata.class, com.google.android.gms.internal.mlkit_vision_text_common.u5.a);
        encoder.registerEncoder(TextReport.class, com.google.android.gms.internal.mlkit_vision_text_common.k1.a);
        // Image block: moving a line within the method changes only the order of the
        // registerEncoder calls, not which encoder a class is paired with.
        encoder.registerEncoder(ImageEvent.class, com.google.android.gms.internal.mlkit_vision_text_common.j1.a);
        encoder.registerEncoder(ImageInfo.class, com.google.android.gms.internal.mlkit_vision_text_common.e4.a);
        encoder.registerEncoder(ImageStats.class, com.google.android.gms.internal.mlkit_vision_text_common.a2.a);
        encoder.registerEncoder(ImageDetails.class, com.google.android.gms.internal.mlkit_vision_text_common.d2.a);
        encoder.registerEncoder(ImageOptions.class, com.google.android.gms.internal.mlkit_vision_text_common.z1.a);
        encoder.registerEncoder(ImageRecord.class, com.google.android.gms.internal.mlkit_vision_text_common.f4.a);
        encoder.registerEncoder(ImageSummary.class, com.google.android.gms.internal.mlkit_vision_text_common.r5.a);
        encoder.registerEncoder(ImageState.class, com.google.android.gms.internal.mlkit_vision_text_common.s5.a);
        encoder.registerEncoder(ImageMetadata.class, com.google.android.gms.internal.mlkit_vision_text_common.q5.a);
        encoder.registerEncoder(ImageReport.class, com.google.android.gms.internal.mlkit_vision_text_common.c3.a);
        // Frame block: reading a static field initializes its holder class on first access, so the
        // first configure call also runs the static setup of every holder it touches.
        encoder.registerEncoder(FrameEvent.class, com.google.android.gms.internal.mlkit_vision_text_common.t0.a);
        encoder.registerEncoder(FrameInfo.class, com.google.android.gms.internal.mlkit_vision_text_common.d3.a);
        encoder.registerEncoder(FrameStats.class, com.google.android.gms.internal.mlkit_vision_text_common.n4.a);
        encoder.registerEncoder(FrameDetails.class, com.google.android.gms.internal.mlkit_vision_text_common.q4.a);
        encoder.registerEncoder(FrameOptions.class, com.google.android.gms.internal.mlkit_vision_text_common.p4.a);
        encoder.registerEncoder(FrameRecord.class, com.google.android.gms.internal.mlkit_vision_text_common.o4.a);
        encoder.registerEncoder(FrameSummary.class, com.google.android.gms.internal.mlkit_vision_text_common.z4.a);
        encoder.registerEncoder(FrameState.class, com.google.android.gms.internal.mlkit_vision_text_common.a5.a);
        encoder.registerEncoder(FrameMetadata.class, com.google.android.gms.internal.mlkit_vision_text_common.c5.a);
        encoder.registerEncoder(FrameReport.class, com.google.android.gms.internal.mlkit_vision_text_common.b5.a);
        // Block block: if any call here or earlier throws, the remaining lines never run, and the
        // types they name stay without an encoder from this method.
        encoder.registerEncoder(BlockEvent.class, com.google.android.gms.internal.mlkit_vision_text_common.b3.a);
        encoder.registerEncoder(BlockInfo.class, com.google.android.gms.internal.mlkit_vision_text_common.d5.a);
        encoder.registerEncoder(BlockStats.class, com.google.android.gms.internal.mlkit_vision_text_common.e5.a);
        encoder.registerEncoder(BlockDetails.class, com.google.android.gms.internal.mlkit_vision_text_common.f5.a);
        encoder.registerEncoder(BlockOptions.class, com.google.android.gms.internal.mlkit_vision_text_common.g5.a);
        encoder.registerEncoder(BlockRecord.class, com.google.android.gms.internal.mlkit_vision_text_common.j5.a);
        encoder.registerEncoder(BlockSummary.class, com.google.android.gms.internal.mlkit_vision_text_common.k5.a);
        encoder.registerEncoder(BlockState.class, com.google.android.gms.internal.mlkit_vision_text_common.v4.a);
        encoder.registerEncoder(BlockMetadata.class, com.google.android.gms.internal.mlkit_vision_text_common.m2.a);
        encoder.registerEncoder(BlockReport.class, com.google.android.gms.internal.mlkit_vision_text_common.x4.a);
        // Line block: adding a new model type means adding one such line, since nothing in this
        // method discovers classes on its own.
        encoder.registerEncoder(LineEvent.class, com.google.android.gms.internal.mlkit_vision_text_common.w4.a);
        encoder.registerEncoder(LineInfo.class, com.google.android.gms.internal.mlkit_vision_text_common.y4.a);
        encoder.registerEncoder(LineStats.class, com.google.android.gms.internal.mlkit_vision_text_common.t5.a);
        encoder.registerEncoder(LineDetails.class, com.google.android.gms.internal.mlkit_vision_text_common.q6.a);
        encoder.registerEncoder(LineOptions.class, com.google.android.gms.internal.mlkit_vision_text_common.y0.a);
        encoder.registerEncoder(LineRecord.class, com.google.android.gms.internal.mlkit_vision_text_common.w0.a);
        encoder.registerEncoder(LineSummary.class, com.google.android.gms.internal.mlkit_vision_text_common.v0.a);
        encoder.registerEncoder(LineState.class, com.google.android.gms.internal.mlkit_vision_text_common.x0.a);
        encoder.registerEncoder(LineMetadata.class, com.google.android.gms.internal.mlkit_vision_text_common.a1.a);
        encoder.registerEncoder(LineReport.class, com.google.android.gms.internal.mlkit_vision_text_common.z0.a);
        // Element block: each line takes the class literal first and the encoder object second,
        // the same argument order used throughout.
        encoder.registerEncoder(ElementEvent.class, com.google.android.gms.internal.mlkit_vision_text_common.b1.a);
        encoder.registerEncoder(ElementInfo.class, com.google.android.gms.internal.mlkit_vision_text_common.c1.a);
        encoder.registerEncoder(ElementStats.class, com.google.android.gms.internal.mlkit_vision_text_common.d1.a);
        encoder.registerEncoder(ElementDetails.class, com.google.android.gms.internal.mlkit_vision_text_common.e1.a);
        encoder.registerEncoder(ElementOptions.class, com.google.android.gms.internal.mlkit_vision_text_common.f1.a);
        encoder.registerEncoder(ElementRecord.class, com.google.android.gms.internal.mlkit_vision_text_common.p0.a);
        encoder.registerEncoder(ElementSummary.class, com.google.android.gms.internal.mlkit_vision_text_common.r0.a);
        encoder.registerEncoder(ElementState.class, com.google.android.gms.internal.mlkit_vision_text_common.q0.a);
        encoder.registerEncoder(ElementMetadata.class, com.google.android.gms.internal.mlkit_vision_text_common.k2.a);
        encoder.registerEncoder(ElementReport.class, com.google.android.gms.internal.mlkit_vision_text_common.n1.a);
        // Symbol block: ten pairs from Event through Report, with encoder fields taken from
        // holders whose names give no hint of the model they serve, so each pairing must be
        // checked line by line.
        encoder.registerEncoder(SymbolEvent.class, com.google.android.gms.internal.mlkit_vision_text_common.d.a);
        encoder.registerEncoder(SymbolInfo.class, com.google.android.gms.internal.mlkit_vision_text_common.e.a);
        encoder.registerEncoder(SymbolStats.class, com.google.android.gms.internal.mlkit_vision_text_common.x1.a);
        encoder.registerEncoder(SymbolDetails.class, com.google.android.gms.internal.mlkit_vision_text_common.f.a);
        encoder.registerEncoder(SymbolOptions.class, com.google.android.gms.internal.mlkit_vision_text_common.g.a);
        encoder.registerEncoder(SymbolRecord.class, com.google.android.gms.internal.mlkit_vision_text_common.r.a);
        encoder.registerEncoder(SymbolSummary.class, com.google.android.gms.internal.mlkit_vision_text_common.s.a);
        encoder.registerEncoder(SymbolState.class, com.google.android.gms.internal.mlkit_vision_text_common.h.a);
        encoder.registerEncoder(SymbolMetadata.class, com.google.android.gms.internal.mlkit_vision_text_common.i.a);
        encoder.registerEncoder(SymbolReport.class, com.google.android.gms.internal.mlkit_vision_text_common.x.a);
        // Language block: ten pairs; configure reads the fields again on every call, so calling it
        // twice repeats all 200 registrations.
        encoder.registerEncoder(LanguageEvent.class, com.google.android.gms.internal.mlkit_vision_text_common.y.a);
        encoder.registerEncoder(LanguageInfo.class, com.google.android.gms.internal.mlkit_vision_text_common.b0.a);
        encoder.registerEncoder(LanguageStats.class, com.google.android.gms.internal.mlkit_vision_text_common.c0.a);
        encoder.registerEncoder(LanguageDetails.class, com.google.android.gms.internal.mlkit_vision_text_common.n0.a);
        encoder.registerEncoder(LanguageOptions.class, com.google.android.gms.internal.mlkit_vision_text_common.o0.a);
        encoder.registerEncoder(LanguageRecord.class, com.google.android.gms.internal.mlkit_vision_text_common.d0.a);
        encoder.registerEncoder(LanguageSummary.class, com.google.android.gms.internal.mlkit_vision_text_common.e0.a);
        encoder.registerEncoder(LanguageState.class, com.google.android.gms.internal.mlkit_vision_text_common.f0.a);
        encoder.registerEncoder(LanguageMetadata.class, com.google.android.gms.internal.mlkit_vision_text_common.g0.a);
        encoder.registerEncoder(LanguageReport.class, com.google.android.gms.internal.mlkit_vision_text_common.x5.a);
        // Script block: ten pairs, Event through Report.
        encoder.registerEncoder(ScriptEvent.class, com.google.android.gms.internal.mlkit_vision_text_common.o1.a);
        encoder.registerEncoder(ScriptInfo.class, com.google.android.gms.internal.mlkit_vision_text_common.a3.a);
        encoder.registerEncoder(ScriptStats.class, com.google.android.gms.internal.mlkit_vision_text_common.z2.a);
        encoder.registerEncoder(ScriptDetails.class, com.google.android.gms.internal.mlkit_vision_text_common.b2.a);
        encoder.registerEncoder(ScriptOptions.class, com.google.android.gms.internal.mlkit_vision_text_common.w5.a);
        encoder.registerEncoder(ScriptRecord.class, com.google.android.gms.internal.mlkit_vision_text_common.v5.a);
        encoder.registerEncoder(ScriptSummary.class, com.google.android.gms.internal.mlkit_vision_text_common.y5.a);
        encoder.registerEncoder(ScriptState.class, com.google.android.gms.internal.mlkit_vision_text_common.i2.a);
        encoder.registerEncoder(ScriptMetadata.class, com.google.android.gms.internal.mlkit_vision_text_common.s6.a);
        encoder.registerEncoder(ScriptReport.class, com.google.android.gms.internal.mlkit_vision_text_common.t6.a);
        // Recognizer block: ten pairs, Event through Report.
        encoder.registerEncoder(RecognizerEvent.class, com.google.android.gms.internal.mlkit_vision_text_common.r6.a);
        encoder.registerEncoder(RecognizerInfo.class, com.google.android.gms.internal.mlkit_vision_text_common.a6.a);
        encoder.registerEncoder(RecognizerStats.class, com.google.android.gms.internal.mlkit_vision_text_common.j2.a);
        encoder.registerEncoder(RecognizerDetails.class, com.google.android.gms.internal.mlkit_vision_text_common.n2.a);
        encoder.registerEncoder(RecognizerOptions.class, com.google.android.gms.internal.mlkit_vision_text_common.u0.a);
        encoder.registerEncoder(RecognizerRecord.class, com.google.android.gms.internal.mlkit_vision_text_common.e2.a);
        encoder.registerEncoder(RecognizerSummary.class, com.google.android.gms.internal.mlkit_vision_text_common.l2.a);
        encoder.registerEncoder(RecognizerState.class, com.google.android.gms.internal.mlkit_vision_text_common.y1.a);
        encoder.registerEncoder(RecognizerMetadata.class, com.google.android.gms.internal.mlkit_vision_text_common.q1.a);
        encoder.registerEncoder(RecognizerReport.class, com.google.android.gms.internal.mlkit_vision_text_common.r1.a);
        // Detector block: ten pairs, Event through Report.
        encoder.registerEncoder(DetectorEvent.class, com.google.android.gms.internal.mlkit_vision_text_common.p1.a);
        encoder.registerEncoder(DetectorInfo.class, com.google.android.gms.internal.mlkit_vision_text_common.s1.a);
        encoder.registerEncoder(DetectorStats.class, com.google.android.gms.internal.mlkit_vision_text_common.y2.a);
        encoder.registerEncoder(DetectorDetails.class, com.google.android.gms.internal.mlkit_vision_text_common.x2.a);
        encoder.registerEncoder(DetectorOptions.class, com.google.android.gms.internal.mlkit_vision_text_common.c.a);
        encoder.registerEncoder(DetectorRecord.class, com.google.android.gms.internal.mlkit_vision_text_common.n6.a);
        encoder.registerEncoder(DetectorSummary.class, com.google.android.gms.internal.mlkit_vision_text_common.p6.a);
        encoder.registerEncoder(DetectorState.class, com.google.android.gms.internal.mlkit_vision_text_common.o6.a);
        encoder.registerEncoder(DetectorMetadata.class, com.google.android.gms.internal.mlkit_vision_text_common.s0.a);
        encoder.registerEncoder(DetectorReport.class, com.google.android.gms.internal.mlkit_vision_text_common.i1.a);
        // Pipeline block: ten pairs, Event through Report.
        encoder.registerEncoder(PipelineEvent.class, com.google.android.gms.internal.mlkit_vision_text_common.h1.a);
        encoder.registerEncoder(PipelineInfo.class, com.google.android.gms.internal.mlkit_vision_text_common.g1.a);
        encoder.registerEncoder(PipelineStats.class, com.google.android.gms.internal.mlkit_vision_text_common.b4.a);
        encoder.registerEncoder(PipelineDetails.class, com.google.android.gms.internal.mlkit_vision_text_common.d4.a);
        encoder.registerEncoder(PipelineOptions.class, com.google.android.gms.internal.mlkit_vision_text_common.c4.a);
        encoder.registerEncoder(PipelineRecord.class, com.google.android.gms.internal.mlkit_vision_text_common.p.a);
        encoder.registerEncoder(PipelineSummary.class, com.google.android.gms.internal.mlkit_vision_text_common.q.a);
        encoder.registerEncoder(PipelineState.class, com.google.android.gms.internal.mlkit_vision_text_common.g4.a);
        encoder.registerEncoder(PipelineMetadata.class, com.google.android.gms.internal.mlkit_vision_text_common.j4.a);
        encoder.registerEncoder(PipelineReport.class, com.google.android.gms.internal.mlkit_vision_text_common.h4.a);
        // Session block: ten pairs, Event through Report.
        encoder.registerEncoder(SessionEvent.class, com.google.android.gms.internal.mlkit_vision_text_common.i4.a);
        encoder.registerEncoder(SessionInfo.class, com.google.android.gms.internal.mlkit_vision_text_common.t.a);
        encoder.registerEncoder(SessionStats.class, com.google.android.gms.internal.mlkit_vision_text_common.u.a);
        encoder.registerEncoder(SessionDetails.class, com.google.android.gms.internal.mlkit_vision_text_common.f6.a);
        encoder.registerEncoder(SessionOptions.class, com.google.android.gms.internal.mlkit_vision_text_common.e6.a);
        encoder.registerEncoder(SessionRecord.class, com.google.android.gms.internal.mlkit_vision_text_common.l6.a);
        encoder.registerEncoder(SessionSummary.class, com.google.android.gms.internal.mlkit_vision_text_common.m6.a);
        encoder.registerEncoder(SessionState.class, com.google.android.gms.internal.mlkit_vision_text_common.r4.a);
        encoder.registerEncoder(SessionMetadata.class, com.google.android.gms.internal.mlkit_vision_text_common.u4.a);
        encoder.registerEncoder(SessionReport.class, com.google.android.gms.internal.mlkit_vision_text_common.s4.a);
        // Model block: ten pairs, Event through Report.
        encoder.registerEncoder(ModelEvent.class, com.google.android.gms.internal.mlkit_vision_text_common.t4.a);
        encoder.registerEncoder(ModelInfo.class, com.google.android.gms.internal.mlkit_vision_text_common.g2.a);
        encoder.registerEncoder(ModelStats.class, com.google.android.gms.internal.mlkit_vision_text_common.z.a);
        encoder.registerEncoder(ModelDetails.class, com.google.android.gms.internal.mlkit_vision_text_common.a0.a);
        encoder.registerEncoder(ModelOptions.class, com.google.android.gms.internal.mlkit_vision_text_common.f2.a);
        encoder.registerEncoder(ModelRecord.class, com.google.android.gms.internal.mlkit_vision_text_common.c2.a);
        encoder.registerEncoder(ModelSummary.class, com.google.android.gms.internal.mlkit_vision_text_common.k4.a);
        encoder.registerEncoder(ModelState.class, com.google.android.gms.internal.mlkit_vision_text_common.m4.a);
        encoder.registerEncoder(ModelMetadata.class, com.google.android.gms.internal.mlkit_vision_text_common.l4.a);
        encoder.registerEncoder(ModelReport.class, com.google.android.gms.internal.mlkit_vision_text_common.v.a);
        // Download block: ten pairs, Event through Report.
        encoder.registerEncoder(DownloadEvent.class, com.google.android.gms.internal.mlkit_vision_text_common.w.a);
        encoder.registerEncoder(DownloadInfo.class, com.google.android.gms.internal.mlkit_vision_text_common.r3.a);
        encoder.registerEncoder(DownloadStats.class, com.google.android.gms.internal.mlkit_vision_text_common.s3.a);
        encoder.registerEncoder(DownloadDetails.class, com.google.android.gms.internal.mlkit_vision_text_common.t3.a);
        encoder.registerEncoder(DownloadOptions.class, com.google.android.gms.internal.mlkit_vision_text_common.l.a);
        encoder.registerEncoder(DownloadRecord.class, com.google.android.gms.internal.mlkit_vision_text_common.m.a);
        encoder.registerEncoder(DownloadSummary.class, com.google.android.gms.internal.mlkit_vision_text_common.o3.a);
        encoder.registerEncoder(DownloadState.class, com.google.android.gms.internal.mlkit_vision_text_common.p3.a);
        encoder.registerEncoder(DownloadMetadata.class, com.google.android.gms.internal.mlkit_vision_text_common.q3.a);
        encoder.registerEncoder(DownloadReport.class, com.google.android.gms.internal.mlkit_vision_text_common.j.a);
        // Inference block: ten pairs, Event through Report.
        encoder.registerEncoder(InferenceEvent.class, com.google.android.gms.internal.mlkit_vision_text_common.k.a);
        encoder.registerEncoder(InferenceInfo.class, com.google.android.gms.internal.mlkit_vision_text_common.u3.a);
        encoder.registerEncoder(InferenceStats.class, com.google.android.gms.internal.mlkit_vision_text_common.v3.a);
        encoder.registerEncoder(InferenceDetails.class, com.google.android.gms.internal.mlkit_vision_text_common.w3.a);
        encoder.registerEncoder(InferenceOptions.class, com.google.android.gms.internal.mlkit_vision_text_common.x3.a);
        encoder.registerEncoder(InferenceRecord.class, com.google.android.gms.internal.mlkit_vision_text_common.n.a);
        encoder.registerEncoder(InferenceSummary.class, com.google.android.gms.internal.mlkit_vision_text_common.o.a);
        encoder.registerEncoder(InferenceState.class, com.google.android.gms.internal.mlkit_vision_text_common.b6.a);
        encoder.registerEncoder(InferenceMetadata.class, com.google.android.gms.internal.mlkit_vision_text_common.c6.a);
        encoder.registerEncoder(InferenceReport.class, com.google.android.gms.internal.mlkit_vision_text_common.o2.a);
        // Camera block: ten pairs, Event through Report.
        encoder.registerEncoder(CameraEvent.class, com.google.android.gms.internal.mlkit_vision_text_common.q2.a);
        encoder.registerEncoder(CameraInfo.class, com.google.android.gms.internal.mlkit_vision_text_common.p2.a);
        encoder.registerEncoder(CameraStats.class, com.google.android.gms.internal.mlkit_vision_text_common.r2.a);
        encoder.registerEncoder(CameraDetails.class, com.google.android.gms.internal.mlkit_vision_text_common.l5.a);
        encoder.registerEncoder(CameraOptions.class, com.google.android.gms.internal.mlkit_vision_text_common.m5.a);
        encoder.registerEncoder(CameraRecord.class, com.google.android.gms.internal.mlkit_vision_text_common.j0.a);
        encoder.registerEncoder(CameraSummary.class, com.google.android.gms.internal.mlkit_vision_text_common.k0.a);
        encoder.registerEncoder(CameraState.class, com.google.android.gms.internal.mlkit_vision_text_common.g6.a);
        encoder.registerEncoder(CameraMetadata.class, com.google.android.gms.internal.mlkit_vision_text_common.h5.a);
        encoder.registerEncoder(CameraReport.class, com.google.android.gms.internal.mlkit_vision_text_common.i5.a);
        // Device block: ten pairs, Event through Report.
        encoder.registerEncoder(DeviceEvent.class, com.google.android.gms.internal.mlkit_vision_text_common.h0.a);
        encoder.registerEncoder(DeviceInfo.class, com.google.android.gms.internal.mlkit_vision_text_common.i0.a);
        encoder.registerEncoder(DeviceStats.class, com.google.android.gms.internal.mlkit_vision_text_common.d6.a);
        encoder.registerEncoder(DeviceDetails.class, com.google.android.gms.internal.mlkit_vision_text_common.f3.a);
        encoder.registerEncoder(DeviceOptions.class, com.google.android.gms.internal.mlkit_vision_text_common.n3.a);
        encoder.registerEncoder(DeviceRecord.class, com.google.android.gms.internal.mlkit_vision_text_common.k3.a);
        encoder.registerEncoder(DeviceSummary.class, com.google.android.gms.internal.mlkit_vision_text_common.j3.a);
        encoder.registerEncoder(DeviceState.class, com.google.android.gms.internal.mlkit_vision_text_common.l3.a);
        encoder.registerEncoder(DeviceMetadata.class, com.google.android.gms.internal.mlkit_vision_text_common.m3.a);
        encoder.registerEncoder(DeviceReport.class, com.google.android.gms.internal.mlkit_vision_text_common.i3.a);
        // Client block: ten pairs, Event through Report.
        encoder.registerEncoder(ClientEvent.class, com.google.android.gms.internal.mlkit_vision_text_common.e3.a);
        encoder.registerEncoder(ClientInfo.class, com.google.android.gms.internal.mlkit_vision_text_common.h3.a);
        encoder.registerEncoder(ClientStats.class, com.google.android.gms.internal.mlkit_vision_text_common.g3.a);
        encoder.registerEncoder(ClientDetails.class, com.google.android.gms.internal.mlkit_vision_text_common.z3.a);
        encoder.registerEncoder(ClientOptions.class, com.google.android.gms.internal.mlkit_vision_text_common.v1.a);
        encoder.registerEncoder(ClientRecord.class, com.google.android.gms.internal.mlkit_vision_text_common.y3.a);
        encoder.registerEncoder(ClientSummary.class, com.google.android.gms.internal.mlkit_vision_text_common.a4.a);
        encoder.registerEncoder(ClientState.class, com.google.android.gms.internal.mlkit_vision_text_common.u1.a);
        encoder.registerEncoder(ClientMetadata.class, com.google.android.gms.internal.mlkit_vision_text_common.w1.a);
        encoder.registerEncoder(ClientReport.class, com.google.android.gms.internal.mlkit_vision_text_common.z5.a);
        // Task block: nine pairs, Event through Metadata, and the method ends after them.
        encoder.registerEncoder(TaskEvent.class, com.google.android.gms.internal.mlkit_vision_text_common.n5.a);
        encoder.registerEncoder(TaskInfo.class, com.google.android.gms.internal.mlkit_vision_text_common.j6.a);
        encoder.registerEncoder(TaskStats.class, com.google.android.gms.internal.mlkit_vision_text_common.p5.a);
        encoder.registerEncoder(TaskDetails.class, com.google.android.gms.internal.mlkit_vision_text_common.o5.a);
        encoder.registerEncoder(TaskOptions.class, com.google.android.gms.internal.mlkit_vision_text_common.h6.a);
        encoder.registerEncoder(TaskRecord.class, com.google.android.gms.internal.mlkit_vision_text_common.l0.a);
        encoder.registerEncoder(TaskSummary.class, com.google.android.gms.internal.mlkit_vision_text_common.m0.a);
        encoder.registerEncoder(TaskState.class, com.google.android.gms.internal.mlkit_vision_text_common.i6.a);
        encoder.registerEncoder(TaskMetadata.class, com.google.android.gms.internal.mlkit_vision_text_common.t1.a);
    }

    /**
     * Accepts while two bounds hold: fewer than maxCount() steps have been taken from start, and
     * index is still inside the set. With start 3, maxCount 4 and size 10, index 5 passes (2 < 4)
     * and index 7 fails (4 is not below 4). With size 6, index 6 fails on the size test even
     * though few steps were taken.
     */
    @Override
    public boolean accept(ResultPointSet pointSet) {
        // Both tests are strict, and the difference is computed in int, so an index below start
        // yields a negative count that passes the first test.
        return pointSet.index - pointSet.start < pointSet.maxCount() && pointSet.index < pointSet.size();
    }
}
