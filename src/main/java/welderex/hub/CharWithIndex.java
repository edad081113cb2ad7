/*
 * Pairs one character with the index it gets from IndexedToken.
 */
package welderex.hub;

public final class CharWithIndex extends IndexedToken {

    public final char character;

    public CharWithIndex(char character, int index) {
        super(index);
        this.character = character;
    }

}
