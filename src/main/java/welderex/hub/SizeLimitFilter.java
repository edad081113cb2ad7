/*
 * Accepts a result point set only when the base filter accepts it and its end lies more than
 * margin past the start.
 */
package welderex.hub;

public final class SizeLimitFilter extends BaseFilter {
    public final int margin;

    public SizeLimitFilter(Decoder decoder, int margin) {
        super(decoder);
        this.margin = margin;
    }

    @Override
    public boolean accept(ResultPointSet buffer) {
        // The start is captured before super.accept runs, so the comparison uses the start as it
        // was before that check.
        int before = buffer.getStart();
        return super.accept(buffer) && buffer.end > before + margin;
    }
}
