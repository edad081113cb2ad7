// For the NUI speech SDK stand-in (NativeNui): the engine it hands speech to, Debian's pocketsphinx (libpocketsphinx3,
// US English model of pocketsphinx-en-us) through JNA. One decoder per take: 16 kHz 16-bit mono PCM in, decoded as it
// comes for the partial results, then the whole take once more for the final one (its own cepstral mean, dithered so
// digital silence does not skew it, with a fixed seed); the words heard out (lower case, "" when none).
package com.alibaba.idst.nui;

import com.sun.jna.Library;
import com.sun.jna.Native;
import com.sun.jna.NativeLong;
import com.sun.jna.Pointer;

import java.io.ByteArrayOutputStream;

final class PocketSphinx {
    private static final String MODEL = "/usr/share/pocketsphinx/model/en-us/";

    /** The pocketsphinx 0.8 calls used (cmd_ln_init is sphinxbase's, reached through libpocketsphinx). */
    interface Lib extends Library {
        Pointer ps_args();
        Pointer cmd_ln_init(Pointer inout, Pointer defn, int strict, Object... args);
        Pointer ps_init(Pointer config);
        int ps_free(Pointer ps);
        int ps_start_utt(Pointer ps);
        int ps_process_raw(Pointer ps, short[] data, NativeLong samples, int noSearch, int fullUtt);
        int ps_end_utt(Pointer ps);
        String ps_get_hyp(Pointer ps, Pointer score);
    }

    private static Lib lib;

    private final Pointer decoder;
    private final ByteArrayOutputStream take = new ByteArrayOutputStream();

    private PocketSphinx(Pointer decoder) { this.decoder = decoder; }

    /** Starts a take; null when the engine or its model can't be loaded. */
    static synchronized PocketSphinx start() {
        try {
            if (lib == null) lib = Native.load("libpocketsphinx.so.3", Lib.class);
            Pointer config = lib.cmd_ln_init(null, lib.ps_args(), 1, "-hmm", MODEL + "en-us", "-lm", MODEL + "en-us.lm.bin",
                    "-dict", MODEL + "cmudict-en-us.dict", "-cmn", "batch", "-dither", "yes", "-seed", "1", "-logfn", "/dev/null", null);
            Pointer decoder = config == null ? null : lib.ps_init(config);
            if (decoder == null) return null;
            lib.ps_start_utt(decoder);
            return new PocketSphinx(decoder);
        } catch (Throwable e) {
            System.err.println("pocketsphinx not available: " + e);
            return null;
        }
    }

    /** Hands on [len] bytes of little-endian 16-bit samples. */
    void feed(byte[] pcm, int len) {
        take.write(pcm, 0, len);
        short[] samples = samples(pcm, len);
        lib.ps_process_raw(decoder, samples, new NativeLong(samples.length), 0, 0);
    }

    /** What it has heard so far. */
    String hypothesis() {
        String hyp = lib.ps_get_hyp(decoder, null);
        return hyp == null ? "" : hyp.trim();
    }

    /** Ends the take: what it heard in the whole of it. */
    String end() {
        lib.ps_end_utt(decoder);
        short[] samples = samples(take.toByteArray(), take.size());
        lib.ps_start_utt(decoder);
        lib.ps_process_raw(decoder, samples, new NativeLong(samples.length), 0, 1);
        lib.ps_end_utt(decoder);
        String heard = hypothesis();
        lib.ps_free(decoder);
        return heard;
    }

    private static short[] samples(byte[] pcm, int len) {
        short[] samples = new short[len / 2];
        for (int i = 0; i < samples.length; i++) samples[i] = (short) ((pcm[2 * i] & 0xff) | (pcm[2 * i + 1] << 8));
        return samples;
    }
}
