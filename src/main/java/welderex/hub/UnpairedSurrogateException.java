package welderex.hub;

public final class UnpairedSurrogateException extends IllegalArgumentException {
    public UnpairedSurrogateException(int i, int i2) {
        super(StringConcat.concat("Unpaired surrogate at index ", i, "", i2));
    }
}
